package com.bridatix.txy;

import android.app.Application;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.bridatix.txy.base.NetCallBack;
import com.bridatix.txy.constant.AppConstant;
import com.bridatix.txy.db.UserInfoManager;
import com.bridatix.txy.entity.user.UserInfo;
import com.bridatix.txy.http.ResponseData;
import com.bridatix.txy.http.service.ApiServer;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyApplication extends Application {
    /**
     * Filled by AppConfigService from sys/getConfigContent.
     */
    public static String AAP_ID;
    public static String IM_SDK_APPID;
    public static String H5_SERVER;
    public static IWXAPI weChatApi;

    private static MyApplication app;
    /**
     * File URL prefix; empty until file/queryPrefix answers.
     */
    private static volatile String prefix = "";

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        // Library manifests are not merged, so utilcode is initialised here for ActivityUtils.
        Utils.init(this);
        weChatApi = WXAPIFactory.createWXAPI(this, AppConstant.WX_APP_ID, true);
        weChatApi.registerApp(AppConstant.WX_APP_ID);
        // The layouts declare no footer; without one a SmartRefreshLayout never leaves its loading state.
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    public static MyApplication getApp() {
        return app;
    }

    /**
     * The stored logged-in user, or null when nobody is logged in.
     */
    public static UserInfo getUserInfo() {
        return UserInfoManager.queryUserInfo(app);
    }

    /**
     * Stores the user. A user without a token (e.g. from user/queryUser) keeps the stored one.
     */
    public static void setUserInfo(UserInfo userInfo) {
        UserInfo stored = getUserInfo();
        if (userInfo.getToken() == null && stored != null) {
            userInfo.setToken(stored.getToken());
        }
        UserInfoManager.insertOrReplaceUserInfo(app, userInfo);
    }

    /**
     * Returns the prefix known so far; while it is empty, asks the server for it.
     */
    public static String getPrefix() {
        if (StringUtils.isEmpty(prefix)) {
            ApiServer.getRequest().queryPrefix().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseData<String> stringResponseData) {
                            prefix = stringResponseData.getData();
                        }
                    });
        }
        return prefix;
    }
}
