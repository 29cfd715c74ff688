/*
 * Presenter contract covering start and teardown, subscription tracking, and shared requests whose
 * results reach the view through callbacks.
 */
package com.bridatix.txy.base.mvp;

import rx.Subscription;

public interface IPresenter {

    void onStart();

    void onDestroy();

    void addDispose(Subscription disposable);

    //隐藏加载框
    void dismiss();

    void showMsg(String msg);

    void getToLogin();

    void queryUser(boolean isJump2Main);

    void getConfigContent(String configKey);

    void uploadFile(int flag, String pathFile);

    void updateFileWatermark(int flag, String pathFile);

    void getNetTimeOut();

}
