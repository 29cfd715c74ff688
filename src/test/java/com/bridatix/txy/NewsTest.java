/*
 * These Robolectric tests cover push messages. XGPushStandIn.show delivers a message,
 * PushDataManager stores it under the logged-in user, and the news tab, which is tab 3 of the main
 * screen, lists it. Tapping a plain notice opens its detail page and marks it read. A jump message
 * of type 2 opens the live course named by jumpParam. Messages that arrive with no user logged in,
 * or with empty custom content, are not stored. A tapped notification is marked read and opens the
 * splash.
 */
package com.bridatix.txy;

import static com.bridatix.txy.HomeScreens.clickAndSettle;
import static com.bridatix.txy.HomeScreens.loginToMain;
import static com.bridatix.txy.HomeScreens.row;
import static com.bridatix.txy.HomeScreens.settle;
import static com.bridatix.txy.HomeScreens.tab;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bridatix.txy.db.PushDataManager;
import com.bridatix.txy.ui.home.MainActivity;
import com.bridatix.txy.ui.live.CursesLiveDetailsActivity;
import com.bridatix.txy.ui.push.PushDetailActivity;
import com.tencent.android.tpush.XGPushStandIn;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class NewsTest extends AppTestBase {
    /**
     * The JSON custom content of a type 1 notice, with a title, a content and an image path.
     */
    private static final String NOTICE = "{\"type\":1,\"title\":\"开课提醒\",\"content\":\"周六上午十点直播\",\"msgImg\":\"img/live1.png\"}";

    @Test
    public void aPushIsListedInTheNewsTabAndOpensItsDetail() {
        MainActivity main = loginToMain("13900000201");
        RecyclerView list = tab(main, 3).findViewById(R.id.data_list_rv);
        assertEquals(0, list.getAdapter().getItemCount());
        XGPushStandIn.show(RuntimeEnvironment.getApplication(), "开课提醒", "周六上午十点直播", NOTICE);
        settle(() -> list.getAdapter().getItemCount() == 1);
        View item = row(list, 0);
        assertEquals("开课提醒", text(item, R.id.message_title_tv));
        clickAndSettle(item);
        Intent detail = nextStarted();
        assertEquals(PushDetailActivity.class.getName(), detail.getComponent().getClassName());
        PushDetailActivity page = start(PushDetailActivity.class, detail);
        assertEquals("周六上午十点直播", text(page, R.id.des_tv));
        // Opening the detail page sets the stored message's read state to 1.
        assertEquals(1, PushDataManager.queryUserAllPushData(main).get(0).getReadState());
    }

    @Test
    public void aJumpPushOpensItsTarget() {
        MainActivity main = loginToMain("13900000202");
        // Type 2 with jumpSign LIVE_CURRICULUM and jumpParam "3" leads to the live course details
        // with id 3.
        String jump = "{\"type\":2,\"jumpType\":1,\"jumpSign\":\"LIVE_CURRICULUM\",\"jumpParam\":\"3\",\"title\":\"音乐启蒙\",\"content\":\"新课上线\"}";
        XGPushStandIn.show(RuntimeEnvironment.getApplication(), "音乐启蒙", "新课上线", jump);
        RecyclerView list = tab(main, 3).findViewById(R.id.data_list_rv);
        settle(() -> list.getAdapter().getItemCount() == 1);
        clickAndSettle(row(list, 0));
        Intent target = nextStarted();
        assertEquals(CursesLiveDetailsActivity.class.getName(), target.getComponent().getClassName());
        assertEquals(3, target.getIntExtra("id", 0));
    }

    @Test
    public void aPushWithNoUserOrNoContentIsSkipped() {
        // This message is shown before any login, so there is no user to store it under.
        XGPushStandIn.show(RuntimeEnvironment.getApplication(), "开课提醒", "周六上午十点直播", NOTICE);
        // An always-true condition just lets the queued work run once.
        settle(() -> true);
        MainActivity main = loginToMain("13900000205");
        // The empty custom content is skipped, and only the next message with NOTICE is kept,
        // which gives a count of 1.
        XGPushStandIn.show(RuntimeEnvironment.getApplication(), "开课提醒", "周六上午十点直播", "");
        XGPushStandIn.show(RuntimeEnvironment.getApplication(), "音乐启蒙", "新课上线", NOTICE);
        settle(() -> PushDataManager.queryUserAllPushData(main).size() == 1);
    }

    @Test
    public void pushesAreKeptPerUserAndATappedNotificationIsRead() {
        MainActivity first = loginToMain("13900000203");
        XGPushStandIn.show(RuntimeEnvironment.getApplication(), "开课提醒", "周六上午十点直播", NOTICE);
        settle(() -> PushDataManager.queryUserAllPushData(first).size() == 1);
        XGPushStandIn.click(RuntimeEnvironment.getApplication(), "开课提醒", "周六上午十点直播", NOTICE);
        settle(() -> PushDataManager.queryUserAllPushData(first).get(0).getReadState() == 1);
        // Consumes the splash intent the tap started, so later nextStarted calls see only what
        // follows.
        nextStarted(); // the tap also opens the app at its splash

        MainActivity second = loginToMain("13900000204");
        RecyclerView list = tab(second, 3).findViewById(R.id.data_list_rv);
        // The second user's list starts empty, because the first user's message is kept only under
        // the first user.
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
