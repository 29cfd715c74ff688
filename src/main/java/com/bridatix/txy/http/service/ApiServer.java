/*
 * Builds one Retrofit instance over an OkHttp client that carries the common interceptor, a
 * 5-second connect timeout and a 30-second read timeout. The instance uses Gson conversion and
 * RxJava call adapters. getRequest and getTeacherRequest each create their API proxy on first use.
 * Each calls getInstance first, so mRetrofit exists before create runs. The base URL comes from
 * the txy.api.url system property, with a built-in default.
 */
package com.bridatix.txy.http.service;

import com.bridatix.txy.http.api.IApi;
import com.bridatix.txy.http.api.ITeacherApi;
import com.bridatix.txy.http.interceptor.CommonInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit创建工厂
 */
public class ApiServer {
    /**
     * Cached API proxies, each created once by its getter and then returned on every later call.
     */
    private static IApi request;
    private static ITeacherApi teacherApi ;

    private ApiServer() {}
    private static volatile ApiServer mApiServer;
    private static Retrofit mRetrofit ;


    public static ApiServer getInstance() {
        // The unlocked null check is the fast path; initApiFactory repeats the check under the
        // class lock so the client and Retrofit are built once.
        if (mApiServer == null) {
            initApiFactory();
        }
        return mApiServer;
    }

    private static synchronized void initApiFactory() {
        if (mApiServer == null) {
            OkHttpClient okHttpClient =new OkHttpClient.Builder()
                    .addInterceptor(CommonInterceptor.getInstance())
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();

            //retrofit2封装使用
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty("txy.api.url", "http://app.arts-academy.example/api/"))
                    .client(okHttpClient)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            // Published only once the client is built, so no caller sees it early.
            mApiServer = new ApiServer();
        }
    }



    /**获取IApi的实例*/
    public static IApi getRequest(){
        if (request == null){
            synchronized (IApi.class){
                if (request == null){
                    // Called only for its side effect of building mRetrofit; the returned
                    // ApiServer is not needed here.
                    ApiServer.getInstance();
                    request = mRetrofit.create(IApi.class);
                }
            }
        }
        return request;
    }

    public static ITeacherApi getTeacherRequest(){
        if (teacherApi == null){
            synchronized (ITeacherApi.class){
                if (teacherApi == null){
                    ApiServer.getInstance();
                    teacherApi = mRetrofit.create(ITeacherApi.class);
                }
            }
        }
        return teacherApi;
    }


}
