// Stand-in for the LiteAV super player (a renderer, not served in a form that runs here): a view
// that draws no video but keeps the player's state (play mode, play state, seconds played) as
// callers drive it, counts the seconds while playing and reports state and mode changes.
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SuperPlayerView extends FrameLayout {

    public static final int PLAYMODE_WINDOW = 1;
    public static final int PLAYMODE_FULLSCREEN = 2;
    public static final int PLAYMODE_FLOAT = 3;

    /**
     * No video loaded (also after resetPlayer).
     */
    public static final int PLAYSTATE_IDLE = 0;
    public static final int PLAYSTATE_PLAYING = 1;
    public static final int PLAYSTATE_PAUSE = 2;
    public static final int PLAYSTATE_LOADING = 3;
    public static final int PLAYSTATE_END = 4;

    public interface OnSuperPlayerViewCallback {
        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();
    }

    public interface OnPlayStateChangeListener {
        void onPlayStateChange(int state);
    }

    private OnSuperPlayerViewCallback mPlayerViewCallback;
    private OnPlayStateChangeListener mPlayStateChangeListener;
    private SuperPlayerModel mModel;
    private int mPlayMode = PLAYMODE_WINDOW;
    private int mPlayState = PLAYSTATE_IDLE;
    private int mPlaySeconds;
    private Integer mStartSeek;
    private boolean mAutoRenderRotation;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mPlaySeconds++;
            postDelayed(this, 1000);
        }
    };

    public SuperPlayerView(Context context) {
        super(context);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        mPlayerViewCallback = callback;
    }

    public void setPlaySateChangeListener(OnPlayStateChangeListener listener) {
        mPlayStateChangeListener = listener;
    }

    /**
     * Applies to the next playWithModel only.
     */
    public void setStartSeek(Integer seconds) {
        mStartSeek = seconds;
    }

    /**
     * Starts the model's video at the start seek (or 0) and plays it.
     */
    public void playWithModel(SuperPlayerModel model) {
        mModel = model;
        mPlaySeconds = mStartSeek != null ? mStartSeek : 0;
        mStartSeek = null;
        setPlayState(PLAYSTATE_PLAYING);
    }

    public void VodPause() {
        if (mPlayState == PLAYSTATE_PLAYING) setPlayState(PLAYSTATE_PAUSE);
    }

    public void updatePlayState(int state) {
        setPlayState(state);
    }

    public void resetPlayer() {
        mModel = null;
        mStartSeek = null;
        setPlayState(PLAYSTATE_IDLE);
        mPlaySeconds = 0;
    }

    /**
     * Moves between window, full screen and floating play, telling the callback when full screen
     * or floating play starts or full screen play stops.
     */
    public void requestPlayMode(int playMode) {
        if (playMode == mPlayMode) return;
        int oldMode = mPlayMode;
        mPlayMode = playMode;
        if (mPlayerViewCallback == null) return;
        if (playMode == PLAYMODE_FULLSCREEN) mPlayerViewCallback.onStartFullScreenPlay();
        else if (oldMode == PLAYMODE_FULLSCREEN) mPlayerViewCallback.onStopFullScreenPlay();
        if (playMode == PLAYMODE_FLOAT) mPlayerViewCallback.onStartFloatWindowPlay();
    }

    public int getPlayMode() {
        return mPlayMode;
    }

    public int getPlayState() {
        return mPlayState;
    }

    public int getPlaySeconds() {
        return mPlaySeconds;
    }

    /**
     * The picture follows the device's rotation.
     */
    public void setAutoRenderRotation() {
        mAutoRenderRotation = true;
    }

    /**
     * Seconds count up once a second while playing; the listener hears each change of state.
     */
    private void setPlayState(int state) {
        removeCallbacks(mTick);
        if (state == PLAYSTATE_PLAYING) postDelayed(mTick, 1000);
        if (state == mPlayState) return;
        mPlayState = state;
        if (mPlayStateChangeListener != null) mPlayStateChangeListener.onPlayStateChange(state);
    }
}
