/*
 * Fetches the app-wide config values (AAP_ID, IM_SDK_APPID, H5_SERVER) from the server into static
 * fields on MyApplication, and reloads live-room pictures on request. A fetch starts from three
 * places: onCreate, when a network is connected and a user is stored; each network reconnect; and
 * any UserInfo posted on the default EventBus. Each setter sends its request only while its field
 * is empty, so repeated triggers refetch only values still missing. Responses are handled on the
 * main thread. The network listener and EventBus registration made in onCreate are both undone in
 * onDestroy.
 */
package com.bridatix.txy.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bridatix.txy.MyApplication;
import com.bridatix.txy.base.NetCallBack;
import com.bridatix.txy.entity.user.UserInfo;
import com.bridatix.txy.http.ResponseData;
import com.bridatix.txy.http.service.ApiServer;
import com.tencent.liteav.demo.lvb.liveroom.AddImgEvent;
import com.tencent.liteav.demo.lvb.liveroom.roomutil.commondef.UpdateLiveImgSuc;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AppConfigService extends Service implements NetworkUtils.OnNetworkStatusChangedListener {


    /**
     * Any UserInfo posted on the default EventBus triggers the fetch for values still empty.
     */
    @Subscribe
    public void loginSuc(UserInfo userInfo) {
        initAppConfig();
    }
    /**
     * 直播间图片上传成功通知
     * @param addImgEvent
     */
    @Subscribe
    public void addImgEvent(AddImgEvent addImgEvent) {
        // The result is not returned but goes back out on EventBus from getLiveImg.
        getLiveImg(addImgEvent.getLiveId());
    }

    private void liveUploadFile(String imgUrl, Integer liveId) {
        File file = FileUtils.getFileByPath(imgUrl);
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("application/octet-stream"), file);

        // MultipartBody.Part 和后端约定好Key，这里的partName是用file
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        ApiServer.getTeacherRequest().liveUploadFile(body, liveId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseData<String> o) {
                        ToastUtils.showShort("上传图片成功");
                        getLiveImg(liveId);
                    }
                });
    }

    /**
     * Queries the stored picture path for the live id, then prepends MyApplication.getPrefix() and
     * posts a one-element list as UpdateLiveImgSuc. For example, prefix P and data "img/1.jpg"
     * give the single URL P + "img/1.jpg".
     */
    private void getLiveImg(int liveId) {
        ApiServer.getRequest().queryLivePic(liveId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseData<String> stringResponseData) {
                        UpdateLiveImgSuc updateLiveImgSuc = new UpdateLiveImgSuc();
                        List<String> imgUrls = new ArrayList<>();
                        imgUrls.add(MyApplication.getPrefix() + stringResponseData.getData());
                        updateLiveImgSuc.setImgUrl(imgUrls);
                        EventBus.getDefault().post(updateLiveImgSuc);
                    }
                });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.d("onCreate");
        // These two registrations live as long as the service, and onDestroy removes both.
        NetworkUtils.registerNetworkStatusChangedListener(this);
        EventBus.getDefault().register(this);
        // Without a network or a stored user, nothing is fetched now, and onConnected or a
        // UserInfo event starts the fetch later.
        if (NetworkUtils.isConnected()&&MyApplication.getUserInfo()!=null) {
            LogUtils.e(NetworkUtils.isConnected(),MyApplication.AAP_ID,MyApplication.H5_SERVER,MyApplication.IM_SDK_APPID);
            initAppConfig();
        }
    }

    /**
     * Sends up to three independent requests, which may finish in any order; each one is skipped
     * once its field holds a value.
     */
    private void initAppConfig() {
        MyApplication.getPrefix();
        setAppId();
        setImSdkId();
        setH5Server();
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null gives binders nothing to call, so bindService with BIND_AUTO_CREATE only
        // creates the service and keeps it running.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NetworkUtils.unregisterNetworkStatusChangedListener(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onConnected(NetworkUtils.NetworkType networkType) {
        // Each reconnect retries the requests for whichever values are still empty.
        initAppConfig();
    }

    @Override
    public void onDisconnected() {

    }

    /**
     * The field is written only in the callback, so a second call made while this request is still
     * in flight sees it empty and sends another request.
     */
    private void setAppId() {
        if (StringUtils.isEmpty(MyApplication.AAP_ID)) {
            ApiServer.getRequest().getConfigContent("TX_YUN_APPID").subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseData<String> stringResponseData) {
                            MyApplication.AAP_ID = stringResponseData.getData();
                            LogUtils.e(stringResponseData.getData());
                        }
                    });
        }

    }

    /**
     * Same pattern as setAppId, with key TX_IM_SDK_APPID and field IM_SDK_APPID.
     */
    private void setImSdkId() {
        if (StringUtils.isEmpty(MyApplication.IM_SDK_APPID)) {
            ApiServer.getRequest().getConfigContent("TX_IM_SDK_APPID").subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseData<String> stringResponseData) {
                            MyApplication.IM_SDK_APPID = stringResponseData.getData();
                            LogUtils.e(stringResponseData.getData());
                        }
                    });
        }
    }

    /**
     * Same pattern as setAppId, with key H5_SERVER; MainActivity builds its web tab URL from this
     * field.
     */
    private void setH5Server() {

        if (StringUtils.isEmpty(MyApplication.H5_SERVER)) {
            ApiServer.getRequest().getConfigContent("H5_SERVER").subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseData<String> stringResponseData) {
                            MyApplication.H5_SERVER = stringResponseData.getData();
                            LogUtils.e(stringResponseData.getData());
                        }
                    });

        }
    }
}
