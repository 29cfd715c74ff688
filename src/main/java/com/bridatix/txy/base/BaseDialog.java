package com.bridatix.txy.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ToastUtils;
import com.bridatix.txy.base.mvp.IPresenter;
import com.bridatix.txy.base.mvp.IView;
import com.bridatix.txy.dialog.LoadingDialog;
import com.bridatix.txy.entity.user.UserInfo;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;

import io.reactivex.subjects.BehaviorSubject;

/**
 * 类描述：BaseDialog
 * The presenter lives as long as the hosting activity: it is released when that activity is
 * destroyed, not when the dialog is dismissed, so a dismissed dialog can be shown again.
 */
public abstract class BaseDialog<P extends IPresenter> extends Dialog implements IView {

    protected Context mContext;
    protected P mPresenter;
    private LoadingDialog loadingDialog;
    private final BehaviorSubject<Lifecycle.Event> lifecycleSubject = BehaviorSubject.create();

    public BaseDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        // Must come before any content is set, so it is done before initView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                lifecycleSubject.onNext(event);
                if (event == Lifecycle.Event.ON_DESTROY) {
                    onHostDestroy();
                }
            });
        }
        mPresenter = createPresenter();
        initView();
    }

    /**
     * Subclasses set their layout and bind views here. It runs inside the constructor, after the
     * presenter is created and before the subclass's own fields are assigned.
     */
    protected void initView() {
    }

    protected abstract P createPresenter();

    private void onHostDestroy() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = null;
    }

    /**
     * 底部显示，全屏宽，背景变暗
     */
    public void setGrayBottom() {
        setGray(Gravity.BOTTOM, WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * 居中显示，背景变暗
     */
    public void setGrayCenter() {
        setGray(Gravity.CENTER, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void setGray(int gravity, int width) {
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(gravity);
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = 0.5f;
        window.setAttributes(attributes);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        // Streams end when the hosting activity is destroyed, where the presenter is released too.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, Lifecycle.Event.ON_DESTROY);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        new Handler().postDelayed(() -> {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }, 500);
    }

    @Override
    public void finish() {
        dismiss();
    }

    @Override
    public void setTitleText(String text) {
        setTitle(text);
    }

    @Override
    public void showSelectGotoWhereDialog() {
        // The choice belongs to the activity that shows this dialog (BaseActivity's flow).
        if (mContext instanceof IView) {
            ((IView) mContext).showSelectGotoWhereDialog();
        }
    }

    @Override
    public void queryUserSuc(UserInfo userInfo) {

    }

    @Override
    public void paymentSuccessful() {

    }

    @Override
    public void netTimeOut() {

    }

    @Override
    public void setConfigContent(String configKey, String value) {

    }

    @Override
    public void loadFileSuc(int flag, String data) {

    }
}
