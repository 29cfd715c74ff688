// Stand-in for the LiteAV SDK (its native code cannot load here): the SDK-wide settings object.
package com.tencent.rtmp;

import android.content.Context;

public class TXLiveBase {

    private static final TXLiveBase INSTANCE = new TXLiveBase();

    public static TXLiveBase getInstance() {
        return INSTANCE;
    }

    /**
     * This app sets no licence, so the package has none.
     */
    public String getLicenceInfo(Context context) {
        return "{\"packageName\":\"" + context.getPackageName() + "\",\"licence\":null}";
    }
}
