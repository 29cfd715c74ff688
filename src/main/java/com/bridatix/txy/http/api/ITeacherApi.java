/*
 * Declares the Retrofit endpoints for teacher screens. They list the teacher's live courses and
 * switch their status, fetch push URLs, and upload files. They also handle offline classes:
 * listing them, their babies, sign-in, and saving or listing child works. As in IApi, each method
 * builds a request from a relative path and returns an RxJava Observable of ResponseData.
 */
package com.bridatix.txy.http.api;

import com.bridatix.txy.entity.teacher.ChildWorkData;
import com.bridatix.txy.entity.teacher.LivePushUrlData;
import com.bridatix.txy.entity.teacher.OfflineBabies;
import com.bridatix.txy.entity.teacher.TeacherLiveList;
import com.bridatix.txy.entity.teacher.TeacherOffLine;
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

public interface ITeacherApi {

    @GET("live/queryMyLiveList")
    Observable<ResponseData<List<TeacherLiveList>>> queryMyLiveList();

    /**
     * Uses the raw ResponseData type, so whatever payload the server returns reaches the caller
     * untyped.
     */
    @GET("live/changeLiveCurriculumStatus")
    Observable<ResponseData> changeLiveCurriculumStatus(@Query("id") int id,@Query("liveStatus") int liveStatus);

    @GET("live/queryLivePushUrl")
    Observable<ResponseData<LivePushUrlData>> queryLivePushUrl(@Query("id") int id);

    /**
     * The state value becomes its own multipart part named "state", converted by the configured
     * converter. Retrofit skips that part when state is null.
     */
    @Multipart
    @POST("file/liveUploadFile")
    Observable<ResponseData<String>> liveUploadFile(@Part MultipartBody.Part multipartBody,@Part("state") Integer state);

    @GET("offline/queryListOffline")
    Observable<ResponseData<List<TeacherOffLine>>> queryListOffline();

    @GET("offline/queryOfflineBabies")
    Observable<ResponseData<List<OfflineBabies>>> queryOfflineBabies(@Query("id") long id);

    /**
     * All babies travel in one String query parameter, so the caller has to join any set of babies
     * into it.
     */
    @GET("offline/babySignIn")
    Observable<ResponseData<String>> babySignIn(@Query("babies") String babies,@Query("id") long id);

    @POST("offline/saveProduction")
    Observable<ResponseData<String>> saveProduction(@Body ChildWorkData childWorkData);

    /**
     * Posts the whole list as one request body. saveProduction sends a single ChildWorkData
     * instead.
     */
    @POST("offline/saveProductions")
    Observable<ResponseData<String>> saveProductions(@Body List<ChildWorkData> childWorkData);

    @GET("offline/listOfflineClassProduction")
    Observable<ResponseData<List<ChildWorkData>>> listOfflineClassProduction(@Query("babyId") String babyId,@Query("id") String id);

}
