/*
 * Backs the teacher's main screen: the teacher's live list, offline classes and push URLs, plus
 * updating the user and fetching a user signature. Teacher data goes through the teacher API
 * proxy, while updateUser and queryUserSig use the general API. Each call subscribes on the IO
 * scheduler and delivers results to the callback on the main thread.
 */
package com.bridatix.txy.model;

import com.bridatix.txy.base.NetCallBack;
import com.bridatix.txy.base.mvp.BaseModel;
import com.bridatix.txy.contract.TeacherMainContract;
import com.bridatix.txy.entity.teacher.LivePushUrlData;
import com.bridatix.txy.entity.teacher.TeacherLiveList;
import com.bridatix.txy.entity.teacher.TeacherOffLine;
import com.bridatix.txy.entity.user.LoginData;
import com.bridatix.txy.http.service.ApiServer;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TeacherMainModel extends BaseModel implements TeacherMainContract.Model {

    @Override
    public void queryMyLiveList(NetCallBack<List<TeacherLiveList>> call) {
        ApiServer.getTeacherRequest().queryMyLiveList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(call);

    }

    @Override
    public void updateUser(LoginData data, NetCallBack<String> call) {
        // User updates go through the general API even on this teacher screen, and they reuse
        // LoginData as the request body.
        ApiServer.getRequest().updateUser(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(call);
    }

    @Override
    public void queryLivePushUrl(int liveId, NetCallBack<LivePushUrlData> call) {
        ApiServer.getTeacherRequest().queryLivePushUrl(liveId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(call);
    }

    @Override
    public void queryUserSig(NetCallBack<String> call) {
        ApiServer.getRequest().queryUserSig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(call);
    }

    public void queryListOffline(NetCallBack<List<TeacherOffLine>> call) {
        ApiServer.getTeacherRequest().queryListOffline()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(call);
    }
}
