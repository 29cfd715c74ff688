/*
 * Runs a teacher's live video push. Once the needed permissions are held, it builds a
 * TXLivePusher, applies video, beauty, mute, orientation and scene settings, opens the camera
 * preview and pushes to the URL passed in the intent. It then asks the presenter to set the
 * schedule entry's status to 2. initView is the entry point: when permissions are missing it
 * requests them under code 100, and onRequestPermissionsResult calls initView again once every
 * result is granted. initPusher must run before startPush, which reads mLivePusher and
 * mLivePushConfig, and onDestroy stops the push and releases the phone and rotation listeners when
 * present.
 */
package com.bridatix.txy.ui.teacher;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bridatix.txy.R;
import com.bridatix.txy.base.BaseActivity;
import com.bridatix.txy.contract.TeacherLiveContract;
import com.bridatix.txy.presenter.TeacherLivePresenter;
import com.bridatix.txy.utils.MyPhoneStateListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for the teacher-live contract and as the pusher's event and background-music
 * callback target; those push and BGM callbacks are left empty below.
 */
public class TeacherLiveActivity extends BaseActivity<TeacherLivePresenter> implements ITXLivePushListener, TXLivePusher.OnBGMNotify, TeacherLiveContract.View {
    @BindView(R.id.pusher_view)
    TXCloudVideoView mPusherView;
    @BindView(R.id.btn_start_push)
    ImageView mBtnStartPush;
    //推流地址
    private String pushFlowUrl;
    //是否正在推流中
    private boolean mIsPushing;
    //是否使用前置摄像头
    private boolean mFrontCamera = true;

    /**
     * Applied through setVideoResolution in startPush; setPushScene later overwrites it with a
     * value tied to the chosen quality mode.
     */
    private int mCurrentVideoResolution = 1;

    /**
     * These four values go to setBeautyFilter in startPush in the order style, level, whitening,
     * ruddy.
     */
    private int mBeautyLevel = 5;
    private int mBeautyStyle = 0;
    private int mWhiteningLevel = 3;
    private int mRuddyLevel = 2;
    private ActivityRotationObserver mActivityRotationObserver;
    private MyPhoneStateListener mPhoneListener;
    private TXLivePusher mLivePusher;
    private TXLivePushConfig mLivePushConfig;
    /**
     * Read from the "id" extra, -1 when absent, and sent to the presenter once the push starts.
     */
    private int id;/* 课程表Id */

    /**
     * Launch helper whose extra keys "pushFlowUrl" and "id" must match the keys initView reads
     * back.
     */
    @Deprecated
    public static void instance(Context context, String pushFlowUrl, int id) {
        Intent intent = new Intent(context, TeacherLiveActivity.class);
        intent.putExtra("pushFlowUrl", pushFlowUrl);
        intent.putExtra("id", id);
        ActivityUtils.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // When permissions are missing nothing is set up here; the permission callback re-enters
        // initView after the user grants them all.
        if (checkPublishPermission()) {
            LogUtils.d(TXLiveBase.getInstance().getLicenceInfo(this));
            //获取推流地址
            pushFlowUrl = getIntent().getStringExtra("pushFlowUrl");
            id = getIntent().getIntExtra("id", -1);
            initPusher();
            startPush(pushFlowUrl);
        }
    }


    /**
     * Returns true only when every listed permission is already granted, or on API levels below 23
     * where no runtime check is made; otherwise it starts an asynchronous request for just the
     * missing ones and returns false. Example: with camera granted but audio missing, only
     * RECORD_AUDIO is requested.
     */
    private boolean checkPublishPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<String>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.RECORD_AUDIO);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (permissions.size() != 0) {
                // Request code 100 must equal the code tested in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this,
                        permissions.toArray(new String[0]),
                        100);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // One denied permission ends the callback silently, leaving the pusher uncreated, which
        // onDestroy tolerates. An empty result array passes the loop, so initView runs again and
        // re-checks.
        if (requestCode == 100) {
            for (int ret : grantResults) {
                if (ret != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            //权限同意后，再执行初始化操作
            initView(null);

        }
    }


    /**
     * Configures the pusher and starts pushing to url, which must be non-null because it is
     * trimmed. Fields are set on mLivePushConfig, applied together by setConfig, then setPushScene
     * adjusts quality and reloads the config from the pusher.
     */
    private void startPush(String url) {
        LogUtils.d(url);

        mPusherView.setVisibility(View.VISIBLE);
        Bundle bundle = new Bundle();
        bundle.putString("EVT_MSG", "检查地址合法性");

        // 事件监听
        mLivePusher.setPushListener(this);

        // 背景音监听
        mLivePusher.setBGMNofify(this);


        mLivePushConfig.setPauseFlag(1);

        mLivePushConfig.setVideoResolution(mCurrentVideoResolution);

        mLivePusher.setBeautyFilter(
                mBeautyStyle,
                mBeautyLevel,
                mWhiteningLevel,
                mRuddyLevel);

        mLivePusher.setMute(true);//关闭推流端的声音

        mLivePusher.setRenderRotation(0);//设置旋转角度

        // 设置Activity旋转
        setRotationForActivity();

        mPusherView.showLog(true);//状态浮层

        mLivePushConfig.setTouchFocus(true);//触屏对焦

        mLivePushConfig.setEnableZoom(true);

        // setPushScene replaces mLivePushConfig with the pusher's current config, so the fields
        // set above have to be handed over here first or they would not reach the pusher.
        mLivePusher.setConfig(mLivePushConfig);//后设置属性

        // 设置推流场景
        setPushScene(1, true);

        // 开启摄像头预览
        mLivePusher.startCameraPreview(mPusherView);

        // 默认打开前置摄像头
        if (!mFrontCamera) {
            mLivePusher.switchCamera();
        }

        int result = mLivePusher.startPusher(url.trim());
        // A return of -5 gets a dialog reporting a licence check failure with a clickable guide
        // link; any other value is taken as success and marks the push as running.
        if (result == -5) {
            String strLicenceInfo = "License 校验失败" + " 详情请点击[";
            // spanStart and spannedLength bracket only the guide text, so the colour and click
            // spans skip the prefix and the closing bracket appended next. Example: a prefix of n
            // chars and a guide of g chars give the span from n up to n+g.
            int spanStart = strLicenceInfo.length();
            strLicenceInfo += "License 使用指南";
            int spannedLength = strLicenceInfo.length();
            SpannableStringBuilder sb = new SpannableStringBuilder(strLicenceInfo + "]");
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    //创建意图对象
                    Intent intent = new Intent();
                    //设置action
                    intent.setAction("android.intent.action.VIEW");
                    //设置跳转的网址
                    Uri content_url = Uri.parse("https://cloud.tencent.com/document/product/454/34750");
                    intent.setData(content_url);
                    //开启系统中的浏览器
                    startActivity(intent);
                }
            };
            sb.setSpan(new ForegroundColorSpan(Color.BLUE), spanStart, spannedLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(clickableSpan, spanStart, spannedLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextView msgText = new TextView(this);
            // Without LinkMovementMethod the ClickableSpan would not receive taps.
            msgText.setMovementMethod(LinkMovementMethod.getInstance());
            msgText.setText(sb);
            msgText.setPadding(20, 0, 20, 0);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("推流失败")
                    .setView(msgText)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Confirming the dialog tears down the preview and the pusher.
                            stopRTMPPush();
                        }
                    });
            builder.show();
            return;
        }
        mIsPushing = true;
        // Status 2 is reported for the schedule id only after startPusher accepted the URL.
        mPresenter.changeLiveCurriculumStatus(id, 2);
        mBtnStartPush.setImageResource(R.drawable.ic_play);
    }


    // --------- --------- onResume、onStop、onDestroy ------------ -----------

    @Override
    public void onResume() {
        super.onResume();
        if (mPusherView != null) {
            mPusherView.onResume();
        }
        // Background music is resumed only while a push is active; the preview view resumes in any
        // case.
        if (mIsPushing) {
            if (mLivePusher != null) {
                mLivePusher.resumeBGM();//恢复bgm
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPusherView != null) {
            mPusherView.onPause();
        }
        // Mirrors onResume: the view always pauses, background music only while pushing.
        if (mIsPushing) {
            if (mLivePusher != null) {
                mLivePusher.pauseBGM();//暂停bgm
            }
        }
    }

    @Override
    public void onDestroy() {
        // 未获得权限时推流器尚未创建
        if (mLivePusher != null) {
            stopRTMPPush();
        }

        if (mPusherView != null) {
            mPusherView.onDestroy();
        }
        // Each release is null-checked, so this does nothing for listeners that were never
        // created.
        unInitPhoneListener();
        super.onDestroy();
    }

    private void unInitPhoneListener() {
        //停止监听
        if (mPhoneListener != null) {
            TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(TELEPHONY_SERVICE);
            tm.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
        }
        //停止重力感应监听
        if (mActivityRotationObserver != null) {
            mActivityRotationObserver.stopObserver();
        }
    }

    /**
     * Stops the preview, detaches this activity as push listener and stops the push, then clears
     * mIsPushing so onResume and onStop stop touching background music. Needs a created
     * mLivePusher, which onDestroy checks first.
     */
    private void stopRTMPPush() {
        mLivePusher.stopCameraPreview(true);
        mLivePusher.setPushListener(null);
        mLivePusher.stopPusher();
        mIsPushing = false;
        mBtnStartPush.setImageResource(R.drawable.ic_play);
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_teacher_live;
    }

    /**
     * Watches the system auto-rotate setting; on each change it resets home orientation to 1 and
     * render rotation to 0, and hands the config to the pusher only while a push is running.
     * startObserver and stopObserver register and remove it on the activity's content resolver.
     */
    private class ActivityRotationObserver extends ContentObserver {

        ContentResolver mResolver;

        public ActivityRotationObserver(Handler handler) {
            super(handler);
            mResolver = getContentResolver();
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            mLivePushConfig.setHomeOrientation(1);
            mLivePusher.setRenderRotation(0);
            if (mLivePusher.isPushing()) {
                mLivePusher.setConfig(mLivePushConfig);
            }
        }

        public void startObserver() {
            mResolver.registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, this);
        }

        public void stopObserver() {
            mResolver.unregisterContentObserver(this);
        }
    }

    // -------------初始化对象------------
    private void initListener() {
        // The phone listener is given the pusher, so mLivePusher must exist before this runs.
        mPhoneListener = new MyPhoneStateListener(mLivePusher);
        //添加电话监听
        TelephonyManager tm = (TelephonyManager) getApplicationContext().getSystemService(TELEPHONY_SERVICE);
        tm.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        //旋转监听
        mActivityRotationObserver = new ActivityRotationObserver(new Handler(Looper.getMainLooper()));
        mActivityRotationObserver.startObserver();
    }

    private void initPusher() {

        // Pusher and config are created together, and the config, with encode GOP 5, is handed
        // over at once so later setConfig calls start from it.
        mLivePusher = new TXLivePusher(this);
        mLivePushConfig = new TXLivePushConfig();

        mLivePushConfig.setVideoEncodeGop(5);
        mLivePusher.setConfig(mLivePushConfig);
    }


    // ---- TXLivePusher的 OnBGMNotify、ITXLivePushListener 回调函数,这里没用 ----
    @Override
    public void onBGMStart() {
    }

    @Override
    public void onBGMProgress(long progress, long duration) {
        //bgm progress
    }

    @Override
    public void onBGMComplete(int err) {
        //bgm complete
    }

    @Override
    public void onPushEvent(int i, Bundle bundle) {
    }

    @Override
    public void onNetStatus(Bundle bundle) {
    }

    //拿到TXLivePusher对象后，就可以进行参数的调整
    public void setPushScene(int mode, boolean enableAdjustBitrate) {
        // enableAdjustBitrate is passed as the second argument of setVideoQuality.
        Log.i(TAG, "setPushScene: type = " + mode + " enableAdjustBitrate = " + enableAdjustBitrate);
        // Each mode from 1 to 7 sets the pusher's video quality to that same mode with the given
        // bitrate flag and records a matching resolution value; other modes change neither.
        // Example: startPush passes mode 1 and true, giving setVideoQuality(1, true, false) and
        // mCurrentVideoResolution 0.
        switch (mode) {
            case 1:
                if (mLivePusher != null) {
                    mLivePusher.setVideoQuality(1, enableAdjustBitrate, false);
                    mCurrentVideoResolution = 0;
                }
                break;
            case 2:
                if (mLivePusher != null) {
                    mLivePusher.setVideoQuality(2, enableAdjustBitrate, false);
                    mCurrentVideoResolution = 1;
                }
                break;
            case 3:
                if (mLivePusher != null) {
                    mLivePusher.setVideoQuality(3, enableAdjustBitrate, false);
                    mCurrentVideoResolution = 2;
                }
                break;
            case 4:
                if (mLivePusher != null) {
                    mLivePusher.setVideoQuality(4, enableAdjustBitrate, false);
                    mCurrentVideoResolution = 1;
                }
                break;
            case 5:
                if (mLivePusher != null) {
                    mLivePusher.setVideoQuality(5, enableAdjustBitrate, false);
                    mCurrentVideoResolution = 6;
                }
                break;
            case 6:
                if (mLivePusher != null) {
                    mLivePusher.setVideoQuality(6, enableAdjustBitrate, false);
                    mCurrentVideoResolution = 0;
                }
                break;
            case 7:
                if (mLivePusher != null) {
                    mLivePusher.setVideoQuality(7, enableAdjustBitrate, false);
                    mCurrentVideoResolution = 30;
                }
                break;
        }
        // The field is replaced by the pusher's current config, so later edits start from the
        // settings left by the quality call.
        mLivePushConfig = mLivePusher.getConfig();//得重新初始化一次属性
    }

    //设置Activity方向
    private void setRotationForActivity() {
        // Maps display rotation to home orientation: 0° to 1, 90° to 0, 180° to 3, 270° to 2; an
        // unmatched value keeps 1. Example: a device at ROTATION_90 yields 0.
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        int homeOrientation = 1;
        switch (rotation) {
            case Surface.ROTATION_0:
                homeOrientation = 1;
                break;
            case Surface.ROTATION_90:
                homeOrientation = 0;
                break;
            case Surface.ROTATION_180:
                homeOrientation = 3;
                break;
            case Surface.ROTATION_270:
                homeOrientation = 2;
                break;
        }
        mLivePusher.setRenderRotation(0);
        mLivePushConfig.setHomeOrientation(homeOrientation);
        // Only a running push gets the config and a preview restart here; from startPush this runs
        // before startPusher, so the orientation reaches the pusher through the later setConfig
        // call instead.
        if (mLivePusher.isPushing()) {
            mLivePusher.setConfig(mLivePushConfig);
            mLivePusher.stopCameraPreview(true);
            mLivePusher.startCameraPreview(mPusherView);
        }
    }

    // ----------自定义---------
    @Override
    protected TeacherLivePresenter createPresenter() {
        // Supplies the presenter that startPush asks to change the schedule status.
        return new TeacherLivePresenter(this);
    }
}
