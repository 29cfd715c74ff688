// Stand-in for the LiteAV SDK (its native code cannot load here): a pusher with no camera or
// encoder behind it. Pushing needs the SDK's licence, which this app never sets (TXLiveBase holds
// none), so startPusher always fails the licence check, as the SDK does, and nothing is sent.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXLivePusher {

    public interface OnBGMNotify {
        void onBGMStart();

        void onBGMProgress(long progress, long duration);

        void onBGMComplete(int err);
    }

    private TXLivePushConfig mConfig = new TXLivePushConfig();

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
        mConfig = config;
    }

    public TXLivePushConfig getConfig() {
        return mConfig;
    }

    public void setPushListener(ITXLivePushListener listener) {
    }

    public void setBGMNofify(OnBGMNotify notify) {
    }

    public boolean setBeautyFilter(int style, int beautyLevel, int whiteningLevel, int ruddyLevel) {
        return true;
    }

    public void setMute(boolean mute) {
    }

    public void setRenderRotation(int rotation) {
    }

    public void setVideoQuality(int quality, boolean adjustBitrate, boolean adjustResolution) {
    }

    public void startCameraPreview(TXCloudVideoView view) {
    }

    public void stopCameraPreview(boolean isNeedClearLastImg) {
    }

    public void switchCamera() {
    }

    /**
     * -5: the licence check fails (no licence is set), so the push does not start.
     */
    public int startPusher(String url) {
        return -5;
    }

    public void stopPusher() {
    }

    public void pausePusher() {
    }

    public void resumePusher() {
    }

    public boolean isPushing() {
        return false;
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
