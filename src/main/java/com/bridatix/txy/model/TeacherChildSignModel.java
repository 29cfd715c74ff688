/*
 * Lists the babies in an offline class and signs one of them in, through the teacher API. Both
 * calls run on the IO scheduler, and the callback is reached on the main thread.
 */
package com.bridatix.txy.model;

import com.bridatix.txy.base.NetCallBack;
import com.bridatix.txy.base.mvp.BaseModel;
import com.bridatix.txy.contract.TeacherChildSignContract;
import com.bridatix.txy.entity.teacher.OfflineBabies;
import com.bridatix.txy.http.service.ApiServer;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TeacherChildSignModel extends BaseModel implements TeacherChildSignContract.Model {

    @Override
    public void queryOfflineBabies(long offlineId, NetCallBack<List<OfflineBabies>> call) {
        ApiServer.getTeacherRequest().queryOfflineBabies(offlineId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(call);
    }

    @Override
    public void babySignIn(String babyId, long offlineId, NetCallBack<String> call) {
        // babyId is already a string here, while offlineId stays a long, as in queryOfflineBabies.
        ApiServer.getTeacherRequest().babySignIn(babyId, offlineId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(call);

    }
}
