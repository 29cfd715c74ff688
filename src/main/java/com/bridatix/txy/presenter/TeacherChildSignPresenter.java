/*
 * Handles sign-in for an offline class. queryOfflineBabies loads the children for a teacher.
 * babySignIn sends a prepared string of children to sign in and, on success, returns that same
 * string to the view.
 */
package com.bridatix.txy.presenter;

import com.bridatix.txy.base.NetCallBack;
import com.bridatix.txy.base.mvp.BasePresenter;
import com.bridatix.txy.contract.TeacherChildSignContract;
import com.bridatix.txy.entity.teacher.OfflineBabies;
import com.bridatix.txy.http.ResponseData;
import com.bridatix.txy.model.TeacherChildSignModel;

import java.util.List;

public class TeacherChildSignPresenter extends BasePresenter<TeacherChildSignModel, TeacherChildSignContract.View> implements TeacherChildSignContract.Presenter {
    public TeacherChildSignPresenter(TeacherChildSignContract.View view) {
        super(view);
    }

    @Override
    protected TeacherChildSignModel createModel() {
        return new TeacherChildSignModel();
    }

    @Override
    public void queryOfflineBabies(long offlineTeacherId) {
        mModel.queryOfflineBabies(offlineTeacherId, new NetCallBack<List<OfflineBabies>>(this) {
            @Override
            public void onSuccess(ResponseData<List<OfflineBabies>> data) {
                mView.setOfflineBabies(data.getData());
            }
        });
    }

    /**
     * Three cases: null asks the user to choose children first, an empty string reports that all
     * are already signed in, and any other value is sent to the server.
     */
    public void babySignIn(final String canSignBaby, long offlineTeacherId){
        if (canSignBaby != null){
            if (canSignBaby.isEmpty()){
                mView.showMessage("所有的孩子已经签到完毕");
            }else {
                mModel.babySignIn(canSignBaby, offlineTeacherId, new NetCallBack<String>(this) {
                    @Override
                    public void onSuccess(ResponseData<String> data) {
                        // The string that was sent is passed back unchanged, so the view receives
                        // exactly the children submitted.
                        mView.signSuc(canSignBaby);
                    }
                });
            }
        }else {
            mView.showMessage("请先选择要签到的孩子");
        }
    }
}
