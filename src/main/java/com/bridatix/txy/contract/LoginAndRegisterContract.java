package com.bridatix.txy.contract;

import com.bridatix.txy.base.NetCallBack;
import com.bridatix.txy.base.mvp.IModel;
import com.bridatix.txy.base.mvp.IPresenter;
import com.bridatix.txy.base.mvp.IView;

public interface LoginAndRegisterContract {

    /**
     * getCaptcha's callback is NetCallBack<Object>, so its result carries no type.
     * loginOrRegister's result is a String.
     */
    interface Model extends IModel {

        /**
         * 获取验证码
         *
         * @param phone
         * @param callBack
         */
        void getCaptcha(String phone, NetCallBack<Object> callBack);

        /**
         * 登录或注册
         *
         * @param phone
         * @param captcha 验证码
         */
        void loginOrRegister(String phone, String captcha, NetCallBack<String> callBack);

    }

    /**
     * setCountdown gets the remaining count of the captcha countdown. getCaptchaSuc signals that
     * the captcha request succeeded.
     */
    interface View extends IView {
        /*获取验证码倒计时*/
        void setCountdown(int count);

        /*获取验证码成功*/
        void getCaptchaSuc();
    }

    interface Presenter extends IPresenter {
        /**
         * 获取验证码
         *
         * @param phone
         */
        void getCaptcha(String phone);

        /**
         * 登录或注册
         *
         * @param phone
         * @param captcha 验证码
         */
        void loginOrRegister(String phone, String captcha);
    }
}
