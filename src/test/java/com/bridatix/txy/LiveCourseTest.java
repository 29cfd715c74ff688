/*
 * Tests live course details and the live room against the server's seeded courses. Each test logs
 * in through the API and creates AppConfigService, then opens the details of a course and clicks
 * its session rows, checking the row states, the video player, toasts, the replay seconds saved on
 * the server and the room started for an on-air session. Activities opened through open and the
 * service made by login are destroyed after each test.
 */
package com.bridatix.txy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridatix.txy.entity.live.SowingCulumVos;
import com.bridatix.txy.http.service.ApiServer;
import com.bridatix.txy.service.AppConfigService;
import com.bridatix.txy.ui.live.CursesLiveDetailsActivity;
import com.tencent.liteav.demo.lvb.liveroom.roomutil.commondef.LiveRoomInfo;
import com.tencent.liteav.demo.lvb.liveroom.ui.LiveRoomActivity;
import com.tencent.liteav.demo.play.SuperPlayerView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Live course details and the live room. Courses of the seed: 2 is free with two
 * replays (201, 202) and a session not started (203); 4 is free with an ended session and no replay
 * (401) and one on air (402).
 */
public class LiveCourseTest extends AppTestBase {
    /**
     * Every controller made by open, destroyed after the test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Set by login; stays null in a test that never logs in.
     */
    private ServiceController<AppConfigService> config;

    @After
    public void close() {
        // Presenters and the service stay on the EventBus until destroyed.
        for (ActivityController<?> c : opened) c.destroy();
        if (config != null) config.destroy();
    }

    @Test
    public void replayPlaysAndSavesProgressOnSwitchAndOnBack() {
        login("13911120001");
        CursesLiveDetailsActivity a = details(2);
        assertEquals("回放", state(a, 0));
        assertEquals("未开始", state(a, 2));
        SuperPlayerView player = a.findViewById(R.id.superVodPlayerView);

        // Row 0 is a replay: clicking it plays it in the page's player and hides the cover; five
        // seconds of clock then pass while it plays.
        click(a, 0);
        waitFor(() -> player.getPlayState() == SuperPlayerView.PLAYSTATE_PLAYING);
        assertEquals("播放中", state(a, 0));
        assertEquals(View.GONE, a.findViewById(R.id.cover_img_iv).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // Switching to row 1 saves the progress of session 201, which matches the five seconds run
        // above.
        click(a, 1);
        waitFor(() -> seconds(2, 201) != null);
        assertEquals(5, (int) seconds(2, 201));
        assertEquals("播放中", state(a, 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // Going back saves session 202's progress, the three seconds it played.
        a.onBackPressed();
        waitFor(a::isFinishing);
        assertEquals(3, (int) seconds(2, 202));
    }

    @Test
    public void onAirSessionOpensTheRoomAsViewerWhichRecordsTheWatchAndShowsThePicture() {
        login("13911120002");
        CursesLiveDetailsActivity a = details(4);
        assertEquals("直播中", state(a, 1));
        click(a, 1);
        Intent next = awaitStarted();
        LiveRoomInfo info = (LiveRoomInfo) next.getSerializableExtra("liveRoomInfo");
        // The room intent carries live type 2 here, while the teacher's room below is built with
        // type 1.
        assertEquals(2, info.getLiveType());
        assertTrue(info.getPushURL().endsWith("/live/txy_live_402.flv"));
        assertEquals(1400301001, info.getSdkAppID());
        assertTrue(info.getUserSig().length() > 0);

        LiveRoomActivity room = open(LiveRoomActivity.class, next);
        assertEquals("李老师", text(room, R.id.room_name_tv));
        assertEquals("李老师", text(room, R.id.creator_name_tv));
        waitFor(() -> "直播中".equals(text(room, R.id.live_status_tv)));
        // The server must hold exactly one watch record for this phone and session 402, with
        // status 2.
        waitFor(() -> server.watchStatuses("13911120002", 402).equals(Collections.singletonList(2)));
        ImageView pic = room.findViewById(R.id.live_img_iv);
        waitFor(() -> pic.getVisibility() == View.VISIBLE && pic.getDrawable() != null);

        room.findViewById(R.id.close_iv).performClick();
        // The close click finishes the room at once, without any wait.
        assertTrue(room.isFinishing());
    }

    @Test
    public void teacherRoomStopsAtTheLicenceCheck() {
        login("13800000002");
        // As TeacherMainActivity builds it from live/queryLivePushUrl.
        LiveRoomInfo info = new LiveRoomInfo();
        info.setPushURL("rtmp://127.0.0.1/live/txy_live_203?txSecret=0123456789abcdef");
        info.setRoomName("公开课3 结构与布局");
        info.setLiveType(1);
        info.setLiveId(203);
        info.setUserName(MyApplication.getUserInfo().getNickName());
        info.setUserAvatar(MyApplication.getPrefix() + MyApplication.getUserInfo().getPortrait());
        // instanct starts the room from a bare activity; the next line picks up that started
        // intent.
        LiveRoomActivity.instanct(Robolectric.buildActivity(Activity.class).setup().get(), info);

        LiveRoomActivity room = open(LiveRoomActivity.class, nextStarted());
        assertEquals("公开课3 结构与布局", text(room, R.id.room_name_tv));
        assertEquals("李老师", text(room, R.id.creator_name_tv));
        // The licence check fails under the test, and its message is shown as the live status,
        // while the picture below still loads.
        assertEquals("License 校验失败", text(room, R.id.live_status_tv));
        ImageView pic = room.findViewById(R.id.live_img_iv);
        waitFor(() -> pic.getVisibility() == View.VISIBLE && pic.getDrawable() != null);
    }

    @Test
    public void notStartedAndEndedWithoutReplayOnlyShowMessages() {
        login("13911120003");
        CursesLiveDetailsActivity a = details(2);
        click(a, 2);
        // The not-started message is read straight after the click, while the ended session's
        // message below comes only after its request, so it is polled.
        assertEquals("直播还未开始", toast());

        CursesLiveDetailsActivity b = details(4);
        click(b, 0);
        waitFor(() -> "暂无录播文件".equals(toast()));
        assertEquals(SuperPlayerView.PLAYSTATE_IDLE, ((SuperPlayerView) b.findViewById(R.id.superVodPlayerView)).getPlayState());
        // Neither click may start any activity.
        assertNull(nextStarted());
    }

    /** Logs in through the app's API as the login screen does, then starts AppConfigService as the splash does. */
    private void login(String phone) {
        apiLogin(phone, null);
        // Robolectric does not run a started service, so it is created directly, as the splash's
        // start would do.
        config = Robolectric.buildService(AppConfigService.class).create();
        // Waits until the service's answers have set the IM app id, the app id and a non-empty
        // prefix.
        waitFor(() -> MyApplication.IM_SDK_APPID != null && MyApplication.AAP_ID != null && !MyApplication.getPrefix().isEmpty());
    }

    /** The live course's details, opened as the live tab opens them, with its sessions listed. */
    private CursesLiveDetailsActivity details(int id) {
        // instance starts the details from the application context; the intent is read back from
        // the started activities.
        CursesLiveDetailsActivity.instance(RuntimeEnvironment.getApplication(), id);
        CursesLiveDetailsActivity a = open(CursesLiveDetailsActivity.class, nextStarted());
        // The page is used only once its session list exists and has laid-out rows.
        waitFor(() -> rows(a) != null && rows(a).getChildCount() > 0);
        return a;
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    private static RecyclerView rows(Activity a) {
        RecyclerView rv = a.findViewById(R.id.list_rv);
        if (rv != null) {
            // Lays the list out before its children are read, since getChildAt sees only the rows
            // layout has created.
            layout(rv, 1920);
        }
        return rv;
    }

    private static void click(Activity a, int row) {
        // The row index is a child index, which is the adapter position only while the list is not
        // scrolled.
        click(rows(a).getChildAt(row));
    }

    private static String state(Activity a, int row) {
        return text(rows(a).getChildAt(row), R.id.curses_state_tv);
    }

    /** Seconds of the session's replay recorded for the logged-in user (live/saveVodRecord), from the course's details. */
    private static Integer seconds(int course, int session) {
        // Asks the server for the course's details through the app's own API, blocking, and
        // returns the playSeconds of the matching session; null when the session is missing or has
        // no seconds.
        for (SowingCulumVos s : ApiServer.getRequest().queryLiveDetail(course).toBlocking().first().getData().getSowingCulumVos()) {
            if (s.getId() == session) return s.getPlaySeconds() == null ? null : ((Number) s.getPlaySeconds()).intValue();
        }
        return null;
    }
}
