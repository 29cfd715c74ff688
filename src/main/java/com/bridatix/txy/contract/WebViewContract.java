/*
 * Contract for a web view screen whose one own member is the View's share-success notification;
 * Model and Presenter add nothing.
 */
package com.bridatix.txy.contract;

import com.bridatix.txy.base.mvp.IModel;
import com.bridatix.txy.base.mvp.IPresenter;
import com.bridatix.txy.base.mvp.IView;

public interface WebViewContract {

  interface Model extends IModel {

  }

  interface View extends IView {
    /**
     * 分享成功
     */
    void shareSuc();
  }

  interface Presenter extends IPresenter {

  }
}
