/*
 * Receives WeChat SDK callbacks after the app hands WeChat a share request. onCreate passes the
 * launching intent to the shared MyApplication.weChatApi, which calls back onReq or onResp. A
 * successful send-message response shows a toast and posts a ShareData event on the default
 * EventBus for subscribers elsewhere in the app.
 */
package com.bridatix.txy.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bridatix.txy.MyApplication;
import com.bridatix.txy.entity.share.ShareData;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MyApplication.weChatApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        LogUtils.d(baseReq.getType(),baseReq.transaction);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtils.d(baseResp.getType(), baseResp.errCode, baseResp.errStr);

        // The activity is closed for every response, whether the share succeeded or not. The toast
        // and event below still run because finish only schedules teardown and does not stop this
        // method.
        finish();

        // Only a send-to-WeChat response with ERR_OK counts as a share, so cancelled or failed
        // shares close without any toast or event.
        if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            ToastUtils.showShort("分享成功");
            EventBus.getDefault().post(new ShareData());
        }
    }
}
