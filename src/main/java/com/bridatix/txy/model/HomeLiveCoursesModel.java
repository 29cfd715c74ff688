/*
 * Loads data for the home live-course tab: the index data, and one page of past live courses at a
 * time. Both calls subscribe on the IO scheduler and deliver results to the callback on the main
 * thread.
 */
package com.bridatix.txy.model;

import com.bridatix.txy.base.NetCallBack;
import com.bridatix.txy.base.mvp.BaseModel;
import com.bridatix.txy.contract.HomeLiveCoursesContract;
import com.bridatix.txy.entity.live.LiveIndexData;
import com.bridatix.txy.entity.live.SowingCulumVos;
import com.bridatix.txy.http.BaseListData;
import com.bridatix.txy.http.service.ApiServer;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeLiveCoursesModel extends BaseModel implements HomeLiveCoursesContract.Model {

    @Override
    public void liveIndex(NetCallBack<LiveIndexData> call) {
        ApiServer.getRequest().liveIndex()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(call);
    }

    @Override
    public void historyLive(int page, NetCallBack<BaseListData<SowingCulumVos>> call) {
        // page is forwarded unchanged; the result arrives wrapped in BaseListData.
        ApiServer.getRequest().historyLive(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(call);
    }
}
