/*
 * Serves the video introduction screen with one request: queryVodId sends the course id as a
 * decimal string to ApiServer on the IO scheduler and delivers the VodId to the callback on the
 * Android main thread.
 */
package com.bridatix.txy.model;

import com.bridatix.txy.base.NetCallBack;
import com.bridatix.txy.base.mvp.BaseModel;
import com.bridatix.txy.contract.VideoIntroduceContract;
import com.bridatix.txy.entity.curriculum.VodId;
import com.bridatix.txy.http.service.ApiServer;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoIntroduceModel extends BaseModel implements VideoIntroduceContract.Model {
    @Override
    public void queryVodId(int curriculumId, NetCallBack<VodId> netCallBack) {
        ApiServer.getRequest()
                .queryVodId(String.valueOf(curriculumId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(netCallBack);
    }
}
