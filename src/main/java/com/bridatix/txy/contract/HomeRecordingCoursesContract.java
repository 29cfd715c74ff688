/*
 * Contract for the recorded-course home page. The Model returns one HomeRecordingCoursesData
 * through a callback, and its nested rotation-picture, curriculum-type and vod-curriculum beans
 * match the View's list setters. The two small-image setters take SmailConfigData beans instead,
 * which are filled by the Presenter's two small-image queries.
 */
package com.bridatix.txy.contract;

import com.bridatix.txy.base.NetCallBack;
import com.bridatix.txy.base.mvp.IModel;
import com.bridatix.txy.base.mvp.IPresenter;
import com.bridatix.txy.base.mvp.IView;
import com.bridatix.txy.entity.home.HomeRecordingCoursesData;
import com.bridatix.txy.entity.home.SmailConfigData;

import java.util.List;

public interface HomeRecordingCoursesContract {

    interface Model extends IModel {

        /**
         * 获取首页录播课程数据
         */
        void queryCurriculumIndex(NetCallBack<HomeRecordingCoursesData> callBack);

    }

    /**
     * setHomeVod takes its four age-band strings in the order under 4, under 6, 6 to 10, then 6 to
     * 14.
     */
    interface View extends IView {
        /**
         * 设置轮播图
         */
        void setBannerView(List<HomeRecordingCoursesData.RotationPicturesBean> data);

        /**
         * 设置轮播下的小图
         */
        void setSmailImgs(List<SmailConfigData.ImgConfigBean> data);

        /**
         * 设置轮播下的小图
         */
        void setBottomSmailImgs(List<SmailConfigData.ImgConfigBean> data);

        /**
         * 设置课程分类列表
         */
        void setCurriculumTypesView(List<HomeRecordingCoursesData.CurriculumTypesBean> data);

        /**
         * 设置录播课程列表
         */
        void setVodCurriculumView(List<HomeRecordingCoursesData.VodCurriculumVosBean> data);

        /**
         * 设置主页VOD
         *
         * @param result_Age6_Toward14
         * @param result_Under_Age4
         * @param result_Under_Age6
         * @param result_Age6_Toward10
         */
        void setHomeVod(String result_Under_Age4, String result_Under_Age6, String result_Age6_Toward10, String result_Age6_Toward14);
    }

    interface Presenter extends IPresenter {
        /**
         * Loads the small images shown under the banner, the data that setSmailImgs takes.
         */
        void querySmailImgs();

        /**
         * Counterpart of querySmailImgs for the lower image set, the data that setBottomSmailImgs
         * takes.
         */
        void querySmailBottomImgs();

        /**
         * 获取首页录播课程数据
         */
        void queryCurriculumIndex();
    }
}
