// Stand-in for the LiteAV SDK (its native code cannot load here): the view a pusher previews in
// or a player shows in; nothing is ever rendered into it.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    private boolean mShowLog;
    private boolean mPaused;

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Whether the status overlay is shown.
     */
    public void showLog(boolean show) {
        mShowLog = show;
    }

    public void onResume() {
        mPaused = false;
    }

    public void onPause() {
        mPaused = true;
    }

    public void onDestroy() {
        mPaused = true;
        removeAllViews();
    }
}
