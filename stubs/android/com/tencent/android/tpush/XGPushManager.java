// Stand-in for the Tencent push SDK (not served by any registry): tells an activity whether it was
// opened by tapping a notification.
package com.tencent.android.tpush;

import android.app.Activity;
import android.content.Intent;

public class XGPushManager {

    /**
     * The click that opened this activity, or null when its intent carries no
     * XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT (it was not opened from a notification).
     */
    public static XGPushClickedResult onActivityStarted(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent == null || !intent.hasExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT)) return null;
        return XGPushClickedResult.fromIntent(intent);
    }
}
