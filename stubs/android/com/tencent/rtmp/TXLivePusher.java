// Stand-in for the LiteAV SDK (its native code cannot load here): a pusher with no camera or
// encoder behind it. It keeps the state its callers set and read and reports the push events to
// its listener, but captures and sends nothing.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {

    public interface OnBGMNotify {
        void onBGMStart();

        void onBGMProgress(long progress, long duration);

        void onBGMComplete(int err);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TXLivePushConfig mConfig = new TXLivePushConfig();
    private ITXLivePushListener mPushListener;
    private OnBGMNotify mBGMNotify;
    private TXCloudVideoView mPreviewView;
    private String mUrl;
    private boolean mPushing;
    private boolean mPaused;
    private boolean mMute;
    private boolean mFrontCamera = true;
    private int mRenderRotation;
    private int mVideoQuality;
    private int[] mBeautyFilter = new int[4];

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
        mConfig = config;
    }

    public TXLivePushConfig getConfig() {
        return mConfig;
    }

    public void setPushListener(ITXLivePushListener listener) {
        mPushListener = listener;
    }

    public void setBGMNofify(OnBGMNotify notify) {
        mBGMNotify = notify;
    }

    public boolean setBeautyFilter(int style, int beautyLevel, int whiteningLevel, int ruddyLevel) {
        mBeautyFilter = new int[]{style, beautyLevel, whiteningLevel, ruddyLevel};
        return true;
    }

    public void setMute(boolean mute) {
        mMute = mute;
    }

    public void setRenderRotation(int rotation) {
        mRenderRotation = rotation;
    }

    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
        mVideoQuality = quality;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        mPreviewView = view;
    }

    public void stopCameraPreview(boolean isNeedClearLastImg) {
        mPreviewView = null;
    }

    public void switchCamera() {
        mFrontCamera = !mFrontCamera;
    }

    /**
     * 0 when the push starts, -1 for an address that is not rtmp://. The begin event reaches the
     * listener set at the time it is delivered, on the main thread.
     */
    public int startPusher(String url) {
        if (url == null || !url.startsWith("rtmp://")) return -1;
        mUrl = url;
        mPushing = true;
        mPaused = false;
        mHandler.post(() -> {
            if (mPushing && mPushListener != null) {
                Bundle param = new Bundle();
                param.putString(TXLiveConstants.EVT_DESCRIPTION, "开始推流");
                mPushListener.onPushEvent(TXLiveConstants.PUSH_EVT_PUSH_BEGIN, param);
            }
        });
        return 0;
    }

    public void stopPusher() {
        mPushing = false;
        mPaused = false;
        mUrl = null;
    }

    public boolean isPushing() {
        return mPushing;
    }

    public void pausePusher() {
        if (mPushing) mPaused = true;
    }

    public void resumePusher() {
        mPaused = false;
    }

    /**
     * No background music is ever started on this pusher, so there is none to pause or resume.
     */
    public boolean pauseBGM() {
        return false;
    }

    public boolean resumeBGM() {
        return false;
    }
}
