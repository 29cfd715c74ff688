/*
 * Serves the live course detail flow: loading details, user signatures, coupons, share data and
 * push URLs, applying for a course, binding a baby, and saving live and on-demand viewing records.
 * Each method builds one Observable from an API proxy, subscribes on the IO scheduler, observes on
 * the main thread and hands the outcome to the given callback. No state is kept between calls.
 * queryLivePushUrl and changeLiveCurriculumStatus use the teacher API, and the other calls use the
 * general API.
 */
package com.bridatix.txy.model;

import com.blankj.utilcode.util.SPStaticUtils;
import com.bridatix.txy.MyApplication;
import com.bridatix.txy.base.NetCallBack;
import com.bridatix.txy.base.mvp.BaseModel;
import com.bridatix.txy.constant.SPConstant;
import com.bridatix.txy.contract.CursesLiveDetailsContract;
import com.bridatix.txy.entity.card.CardData;
import com.bridatix.txy.entity.curriculum.CurriculumOrderForm;
import com.bridatix.txy.entity.live.LiveDetailData;
import com.bridatix.txy.entity.live.PostSaveLiveRecordData;
import com.bridatix.txy.entity.live.PostSaveVodRecordData;
import com.bridatix.txy.entity.pay.PayResultData;
import com.bridatix.txy.entity.teacher.LivePushUrlData;
import com.bridatix.txy.http.service.ApiServer;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CursesLiveDetailsModel extends BaseModel implements CursesLiveDetailsContract.Model {
    @Override
    public void queryLiveDetail(int liveId, NetCallBack<LiveDetailData> call) {
        ApiServer.getRequest().queryLiveDetail(liveId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(call);
    }

    @Deprecated
    @Override
    public void queryLivePushUrl(int liveId, NetCallBack<LivePushUrlData> call) {
        // Goes through the teacher API proxy and sends the same request as
        // TeacherMainModel.queryLivePushUrl.
        ApiServer.getTeacherRequest().queryLivePushUrl(liveId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(call);
    }

    @Override
    public void queryUserSig(NetCallBack<String> call) {
        ApiServer.getRequest().queryUserSig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(call);
    }

    @Deprecated
    @Override
    public void changeLiveCurriculumStatus(int id, int status, NetCallBack call) {
        // Same teacher endpoint as TeacherLiveModel uses; the raw NetCallBack leaves the result
        // type unchecked.
        ApiServer.getTeacherRequest().changeLiveCurriculumStatus(id ,status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(call);
    }

    /**
     * Always reports a non-teacher user.
     */
    @Deprecated
    @Override
    public boolean isTeacher() {
        MyApplication.getUserInfo().getUserType();
        SPStaticUtils.getInt(SPConstant.spTeacherGoAppSelect());
        return false ;
    }

    @Override
    public void queryLiveSowingInfo(int id, NetCallBack<LivePushUrlData> call) {
        // Returns LivePushUrlData like queryLivePushUrl, but through the general API proxy rather
        // than the teacher one.
        ApiServer.getRequest().queryLiveSowingInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(call);
    }

    @Override
    public void saveVodRecord(PostSaveVodRecordData data, NetCallBack<String> call) {
        ApiServer.getRequest().saveVodRecord(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(call);
    }

    @Override
    public void queryLiveCurriculumCoupon(String id, NetCallBack<CardData> call) {
        // The course id is already a string here and is passed to the coupon endpoint unchanged.
        ApiServer.getRequest().queryLiveCurriculumCoupon(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(call);
    }

    @Override
    public void applyCurriculum(CurriculumOrderForm data, NetCallBack<PayResultData> call) {
        // Maps onto the applyLiveCurriculum endpoint, and the callback receives payment result
        // data for the order form.
        ApiServer.getRequest().applyLiveCurriculum(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(call);
    }

    @Override
    public void bindBaby(Integer babyId, int curriculumId, NetCallBack<String> call) {
        // The boxed babyId is forwarded as given, alongside the primitive course id.
        ApiServer.getRequest().bindBaby(babyId , curriculumId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(call);
    }

    @Override
    public void saveLiveRecord(PostSaveLiveRecordData data, NetCallBack<String> call) {
        ApiServer.getRequest().saveLiveRecord(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(call);
    }

    @Override
    public void shareLiveCurriculum(int id, NetCallBack<CardData> call) {
        // The int id is turned into a string because the share endpoint takes a String id, as the
        // coupon query does.
        ApiServer.getRequest().shareLiveCurriculum(String.valueOf(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(call);
    }


}
