/*
 * Adds a JSON content type and the current user's token header to each outgoing request. It
 * refuses to send when the device reports no connection, and it logs the request and response
 * bodies. The request body is copied into a separate buffer before it is read as text. The
 * response body is fully buffered and read from a clone, so the caller can still consume it. Both
 * texts are decoded with the charset from their content type, falling back to UTF-8.
 */
package com.bridatix.txy.http.interceptor;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bridatix.txy.MyApplication;
import com.bridatix.txy.entity.user.UserInfo;

import java.io.IOException;
import java.net.ConnectException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class CommonInterceptor implements Interceptor {
    private static CommonInterceptor instance;
    /**
     * Lazily creates one shared interceptor; ApiServer registers this instance on its OkHttp
     * client.
     */
    public static CommonInterceptor getInstance(){
        if( instance == null){
            instance = new CommonInterceptor();
        }
        return instance;
    }
    @Override
    public Response intercept(Chain chain) throws IOException {

        String body = null ;
        String responseString = null ;
        Charset UTF8 = Charset.forName("UTF-8");
        UserInfo userInfo = MyApplication.getUserInfo() ;
        // With no logged-in user, the token header is sent with an empty value rather than being
        // left off.
        String headerToken =  "" ;
        if(userInfo != null){
            headerToken = userInfo.getToken() ;
        }
        // This check runs before the request is built, so without a connection a toast is shown
        // and a ConnectException reaches the caller with no network call made.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort("无网络！请检查网络连接");
            throw new ConnectException("无网络！请检查网络连接");
        }
        Request request = chain.request()
                .newBuilder()
                .addHeader("Content-Type", "application/json")
                .addHeader("token",headerToken)
                .build();

        RequestBody requestBody = request.body();

        if (null != requestBody) {
            // Writing into a fresh buffer leaves the request body itself in place, so proceed
            // still sends the same bytes.
            Buffer bufferedSink = new Buffer();
            requestBody.writeTo(bufferedSink);
            Charset charset = UTF8;
            MediaType contentType = requestBody.contentType();
            if (null != contentType) {
                charset = contentType.charset(UTF8);
            }

            body = bufferedSink.readString(charset);
        }
        // the auth token is kept out of the log
        LogUtils.i("请求信息", request.method(), request.url(), request.headers().newBuilder().removeAll("token").build(),request.tag() , body);
        Response response = chain.proceed(request);

        ResponseBody responseBody = response.body();

        if (null != responseBody) {
            BufferedSource source = responseBody.source();
            // Requesting Long.MAX_VALUE makes the source pull the whole body into its buffer;
            // reading a clone of that buffer keeps the original bytes for the converter
            // downstream.
            source.request(Long.MAX_VALUE);
            Buffer bufferedSink = source.buffer();

            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            if ( contentType != null) {
                try {
                    charset = contentType.charset(UTF8);
                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }
            responseString = bufferedSink.clone().readString(charset);
        }
        LogUtils.d("收到响应:" + response.code() , response.message() , "请求url"+response.request().url() );
        // responseString is still null here when the response carried no body.
        LogUtils.json(responseString);
        return response;
    }


}
