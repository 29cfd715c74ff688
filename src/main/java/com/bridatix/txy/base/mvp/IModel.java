/*
 * Data-layer contract used by presenters: each request reports its outcome asynchronously through
 * the NetCallBack it receives rather than through a return value.
 */
package com.bridatix.txy.base.mvp;

import com.bridatix.txy.base.NetCallBack;
import com.bridatix.txy.entity.user.UserInfo;

import java.io.File;

public interface IModel {
    void onDestroy();

    void queryUser(NetCallBack<UserInfo> netCallBack);

    void getConfigContent(String configKey, NetCallBack<String> netCallBack);

    /**
     * 上传附件
     * @param file
     * @param netCallBack
     */
    void uploadFile(File file, NetCallBack<String> netCallBack);

    void updateFileWatermark(File file, NetCallBack<String> netCallBack);
}
