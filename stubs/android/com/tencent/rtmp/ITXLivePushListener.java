// Stand-in for the LiteAV SDK (its native code cannot load here): receives a pusher's events.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {

    /**
     * event is a TXLiveConstants PUSH_ value; param holds TXLiveConstants.EVT_DESCRIPTION.
     */
    void onPushEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
