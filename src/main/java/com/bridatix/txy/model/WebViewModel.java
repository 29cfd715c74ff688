/*
 * Requests a CardData for an id string through ApiServer.shareGetCard, passing the id unchanged,
 * running the call on the IO scheduler and handing the reply to the callback on the Android main
 * thread.
 */
package com.bridatix.txy.model;

import com.bridatix.txy.base.NetCallBack;
import com.bridatix.txy.base.mvp.BaseModel;
import com.bridatix.txy.contract.WebViewContract;
import com.bridatix.txy.entity.card.CardData;
import com.bridatix.txy.http.service.ApiServer;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WebViewModel extends BaseModel implements WebViewContract.Model {
    public void shareGetCard(String id, NetCallBack<CardData> netCallBack) {
        ApiServer.getRequest()
                .shareGetCard(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(netCallBack);
    }
}
