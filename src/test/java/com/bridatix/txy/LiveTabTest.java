/*
 * These Robolectric tests cover the live tab, which is tab 1 of the main screen, against the
 * seeded server. A logged-in user's list holds the selected course, the sessions on air or coming,
 * a history header and the first history page. A pull up loads the next history page or fails
 * without losing its place, and a pull down starts paging over. Each test logs in with its own
 * phone number, reads rows through the HomeScreens helpers and checks the activity and course id a
 * tapped row starts.
 */
package com.bridatix.txy;

import static com.bridatix.txy.HomeScreens.clickAndSettle;
import static com.bridatix.txy.HomeScreens.loginToMain;
import static com.bridatix.txy.HomeScreens.pull;
import static com.bridatix.txy.HomeScreens.row;
import static com.bridatix.txy.HomeScreens.settle;
import static com.bridatix.txy.HomeScreens.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridatix.txy.ui.live.CursesLiveDetailsActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;

/**
 * Seed: live course 1 is the selected one on top, five sessions are on air or coming (the first of
 * course 1), seven have ended (history pages of five).
 */
public class LiveTabTest extends AppTestBase {

    @Test
    public void liveTabListsSelectedCoursesAndPagedHistoryAndOpensCourses() {
        View page = tab(loginToMain("13900000211"), 1);
        RecyclerView list = page.findViewById(R.id.list_rv);
        // 1 selected course, 5 sessions, 1 history header and a first history page of 5 make 12
        // rows, with the header at row 6.
        settle(() -> list.getAdapter().getItemCount() == 1 + 5 + 1 + 5);
        assertEquals("往期课程", text(row(list, 6), R.id.head_title_tv));
        clickAndSettle(row(list, 0));
        assertCourseOpened(1);
        clickAndSettle(row(list, 1));
        assertCourseOpened(1); // the session on air, of course 1

        // Row 11 is the last of the 12; it is reached before the pull up that asks for the next
        // history page.
        row(list, 11);
        pull(page, false);
        // The second history page holds the other 2 of the 7 ended sessions, so 12 + 2 = 14 rows,
        // and row 13 belongs to course 4.
        settle(() -> list.getAdapter().getItemCount() == 14);
        assertEquals("第1讲 纸杯小动物", text(row(list, 13), R.id.curses_title_tv));
        clickAndSettle(row(list, 13));
        assertCourseOpened(4);
    }

    @Test
    public void historyStopsAfterTheLastPageAndRefreshRefillsAnEmptiedList() {
        View page = tab(loginToMain("13900000212"), 1);
        RecyclerView list = page.findViewById(R.id.list_rv);
        TextView footer = page.findViewById(R.id.srl_classics_title);
        SmartRefreshLayout srl = page.findViewById(R.id.data_srl);
        String noMore = page.getContext().getString(R.string.srl_footer_nothing);
        // The same 12 rows as in the first test: selected course, 5 sessions, header and 5 history
        // rows.
        settle(() -> list.getAdapter().getItemCount() == 12);
        row(list, 11);
        network(false);
        pull(page, false); // the page fails: the footer stops, and the next pull asks for it again
        // RefreshState.None means the failed load has ended, so the next pull is a new request and
        // not part of the old one.
        settle(() -> srl.getState() == RefreshState.None);
        network(true);
        pull(page, false);
        settle(() -> list.getAdapter().getItemCount() == 14);
        // All 7 history rows are shown after two pages, so the footer switches to its nothing-more
        // text.
        assertEquals(noMore, footer.getText().toString());

        row(list, 0);
        pull(page, true);
        // The refresh drops the second page and reloads only the first: back to 12 rows.
        settle(() -> list.getAdapter().getItemCount() == 12);
        assertNotEquals(noMore, footer.getText().toString());
        row(list, 11);
        pull(page, false); // paging starts over
        settle(() -> list.getAdapter().getItemCount() == 14);
    }

    /**
     * Takes the next started intent and checks it opens the live course details with the id extra;
     * a missing extra reads as 0 and fails against any positive id.
     */
    private static void assertCourseOpened(int id) {
        Intent next = nextStarted();
        assertEquals(CursesLiveDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getIntExtra("id", 0));
    }
}
