/*
 * Provides the same MVP setup for fragments, with the root view inflated once per view lifetime
 * and cached in mRootView. onCreateView binds views, creates the presenter and calls initView only
 * when no cached root exists, onResume then triggers lazyLoad once, and onDestroyView dismisses
 * the dialog, unbinds, destroys the presenter and drops the cached root. Lifecycle-bound Rx
 * streams end with the view rather than the fragment.
 */
package com.bridatix.txy.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.bridatix.txy.base.mvp.IPresenter;
import com.bridatix.txy.base.mvp.IView;
import com.bridatix.txy.dialog.LoadingDialog;
import com.bridatix.txy.entity.user.UserInfo;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;

public abstract class BaseFragment<P extends IPresenter> extends RxFragment implements IView {

    protected final String TAG = this.getClass().getSimpleName();

    protected Context mContext;
    public Activity _mActivity;
    private Unbinder mUnbinder;
    protected P mPresenter;

    private boolean isCreate;
    private LoadingDialog loadingDialog;
    protected View mRootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onAttach runs before onCreate, so the application context stored there is replaced here
        // by the host activity.
        mContext = getActivity();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mContext = activity.getApplicationContext();
        this._mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (mRootView == null) {
            // Inflated without a parent because the fragment manager attaches the returned view
            // itself.
            mRootView = inflater.inflate(attachLayoutRes(), null);
            mUnbinder = ButterKnife.bind(this, mRootView);
            mPresenter = createPresenter();
            isCreate = true;
            initView(savedInstanceState);
        }
        // A reused root may still sit in its previous parent, and a view that has a parent cannot
        // be added again, so it is detached first.
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            parent.removeView(mRootView);
        }
        return mRootView;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (null != mUnbinder && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        mUnbinder = null;
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        this.mPresenter = null;
        // Clearing mRootView makes the next onCreateView build a fresh view, binding and
        // presenter.
        this.mContext = null;
        this.mRootView = null;
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        // Streams stop at DESTROY_VIEW, matching when the presenter and bindings are torn down.
        return bindUntilEvent(FragmentEvent.DESTROY_VIEW);
    }

    @Override
    public void setTitleText(String text) {

    }

    /**
     * 在onResume方法中使用懒加载
     */
    @Override
    public void onResume() {
        super.onResume();
        // isFirst is never reset, so lazyLoad runs on the first resume after the view exists and
        // not again even if the view is rebuilt.
        if (isCreate && isFirst) {
            lazyLoad();
            isFirst = false;
        }
    }

    /**
     * 初始化View，在OnCreateView中调用
     */
    protected abstract void initView(Bundle savedInstanceState);

    /**
     * 初始化Presenter
     */
    protected abstract P createPresenter();

    /**
     * 获取目标view
     */
    protected abstract int attachLayoutRes();

    private boolean isFirst = true;

    /**
     * 实现懒加载
     */
    protected abstract void lazyLoad();

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void finish() {
        // Finishes the host activity captured in onAttach.
        _mActivity.finish();
    }

    /**
     * 显示绑定的LoadingDialog
     */
    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this._mActivity);
        }
        loadingDialog.show();
    }

    /**
     * 隐藏绑定的LoadingDialog
     */
    @Override
    public void hideLoading() {
        // Dismissal is delayed 500 ms and the dialog is re-checked then; unlike the activity,
        // there is no EmptyLayout to update.
        new Handler().postDelayed(() -> {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }, 500);
    }

    /**
     * Default no-op callbacks, including the destination prompt that the activity base implements.
     */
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
    public void setConfigContent(String key, String content) {

    }

    @Override
    public void showSelectGotoWhereDialog() {

    }

    @Override
    public void loadFileSuc(int loadState, String url) {

    }
}
