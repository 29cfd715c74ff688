/*
 * Saves a child's works for a teacher, one at a time or as a list, and lists the works recorded
 * for one baby in one offline class. Every call goes through the teacher API proxy, subscribes on
 * the IO scheduler and reports to the callback on the main thread.
 */
package com.bridatix.txy.model;

import com.bridatix.txy.base.NetCallBack;
import com.bridatix.txy.base.mvp.BaseModel;
import com.bridatix.txy.contract.TeacherChildAddWorksContract;
import com.bridatix.txy.entity.teacher.ChildWorkData;
import com.bridatix.txy.http.service.ApiServer;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TeacherChildAddWorksModel extends BaseModel implements TeacherChildAddWorksContract.Model {
    @Override
    public void saveProduction(ChildWorkData data, NetCallBack<String> call) {
        ApiServer.getTeacherRequest().saveProduction(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(call);
    }

    @Override
    public void listOfflineClassProduction(int babyId, long offlineId, NetCallBack<List<ChildWorkData>> call) {
        // Both ids are turned into strings before the call, the long offlineId included.
        ApiServer.getTeacherRequest().listOfflineClassProduction(String.valueOf(babyId), String.valueOf(offlineId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(call);
    }

    @Override
    public void saveProductions(ArrayList<ChildWorkData> data, NetCallBack<String> call) {
        // The whole list is sent in a single request, unlike saveProduction, which sends one item.
        ApiServer.getTeacherRequest().saveProductions(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(call);
    }
}
