/*
 * Contract for the outstanding-works section of the home screen. The Model delivers the works as
 * one String through a NetCallBack, and the View's setter takes that same String type.
 */
package com.bridatix.txy.contract;

import com.bridatix.txy.base.NetCallBack;
import com.bridatix.txy.base.mvp.IModel;
import com.bridatix.txy.base.mvp.IPresenter;
import com.bridatix.txy.base.mvp.IView;

public interface HomeOutStandingWorksContract {

  interface Model extends IModel {
    /**
     * 获取 - 宝宝优秀作品 - 数据
     *
     * @param callBack
     */
    void queryExcellentWork(NetCallBack<String> callBack);
  }

  interface View extends IView {

    /**
     * 设置宝宝优秀作品 - 数据
     *
     * @param works
     */
    void setOutstandingWorks(String works);
  }

  /**
   * Takes no arguments, unlike the Model call, which needs a callback.
   */
  interface Presenter extends IPresenter {

    /**
     * 获取宝宝优秀作品 - 数据
     */
    void queryExcellentWork();
  }
}
