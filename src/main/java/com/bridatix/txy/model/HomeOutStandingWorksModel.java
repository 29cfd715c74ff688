/*
 * Requests the excellent-works list from the general API. The call runs on the IO scheduler, and
 * the callback receives the raw string result on the main thread.
 */
package com.bridatix.txy.model;

import com.bridatix.txy.base.NetCallBack;
import com.bridatix.txy.base.mvp.BaseModel;
import com.bridatix.txy.contract.HomeOutStandingWorksContract;
import com.bridatix.txy.http.service.ApiServer;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HomeOutStandingWorksModel extends BaseModel implements HomeOutStandingWorksContract.Model {

    @Override
    public void queryExcellentWork(NetCallBack<String> call) {

        ApiServer.getRequest().queryExcellentWork()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(call);

    }
}
