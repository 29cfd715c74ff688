/*
 * Fetches the current user's babies through the shared API. The call runs on the IO scheduler, and
 * the list is delivered to the callback on the Android main thread.
 */
package com.bridatix.txy.model;

import com.bridatix.txy.base.NetCallBack;
import com.bridatix.txy.base.mvp.BaseModel;
import com.bridatix.txy.contract.CommonContract;
import com.bridatix.txy.entity.user.BabyData;
import com.bridatix.txy.http.service.ApiServer;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CommonModel extends BaseModel implements CommonContract.Model {

    @Override
    public void queryMyBabies(NetCallBack<List<BabyData>> call) {
        ApiServer.getRequest().queryMyBabies()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(call);
    }
}
