/*
 * Fetches the home recorded-course index data through the general API. The call subscribes on the
 * IO scheduler and delivers HomeRecordingCoursesData to the callback on the main thread.
 */
package com.bridatix.txy.model;

import com.bridatix.txy.base.NetCallBack;
import com.bridatix.txy.base.mvp.BaseModel;
import com.bridatix.txy.contract.HomeRecordingCoursesContract;
import com.bridatix.txy.entity.home.HomeRecordingCoursesData;
import com.bridatix.txy.http.service.ApiServer;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeRecordingCoursesModel extends BaseModel implements HomeRecordingCoursesContract.Model {


    @Override
    public void queryCurriculumIndex(NetCallBack<HomeRecordingCoursesData> call) {
        ApiServer.getRequest().queryCurriculumIndex()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(call);

    }
}
