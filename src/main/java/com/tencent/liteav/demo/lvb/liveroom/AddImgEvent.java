package com.tencent.liteav.demo.lvb.liveroom;

/**
 * Posted when a live room's picture changed; AppConfigService fetches it and answers with
 * UpdateLiveImgSuc.
 */
public class AddImgEvent {
    private final int liveId;

    public AddImgEvent(int liveId) {
        this.liveId = liveId;
    }

    public int getLiveId() {
        return liveId;
    }
}
