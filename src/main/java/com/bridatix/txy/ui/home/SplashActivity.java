/*
 * Splash screen that starts AppConfigService and, after 3 seconds, opens the next screen. A
 * logged-in user with pending push data goes to the push target for type 2, or to MainActivity
 * page 3 for any other type. A logged-in user without push data opens MainActivity, and a user
 * with no stored login opens the login screen. onResume reads the notification click, if there was
 * one, into pushData before the delayed runnable reads it.
 */
package com.bridatix.txy.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.jaeger.library.StatusBarUtil;
import com.bridatix.txy.MyApplication;
import com.bridatix.txy.R;
import com.bridatix.txy.base.BaseActivity;
import com.bridatix.txy.base.mvp.IPresenter;
import com.bridatix.txy.entity.push.PushData;
import com.bridatix.txy.service.AppConfigService;
import com.bridatix.txy.ui.login.LoginAndRegisterActivity;
import com.bridatix.txy.utils.JumpToPageUtils;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.splash_iv)
    ImageView splashIv;
    /**
     * Created on the thread that builds the activity, so the runnable runs on the main thread.
     */
    private Handler mHandler = new Handler();
    private PushData pushData;

    /**
     * 处理通知点击
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Returns non-null only when the activity was opened by tapping a push notification; its
        // custom content is parsed as JSON into PushData.
        XGPushClickedResult click = XGPushManager.onActivityStarted(this);
        LogUtils.d("onResumeXGPushClickedResult:" + click);
        if (click != null) // 判断intent是不是点击信鸽推送消息的intent
        {
            pushData = JSON.parseObject(click.getCustomContent(), PushData.class);
        }

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        startService(new Intent(this, AppConfigService.class));
        // Three-second delay before mRunnable picks the next screen; onResume has already run by
        // then, so pushData is set for notification starts.
        mHandler.postDelayed(mRunnable, 3000);
    }

    @Override
    public void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }


    private Runnable mRunnable = () -> {
        if (MyApplication.getUserInfo() != null) {
            if (pushData != null) {
                if (pushData.getType() == 2) {
                    JumpToPageUtils.jumpToPage(this, pushData.getJumpType(), pushData.getJumpSign(), pushData.getJumpParam());
                } else {
                    MainActivity.instance(3, this);
                }
            }else {
                ActivityUtils.startActivity(MainActivity.class);
            }
        } else {
            ActivityUtils.startActivity(LoginAndRegisterActivity.class);
        }
        // The splash finishes in every branch, so Back does not return to it.
        finish();
    };

    @Override
    protected void onDestroy() {
        // Removes a runnable still pending when the activity closes within 3 seconds, so no screen
        // opens after destruction.
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
            mHandler = null;
        }
        super.onDestroy();
    }
}
