package com.bridatix.txy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridatix.txy.dialog.BuyCursesDetailDialog;
import com.bridatix.txy.dialog.CursesPayDialog;
import com.bridatix.txy.dialog.SelectBabyDialog;
import com.bridatix.txy.dialog.ShareDialog;
import com.bridatix.txy.entity.user.UserInfo;
import com.bridatix.txy.service.AppConfigService;
import com.bridatix.txy.ui.live.CursesLiveDetailsActivity;
import com.bridatix.txy.ui.recording.VideoCursesDetailsActivity;
import com.bridatix.txy.ui.webView.WebViewActivity;
import com.bridatix.txy.utils.AppPayRetult;
import com.bridatix.txy.utils.TimeUtil;
import com.bridatix.txy.widget.EmptyLayout;
import com.bridatix.txy.wxapi.WXEntryActivity;
import com.bridatix.txy.wxapi.WXPayEntryActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Buying or signing up for a course, binding a child and sharing a course, from the recorded
 * and the live course screens, against the backend stand-in. The real WeChat and Alipay SDKs answer
 * unpaid here.
 */
public class BuyCourseTest extends AppTestBase {

    // ---- buy or sign up ----

    @Test
    public void freeRecordedCourseIsSignedUpAtOnceWithPayType3AndAsksForAChild() {
        // No cards are drawn, so no coupon lowers the price and the labels show the course's own
        // free state.
        login("13900000062", false);
        VideoCursesDetailsActivity course = openVod(5);
        assertEquals("免费", text(course, R.id.curses_price_tv));
        assertEquals("立即报名", text(course, R.id.buy_tv));
        // A plain click would not do here, because the dialog only appears once a network answer
        // arrives.
        openBuyDialog(course, R.id.buy_tv);
        BuyCursesDetailDialog buy = shown(BuyCursesDetailDialog.class);
        // The notes are the last part to fill in, so waiting for their numbered text means the
        // dialog's request has answered before its fields are read.
        waitFor(() -> text(buy, R.id.purchase_notes_connect_tv).startsWith("1. "));
        assertEquals("少儿中国舞基础", text(buy, R.id.curses_title_tv));
        assertEquals("免费", text(buy, R.id.curses_price_tv));
        assertEquals(View.GONE, buy.findViewById(R.id.address_ll).getVisibility());
        assertEquals(View.GONE, buy.findViewById(R.id.coupon_ll).getVisibility());

        // Clearing the log leaves only the requests this click makes, so the payType check cannot
        // match an earlier one.
        ShadowLog.clear();
        click(buy.findViewById(R.id.buy_tv));
        waitFor(() -> "支付成功".equals(toast()));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("\"payType\":3")));
        // Once the course is bought the bottom bar with the buy button is hidden.
        assertEquals(View.GONE, course.findViewById(R.id.bottom_ll).getVisibility());
        assertEquals("请先为课程绑定宝宝", text(shown(SelectBabyDialog.class), R.id.dialog_title_tv));
        // The server's own status confirms the sign-up reached the backend, not only the screen.
        assertEquals(1, vodDetail(5).get("status").getAsInt());
    }

    @Test
    public void couponLargerThanThePriceGivesZeroAndEnrolsWithoutPayment() {
        // Drawing the cards gives this user the welcome coupon that the price below depends on.
        login("13900000051", true);
        VideoCursesDetailsActivity course = openVod(1);
        // 9.90 less the 10.00 welcome coupon: the label says 0.
        waitFor(() -> text(course, R.id.curses_price_tv).equals("¥0"));
        assertEquals("趣味简笔画课程，可用代金券", text(course, R.id.bottom_tip_tv));
        click(course.findViewById(R.id.buy_tv));
        BuyCursesDetailDialog buy = shown(BuyCursesDetailDialog.class);
        // The dialog breaks the sum down: price 9.90, coupon 10.00, and 0 to pay because the
        // coupon is larger than the price.
        assertEquals("¥9.90", text(buy, R.id.curses_price_tv));
        assertEquals("10.00元", text(buy, R.id.curses_coupon_tv));
        assertEquals("¥0", text(buy, R.id.out_curses_price_tv));

        click(buy.findViewById(R.id.buy_tv));
        waitFor(() -> "支付成功".equals(toast()));
        // With nothing to pay, no pay dialog opens at all.
        assertNull(shown(CursesPayDialog.class));
        assertEquals(View.GONE, course.findViewById(R.id.bottom_ll).getVisibility());
        assertEquals(1, vodDetail(1).get("status").getAsInt());
    }

    @Test
    public void paidCourseStaysUnboughtWhenAlipayAnswersUnpaid() {
        login("13900000001", true);
        // The address page URL asserted below is built from H5_SERVER, which only the config
        // service fills.
        startConfig();
        VideoCursesDetailsActivity course = openVod(2);
        // 199.00 less the 20.00 recorded-course coupon.
        waitFor(() -> text(course, R.id.curses_price_tv).equals("¥179.00"));
        assertEquals("立即购买", text(course, R.id.buy_tv));
        click(course.findViewById(R.id.buy_tv));
        BuyCursesDetailDialog buy = shown(BuyCursesDetailDialog.class);
        TextView address = buy.findViewById(R.id.address_tv);
        // The address row becomes visible only after the user's address list has answered.
        waitFor(() -> address.getVisibility() == View.VISIBLE);
        assertTrue(address.getText().toString().startsWith("张女士 13900000001 广东省深圳市南山区"));
        // The address text opens the H5 address list; the page hands the chosen one back.
        click(address);
        Intent page = nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(MyApplication.H5_SERVER + "/addressList?fromApp=1&addressId=1", page.getStringExtra("url"));
        // Hands the page's own intent back to the course screen with the chosen address as JSON,
        // as the H5 page would on finishing.
        shadowOf(course).receiveResult(page, 10000, new Intent().putExtra("address", "{\"id\":2,\"address\":\"张女士 广州市天河区\"}"));
        assertEquals("张女士 广州市天河区", address.getText().toString());

        click(buy.findViewById(R.id.buy_tv));
        CursesPayDialog pay = shown(CursesPayDialog.class);
        assertEquals("¥179.00", text(pay, R.id.piace_tv));
        // Picks Alipay before paying; the payType 2 check below depends on this choice.
        click(pay.findViewById(R.id.ali_ll));
        // Cleared after the way is chosen, so the order sent by the pay click is the one searched.
        ShadowLog.clear();
        // Registered before the click so the answer cannot be posted before anyone listens; the
        // finally block keeps a timed-out wait from leaving it on the bus.
        PayAnswer answer = new PayAnswer();
        EventBus.getDefault().register(answer);
        try {
            click(pay.findViewById(R.id.play_tv));
            waitFor(() -> answer.last != null);
        } finally {
            EventBus.getDefault().unregister(answer);
        }
        // Lets the screen's own handling of the pay answer run before its bottom bar is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The order carried Alipay, the coupon and the address chosen on the page.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("\"payType\":2") && l.msg.contains("\"userAddressId\":\"2\"") && l.msg.contains("\"couponId\"")));
        assertEquals(2, answer.last.getPayWay());
        assertEquals(AppPayRetult.PAY_FAIL, answer.last.getResultCode());
        assertEquals(View.VISIBLE, course.findViewById(R.id.bottom_ll).getVisibility());
        // Both the screen's loaded detail and the server still say unbought.
        assertEquals(0, course.getVodCurriculumDetail().getStatus().intValue());
        assertEquals(0, vodDetail(2).get("status").getAsInt());
    }

    @Test
    public void weChatPayAnswerReachesTheLiveCourseThroughWXPayEntryActivityAndLeavesItUnbought() {
        login("13900000052", true);
        CursesLiveDetailsActivity course = open(CursesLiveDetailsActivity.class, 1);
        // 99.00 less the 10.00 welcome coupon.
        waitFor(() -> text(course, R.id.curses_price_tv).equals("¥89.00"));
        click(course.findViewById(R.id.buy_tv));
        click(shown(BuyCursesDetailDialog.class).findViewById(R.id.buy_tv));
        CursesPayDialog pay = shown(CursesPayDialog.class);
        // WeChat is the preselected way; the SDK finds no WeChat app and sends nothing.
        click(pay.findViewById(R.id.play_tv));
        // The pay dialog closes once the click has handed off to the WeChat SDK.
        waitFor(() -> shown(CursesPayDialog.class) == null);

        PayAnswer answer = new PayAnswer();
        EventBus.getDefault().register(answer);
        try {
            // weChatAnswer returns the intent the SDK started for the answer; starting the entry
            // activity with it replays a cancel from WeChat, which the entry passes on and then
            // finishes.
            WXPayEntryActivity entry = start(WXPayEntryActivity.class, weChatAnswer("WXPayEntryActivity", new PayResp(), BaseResp.ErrCode.ERR_USER_CANCEL));
            assertTrue(entry.isFinishing());
        } finally {
            EventBus.getDefault().unregister(answer);
        }
        assertEquals(1, answer.last.getPayWay());
        assertEquals(AppPayRetult.PAY_FAIL, answer.last.getResultCode());
        assertEquals("支付已取消", toast());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, course.findViewById(R.id.bottom_ll).getVisibility());
        // The live detail's applyStatus stays 0 on the server after the cancel.
        assertEquals(0, get("live/queryLiveDetail?id=1").getAsJsonObject().get("applyStatus").getAsInt());
    }

    // ---- bind a child ----

    @Test
    public void boughtCourseAsksForAChildRefusesAnEmptyChoiceAndBindsTheChosenOne() {
        login("13900000001", false);
        // Signs up for course 3 through the API first, so the screen opens already bought and asks
        // for a child at once.
        post("curriculum/applyCurriculum", "{\"relevanceId\":3,\"payType\":3}");
        VideoCursesDetailsActivity course = openVod(3);
        assertEquals(View.GONE, course.findViewById(R.id.bottom_ll).getVisibility());
        SelectBabyDialog empty = shown(SelectBabyDialog.class);
        // Waits until both children have loaded, so the confirm tap tests an empty choice rather
        // than an empty list.
        waitFor(() -> ((RecyclerView) empty.findViewById(R.id.dialog_content_rv)).getAdapter().getItemCount() == 2);
        click(empty.findViewById(R.id.confirm_bt));
        assertEquals("没有选择绑定的孩子", toast());
        assertFalse(vodDetail(3).has("babyId"));

        // The refusal closes the dialog; opening the course again shows a fresh one.
        assertFalse(empty.isShowing());
        openVod(3);
        SelectBabyDialog select = shown(SelectBabyDialog.class);
        RecyclerView babies = select.findViewById(R.id.dialog_content_rv);
        waitFor(() -> babies.getAdapter().getItemCount() == 2);
        // Lays the list out tall enough that both rows exist as children, so getChildAt can reach
        // them.
        layout(babies, 1920);
        assertEquals("小红", ((TextView) babies.getChildAt(1).findViewById(R.id.baby_name_tv)).getText().toString());
        // A child's age: a birthday later this month than today has not yet made the year.
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -5);
        birth.add(Calendar.DAY_OF_MONTH, 1);
        assertTrue(TimeUtil.getDetailOld(birth.getTime(), "岁", "个月", "天").startsWith("4岁11个月"));
        // Chooses the second child, whose id on the server is 2 as the last assert checks.
        click(babies.getChildAt(1));
        click(select.findViewById(R.id.confirm_bt));
        waitFor(() -> "绑定宝宝成功".equals(toast()));
        assertFalse(select.isShowing());
        assertEquals(2, vodDetail(3).get("babyId").getAsInt());
    }

    @Test
    public void freeLiveCourseSignsUpAndBindsAChildThroughLiveBindBaby() {
        login("13900000001", false);
        CursesLiveDetailsActivity course = open(CursesLiveDetailsActivity.class, 2);
        waitFor(() -> "免费".equals(text(course, R.id.curses_price_tv)));
        openBuyDialog(course, R.id.buy_tv);
        click(shown(BuyCursesDetailDialog.class).findViewById(R.id.buy_tv));
        waitFor(() -> "支付成功".equals(toast()));
        SelectBabyDialog select = shown(SelectBabyDialog.class);
        RecyclerView babies = select.findViewById(R.id.dialog_content_rv);
        waitFor(() -> babies.getAdapter().getItemCount() == 2);
        layout(babies, 1920);
        // The first child is bound, id 1 on the server.
        click(babies.getChildAt(0));
        click(select.findViewById(R.id.confirm_bt));
        waitFor(() -> "绑定宝宝成功".equals(toast()));
        assertEquals(1, get("live/queryLiveDetail?id=2").getAsJsonObject().get("babyId").getAsInt());
    }

    @Test
    public void addAChildOpensTheH5PageFromTheDialog() {
        // A parent with no children: the confirm button becomes "add a child".
        login("13900000061", false);
        post("curriculum/applyCurriculum", "{\"relevanceId\":3,\"payType\":3}");
        VideoCursesDetailsActivity course = openVod(3);
        SelectBabyDialog select = shown(SelectBabyDialog.class);
        TextView confirm = select.findViewById(R.id.confirm_bt);
        waitFor(() -> "添加宝宝".equals(confirm.getText().toString()));
        String page = "http://127.0.0.1:" + server.port() + "/h5/me/AddChild";
        click(confirm);
        // peek leaves the intent queued, and get then takes it off, so the second check sees only
        // the intent from the second tap.
        waitFor(() -> shadowOf(course).peekNextStartedActivity() != null);
        Intent started = shadowOf(course).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(page, started.getStringExtra("url"));
        // The dialog's own "add" link goes through the course screen to the same page.
        click(select.findViewById(R.id.add_tv));
        waitFor(() -> shadowOf(course).peekNextStartedActivity() != null);
        assertEquals(page, shadowOf(course).getNextStartedActivity().getStringExtra("url"));
    }

    // ---- share ----

    @Test
    public void sharingACourseThroughWeChatEarnsTheShareCard() {
        login("13900000053", false);
        startConfig();
        VideoCursesDetailsActivity course = openVod(4);
        // The share button is the action view of a toolbar menu item, not a view in the screen's
        // own layout.
        View share = ((EmptyLayout) course.findViewById(R.id.empty_layout)).getToolbar().getMenu().findItem(R.id.img_text_item).getActionView();
        click(share);
        ShareDialog dialog = shown(ShareDialog.class);
        RecyclerView targets = dialog.findViewById(R.id.share_list_rv);
        layout(targets, 1920);
        // Copy, WeChat and one more target; index 0 is copy and index 1 is WeChat below.
        assertEquals(3, targets.getChildCount());
        // Copy puts the course's share link on the clipboard.
        click(targets.getChildAt(0));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(MyApplication.H5_SERVER + "/shareCourse?id=4&courseType=2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // WeChat is not installed here: the code's own message.
        click(share);
        ShareDialog again = shown(ShareDialog.class);
        RecyclerView targets2 = again.findViewById(R.id.share_list_rv);
        layout(targets2, 1920);
        click(targets2.getChildAt(1));
        assertEquals("您还未安装微信客户端", toast());

        // WeChat's answer to a share comes to WXEntryActivity, then the screen asks for the card.
        start(WXEntryActivity.class, weChatAnswer("WXEntryActivity", new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_OK));
        waitFor(() -> "获取到分享有礼券卡券".equals(toast()));

        // With the live course screen open, the same share answer earns the live-course card
        // instead.
        CursesLiveDetailsActivity live = open(CursesLiveDetailsActivity.class, 3);
        waitFor(() -> text(live, R.id.bottom_tip_tv).startsWith("音乐启蒙直播课"));
        start(WXEntryActivity.class, weChatAnswer("WXEntryActivity", new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_OK));
        waitFor(() -> "获取到直播分享券卡券".equals(toast()));
    }

    // ---- helpers ----

    /** Hears the pay answer the course screen gets. */
    public static class PayAnswer {
        /**
         * Written on whichever thread posts the pay answer and read by the waitFor loop on the
         * test thread.
         */
        volatile AppPayRetult last;

        @Subscribe
        public void on(AppPayRetult r) {
            last = r;
        }
    }

    /**
     * One list per test instance; closeScreens empties it of live screens by destroying each.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** A course screen, with the intent its instance(...) builds. */
    private <T extends Activity> T open(Class<T> type, int id) {
        // Builds the screen with only the "id" extra and takes it through create, start, resume
        // and first layout.
        ActivityController<T> screen = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("id", id)).setup();
        opened.add(screen);
        return screen.get();
    }

    /** Closed, so that their presenters leave the EventBus that later tests post to. */
    @After
    public void closeScreens() {
        // Destroys each screen, finishing its life cycle.
        opened.forEach(ActivityController::destroy);
    }

    private VideoCursesDetailsActivity openVod(int id) {
        VideoCursesDetailsActivity a = open(VideoCursesDetailsActivity.class, id);
        // Tests read the loaded detail straight away, so this waits for the detail request to
        // answer.
        waitFor(() -> a.getVodCurriculumDetail() != null);
        return a;
    }

    /** On a free course the first tap fetches the coupon, whose answer builds the dialog and shows it. */
    private static void openBuyDialog(Activity course, int button) {
        click(course.findViewById(button));
        waitFor(() -> shown(BuyCursesDetailDialog.class) != null);
    }

    /** The newest showing dialog of the type, or null. */
    private static <T extends Dialog> T shown(Class<T> type) {
        // Runs pending main-looper work first so a show() just posted is counted; the loop keeps
        // the last match, the newest shown.
        shadowOf(Looper.getMainLooper()).idle();
        T found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                found = type.cast(d);
            }
        }
        return found;
    }

    /** AppConfigService as the splash starts it: fills H5_SERVER and the other config values. */
    private static void startConfig() {
        // Waits for the config request to fill H5_SERVER, then destroys the service so it does not
        // outlive the test.
        ServiceController<AppConfigService> service = Robolectric.buildService(AppConfigService.class).create();
        waitFor(() -> MyApplication.H5_SERVER != null);
        service.destroy();
    }

    /** An answer from the WeChat app to the app's entry activity, sent the way the SDK sends messages. */
    private static Intent weChatAnswer(String entry, BaseResp resp, int errCode) {
        // Fills the response into a bundle under the token key the SDK expects, aimed at the named
        // entry class of this app.
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = "com.bridatix.txy.wxapi." + entry;
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // MMessageActV2.send starts an activity; the intent it started is taken back for the
        // caller to start.
        return nextStarted();
    }

    /** Logs the phone in at the stand-in (SMS code from its console) and stores the user, as the login screen does. */
    private static void login(String phone, boolean drawCards) {
        get("user/sendCaptcha?captchaFlag=1&phone=" + phone);
        String token = post("user/loginAndRegister", "{\"phone\":\"" + phone + "\",\"captcha\":\"" + server.lastCode(phone) + "\"}").getAsString();
        UserInfo user = new UserInfo();
        user.setToken(token);
        // Stored with only the token first, so the queryUser request below carries it.
        MyApplication.setUserInfo(user);
        JsonObject me = get("user/queryUser").getAsJsonObject();
        user.setId(me.get("id").getAsInt());
        user.setUserType(me.get("userType").getAsString());
        // Stored again with the id and user type from the server's answer.
        MyApplication.setUserInfo(user);
        if (drawCards) {
            // The cards a new user gets, drawn as the home screen's card dialog does.
            for (JsonElement card : get("card/getMyCard").getAsJsonArray()) {
                // Draws each card the server lists for this user, one request per card id.
                post("card/drawCard", "{\"id\":" + card.getAsJsonObject().get("id").getAsInt() + "}");
            }
        }
    }

    private static JsonObject vodDetail(int id) {
        return get("curriculum/queryVodCurriculumDetail?id=" + id).getAsJsonObject();
    }
}
