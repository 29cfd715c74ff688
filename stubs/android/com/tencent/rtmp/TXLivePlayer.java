// Stand-in for the LiteAV SDK (its native code cannot load here): a player with no decoder behind
// it. It keeps its playing state and reports the play events to its listener, but receives and
// shows nothing.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePlayer {

    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TXCloudVideoView mPlayerView;
    private ITXLivePlayListener mPlayListener;
    private String mUrl;
    private boolean mPlaying;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        mPlayerView = view;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        mPlayListener = listener;
    }

    /**
     * 0 when playing starts, -1 for an empty address, -2 for an unknown type. The begin event
     * reaches the listener set at the time it is delivered, on the main thread.
     */
    public int startPlay(String url, int type) {
        if (url == null || url.trim().isEmpty()) return -1;
        if (type != PLAY_TYPE_LIVE_RTMP && type != PLAY_TYPE_LIVE_FLV) return -2;
        mUrl = url;
        mPlaying = true;
        mHandler.post(() -> {
            if (mPlaying && mPlayListener != null) {
                Bundle param = new Bundle();
                param.putString(TXLiveConstants.EVT_DESCRIPTION, "开始播放");
                mPlayListener.onPlayEvent(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, param);
            }
        });
        return 0;
    }

    public int stopPlay(boolean isNeedClearLastImg) {
        mPlaying = false;
        mUrl = null;
        return 0;
    }

    public boolean isPlaying() {
        return mPlaying;
    }
}
