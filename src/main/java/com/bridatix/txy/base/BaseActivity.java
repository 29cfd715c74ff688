/*
 * Gives every MVP screen a shared lifecycle: onCreate inflates the subclass's layout, binds views
 * with ButterKnife, turns an optional EmptyLayout toolbar into the action bar, creates the
 * presenter and then calls initView. onDestroy reverses this by dismissing the loading dialog,
 * unbinding views and destroying the presenter. The class is also the IView that presenters talk
 * to: it shows toasts, a loading dialog paired with EmptyLayout states, and a prompt that sends a
 * teacher to either the student or the teacher home screen.
 */
package com.bridatix.txy.base;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jaeger.library.StatusBarUtil;
import com.bridatix.txy.R;
import com.bridatix.txy.base.mvp.IPresenter;
import com.bridatix.txy.base.mvp.IView;
import com.bridatix.txy.constant.AppConstant;
import com.bridatix.txy.constant.SPConstant;
import com.bridatix.txy.dialog.LoadingDialog;
import com.bridatix.txy.dialog.SelectStudentsOrTeacherAppDialog;
import com.bridatix.txy.entity.user.UserInfo;
import com.bridatix.txy.ui.home.MainActivity;
import com.bridatix.txy.ui.home.TeacherMainActivity;
import com.bridatix.txy.ui.login.LoginAndRegisterActivity;
import com.bridatix.txy.widget.EmptyLayout;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * 类描述：BaseActivity
 */
public abstract class BaseActivity<P extends IPresenter> extends RxAppCompatActivity implements IView {
    /**
     * Bound optionally, so it stays null when the layout has no view with this id; every use below
     * checks for null first.
     */
    @BindView(R.id.empty_layout)
    protected EmptyLayout mEmptyLayout;
    protected final String TAG = this.getClass().getSimpleName();
    /**
     * Created in onCreate only while still null, so a subclass that assigns it before calling
     * super.onCreate keeps its own; cleared after onDestroy notifies it.
     */
    public P mPresenter;
    private Unbinder mUnbinder;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout id of 0 skips content, binding, presenter creation and initView, leaving only
        // the status bar calls below.
        int layoutResID = attachLayoutRes();
        if (layoutResID != 0) {
            setContentView(layoutResID);
            //绑定到butterknife
            mUnbinder = ButterKnife.bind(this);
            if (mEmptyLayout != null) {
                setSupportActionBar(mEmptyLayout.getToolbar());
                mEmptyLayout.getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
            }
            if (mPresenter == null) {
                mPresenter = createPresenter();
            }
            // Runs last so subclasses see bound views and a ready presenter.
            initView(savedInstanceState);
        }

        //设置状态栏间距
        setStatusBar();
        StatusBarUtil.setLightMode(this);
    }

    private boolean isFullWindow = false;

    public void setStatusBar() {
        if (mEmptyLayout != null && mEmptyLayout.getToolbar() != null) {
            // The top margin equals the status bar height so the toolbar sits below the bar; the
            // cast requires the toolbar's parent to give it margin layout params.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mEmptyLayout.getToolbar().getLayoutParams();
            marginLayoutParams.setMargins(0, BarUtils.getStatusBarHeight(), 0, 0);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed before the window goes away, and set to null so a pending hideLoading callback
        // finds nothing to dismiss.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        // ButterKnife hands back Unbinder.EMPTY when there was nothing to bind; nulling the field
        // afterwards keeps unbind from running twice, which the generated binding rejects.
        if (null != mUnbinder && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        mUnbinder = null;
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        this.mPresenter = null;
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * 隐藏绑定的LoadingDialog
     */
    @Override
    public void hideLoading() {
        if (mEmptyLayout != null) {
            // STATUS_FINISH here pairs with STATUS_LOADING in showLoading.
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_FINISH);
        }
        // Dismissal waits 500 ms on a Handler tied to the calling thread's looper; the null and
        // showing checks run when the delay ends, not now.
        new Handler().postDelayed(() -> {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }, 500);

    }

    /**
     * 显示绑定的LoadingDialog
     */
    @Override
    public void showLoading() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        }
        // One dialog is created lazily and reused for every later call.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    /**
     * 初始化Presenter
     */
    protected abstract P createPresenter();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract int attachLayoutRes();

    /**
     * 隐藏底部栏
     */
    protected void hideBottomMenu() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Hides both the navigation and status bars; the sticky immersive flag lets a swipe
            // show them briefly before they hide again.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void setTitleText(String text) {
        if (mEmptyLayout != null) {
            mEmptyLayout.setTitleText(text);
        }
    }

    public void setFullWindow(boolean isFullWindow) {
        this.isFullWindow = isFullWindow;
    }


    /**
     * These view callbacks do nothing here, so subclasses override only the ones they need.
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
        // The stored choice is cleared first, so it is saved again only once the user picks in the
        // dialog.
        SPStaticUtils.remove(SPConstant.spTeacherGoAppSelect());
        SelectStudentsOrTeacherAppDialog dialog = new SelectStudentsOrTeacherAppDialog(this);
        dialog.setSelectJoinCallBack(type -> {
            // Only the student flag opens MainActivity; any other value opens TeacherMainActivity,
            // after which the value is saved and the login screen is closed.
            if (type == AppConstant.TEACHER_GO_STUDENT_APP_FLAG) {
                ActivityUtils.startActivity(MainActivity.class);
            } else {
                ActivityUtils.startActivity(TeacherMainActivity.class);
            }
            SPStaticUtils.put(SPConstant.spTeacherGoAppSelect(), type);
            ActivityUtils.finishActivity(LoginAndRegisterActivity.class);
        });
        dialog.show();
    }

    @Override
    public void loadFileSuc(int loadState, String url) {
    }
}
