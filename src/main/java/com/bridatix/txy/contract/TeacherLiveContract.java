package com.bridatix.txy.contract;

import com.bridatix.txy.base.NetCallBack;
import com.bridatix.txy.base.mvp.IModel;
import com.bridatix.txy.base.mvp.IPresenter;
import com.bridatix.txy.base.mvp.IView;

public interface TeacherLiveContract {

  /**
   * type 1 takes the live course off air and 2 puts it on air. The raw NetCallBack leaves the
   * result untyped.
   */
  interface Model extends IModel {

    /**
     * 修改直播课程状态
     *
     * @param curriculumId 课程ID
     * @param type         状态 1下播 2上播
     * @param callBack     回调
     */
    void changeLiveCurriculumStatus(int curriculumId, int type, NetCallBack callBack);
  }

  interface View extends IView {

  }

  interface Presenter extends IPresenter {

    /**
     * 修改直播课程状态
     *
     * @param curriculumId 课程ID
     * @param type         状态 1下播 2上播
     */
    void changeLiveCurriculumStatus(int curriculumId, int type);

  }
}
