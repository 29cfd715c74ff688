/*
 * Shared network calls for the models derived from it. Each call builds a request through
 * ApiServer, runs it on the IO scheduler and delivers the result to the given NetCallBack on the
 * Android main thread. BasePresenter attaches the model to its view's lifecycle as an observer,
 * and the model detaches itself when that lifecycle is destroyed. Subclasses add their own
 * requests following the same pattern.
 */
package com.bridatix.txy.base.mvp;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.LogUtils;
import com.bridatix.txy.base.NetCallBack;
import com.bridatix.txy.entity.user.UserInfo;
import com.bridatix.txy.http.service.ApiServer;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BaseModel implements IModel, LifecycleObserver {

    protected final String TAG = this.getClass().getSimpleName();

    /**
     * Called by the lifecycle on ON_DESTROY to log the state and unregister. It is separate from
     * the no-argument onDestroy that BasePresenter.onDestroy calls.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(LifecycleOwner owner) {
        LogUtils.i(owner.getLifecycle().getCurrentState());
        owner.getLifecycle().removeObserver(this);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void queryUser(NetCallBack<UserInfo> netCallBack) {
        ApiServer.getRequest().queryUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(netCallBack);
    }

    @Override
    public void getConfigContent(String configKey,NetCallBack<String> netCallBack) {
        ApiServer.getRequest().getConfigContent(configKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(netCallBack);
    }

    @Override
    public void uploadFile(File file, NetCallBack<String> netCallBack) {

        // The whole file is sent as a generic binary body under the multipart form field "file",
        // with the local file name as the part's filename.
        RequestBody fileRQ = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileRQ);
        ApiServer.getRequest().uploadFile(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(netCallBack);
    }

    @Override
    public void updateFileWatermark(File file, NetCallBack<String> netCallBack) {
        RequestBody fileRQ = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileRQ);
        // Builds the same multipart body as uploadFile; only the endpoint differs.
        ApiServer.getRequest().updateFileWatermark(part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(netCallBack);
    }
}
