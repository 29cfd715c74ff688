/*
 * Handles the network calls for the video course detail screen. Each method builds one ApiServer
 * request from its arguments, runs it on the RxJava IO scheduler and delivers the reply to the
 * caller's NetCallBack on the Android main thread. The class keeps no fields, so the calls are
 * independent and can be made in any order. Each call returns at once, and its callback fires
 * later. Course ids are sent as decimal strings for some requests and as plain ints for the
 * coupon, baby-binding and card-list requests.
 */
package com.bridatix.txy.model;

import com.bridatix.txy.base.NetCallBack;
import com.bridatix.txy.base.mvp.BaseModel;
import com.bridatix.txy.contract.VideoCursesDetailsContract;
import com.bridatix.txy.entity.card.CardData;
import com.bridatix.txy.entity.curriculum.CurriculumOrderForm;
import com.bridatix.txy.entity.curriculum.VodCurriculumDetail;
import com.bridatix.txy.entity.curriculum.VodId;
import com.bridatix.txy.entity.pay.PayResultData;
import com.bridatix.txy.http.service.ApiServer;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VideoCursesDetailsModel extends BaseModel implements VideoCursesDetailsContract.Model {

    /**
     * Fetches one course's detail, with the int id converted to its decimal string, so 42 is sent
     * as "42".
     */
    @Override
    public void queryVodCurriculumDetail(int id, NetCallBack<VodCurriculumDetail> netCallBack) {
        ApiServer.getRequest()
                .queryVodCurriculumDetail(String.valueOf(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(netCallBack);
    }

    /**
     * Looks up the video id for a course, with the course id sent as a string. VideoIntroduceModel
     * issues the same request.
     */
    @Override
    public void queryVodId(int curriculumId, NetCallBack<VodId> netCallBack) {
        ApiServer.getRequest()
                .queryVodId(String.valueOf(curriculumId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(netCallBack);
    }

    /**
     * The curriculum id, play seconds and play status are sent as strings. The third argument is
     * fixed at 1 for every call.
     */
    @Override
    public void recordPlay(int curriculumId, int playSeconds, int playStatus, NetCallBack<String> netCallBack) {
        ApiServer.getRequest()
                .recordPlay(String.valueOf(curriculumId),
                        String.valueOf(playSeconds), 1, String.valueOf(playStatus))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(netCallBack);
    }

    /**
     * Submits the order form object unchanged. The PayResultData reaches the callback on the main
     * thread, so the callback can update views directly.
     */
    @Override
    public void applyCurriculum(CurriculumOrderForm curriculumOrderForm, NetCallBack<PayResultData> netCallBack) {
        ApiServer.getRequest()
                .applyCurriculum(curriculumOrderForm)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(netCallBack);
    }


    /**
     * Sends the course id as a plain int and returns a single CardData.
     */
    @Override
    public void queryVodCurriculumCoupon(int curriculumId, NetCallBack<CardData> netCallBack) {
        ApiServer.getRequest()
                .queryVodCurriculumCoupon(curriculumId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(netCallBack);
    }

    /**
     * babyId is boxed and passed on as it is, including null. curriculumId stays a primitive int.
     */
    @Override
    public void bindBaby(Integer babyId, int curriculumId, NetCallBack<String> netCallBack) {
        ApiServer.getRequest()
                .curriculumBindBaby(babyId, curriculumId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(netCallBack);
    }

    /**
     * Unlike queryVodCurriculumCoupon, which returns one CardData, this returns the whole list of
     * cards for the course.
     */
    @Override
    public void getCurriculumCard(int curriculumId, NetCallBack<List<CardData>> netCallBack) {
        ApiServer.getRequest()
                .getCurriculumCard(curriculumId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(netCallBack);
    }

    /**
     * Sends the chosen CardData to the server. The callback receives only a String payload.
     */
    @Override
    public void drawCard(CardData cardData, NetCallBack<String> netCallBack) {
        ApiServer.getRequest()
                .drawCard(cardData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(netCallBack);
    }

    /**
     * The course id goes out as a string, and the reply's data is typed as CardData.
     */
    @Override
    public void shareVodCurriculum(int curriculumId, NetCallBack<CardData> netCallBack) {
        ApiServer.getRequest()
                .shareVodCurriculum(String.valueOf(curriculumId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(netCallBack);
    }
}
