/*
 * Pages through recorded courses of one type through the general API. The call subscribes on the
 * IO scheduler and delivers the page to the callback on the main thread.
 */
package com.bridatix.txy.model;

import com.bridatix.txy.base.NetCallBack;
import com.bridatix.txy.base.mvp.BaseModel;
import com.bridatix.txy.contract.RecordingCoursesListContract;
import com.bridatix.txy.entity.home.VodCurriculumVos;
import com.bridatix.txy.http.BaseListData;
import com.bridatix.txy.http.service.ApiServer;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RecordingCoursesListModel extends BaseModel implements RecordingCoursesListContract.Model {

    @Override
    public void getCurriculumContentVos(int page, int type, NetCallBack<BaseListData<VodCurriculumVos>> call) {
        // page and type map, in that order, onto queryTypeVodCurriculum.
        ApiServer.getRequest().queryTypeVodCurriculum(page , type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(call);

    }
}
