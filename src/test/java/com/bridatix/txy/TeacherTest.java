/*
 * These Robolectric tests cover the teacher side of the app against the local server. They check
 * the home list of offline and live courses and its refresh, opening class sign-in and the live
 * room, and signing children in one by one or as a selection. They also add works and certificates
 * with pictures handed to PictureSelector's result listener, save comments and replaced pictures
 * one at a time, refuse works that lack a comment or picture, and ask before leaving with unsaved
 * rows. Each test first calls loginTeacher, and results are checked on screen and by asking the
 * server through blocking ITeacherApi calls.
 */
package com.bridatix.txy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bridatix.txy.adapter.ChildSignListAdapter;
import com.bridatix.txy.dialog.LoadingDialog;
import com.bridatix.txy.entity.teacher.ChildWorkData;
import com.bridatix.txy.entity.teacher.OfflineBabies;
import com.bridatix.txy.http.api.ITeacherApi;
import com.bridatix.txy.http.service.ApiServer;
import com.bridatix.txy.service.AppConfigService;
import com.bridatix.txy.ui.home.TeacherMainActivity;
import com.bridatix.txy.ui.teacher.TeacherChildAddWorksActivity;
import com.bridatix.txy.ui.teacher.TeacherChildSignActivity;
import com.bridatix.txy.ui.teacher.TeacherLiveActivity;
import com.bridatix.txy.widget.EmptyLayout;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.liteav.demo.lvb.liveroom.roomutil.commondef.LiveRoomInfo;
import com.tencent.liteav.demo.lvb.liveroom.ui.LiveRoomActivity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class TeacherTest extends AppTestBase {
    private static final String PHONE = "13800000001";
    /**
     * The token from the last login, passed to apiLogin and replaced by what it returns; it is
     * static, so it is kept between the tests of this class.
     */
    private static String token;

    @Test
    public void teacherHomeListsCoursesAndOpensSignInAndLiveRoom() throws Exception {
        loginTeacher();
        Robolectric.buildService(AppConfigService.class).create(); // started by the splash in the app
        TeacherMainActivity home = start(TeacherMainActivity.class, null);
        RecyclerView rv = home.findViewById(R.id.data_list_rv);
        // 7 rows: the offline header, the offline courses at rows 1 and 2, the live header at row
        // 3 and the live sessions at rows 4 to 6.
        waitFor(() -> rv.getAdapter().getItemCount() == 7);
        assertEquals("线下课程", text(row(rv, 0), R.id.head_title_tv));
        assertEquals("少儿美术基础班", text(row(rv, 1), R.id.curses_title_tv));
        assertEquals("直播课程", text(row(rv, 3), R.id.head_title_tv));
        assertEquals("第3讲 森林派对", text(row(rv, 6), R.id.curses_title_tv));

        // The adapter's own data list; holding it and its row 1 object lets the wait tell when a
        // refresh has replaced the rows.
        List<?> rows = ((MultiItemTypeAdapter<?>) rv.getAdapter()).getDatas();
        Object course = rows.get(1);
        SmartRefreshLayout srl = home.findViewById(R.id.data_srl);
        settleRequests(); // the first load's hideLoading (finishRefresh) would cancel a pull that starts before it
        // autoRefresh(0) starts a pull-down refresh at once, and the two idled seconds let it run
        // its course.
        srl.autoRefresh(0);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The same count but a new object at row 1 shows the list was reloaded, and the refresh
        // must also have stopped.
        waitFor(() -> rows.size() == 7 && rows.get(1) != course && !srl.isRefreshing());

        click(row(rv, 1));
        Intent sign = nextStarted();
        assertEquals(TeacherChildSignActivity.class.getName(), sign.getComponent().getClassName());
        // Row 1 is course 101, and its id is passed as the long extra "cursesId".
        assertEquals(101L, sign.getLongExtra("cursesId", 0));

        click(row(rv, 4)); // 第1讲, ended with a replay
        // Confirming on the ended session's dialog reaches the server, which answers that the live
        // session has ended.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.right_tv));
        waitFor(() -> "直播已结束".equals(toast()));

        click(row(rv, 6));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否开始直播？", text(confirm.getWindow().getDecorView(), R.id.content_tv));
        click(confirm.findViewById(R.id.right_tv));
        Intent next = awaitStarted();
        assertEquals(LiveRoomActivity.class.getName(), next.getComponent().getClassName());
        LiveRoomInfo room = (LiveRoomInfo) next.getSerializableExtra("liveRoomInfo");
        // The push URL starts with the stream name made from live id 103.
        assertTrue(room.getPushURL().startsWith("rtmp://127.0.0.1/live/txy_live_103"));
        assertEquals(1, room.getLiveType());
        assertEquals("王老师", room.getUserName());
        assertEquals(103, room.getLiveId());
        // The room's picture, sent as the teacher interface declares it.
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", "live.png",
                RequestBody.create(MediaType.parse("image/png"), new File("stubs/server/files/img/work1.png")));
        // Uploads a picture through the teacher interface, then checks that the general interface
        // returns the same picture for live 103.
        String pic = teacherApi().liveUploadFile(file, 103).toBlocking().first().getData();
        assertEquals(pic, ApiServer.getRequest().queryLivePic(103).toBlocking().first().getData());
    }

    @Test
    public void classSignInSignsSelectedChildrenAndOpensWorks() {
        loginTeacher();
        TeacherChildSignActivity sign = signScreen(101);
        RecyclerView rv = sign.findViewById(R.id.data_list_rv);
        // Selects the children at rows 0 and 2 by their sign icons, so that the batch sign-in
        // signs only those two.
        click(row(rv, 0).findViewById(R.id.sign_iv));
        click(row(rv, 2).findViewById(R.id.sign_iv));
        click(sign.findViewById(R.id.batch_check_in_tv));
        waitFor(() -> row(rv, 0).findViewById(R.id.check_in_tv).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, row(rv, 2).findViewById(R.id.check_in_tv).getVisibility());
        // Row 1 was not selected, so it still shows its sign icon.
        assertEquals(View.VISIBLE, row(rv, 1).findViewById(R.id.sign_iv).getVisibility());
        // Rows 0 and 2 are children 1 and 4 on the server.
        assertEquals(Arrays.asList(1, 4), signed(101));

        // Tapping the row itself, not its icon, opens that child's works screen for course 101.
        click(row(rv, 1));
        Intent works = nextStarted();
        assertEquals(TeacherChildAddWorksActivity.class.getName(), works.getComponent().getClassName());
        assertEquals(101L, works.getLongExtra("cId", 0));
    }

    @Test
    public void signInStringAndMessages() {
        loginTeacher();
        TeacherChildSignActivity sign = signScreen(102);
        ChildSignListAdapter adapter = (ChildSignListAdapter) ((RecyclerView) sign.findViewById(R.id.data_list_rv)).getAdapter();
        click(sign.findViewById(R.id.batch_check_in_tv));
        // With nothing selected, the batch sign-in is refused with a toast.
        assertEquals("请先选择要签到的孩子", toast());

        Toolbar toolbar = ((EmptyLayout) sign.findViewById(R.id.empty_layout)).getToolbar();
        // The right item selects every child not yet signed, which gives their ids comma-joined as
        // "2,4,5", and its title turns to cancel.
        toolbar.getMenu().performIdentifierAction(R.id.toolbar_right_item, 0);
        assertEquals("2,4,5", adapter.getCanSignBaby());
        assertEquals("取消", toolbar.getMenu().findItem(R.id.toolbar_right_item).getTitle().toString());
        click(sign.findViewById(R.id.batch_check_in_tv));
        // After the batch every child is signed, so no one is left to select and the string is
        // empty.
        waitFor(() -> "".equals(adapter.getCanSignBaby()));
        assertEquals(Arrays.asList(2, 4, 5), signed(102));
        click(sign.findViewById(R.id.batch_check_in_tv));
        // A further batch with all children signed gives the all-done message.
        assertEquals("所有的孩子已经签到完毕", toast());
    }

    @Test
    public void childWorksAddedWithPickedPicturesAndSaved() throws Exception {
        loginTeacher();
        TeacherChildAddWorksActivity works = worksScreen(101, 0); // 小明, one work in the seed
        RecyclerView rv = works.findViewById(R.id.data_list_rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        SmartRefreshLayout srl = works.findViewById(R.id.data_srl);
        srl.autoRefresh(0);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The refresh reloads the same 2 rows.
        waitFor(() -> rv.getAdapter().getItemCount() == 2 && !srl.isRefreshing());
        // The number of works saved for child 1 in course 101 before adding, to compare with after
        // saving.
        int before = savedWorks(1, 101).size();

        pick(works.findViewById(R.id.add_work_tv), false);
        pick(works.findViewById(R.id.add_certificate_of_merit_tv), false);
        // A picked work and a picked certificate add two unsaved rows: 2 + 2 = 4.
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
        ((EmptyLayout) works.findViewById(R.id.empty_layout)).getToolbar().getMenu()
                .performIdentifierAction(R.id.toolbar_right_item, 0);
        // The right item saves the new rows, after which the server holds two more works than
        // before.
        waitFor(() -> savedWorks(1, 101).size() == before + 2);
        List<ChildWorkData> saved = savedWorks(1, 101);
        // The first two saved entries are a work of type 1 and a certificate of type 2, so their
        // types add to 3.
        assertEquals(3, saved.get(0).getType() + saved.get(1).getType());
        assertTrue(saved.get(0).getImg().startsWith("upload/"));

        // A saved row: its comment and its picture are saved one at a time.
        waitFor(() -> rv.getAdapter().getItemCount() == 4 && ((ChildWorkData) rowData(works, 1)).getId() != null);
        Integer id = ((ChildWorkData) rowData(works, 1)).getId();
        EditText comment = row(rv, 1).findViewById(R.id.comment_et);
        comment.requestFocus();
        comment.setText("构图很棒");
        // Losing focus is what sends the comment, which the server then returns as the work's
        // sendWord.
        comment.clearFocus();
        waitFor(() -> "构图很棒".equals(work(id).getSendWord()));
        String oldImg = work(id).getImg();
        // With cut set, the picture is also handed over as the cropped one, and it replaces the
        // saved row's picture on the server.
        pick(row(rv, 1).findViewById(R.id.work_iv), true);
        waitFor(() -> !oldImg.equals(work(id).getImg()));
    }

    @Test
    public void newWorkWithoutCommentOrImageIsRefused() {
        loginTeacher();
        TeacherChildAddWorksActivity works = worksScreen(102, 2); // 豆豆
        ChildWorkData data = new ChildWorkData();
        data.setType(1);
        // saveProduction is called on the presenter directly. A comment is checked first and then
        // a picture whose wording depends on the type, where 1 is a work and 2 a certificate.
        works.mPresenter.saveProduction(data);
        assertEquals("评语不能为空！！", toast());
        data.setSendWord("很好");
        works.mPresenter.saveProduction(data);
        assertEquals("作品图片不能为空", toast());
        data.setType(2);
        works.mPresenter.saveProduction(data);
        assertEquals("奖状图片不能为空", toast());
        // No loading dialog is showing, so none of the three attempts got as far as a request.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof LoadingDialog && d.isShowing()));
    }

    @Test
    public void backWithUnsavedRowsAsksFirst() throws Exception {
        loginTeacher();
        TeacherChildAddWorksActivity works = worksScreen(102, 1); // 朵朵
        RecyclerView rv = works.findViewById(R.id.data_list_rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // Child 朵朵 is baby 4 in course 102.
        int before = savedWorks(4, 102).size();
        pick(works.findViewById(R.id.add_work_tv), false);
        // One unsaved work row brings the count to 3.
        waitFor(() -> rv.getAdapter().getItemCount() == 3);

        works.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("是否保存添加的数据", text(ask.getWindow().getDecorView(), R.id.content_tv));
        // The left button leaves without saving, so the server's count stays as it was.
        click(ask.findViewById(R.id.left_tv));
        assertTrue(works.isFinishing());
        assertEquals(before, savedWorks(4, 102).size());
    }

    @Test
    public void livePushStopsAtTheLicenceCheckOncePermissionsAreGranted() {
        loginTeacher();
        String url = teacherApi().queryLivePushUrl(103).toBlocking().first().getData().getPushFlowUrl();
        // instance starts the pusher screen, whose intent is then taken from the started intents.
        TeacherLiveActivity.instance(RuntimeEnvironment.getApplication(), url, 103);
        TeacherLiveActivity pusher = start(TeacherLiveActivity.class, nextStarted());
        assertTrue(Arrays.asList(shadowOf(pusher).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.CAMERA));
        // Live 103 has status 1 before pushing is tried.
        assertEquals(1, (int) teacherApi().queryLivePushUrl(103).toBlocking().first().getData().getLiveStatus());
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        // Request code 100 with every result 0 (PERMISSION_GRANTED) lets pushing start, and it
        // stops at the licence check with a failure dialog.
        pusher.onRequestPermissionsResult(100, perms, new int[]{0, 0, 0, 0});
        Dialog failed = ShadowDialog.getLatestDialog();
        assertEquals("推流失败", text(failed.getWindow().getDecorView(), androidx.appcompat.R.id.alertTitle));
        shadowOf(Looper.getMainLooper()).idle();
        // The failed push leaves the live status at 1.
        assertEquals(1, (int) teacherApi().queryLivePushUrl(103).toBlocking().first().getData().getLiveStatus());
    }

    // ---- helpers ----

    /** Logs the teacher in with an SMS code, as LoginAndRegisterPresenter does, and stores the user. */
    private static void loginTeacher() {
        token = apiLogin(PHONE, token);
    }

    private static ITeacherApi teacherApi() {
        return ApiServer.getTeacherRequest();
    }

    private static TeacherChildSignActivity signScreen(int courseId) {
        // instance starts the sign screen, and the intent it started is then launched under
        // Robolectric.
        TeacherChildSignActivity.instance(RuntimeEnvironment.getApplication(), courseId);
        TeacherChildSignActivity sign = start(TeacherChildSignActivity.class, nextStarted());
        RecyclerView rv = sign.findViewById(R.id.data_list_rv);
        // Each class used in these tests has three children.
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        return sign;
    }

    private static TeacherChildAddWorksActivity worksScreen(int courseId, int child) {
        RecyclerView rv = signScreen(courseId).findViewById(R.id.data_list_rv);
        // Tapping the child's row opens that child's works screen.
        click(row(rv, child));
        return start(TeacherChildAddWorksActivity.class, nextStarted());
    }

    /** Ids of the class's children signed in on the server. */
    private static List<Integer> signed(int courseId) {
        List<Integer> ids = new ArrayList<>();
        for (OfflineBabies baby : teacherApi().queryOfflineBabies(courseId).toBlocking().first().getData()) {
            // A sign value of 1 marks a child as signed in.
            if (baby.getSign() == 1) {
                ids.add(baby.getId());
            }
        }
        return ids;
    }

    private static List<ChildWorkData> savedWorks(int babyId, int courseId) {
        return teacherApi().listOfflineClassProduction(String.valueOf(babyId), String.valueOf(courseId)).toBlocking().first().getData();
    }

    private static ChildWorkData work(Integer id) {
        // Searches only the works of child 1 in course 101, and gives null when the id is not
        // there.
        return savedWorks(1, 101).stream().filter(w -> id.equals(w.getId())).findFirst().orElse(null);
    }

    /**
     * Clicks a view that opens PictureSelector's picking screen and, as the library does once a
     * picture is picked there, hands its result listener a local file (cut: also as the cropped one).
     */
    private static void pick(View opener, boolean cut) throws Exception {
        // The library ignores a second picker opened within 800 ms (by the test clock, which
        // restarts with each test).
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Puts the last click far in the past so the next click is not taken as a double click.
        // Halving MIN_VALUE keeps the library's "now minus last" subtraction from overflowing: now
        // - MIN_VALUE/2 stays within the range of long.
        last.setLong(null, Long.MIN_VALUE / 2);
        click(opener);
        Intent picker = nextStarted();
        // The click must have started one of the library's own screens.
        assertTrue(picker.getComponent().getClassName().startsWith("com.luck.picture.lib."));
        File file = File.createTempFile("pick", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        // REPLACE_EXISTING is needed because createTempFile has already created the file, and each
        // pick gets a file of its own.
        Files.copy(Paths.get("stubs/server/files/img/work1.png"), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        if (cut) {
            media.setCutPath(file.getPath());
        }
        // Calls the static result listener that the opener registered, with the one picked file.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
    }

    private static Object rowData(TeacherChildAddWorksActivity works, int position) {
        RecyclerView rv = works.findViewById(R.id.data_list_rv);
        // The row's data object from the adapter's list, such as a ChildWorkData.
        return ((MultiItemTypeAdapter<?>) rv.getAdapter()).getDatas().get(position);
    }

    /** The row's view, laid out on a tall list so that every row exists. */
    private static View row(RecyclerView rv, int position) {
        layout(rv, 20000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }
}
