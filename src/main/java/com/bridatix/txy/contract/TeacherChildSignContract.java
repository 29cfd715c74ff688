package com.bridatix.txy.contract;

import com.bridatix.txy.base.NetCallBack;
import com.bridatix.txy.base.mvp.IModel;
import com.bridatix.txy.base.mvp.IPresenter;
import com.bridatix.txy.base.mvp.IView;
import com.bridatix.txy.entity.teacher.OfflineBabies;

import java.util.List;

public interface TeacherChildSignContract {

    /**
     * babySignIn takes the baby ID as a String and the course ID as a long, the same type
     * queryOfflineBabies uses.
     */
    interface Model extends IModel {

        /**
         * 查询线下课程宝宝
         *
         * @param curriculumId 课程ID
         * @param callBack     回调
         */
        void queryOfflineBabies(long curriculumId, NetCallBack<List<OfflineBabies>> callBack);

        /**
         * 宝宝签到
         *
         * @param babiesId     宝宝ID
         * @param curriculumId 课程ID
         * @param callBack     回调
         */
        void babySignIn(String babiesId, long curriculumId, NetCallBack<String> callBack);
    }

    /**
     * signSuc hands back the babiesId that was signed in, so the view can tell which baby
     * succeeded.
     */
    interface View extends IView {
        /**
         * 查询线下课程宝宝成功
         *
         * @param offlineBabies
         */
        void setOfflineBabies(List<OfflineBabies> offlineBabies);

        /**
         * 签到成功
         */
        void signSuc(String babiesId);
    }

    interface Presenter extends IPresenter {
        /**
         * 查询线下课程宝宝
         *
         * @param curriculumId 课程ID
         */
        void queryOfflineBabies(long curriculumId);

    }

}
