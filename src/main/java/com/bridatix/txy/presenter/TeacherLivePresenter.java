/*
 * Reports a change of a live course's status to the server. It reissues the identical request
 * whenever the reply carries the fail status, so the call repeats until another status or a
 * failure arrives.
 */
package com.bridatix.txy.presenter;

import com.bridatix.txy.base.NetCallBack;
import com.bridatix.txy.base.mvp.BasePresenter;
import com.bridatix.txy.contract.TeacherLiveContract;
import com.bridatix.txy.http.ResponseData;
import com.bridatix.txy.model.TeacherLiveModel;

public class TeacherLivePresenter extends BasePresenter<TeacherLiveModel, TeacherLiveContract.View> implements TeacherLiveContract.Presenter {

    public TeacherLivePresenter(TeacherLiveContract.View view) {
        super(view);
    }

    @Override
    protected TeacherLiveModel createModel() {
        return new TeacherLiveModel();
    }

    @Override
    public void changeLiveCurriculumStatus(int id, int liveStatus) {
        // A raw NetCallBack is used because only the response status is read, never its data.
        mModel.changeLiveCurriculumStatus(id, liveStatus, new NetCallBack(this) {

            @Override
            public void onSuccess(ResponseData data) {
                // Resend the request while the server answers with status 0
                if (data.getStatus() == NetCallBack.HTTP_RESULT_STATUS_FAIL) {
                    changeLiveCurriculumStatus(id, liveStatus);
                }
            }
        });
    }
}
