package com.bridatix.txy.contract;

import com.bridatix.txy.base.NetCallBack;
import com.bridatix.txy.base.mvp.IModel;
import com.bridatix.txy.base.mvp.IPresenter;
import com.bridatix.txy.base.mvp.IView;
import com.bridatix.txy.entity.live.LiveIndexData;
import com.bridatix.txy.entity.live.SowingCulumVos;
import com.bridatix.txy.http.BaseListData;

import java.util.List;

public interface HomeLiveCoursesContract {

    /**
     * historyLive is paged by page number.
     */
    interface Model extends IModel {

        /**
         * 直播精选
         *
         * @param callBack
         */
        void liveIndex(NetCallBack<LiveIndexData> callBack);

        /**
         * 历史课程
         *
         * @param page     页码
         * @param callBack
         */
        void historyLive(int page, NetCallBack<BaseListData<SowingCulumVos>> callBack);
    }

    /**
     * The isLastPage flag on setHistory ends paging after the last page.
     */
    interface View extends IView {
        /**
         * 设置轮播图等数据
         *
         * @param data
         */
        void setIndexData(LiveIndexData data);

        /**
         * 设置直播精选列表
         *
         * @param data
         */
        void setLiveCurriculumView(List<LiveIndexData.LiveCurriculumVosBean> data);

        /**
         * 设置历史课程列表
         *
         * @param data
         */
        void setHistory(List<SowingCulumVos> data, boolean isLastPage);
    }

    /**
     * historyLive takes no page here, so the presenter must track the current page itself.
     */
    interface Presenter extends IPresenter {

        /**
         * 首页课程-直播
         */
        void liveIndex();

        /**
         * 历史课程
         */
        void historyLive();
    }
}
