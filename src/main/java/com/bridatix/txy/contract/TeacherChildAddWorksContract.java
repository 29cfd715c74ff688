package com.bridatix.txy.contract;

import com.bridatix.txy.base.NetCallBack;
import com.bridatix.txy.base.mvp.IModel;
import com.bridatix.txy.base.mvp.IPresenter;
import com.bridatix.txy.base.mvp.IView;
import com.bridatix.txy.entity.teacher.ChildWorkData;

import java.util.ArrayList;
import java.util.List;

public interface TeacherChildAddWorksContract {

    /**
     * saveProductions takes an ArrayList rather than a List, so callers must pass that concrete
     * type. curriculumId is a long here, while other contracts use int course ids.
     */
    interface Model extends IModel {
        /**
         * 保存单张作品
         *
         * @param data
         * @param callBack
         */
        void saveProduction(ChildWorkData data, NetCallBack<String> callBack);

        /**
         * 保存作品 - 多张
         *
         * @param list
         * @param callBack
         */
        void saveProductions(ArrayList<ChildWorkData> list, NetCallBack<String> callBack);

        /**
         * 线下课程的作品
         *
         * @param babyId
         * @param curriculumId
         * @param callBack
         */
        void listOfflineClassProduction(int babyId, long curriculumId, NetCallBack<List<ChildWorkData>> callBack);
    }

    /**
     * saveProductionResult hands back the ChildWorkData with a success flag, so the view knows
     * which single work failed. The multi-save only reports success.
     */
    interface View extends IView {
        /**
         * 设置 - 线下课程 - 作品
         *
         * @param data
         */
        void setOfflineClassProductionView(List<ChildWorkData> data);

        /**
         * 保存单张作品结果
         *
         * @param data
         * @param isSuc
         */
        void saveProductionResult(ChildWorkData data, boolean isSuc);

        /**
         * 保存作品 - 多张
         *
         *
         */
        void saveProductionsSuc();
    }

    interface Presenter extends IPresenter {

        /**
         * 保存单张作品
         *
         * @param data
         */
        void saveProduction(ChildWorkData data);

        /**
         * 保存作品 - 多张
         *
         * @param list
         */
        void saveProductions(ArrayList<ChildWorkData> list);

        /**
         * 线下课程的作品
         *
         * @param babyId
         * @param curriculumId
         */
        void listOfflineClassProduction(int babyId, long curriculumId);
    }
}
