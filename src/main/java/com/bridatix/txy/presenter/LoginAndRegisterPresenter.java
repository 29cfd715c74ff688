/*
 * Drives phone login and registration. getCaptcha requests a code and, on an OK status, starts a
 * 60-second countdown that reports whole seconds to the view. loginOrRegister sends the phone and
 * password, stores the returned token in a new UserInfo, posts it on EventBus and then calls the
 * inherited queryUser. The single countDownTimer is shared by every captcha request and is
 * cancelled in onDestroy.
 */
package com.bridatix.txy.presenter;

import android.os.CountDownTimer;

import com.blankj.utilcode.util.StringUtils;
import com.bridatix.txy.MyApplication;
import com.bridatix.txy.R;
import com.bridatix.txy.base.NetCallBack;
import com.bridatix.txy.base.mvp.BasePresenter;
import com.bridatix.txy.contract.LoginAndRegisterContract;
import com.bridatix.txy.entity.user.UserInfo;
import com.bridatix.txy.http.ResponseData;
import com.bridatix.txy.model.LoginAndRegisterModel;

import org.greenrobot.eventbus.EventBus;

public class LoginAndRegisterPresenter extends BasePresenter<LoginAndRegisterModel, LoginAndRegisterContract.View>
        implements LoginAndRegisterContract.Presenter {
    /**
     * Runs for 60 000 ms with 1 000 ms ticks, and this one instance is reused for every captcha
     * request.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Converts the remaining milliseconds to whole seconds by truncation; for example, 59
            // 400 ms shows 59.
            mView.setCountdown((int)(millisUntilFinished/1000));
        }

        @Override
        public void onFinish() {
            mView.setCountdown(0);
        }
    };

    @Override
    public void onStart() {

    }

    @Override
    public void onDestroy() {
        countDownTimer.cancel();
    }

    public LoginAndRegisterPresenter(LoginAndRegisterContract.View view) {
        super(view);
    }

    @Override
    protected LoginAndRegisterModel createModel() {
        return new LoginAndRegisterModel();
    }

    @Override
    public void dismiss(){
        super.dismiss();
    }

    @Override
    public void getCaptcha(String telephone) {
        mView.showLoading();
        mModel.getCaptcha(telephone,new NetCallBack<Object>(this) {
            @Override
            public void onSuccess(ResponseData data) {
                //请求了验证码直接获取发送了
                int status = data.getStatus();
                // Only an OK status starts the countdown; any other status that reaches onSuccess
                // leaves the timer and the view untouched.
                if (status == NetCallBack.HTTP_RESULT_STATUS_OK) {
                    startCountDown();
                    mView.getCaptchaSuc();
                }
            }

            @Override
            public void onFailure(String msg, int errCode) {
                super.onFailure(msg, errCode);
                // Calls the timer's onFinish directly, which sets the view's countdown to 0.
                countDownTimer.onFinish();
            }
        });
    }

    /**
     * 开始1分钟计时器
     */
    private void startCountDown(){
        // Cancelling before starting restarts the countdown from 60 seconds when a previous one is
        // still running.
        countDownTimer.cancel();
        countDownTimer.start();
    }

    @Override
    public void loginOrRegister(String telephone, String password) {
        mView.showLoading();
        mModel.loginOrRegister(telephone,password,new NetCallBack<String>(this) {
            @Override
            public void onSuccess(ResponseData<String> data) {
                //密码登录直接获取到token值即可
                int status = data.getStatus();
                if (status == NetCallBack.HTTP_RESULT_STATUS_OK) {
                    mView.showMessage(StringUtils.getString(R.string.login_successful));
                    // The token from data.getData() is the only field set on the new UserInfo
                    // before it is stored and posted.
                    UserInfo info = new UserInfo();
                    info.setToken(data.getData());
                    MyApplication.setUserInfo(info);
                    EventBus.getDefault().post(info);
                    queryUser(true);
                }else {
                    mView.showMessage(data.getMessage());
                }
            }
        });

    }
}
