/*
 * Declares the Retrofit endpoints the app calls for captcha login, the user profile, file uploads,
 * babies, recorded and live courses, cards, addresses and course orders. Each method maps to a
 * path resolved against the Retrofit base URL and returns an RxJava Observable of ResponseData
 * wrapping the payload type. Paged results come back as BaseListData. The annotations decide how
 * arguments travel: @Query values go into the URL, @Body objects go through the configured
 * converter, and @Part values become multipart sections.
 */
package com.bridatix.txy.http.api;

import com.bridatix.txy.entity.card.CardData;
import com.bridatix.txy.entity.curriculum.CurriculumOrderForm;
import com.bridatix.txy.entity.curriculum.VodCurriculumDetail;
import com.bridatix.txy.entity.curriculum.VodId;
import com.bridatix.txy.entity.home.HomeRecordingCoursesData;
import com.bridatix.txy.entity.home.VodCurriculumVos;
import com.bridatix.txy.entity.live.LiveDetailData;
import com.bridatix.txy.entity.live.LiveIndexData;
import com.bridatix.txy.entity.live.PostSaveLiveRecordData;
import com.bridatix.txy.entity.live.PostSaveVodRecordData;
import com.bridatix.txy.entity.live.SowingCulumVos;
import com.bridatix.txy.entity.order.Address;
import com.bridatix.txy.entity.pay.PayResultData;
import com.bridatix.txy.entity.teacher.LivePushUrlData;
import com.bridatix.txy.entity.user.BabyData;
import com.bridatix.txy.entity.user.LoginData;
import com.bridatix.txy.entity.user.UserInfo;
import com.bridatix.txy.http.BaseListData;
import com.bridatix.txy.http.ResponseData;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface IApi {

    /**
     * Both values are sent as query parameters. Retrofit leaves a null String out of the URL
     * rather than sending it empty.
     */
    @GET("user/sendCaptcha")
    Observable<ResponseData<Object>> sendCaptcha(@Query("captchaFlag") String captchaFlag, @Query("phone") String phone);

    /**
     * The LoginData object is written as the request body by the converter, and the payload comes
     * back as a plain String. updateUser posts the same type.
     */
    @POST("user/loginAndRegister")
    Observable<ResponseData<String>> loginAndRegister(@Body LoginData loginData);

    @GET("user/queryUser")
    Observable<ResponseData<UserInfo>> queryUser();

    @GET("user/queryUserSig")
    Observable<ResponseData<String>> queryUserSig();

    @POST("user/updateUser")
    Observable<ResponseData<String>> updateUser(@Body LoginData loginData);

    @GET("file/queryPrefix")
    Observable<ResponseData<String>> queryPrefix();

    @GET("file/queryLivePic")
    Observable<ResponseData<String>> queryLivePic(@Query("id") int id);

    /**
     * Both arguments are primitive ints, so they are always sent, even when 0. The page arrives in
     * BaseListData, whose pageNum, pages and hasNextPage describe where this page sits in the
     * whole list.
     */
    @GET("curriculum/queryTypeVodCurriculum")
    Observable<ResponseData<BaseListData<VodCurriculumVos>>> queryTypeVodCurriculum(
            @Query("pageIndex") int pageIndex,
            @Query("typeId") int typeId);

    /**
     * The caller builds the MultipartBody.Part with its own part name, filename and content.
     * Retrofit adds it to the multipart body unchanged.
     */
    @Multipart
    @POST("file/uploadFile")
    Observable<ResponseData<String>> uploadFile(@Part MultipartBody.Part multipartBody);

    @GET("baby/queryMyBabies")
    Observable<ResponseData<List<BabyData>>> queryMyBabies();

    @GET("live/queryLiveCurriculumCoupon")
    Observable<ResponseData<CardData>> queryLiveCurriculumCoupon(@Query("id") String id);

    @GET("userAddress/queryUsedAddress")
    Observable<ResponseData<Address>> queryUsedAddress();

      /**
       * Posts the order form and receives a PayResultData. applyLiveCurriculum posts the same form
       * type to a live-course path.
       */
      @POST("curriculum/applyCurriculum")
    Observable<ResponseData<PayResultData>> applyCurriculum(@Body CurriculumOrderForm curriculumOrderForm);

    @GET("curriculum/queryVodId")
    Observable<ResponseData<VodId>> queryVodId(@Query("cId") String cId);

    @GET("curriculum/shareVodCurriculum")
    Observable<ResponseData<CardData>> shareVodCurriculum(@Query("id") String id);

    @GET("card/getCurriculumCard")
    Observable<ResponseData<List<CardData>>> getCurriculumCard(@Query("id") int id);

    @GET("card/getMyCard")
    Observable<ResponseData<List<CardData>>> getMyCard();

    @GET("curriculum/queryCurriculumIndex")
    Observable<ResponseData<HomeRecordingCoursesData>> queryCurriculumIndex();

    @GET("live/liveIndex")
    Observable<ResponseData<LiveIndexData>> liveIndex();

    @GET("live/queryLiveDetail")
    Observable<ResponseData<LiveDetailData>> queryLiveDetail(@Query("id") int id);

    @GET("live/shareLiveCurriculum")
    Observable<ResponseData<CardData>> shareLiveCurriculum(@Query("id") String id);

    /**
     * Both ids are boxed Integers, so passing null drops that query parameter instead of failing.
     * curriculumBindBaby takes primitive ints, so it always sends both.
     */
    @GET("live/bindBaby")
    Observable<ResponseData<String>> bindBaby(@Query("babyId") Integer babyId,@Query("sId") Integer sId);

    @POST("live/applyLiveCurriculum")
    Observable<ResponseData<PayResultData>> applyLiveCurriculum(@Body CurriculumOrderForm curriculumOrderForm);

    @GET("imgShare/shareGetCard")
    Observable<ResponseData<CardData>> shareGetCard(@Query("id") String imgId);

    @GET("sys/getConfigContent")
    Observable<ResponseData<String>> getConfigContent(@Query("flag") String flag);

    /**
     * pageIndex is a boxed Integer, so a null value sends no pageIndex parameter at all.
     */
    @GET("live/historyLive")
    Observable<ResponseData<BaseListData<SowingCulumVos>>> historyLive(@Query("pageIndex") Integer pageIndex);

    @POST("live/saveLiveRecord")
    Observable<ResponseData<String>> saveLiveRecord(@Body PostSaveLiveRecordData postSaveLiveRecordData);

    @GET("article/queryExcellentWork")
    Observable<ResponseData<String>> queryExcellentWork();

    @POST("card/drawCard")
    Observable<ResponseData<String>> drawCard(@Body CardData cardData);

    /**
     * Takes a nullable Integer id, while the live-course counterpart queryLiveCurriculumCoupon
     * takes a String id.
     */
    @GET("curriculum/queryVodCurriculumCoupon")
    Observable<ResponseData<CardData>> queryVodCurriculumCoupon(@Query("id") Integer id);

    @GET("curriculum/queryVodCurriculumDetail")
    Observable<ResponseData<VodCurriculumDetail>> queryVodCurriculumDetail(@Query("id") String id);

    @POST("live/saveVodRecord")
    Observable<ResponseData<String>> saveVodRecord(@Body PostSaveVodRecordData postSaveVodRecordData);

    @GET("curriculum/bindBaby")
    Observable<ResponseData<String>> curriculumBindBaby(@Query("babyId") int babyId,@Query("cId") int cId);

    @GET("live/queryLiveSowingInfo")
    Observable<ResponseData<LivePushUrlData>> queryLiveSowingInfo(@Query("id") int id);

    /**
     * playSeconds and playStatus are Strings, so the caller formats them, for example "30" for
     * thirty seconds. playDevice is a primitive int and is always present.
     */
    @GET("curriculum/recordPlay")
    Observable<ResponseData<String>> recordPlay(@Query("cId") String cId,@Query("playSeconds") String playSeconds,
                                                @Query("playDevice") int playDevice,@Query("playStatus") String playStatus);

    /**
     * Takes the same prebuilt part shape as uploadFile but posts it to a different path.
     */
    @Multipart
    @POST("file/updateFileWatermark")
    Observable<ResponseData<String>> updateFileWatermark(@Part MultipartBody.Part multipartBody);
}
