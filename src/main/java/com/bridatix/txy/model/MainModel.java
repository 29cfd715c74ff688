/*
 * Loads the current user's cards and claims a given card through the general API. Each call
 * subscribes on the IO scheduler and delivers its result to the callback on the main thread.
 */
package com.bridatix.txy.model;

import com.bridatix.txy.base.NetCallBack;
import com.bridatix.txy.base.mvp.BaseModel;
import com.bridatix.txy.contract.MainContract;
import com.bridatix.txy.entity.card.CardData;
import com.bridatix.txy.http.service.ApiServer;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainModel extends BaseModel implements MainContract.Model {

    @Override
    public void getMyCard(NetCallBack<List<CardData>> call) {
        ApiServer.getRequest().getMyCard()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(call);
    }

    @Override
    public void drawCard(CardData data, NetCallBack<String> call) {
        // The whole CardData object is sent as the request body, and the callback receives a
        // string result.
        ApiServer.getRequest().drawCard(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(call);
    }
}
