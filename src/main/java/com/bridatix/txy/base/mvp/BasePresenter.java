/*
 * Connects a view to a model. The constructor stores the view, builds the model through
 * createModel and calls onStart. onStart attaches both to the view's lifecycle when the view is a
 * LifecycleOwner, and registers with EventBus if useEventBus allows it. The shared requests go
 * through the model with NetCallBack callbacks that pass results to the view. onDestroy reverses
 * this setup: it unsubscribes tracked subscriptions and sets the model, view and container to
 * null.
 */
package com.bridatix.txy.base.mvp;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FileUtils;
import com.bridatix.txy.MyApplication;
import com.bridatix.txy.base.NetCallBack;
import com.bridatix.txy.db.UserInfoManager;
import com.bridatix.txy.entity.user.UserInfo;
import com.bridatix.txy.http.ResponseData;
import com.bridatix.txy.ui.home.MainActivity;
import com.bridatix.txy.ui.login.LoginAndRegisterActivity;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BasePresenter<M extends IModel, V extends IView>
        implements IPresenter, LifecycleObserver {
    protected final String TAG = this.getClass().getSimpleName();

    protected M mModel;
    protected V mView;

    protected CompositeSubscription mCompositeDisposable;


    /**
     * createModel and onStart run inside this superclass constructor, so subclass fields are not
     * yet initialised when they execute.
     */
    public BasePresenter(V view) {
        mView = view;
        mModel = createModel();
        onStart();
    }

    /**
     * @return 是否使用EventBus
     */
    public boolean useEventBus() {
        // Read in both onStart and onDestroy, so an override must return the same value both
        // times, or register and unregister will not match.
        return false;
    }

    @Override
    public void onStart() {
        Log.e(TAG, "onStart: " + useEventBus());
        if (mView != null && mView instanceof LifecycleOwner) {
            ((LifecycleOwner) mView).getLifecycle().addObserver(this);
            // Only a model that is itself a LifecycleObserver, as BaseModel is, receives its own
            // ON_DESTROY callback.
            if (mModel != null && mModel instanceof LifecycleObserver) {
                ((LifecycleOwner) mView).getLifecycle().addObserver((LifecycleObserver) mModel);
            }
        }
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // Subscriptions are cleared while the model and view references are still set.
        unDispose();
        if (mModel != null) {
            mModel.onDestroy();
        }
        this.mModel = null;
        this.mView = null;
        this.mCompositeDisposable = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(LifecycleOwner owner) {
        Log.e(TAG, "onDestroy: LifecycleOwner");
        owner.getLifecycle().removeObserver(this);
    }

    @Override
    public void addDispose(Subscription disposable) {
        // Created lazily, so a call after onDestroy has nulled it starts a fresh container.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeSubscription();
        }
        mCompositeDisposable.add(disposable);
    }

    /**
     * 取消所有订阅
     */
    public void unDispose() {
        if (mCompositeDisposable != null) {
            // clear unsubscribes every held subscription but leaves the container usable for later
            // adds.
            mCompositeDisposable.clear();
        }
    }

    /**
     * 加载框消失
     */
    @Override
    public void dismiss() {
        mView.hideLoading();
    }

    /**
     * 显示信息
     *
     */
    @Override
    public void showMsg(String msg) {
        mView.showMessage(msg);
    }

    /* 用于创建Model,在构造方法中调用 */
    protected abstract M createModel();


    @Override
    public void getToLogin() {
        UserInfoManager.deleteUserInfo(MyApplication.getApp(), MyApplication.getUserInfo());
        ActivityUtils.finishAllActivities(true);
        ActivityUtils.startActivity(LoginAndRegisterActivity.class);
    }

    @Override
    public void queryUser(boolean isJump2Main) {
        mModel.queryUser(new NetCallBack<UserInfo>(this) {
            @Override
            public void onSuccess(ResponseData<UserInfo> result) {
                // The user is cached app-wide before the view is told, so
                // MyApplication.getUserInfo already returns it inside queryUserSuc.
                MyApplication.setUserInfo(result.getData());
                mView.queryUserSuc(result.getData());
                // Without isJump2Main, a successful lookup updates state but does not navigate.
                if (!isJump2Main) {
                    return;
                }
                // A teacher (userType 2) chooses the student or the teacher side first.
                if ("2".equals(result.getData().getUserType())) {
                    mView.showSelectGotoWhereDialog();
                    return;
                }
                ActivityUtils.startActivity(MainActivity.class);
                mView.finish();
            }
        });
    }

    @Override
    public void getConfigContent(String configKey) {
        mModel.getConfigContent(configKey,new NetCallBack<String>(this) {
            @Override
            public void onSuccess(ResponseData<String> result) {
                // configKey is passed back so one view can tell several config requests apart.
                mView.setConfigContent(configKey,result.getData());
            }
        });
    }

    @Override
    public void uploadFile(int flag, String pathFile) {
        mView.showLoading();
        File file = FileUtils.getFileByPath(pathFile);
        mModel.uploadFile(file, new NetCallBack<String>(this) {
            @Override
            public void onSuccess(ResponseData<String> result) {
                mView.hideLoading();
                // flag is returned unchanged, so one view can tell which upload target the
                // returned data belongs to.
                mView.loadFileSuc(flag, result.getData());
            }
        });
    }

    @Override
    public void updateFileWatermark(int flag, String pathFile) {
        mView.showLoading();
        File file = FileUtils.getFileByPath(pathFile);
        mModel.updateFileWatermark(file, new NetCallBack<String>(this) {
            @Override
            public void onSuccess(ResponseData<String> result) {
                mView.hideLoading();
                mView.loadFileSuc(flag, result.getData());
            }
        });
    }

    @Override
    public void getNetTimeOut() {
        mView.netTimeOut();
    }


}
