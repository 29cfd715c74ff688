/*
 * Contract for a video-introduction screen. The Model resolves a course ID to a VodId through a
 * callback, and the View offers just a loading state.
 */
package com.bridatix.txy.contract;

import com.bridatix.txy.base.NetCallBack;
import com.bridatix.txy.base.mvp.IModel;
import com.bridatix.txy.base.mvp.IPresenter;
import com.bridatix.txy.base.mvp.IView;
import com.bridatix.txy.entity.curriculum.VodId;

public interface VideoIntroduceContract {

    interface Model extends IModel {

        /**
         * 播放录播课程
         *
         * @param callBack
         */
        void queryVodId(int curriculumId, NetCallBack<VodId> callBack);
    }

    interface View extends IView {

        /**
         * 显示加载中
         */
        void LoadingVideo();

    }

    /**
     * Declares nothing beyond IPresenter.
     */
    interface Presenter extends IPresenter {

    }
}
