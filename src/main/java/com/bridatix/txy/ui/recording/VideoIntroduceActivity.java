/*
 * Plays one on-demand video full screen in landscape. initView reads fileId, playKey and vodName
 * from the intent that instance builds, registers this activity as the player callback and shows
 * the loading state. It starts playback only when fileId and playKey are both non-empty. onResume
 * hides the toolbar and the system bars, and re-hides the bars whenever the system shows them
 * again. The player's small return button, leaving full screen and the back key all finish the
 * activity; onStop pauses the player and onDestroy resets it. When the presenter reports the
 * H5_SERVER config value, a web page is opened from that value.
 */
package com.bridatix.txy.ui.recording;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BrightnessUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.jaeger.library.StatusBarUtil;
import com.bridatix.txy.MyApplication;
import com.bridatix.txy.R;
import com.bridatix.txy.base.BaseActivity;
import com.bridatix.txy.contract.VideoIntroduceContract;
import com.bridatix.txy.presenter.VideoIntroducePresenter;
import com.bridatix.txy.ui.webView.WebViewActivity;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerVideoId;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.liteav.demo.play.SuperPlayerViewPlay;

public class VideoIntroduceActivity extends BaseActivity<VideoIntroducePresenter> implements VideoIntroduceContract.View, SuperPlayerView.OnSuperPlayerViewCallback {

    // 腾讯云视频播放器
    @BindView(R.id.superVodPlayerView)
    SuperPlayerViewPlay superVodPlayerView;
    /**
     * Filled from the intent in initView. playKey is passed to the player as the video's pSign and
     * vodName as the title.
     */
    private String fileId;
    private String playKey;
    private String vodName;


    @Override
    protected void onResume() {
        //强制修改方向横向 不可修改
        if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // mEmptyLayout comes from BaseActivity; its toolbar is hidden so the player can take the
        // whole screen.
        mEmptyLayout.getToolbar().setVisibility(View.GONE);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) superVodPlayerView.getLayoutParams();
        // The height is written into the player's current layout params so that it spans the full
        // screen height in landscape.
        params.height = ScreenUtils.getScreenHeight();

        setFullWindow(true);
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        // The window-level fullscreen flag hides the status bar in addition to the system UI flags
        // set on the decor view below.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        final View decorView = getWindow().getDecorView();
        //隐藏状态栏
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION //隐藏状态栏中的电池，时间、信号标识
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        //监听屏幕变化。导航回出现还是会出现。。
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                //判断如果修改为显示不再隐藏 再现实隐藏。
                if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION //隐藏状态栏中的电池，时间、信号标识
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                }
            }
        });

        // super.onResume runs last, after orientation and window setup are already applied.
        super.onResume();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // These keys must match the ones written in instance; a missing extra gives null.
        fileId = getIntent().getStringExtra("fileId");
        playKey = getIntent().getStringExtra("playKey");
        vodName = getIntent().getStringExtra("vodName");
        Log.d("video-info", fileId + "---" + playKey);
        // Sets this window's brightness to the brightness value read from BrightnessUtils.
        BrightnessUtils.setWindowBrightness(getWindow(), BrightnessUtils.getBrightness());
        superVodPlayerView.setAutoRenderRotation();//设置自动旋转
        initSuperPlayerView();

        superVodPlayerView.setPlaySateChangeListener(state -> {

        });

        // This runs before the playback check, so the player shows this state even when no video
        // is started.
        LoadingVideo();

        // Both values must be non-empty; if either is null or empty, no model is built and nothing
        // plays.
        if (!StringUtils.isEmpty(fileId) && !StringUtils.isEmpty(playKey)) {
            SuperPlayerModel model = new SuperPlayerModel();
            // parseInt throws NumberFormatException if MyApplication.AAP_ID is not a decimal
            // integer.
            model.appId = Integer.parseInt(MyApplication.AAP_ID);
            model.videoId = new SuperPlayerVideoId();
            model.title = vodName;
            model.videoId.pSign = playKey;
            model.videoId.fileId = fileId;
            superVodPlayerView.playWithModel(model);
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_vido_introduce;
    }

    private void initSuperPlayerView() {
        // 设置播放器view的回调接口
        superVodPlayerView.setPlayerViewCallback(this);

    }

    @Override
    protected VideoIntroducePresenter createPresenter() {
        return new VideoIntroducePresenter(this);
    }

    /**
     * The extra keys must match the ones read in initView.
     */
    public static void instance(Activity activity, String fileId, String vodPlayKey, String vodName) {
        // The activity argument is used only to build the Intent; ActivityUtils performs the
        // launch.
        Intent intent = new Intent(activity, VideoIntroduceActivity.class);
        intent.putExtra("fileId", fileId);
        intent.putExtra("playKey", vodPlayKey);
        intent.putExtra("vodName", vodName);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void LoadingVideo() {
        superVodPlayerView.updatePlayState(3);

    }

    @Override
    public void setConfigContent(String key, String value) {
        // Only the H5_SERVER key is handled and all other keys are ignored. A value of base opens
        // base/me/AddChild.
        if (key.equals("H5_SERVER")) {
            String url = value + "/me/AddChild";
            WebViewActivity.instance(this, url);
        }
    }

    @Override
    protected void onDestroy() {
        // The player is reset before super.onDestroy, while its view is still attached.
        superVodPlayerView.resetPlayer();
        super.onDestroy();
    }

    @Override
    public void onStopFullScreenPlay() {
        // The screen works only in full screen, so leaving full-screen play closes it.
        finish();
    }

    @Override
    public void onClickFloatCloseBtn() {
    }

    @Override
    public void onStartFloatWindowPlay() {
    }

    @Override
    public void onClickSmallReturnBtn() {
        finish();
    }

    @Override
    public void onStartFullScreenPlay() {
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so pressing back always ends in finish.
        this.finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pausing here stops playback while the activity is not visible; onResume does not resume
        // it.
        superVodPlayerView.VodPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
