/*
 * Handles WeChat SDK callbacks for payment. Both a fresh launch and a re-delivered intent are
 * forwarded to MyApplication.weChatApi, which calls back onReq or onResp. A type-5 response
 * becomes an AppPayRetult with pay way 1, and result code 1 on success or -1 otherwise. That
 * result is shown as a toast and posted on the default EventBus for whichever screen started the
 * payment. A type-4 request opens SplashActivity instead.
 */
package com.bridatix.txy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.bridatix.txy.MyApplication;
import com.bridatix.txy.R;
import com.bridatix.txy.ui.home.SplashActivity;
import com.bridatix.txy.utils.AppPayRetult;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MyApplication.weChatApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent _intent) {
        super.onNewIntent(_intent);
        // setIntent keeps getIntent() matching the intent just handled, since onNewIntent means
        // this existing instance was reused rather than recreated.
        setIntent(_intent);
        MyApplication.weChatApi.handleIntent(_intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        LogUtils.i("onReq: "+req.openId);
        // Requests of any other type are only logged and leave the activity open.
        if (req.getType() == 4) {
            openApp(req);
        }
    }

    private void openApp(BaseReq req) {
        Intent intent = new Intent(this, SplashActivity.class);
        startActivity(intent);
        // Finishing keeps this entry screen from staying on the back stack behind the splash
        // screen.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.i("errCode = " + resp.errCode);
        // payment result
        if (resp.getType() == 5) {
            AppPayRetult retult = new AppPayRetult();
            retult.setPayWay(1);
            if (resp.errCode == 0) {//成功
                retult.setResultCode(1);
                Toast.makeText(this, R.string.pay_suc, Toast.LENGTH_LONG).show();
            } else if (resp.errCode == -2) {//用户取消
                // Cancellation reports the same -1 as any other failure, so subscribers cannot
                // tell the two apart from the event; only the toast text differs.
                retult.setResultCode(-1);
                Toast.makeText(this, R.string.pay_cancel, Toast.LENGTH_LONG).show();
                LogUtils.e(resp.errStr, resp.transaction);
            } else {//其他失败
                retult.setResultCode(-1);
                Toast.makeText(this, R.string.pay_fail, Toast.LENGTH_LONG).show();
                LogUtils.e(resp.errStr, resp.transaction);
            }

            // The event is posted for every payment outcome before the activity closes.
            EventBus.getDefault().post(retult);
            finish();
        }
    }
}
