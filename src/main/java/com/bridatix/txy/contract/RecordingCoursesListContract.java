package com.bridatix.txy.contract;

import com.bridatix.txy.base.NetCallBack;
import com.bridatix.txy.base.mvp.IModel;
import com.bridatix.txy.base.mvp.IPresenter;
import com.bridatix.txy.base.mvp.IView;
import com.bridatix.txy.entity.home.VodCurriculumVos;
import com.bridatix.txy.http.BaseListData;

import java.util.List;

public interface RecordingCoursesListContract {

    /**
     * page is the page number for BaseListData paging. kind is 0 for all, or 1 to 4 for the
     * listed age bands.
     */
    interface Model extends IModel {
        /**
         * 获取录播课程 内容
         *
         * @param page
         * @param kind 录播课程类型（0全部 1:2-3岁  2：3-6岁  3：6-10岁  4：10-14岁）
         * @param callBack
         */
        void getCurriculumContentVos(int page, int kind, NetCallBack<BaseListData<VodCurriculumVos>> callBack);
    }

    interface View extends IView {
        /**
         * 设置录播课程 内容
         *
         * @param data
         */
        void setCurriculumContentVos(List<VodCurriculumVos> data);
    }

    /**
     * Takes only kind, so the presenter tracks the page itself. setCurriculumContentVos has no
     * load-more flag to tell a new page from a first one.
     */
    interface Presenter extends IPresenter {
        /**
         * 获取录播课程 内容
         *
         * @param kind 录播课程类型（0全部 1:2-3岁  2：3-6岁  3：6-10岁  4：10-14岁）
         */
        void getCurriculumContentVos(int kind);
    }
}
