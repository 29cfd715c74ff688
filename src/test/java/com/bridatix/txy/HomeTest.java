/*
 * Tests of the splash, login and home screen, run under Robolectric against the test server of
 * AppTestBase. logIn walks the whole start: it creates the splash, creates the config service from
 * the intent the splash started, logs in with the captcha the server recorded for the phone, and
 * opens the home activity from the intent that login started. The other helpers read shown
 * dialogs, tab views and started intents. The tests then check the new-user card dialog, tab
 * switching, the recorded-course tab's parts and their targets, and pull to refresh.
 */
package com.bridatix.txy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ColorUtils;
import com.bridatix.txy.dialog.CardReceiveDialog;
import com.bridatix.txy.dialog.LoadingDialog;
import com.bridatix.txy.service.AppConfigService;
import com.bridatix.txy.ui.home.MainActivity;
import com.bridatix.txy.ui.home.SplashActivity;
import com.bridatix.txy.ui.login.LoginAndRegisterActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class HomeTest extends AppTestBase {

    /** The start as a user makes it: splash (which starts the config service), logging in, home. */
    static MainActivity logIn(String phone) {
        // setup runs the splash through create, start and resume; the service start it requests is
        // not run by Robolectric, so the next line builds AppConfigService from that very intent.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Robolectric.buildService(AppConfigService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create();
        // Runs three seconds of the main looper's clock so the work posted by the splash and the
        // service has run before the started login intent is taken.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        LoginAndRegisterActivity login = start(LoginAndRegisterActivity.class, nextStarted());
        login.<CheckBox>findViewById(R.id.privacy_result).setChecked(true);
        login.<EditText>findViewById(R.id.input_phone_et).setText(phone);
        click(login.findViewById(R.id.get_captcha_tv));
        // The captcha click only sends a request; this polls until the server holds a code for
        // this phone, which is then typed in.
        waitFor(() -> server.lastCode(phone) != null);
        login.<EditText>findViewById(R.id.input_captcha_et).setText(server.lastCode(phone));
        click(login.findViewById(R.id.login_tv));
        Intent[] main = new Intent[1];
        // The lambda stores each polled intent in main[0], so the wait ends only once an activity
        // start is seen while MyApplication.AAP_ID is already non-null.
        waitFor(() -> (main[0] = nextStarted()) != null && MyApplication.AAP_ID != null);
        assertEquals(MainActivity.class.getName(), main[0].getComponent().getClassName());
        return start(MainActivity.class, main[0]);
    }

    static void clickItem(RecyclerView rv, int position) {
        click(itemView(rv, position));
    }

    /** The activity the app started last, as "Name Bundle[{extras}]". */
    static String started() {
        Intent i = nextStarted();
        // Keeps the text after the last dot of the short class name, so a component ending in
        // ".ui.live.CursesLiveDetailsActivity" with id 2 gives "CursesLiveDetailsActivity
        // Bundle[{id=2}]"; with no extras the second part prints as null.
        return i.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + i.getExtras();
    }

    /** The screen's card dialog once it shows (a loading dialog may show after it). */
    static Dialog cardDialog(Activity owner) {
        Dialog[] found = new Dialog[1];
        // Polls all shown dialogs and keeps the first CardReceiveDialog that is showing and
        // belongs to owner, so a LoadingDialog shown later does not get in the way.
        waitFor(() -> (found[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof CardReceiveDialog && shownBy(d, owner)).findFirst().orElse(null)) != null);
        return found[0];
    }

    /** Whether the showing dialog was made by the activity. */
    static boolean shownBy(Dialog d, Activity activity) {
        // The dialog's context wraps the activity, so the base context of that wrapper is compared
        // by identity; a context that is not a ContextWrapper would throw ClassCastException.
        return d.isShowing() && ((ContextWrapper) d.getContext()).getBaseContext() == activity;
    }

    static String cardTitle(Dialog d) {
        return text(d, R.id.card_title_tv);
    }

    /** A title of a MagicIndicator's CommonNavigator. */
    static ViewGroup tab(View indicator, int index) {
        // The indicator's first child is the navigator; the first child of the navigator holds one
        // view per title, picked by index.
        ViewGroup navigator = (ViewGroup) ((ViewGroup) indicator).getChildAt(0);
        return (ViewGroup) ((ViewGroup) navigator.getChildAt(0)).getChildAt(index);
    }

    private static void assertTab(MainActivity main, int index, int iconId, int colorId) {
        // The icon is checked by the resource id its drawable was created from (child 0), the
        // colour by the title text's current colour (child 1).
        assertEquals(iconId, shadowOf(((ImageView) tab(main.findViewById(R.id.home_mi), index).getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertEquals(ColorUtils.getColor(colorId), ((TextView) tab(main.findViewById(R.id.home_mi), index).getChildAt(1)).getCurrentTextColor());
    }

    @Test
    public void homeDrawsMyCardsAndSwitchesTabs() {
        // Each test logs in with its own phone, so the server's per-phone state (codes, cards,
        // watch records) does not carry over from another test.
        MainActivity main = logIn("13700000301");
        // A new user's two register cards, one at a time.
        Dialog cards = cardDialog(main);
        assertEquals("新人见面礼", cardTitle(cards));
        click(cards.findViewById(R.id.get_tv));
        waitFor(() -> cardTitle(cards).equals("录播课专享券"));
        click(cards.findViewById(R.id.get_tv));
        waitFor(() -> !cards.isShowing());
        // After both get clicks the server's card/getMyCard answer prints as an empty list.
        assertEquals("[]", get("card/getMyCard").toString());

        ViewPager pages = main.findViewById(R.id.home_vp);
        assertEquals(5, pages.getAdapter().getCount());
        // Tab 0 starts selected with the black colour; after tab 3 is clicked, tab 3 has that look
        // and tab 0 falls back to its normal icon and grey.
        assertTab(main, 0, R.mipmap.ic_recording_courses, R.color.color_black);
        click(tab(main.findViewById(R.id.home_mi), 3));
        assertEquals(3, pages.getCurrentItem());
        assertTab(main, 3, R.mipmap.ic_new, R.color.color_black);
        assertTab(main, 0, R.mipmap.ic_recording_courses_normal, R.color.color_FF404040);
        // A finger dragging across a page that takes no touches does not move the pages.
        int scrollX = pages.getScrollX();
        long t = SystemClock.uptimeMillis();
        // Five events 16 ms apart go straight to the pager's onTouchEvent: DOWN at x 300, then
        // MOVEs at 230, 160, 90 and 20, a 280-pixel drag to the left.
        for (int i = 0; i <= 4; i++) {
            pages.onTouchEvent(MotionEvent.obtain(t, t + 16 * i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 300 - 70 * i, 100, 0));
        }
        assertEquals(scrollX, pages.getScrollX());
    }

    @Test
    public void cardDialogAdvancesOnlyWhileOpen() {
        Dialog cards = cardDialog(logIn("13700000303"));
        click(cards.findViewById(R.id.get_tv));
        // The dialog is dismissed right after the click, before the draw's answer has been
        // handled.
        cards.dismiss();
        // The draw lands after the dialog has gone: it is not moved on to the next card.
        waitFor(() -> !get("card/getMyCard").toString().contains("新人见面礼"));
        long until = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > until);
        cards.show();
        assertEquals("新人见面礼", cardTitle(cards));
    }

    @Test
    public void recordedTabShowsEachPartAndGoesWhereItSays() {
        MainActivity main = logIn("13700000302");
        ViewPager banner = main.findViewById(R.id.recording_class_banner_vp);
        RecyclerView types = main.findViewById(R.id.counter_type_rv), hot = main.findViewById(R.id.hot_courses_rv), smail = main.findViewById(R.id.curriculum_rv);
        // The adapters fill from server answers; the wait needs the banner adapter set, five hot
        // courses and two entries in the curriculum list.
        waitFor(() -> banner.getAdapter() != null && hot.getAdapter().getItemCount() == 5 && smail.getAdapter().getItemCount() == 2);
        assertEquals(4, types.getAdapter().getItemCount());

        // Three banners, one indicator mark each; it moves on every 3 s and the mark follows.
        ViewGroup marks = (ViewGroup) ((ViewGroup) main.<ViewGroup>findViewById(R.id.banner_mi).getChildAt(0)).getChildAt(0);
        assertEquals(3, marks.getChildCount());
        // The banner starts at item 300 and three seconds of clock move it to 301; the colour
        // checks then find mark 1 white and mark 0 grey, so item 301 is shown by mark 1.
        assertEquals(300, banner.getCurrentItem());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(301, banner.getCurrentItem());
        int[] colors = new int[3];
        for (int i = 0; i < 3; i++) {
            colors[i] = ((GradientDrawable) ((ViewGroup) marks.getChildAt(i)).getChildAt(0).getBackground()).getColor().getDefaultColor();
        }
        assertEquals(ColorUtils.getColor(R.color.color_white), colors[1]);
        assertEquals(ColorUtils.getColor(R.color.color_82), colors[0]);
        Set<String> targets = new HashSet<>();
        // Clicks every page the banner holds as a child and collects the started targets in a set,
        // so neither their order nor repeats count; the three ids need three different screens.
        for (int i = 0; i < banner.getChildCount(); i++) {
            click(banner.getChildAt(i));
            targets.add(started());
        }
        String h5 = MyApplication.H5_SERVER;
        assertEquals(Set.of("VideoCursesDetailsActivity Bundle[{id=2}]", "CursesLiveDetailsActivity Bundle[{id=1}]",
                "WebViewActivity Bundle[{url=" + h5 + "/activity?id=3}]"), targets);

        // A click on type row 1 starts the course list with classId 2 and that type's title.
        clickItem(types, 1);
        Intent list = nextStarted();
        assertEquals(2, list.getIntExtra("classId", 0));
        assertEquals("书法", list.getStringExtra("title"));
        clickItem(hot, 0);
        assertEquals("VideoCursesDetailsActivity Bundle[{id=3}]", started());
        clickItem(smail, 1);
        assertEquals("WebViewActivity Bundle[{url=" + h5 + "/activity?id=2}]", started());
        click(main.findViewById(R.id.des_iv));
        assertEquals("WebViewActivity Bundle[{url=" + h5 + "/brandStory}]", started());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // After another second of clock no LoadingDialog may still be showing.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof LoadingDialog && d.isShowing()));
        assertEquals("走进艺术学院", main.<TextView>findViewById(R.id.text_introduce).getText().toString());
        click(main.findViewById(R.id.ly_introduce));
        Intent intro = nextStarted();
        // The intro's started intent carries the seeded video file id and a non-empty play key.
        assertEquals("5285890812345678901", intro.getStringExtra("fileId"));
        assertFalse(intro.getStringExtra("playKey").isEmpty());
    }

    @Test
    public void pullToRefreshClearsTheListsBeforeRefillingThem() throws Exception {
        MainActivity main = logIn("13700000304");
        RecyclerView types = main.findViewById(R.id.counter_type_rv), hot = main.findViewById(R.id.hot_courses_rv);
        waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() == 5);
        // The adapters' own data lists are held, so the refresh is seen in them: new element
        // objects at index 0 mean the lists were filled again, not just left as they were.
        List<?> hotItems = ((MultiItemTypeAdapter<?>) hot.getAdapter()).getDatas(), typeItems = ((MultiItemTypeAdapter<?>) types.getAdapter()).getDatas();
        Object firstHot = hotItems.get(0), firstType = typeItems.get(0);
        SmartRefreshLayout srl = main.findViewById(R.id.refresh_layout_srl);
        settleRequests(); // as in TeacherTest: the first load's finishRefresh must not meet the pull
        // autoRefresh returns true only when it starts a refresh.
        assertTrue(srl.autoRefresh());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitFor(() -> !hotItems.isEmpty() && hotItems.get(0) != firstHot && !typeItems.isEmpty() && typeItems.get(0) != firstType);
        assertEquals(5, hotItems.size());
        assertEquals(4, typeItems.size());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // After the refill and one more second the layout is back to the None state, so the
        // refresh was finished.
        assertEquals(RefreshState.None, srl.getState());
    }
}
