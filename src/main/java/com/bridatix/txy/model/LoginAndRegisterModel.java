/*
 * Sends a login captcha to a phone number, then logs in or registers with that phone and code. The
 * login request carries the device IP address and the push-service token collected at call time.
 * Both calls run on the IO scheduler and report to the callback on the main thread.
 */
package com.bridatix.txy.model;

import com.blankj.utilcode.util.NetworkUtils;
import com.bridatix.txy.MyApplication;
import com.bridatix.txy.base.NetCallBack;
import com.bridatix.txy.base.mvp.BaseModel;
import com.bridatix.txy.contract.LoginAndRegisterContract;
import com.bridatix.txy.entity.user.LoginData;
import com.bridatix.txy.http.service.ApiServer;
import com.tencent.android.tpush.XGPushConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginAndRegisterModel extends BaseModel implements LoginAndRegisterContract.Model {

    @Override
    public void getCaptcha(String phone, NetCallBack<Object> call) {
        // The fixed "LOGIN_SMS" type tells the captcha endpoint which flow the code is for.
        ApiServer.getRequest().sendCaptcha("LOGIN_SMS" ,phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(call);
    }

    @Override
    public void loginOrRegister(String phone, String code ,  NetCallBack<String> call) {
        LoginData data = new LoginData() ;
        data.setCaptcha(code);
        // Passing true asks the utility for an IPv4 address.
        data.setLoginIp(NetworkUtils.getIPAddress(true));
        data.setPhone(phone);
        // The push token from XGPushConfig is sent as the Android device id.
        data.setAndroidDeviceId(XGPushConfig.getToken(MyApplication.getApp()));
        ApiServer.getRequest().loginAndRegister(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(call);
    }
}
