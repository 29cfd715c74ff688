/*
 * Defines the model, view and presenter contract for loading the bound babies: the Model's query
 * returns a list of BabyData through a callback, the same type setBabyList accepts.
 */
package com.bridatix.txy.contract;

import com.bridatix.txy.base.NetCallBack;
import com.bridatix.txy.base.mvp.IModel;
import com.bridatix.txy.base.mvp.IPresenter;
import com.bridatix.txy.base.mvp.IView;
import com.bridatix.txy.entity.user.BabyData;

import java.util.List;

public interface CommonContract {

  interface Model extends IModel {
    /**
     * 查询已绑定宝宝列表
     *
     * @param callBack
     */
    void queryMyBabies(NetCallBack<List<BabyData>> callBack);
  }

  interface View extends IView {
    void setBabyList(List<BabyData> babies);
  }

  interface Presenter extends IPresenter {
    /**
     * 查询已绑定宝宝列表
     */
    void queryMyBabies();
  }
}
