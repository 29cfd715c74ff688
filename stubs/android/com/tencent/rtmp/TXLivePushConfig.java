// Stand-in for the LiteAV SDK (its native code cannot load here): the settings a pusher pushes
// with.
package com.tencent.rtmp;

public class TXLivePushConfig {

    int pauseFlag;
    int videoResolution;
    int videoEncodeGop;
    int homeOrientation = 1;
    boolean touchFocus;
    boolean enableZoom;

    public void setPauseFlag(int pauseFlag) {
        this.pauseFlag = pauseFlag;
    }

    public void setVideoResolution(int videoResolution) {
        this.videoResolution = videoResolution;
    }

    public void setVideoEncodeGop(int videoEncodeGop) {
        this.videoEncodeGop = videoEncodeGop;
    }

    public void setHomeOrientation(int homeOrientation) {
        this.homeOrientation = homeOrientation;
    }

    public void setTouchFocus(boolean touchFocus) {
        this.touchFocus = touchFocus;
    }

    public void setEnableZoom(boolean enableZoom) {
        this.enableZoom = enableZoom;
    }
}
