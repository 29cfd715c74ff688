/*
 * Runs one live room from a LiveRoomInfo passed as a Serializable extra. liveType 1 builds a
 * TXLivePusher that previews the camera and pushes to pushURL; any other value builds a
 * TXLivePlayer that plays pushURL. SDK push and play events update the status line, and each
 * play-begin event posts RoomInfo with status 2 over EventBus. On entry the activity registers and
 * posts AddImgEvent, then shows the first URL of the UpdateLiveImgSuc it receives. onDestroy
 * unregisters and stops whichever of pusher or player was built.
 */
package com.tencent.liteav.demo.lvb.liveroom.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.liteav.demo.lvb.R;
import com.tencent.liteav.demo.lvb.liveroom.AddImgEvent;
import com.tencent.liteav.demo.lvb.liveroom.roomutil.commondef.LiveRoomInfo;
import com.tencent.liteav.demo.lvb.liveroom.roomutil.commondef.RoomInfo;
import com.tencent.liteav.demo.lvb.liveroom.roomutil.commondef.UpdateLiveImgSuc;
import com.tencent.liteav.demo.lvb.utils.GlideUtils;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Live room. liveType 1: the teacher's camera is pushed to pushURL. liveType 2: a viewer plays
 * the room's stream from pushURL (the pull address), and once playing starts the room's status
 * (2, on air) is posted as RoomInfo. The room's picture is asked for with AddImgEvent and arrives
 * as UpdateLiveImgSuc.
 */
public class LiveRoomActivity extends AppCompatActivity implements ITXLivePushListener, ITXLivePlayListener {

    private LiveRoomInfo mRoomInfo;
    private TXCloudVideoView videoView;
    private TextView liveStatusTv;
    private ImageView liveImgIv;
    private TXLivePusher mLivePusher;
    private TXLivePlayer mLivePlayer;

    /**
     * Puts the room info in the "liveRoomInfo" extra that onCreate reads back.
     */
    public static void instanct(Activity activity, LiveRoomInfo liveRoomInfo) {
        Intent intent = new Intent(activity, LiveRoomActivity.class);
        intent.putExtra("liveRoomInfo", liveRoomInfo);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_room);
        mRoomInfo = (LiveRoomInfo) getIntent().getSerializableExtra("liveRoomInfo");
        videoView = findViewById(R.id.video_view);
        liveStatusTv = findViewById(R.id.live_status_tv);
        liveImgIv = findViewById(R.id.live_img_iv);
        findViewById(R.id.close_iv).setOnClickListener(v -> finish());

        ((TextView) findViewById(R.id.room_name_tv)).setText(mRoomInfo.getRoomName());
        // Only liveType 1 pushes; any other value, not just 2, plays.
        boolean isPusher = mRoomInfo.getLiveType() == 1;
        // The pusher is the room's creator; a viewer sees the creator passed in.
        ((TextView) findViewById(R.id.creator_name_tv)).setText(isPusher ? mRoomInfo.getUserName() : mRoomInfo.getCreateRoomUserName());
        GlideUtils.loadCircleImage(this, isPusher ? mRoomInfo.getUserAvatar() : mRoomInfo.getCreateRoomIcon(), (ImageView) findViewById(R.id.creator_icon_iv));

        // Shown until the SDK reports its first push or play event.
        liveStatusTv.setText("连接中");
        if (isPusher) {
            startPush();
        } else {
            startPlay();
        }
        // Registration comes before the AddImgEvent post, so a reply posted straight back is not
        // missed.
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new AddImgEvent(mRoomInfo.getLiveId()));
    }

    private void startPush() {
        mLivePusher = new TXLivePusher(this);
        mLivePusher.setConfig(new TXLivePushConfig());
        mLivePusher.setPushListener(this);
        // The camera preview is running on videoView before pushing starts.
        mLivePusher.startCameraPreview(videoView);
        // -5: the SDK's licence check failed and nothing is pushed.
        if (mLivePusher.startPusher(mRoomInfo.getPushURL()) == -5) {
            liveStatusTv.setText("License 校验失败");
        }
    }

    private void startPlay() {
        mLivePlayer = new TXLivePlayer(this);
        mLivePlayer.setPlayerView(videoView);
        mLivePlayer.setPlayListener(this);
        String url = mRoomInfo.getPushURL();
        // An address starting with rtmp plays as RTMP; any other is played as FLV, e.g. an http
        // address ending in .flv.
        mLivePlayer.startPlay(url, url.startsWith("rtmp") ? TXLivePlayer.PLAY_TYPE_LIVE_RTMP : TXLivePlayer.PLAY_TYPE_LIVE_FLV);
    }

    private void postRoomStatus(int liveStatus) {
        RoomInfo roomInfo = new RoomInfo();
        roomInfo.liveStatus = liveStatus;
        EventBus.getDefault().post(roomInfo);
    }

    /**
     * The status line shows the text of each event the pusher reports.
     */
    @Override
    public void onPushEvent(int event, Bundle param) {
        // Push begin shows the on-air text; any other event shows the SDK's description, and a
        // missing description leaves the line empty.
        liveStatusTv.setText(event == TXLiveConstants.PUSH_EVT_PUSH_BEGIN ? "直播中" : param.getString(TXLiveConstants.EVT_DESCRIPTION));
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
            liveStatusTv.setText("直播中");
            // Posted on every play-begin event, so playback that begins again posts status 2
            // again.
            postRoomStatus(2);
        } else {
            liveStatusTv.setText(param.getString(TXLiveConstants.EVT_DESCRIPTION));
        }
    }

    @Override
    public void onNetStatus(Bundle status) {
    }

    /**
     * The room's picture, fetched by AppConfigService for the AddImgEvent posted on entry.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateLiveImg(UpdateLiveImgSuc updateLiveImgSuc) {
        List<String> imgUrl = updateLiveImgSuc.getImgUrl();
        // A null or empty list leaves the picture hidden; only the first URL is shown.
        if (imgUrl != null && !imgUrl.isEmpty()) {
            liveImgIv.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(this, imgUrl.get(0), liveImgIv);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops any later UpdateLiveImgSuc from reaching this closing screen.
        EventBus.getDefault().unregister(this);
        // Only the object built in onCreate is non-null; passing true also clears the last frame
        // from the view.
        if (mLivePusher != null) {
            mLivePusher.stopCameraPreview(true);
            mLivePusher.stopPusher();
        }
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
        }
        super.onDestroy();
    }
}
