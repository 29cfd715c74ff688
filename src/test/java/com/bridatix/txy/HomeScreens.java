package com.bridatix.txy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bridatix.txy.service.AppConfigService;
import com.bridatix.txy.ui.home.MainActivity;
import com.bridatix.txy.ui.login.LoginAndRegisterActivity;
import com.bridatix.txy.widget.mi.ImgTextTransitionPagerTabLayoutItemView;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * For the tab tests: logs a phone in through the login screen and works the home screen's tabs and lists.
 */
final class HomeScreens {

    /** Logs in (a phone not used before in this run) and opens the home screen it leads to. */
    static MainActivity loginToMain(String phone) {
        LoginAndRegisterActivity login = AppTestBase.start(LoginAndRegisterActivity.class, new Intent());
        ((CheckBox) login.findViewById(R.id.privacy_result)).setChecked(true);
        ((EditText) login.findViewById(R.id.input_phone_et)).setText(phone);
        clickAndSettle(login.findViewById(R.id.get_captcha_tv));
        settle(() -> AppTestBase.server.lastCode(phone) != null);
        ((EditText) login.findViewById(R.id.input_captcha_et)).setText(AppTestBase.server.lastCode(phone));
        clickAndSettle(login.findViewById(R.id.login_tv));
        Intent[] main = new Intent[1];
        settle(() -> (main[0] = AppTestBase.nextStarted()) != null);
        assertEquals(MainActivity.class.getName(), main[0].getComponent().getClassName());
        // The config service the splash starts and the home screen binds (Robolectric creates no service).
        Robolectric.buildService(AppConfigService.class).create();
        settle(() -> MyApplication.H5_SERVER != null);
        return AppTestBase.start(MainActivity.class, main[0]);
    }

    /** Clicks the bottom bar's tab and returns the view of that tab's page. */
    static View tab(MainActivity main, int index) {
        List<View> tabs = new ArrayList<>();
        collectTabs(main.findViewById(R.id.home_mi), tabs);
        clickAndSettle(tabs.get(index));
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.home_vp + ":" + index).getView();
    }

    private static void collectTabs(View v, List<View> tabs) {
        if (v instanceof ImgTextTransitionPagerTabLayoutItemView) {
            tabs.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTabs(((ViewGroup) v).getChildAt(i), tabs);
        }
    }

    /** The row at this position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger drags down the whole height (pull to refresh) or up (pull to load more), then lets go. */
    static void pull(View v, boolean down) {
        float from = down ? 10 : v.getHeight() - 10, to = down ? v.getHeight() - 10 : 10;
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, from, 0));
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 16 * i, MotionEvent.ACTION_MOVE, v.getWidth() / 2f, from + (to - from) * i / 10, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, v.getWidth() / 2f, to, 0));
        settle(() -> true);
    }

    /** Clicks and lets the app's clock run a frame (unlike AppTestBase.click, which only idles). */
    static void clickAndSettle(View v) {
        v.performClick();
        settle(() -> true);
    }

    /** Lets the app's clock run (frames, animations, network answers) until the condition holds. */
    static void settle(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out");
    }
}
