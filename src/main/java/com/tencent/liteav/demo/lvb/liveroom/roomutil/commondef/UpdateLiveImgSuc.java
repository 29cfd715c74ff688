package com.tencent.liteav.demo.lvb.liveroom.roomutil.commondef;

import java.util.List;

/**
 * The live room's picture URLs, posted by AppConfigService.
 */
public class UpdateLiveImgSuc {
    private List<String> imgUrl;

    public List<String> getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(List<String> imgUrl) {
        this.imgUrl = imgUrl;
    }
}
