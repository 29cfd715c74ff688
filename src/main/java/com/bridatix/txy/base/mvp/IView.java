/*
 * Screen callbacks a presenter drives: loading and messages, navigation, and one method per shared
 * request result; bindToLife supplies a transformer tied to the view's lifecycle.
 */
package com.bridatix.txy.base.mvp;

import com.bridatix.txy.entity.user.UserInfo;
import com.trello.rxlifecycle2.LifecycleTransformer;

public interface IView {

    void showLoading();

    void hideLoading();

    void showMessage(String message);

    void finish();

    void netTimeOut();

    void setTitleText(String titleText);

    void showSelectGotoWhereDialog();


    <T> LifecycleTransformer<T> bindToLife();

    void queryUserSuc(UserInfo userInfo);

    void setConfigContent(String  configKey, String value);

    void loadFileSuc(int flag, String data);

    void paymentSuccessful();

}
