/*
 * Backs the teacher's main screen: it loads the offline and live course lists, updates the teacher
 * profile, fetches a live push URL for a course and fetches a user signature. queryListOffline
 * chains into queryMyLiveList on success, so the live list is requested only after the offline
 * list has arrived.
 */
package com.bridatix.txy.presenter;

import com.bridatix.txy.base.NetCallBack;
import com.bridatix.txy.base.mvp.BasePresenter;
import com.bridatix.txy.contract.TeacherMainContract;
import com.bridatix.txy.entity.teacher.LivePushUrlData;
import com.bridatix.txy.entity.teacher.TeacherLiveList;
import com.bridatix.txy.entity.teacher.TeacherOffLine;
import com.bridatix.txy.entity.user.LoginData;
import com.bridatix.txy.http.ResponseData;
import com.bridatix.txy.model.TeacherMainModel;

import java.util.List;

public class TeacherMainPresenter extends BasePresenter<TeacherMainModel, TeacherMainContract.View> implements TeacherMainContract.Presenter {

    public TeacherMainPresenter(TeacherMainContract.View view) {
        super(view);
    }

    @Override
    protected TeacherMainModel createModel() {
        return new TeacherMainModel();
    }

    @Override
    public void queryMyLiveList() {
        mModel.queryMyLiveList(new NetCallBack<List<TeacherLiveList>>(this) {
            @Override
            public void onSuccess(ResponseData<List<TeacherLiveList>> data) {
                mView.setLiveDataListView(data.getData());
            }
        });
    }

    @Override
    public void queryListOffline() {
        mModel.queryListOffline(new NetCallBack<List<TeacherOffLine>>(this) {
            @Override
            public void onSuccess(ResponseData<List<TeacherOffLine>> data) {
                mView.setOffLineDataListView(data.getData());
                // Because of this chaining, a failed offline query also leaves the live list
                // unrequested.
                queryMyLiveList();
            }
        });
    }

    @Override
    public void updateUser(LoginData loginData) {
        mModel.updateUser(loginData, new NetCallBack<String>(this) {
            @Override
            public void onSuccess(ResponseData<String> data) {
                // After the profile update succeeds, the inherited queryUser runs with false.
                queryUser(false);
            }
        });
    }

    @Override
    public void queryLivePushUrl(int id) {
        mModel.queryLivePushUrl(id, new NetCallBack<LivePushUrlData>(this) {
            @Override
            public void onSuccess(ResponseData<LivePushUrlData> data) {
                int liveStatus = data.getData().getLiveStatus();
                // The status decides the outcome: 0 shows a message, 1 and 2 pass the push data to
                // the view, and any other value is silently ignored.
                switch (liveStatus){
                    case 0:
                        mView.showMessage("直播已结束");
                        break;
                    case 1:
                    case 2:
                        // The requested id goes back alongside the data, so the view receives both
                        // the course id and its push details.
                        mView.queryLivePushUrlSuc(id, data.getData());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void queryUserSig() {
        mModel.queryUserSig(new NetCallBack<String>(this) {
            @Override
            public void onSuccess(ResponseData<String> data) {
                // The signature string is passed through unchanged.
                mView.setUsersig(data.getData());
            }
        });
    }
}
