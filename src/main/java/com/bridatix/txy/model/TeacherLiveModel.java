/*
 * Changes a live course's status through the teacher API. The call runs on the IO scheduler and
 * reports to a raw callback on the main thread.
 */
package com.bridatix.txy.model;

import com.bridatix.txy.base.NetCallBack;
import com.bridatix.txy.base.mvp.BaseModel;
import com.bridatix.txy.contract.TeacherLiveContract;
import com.bridatix.txy.http.service.ApiServer;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TeacherLiveModel extends BaseModel implements TeacherLiveContract.Model {

    @Override
    public void changeLiveCurriculumStatus(int id, int status, NetCallBack call) {
        ApiServer.getTeacherRequest().changeLiveCurriculumStatus(id ,status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(call);
    }
}
