// Stand-in for the LiteAV SDK (its native code cannot load here): receives a player's events.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {

    /**
     * event is a TXLiveConstants PLAY_ value; param holds TXLiveConstants.EVT_DESCRIPTION.
     */
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
