/*
 * These Robolectric tests cover recorded courses. From the recorded-course tab the user opens a
 * course type list or a hot course. The course details screen lists its lessons, shows the course
 * HTML in its second tab and plays lessons in a SuperPlayerView. Playing a lesson to its end
 * brings study-card dialogs, and progress and the last lesson played are kept across switching
 * lessons and leaving. Paid lessons of a course not bought refuse to play, a tap on the playing
 * lesson is refused, and cards wait until full screen is left. Sharing before the course loads
 * opens nothing, and the introduction video plays in landscape.
 */
package com.bridatix.txy;

import static com.bridatix.txy.HomeTest.cardDialog;
import static com.bridatix.txy.HomeTest.cardTitle;
import static com.bridatix.txy.HomeTest.clickItem;
import static com.bridatix.txy.HomeTest.logIn;
import static com.bridatix.txy.HomeTest.shownBy;
import static com.bridatix.txy.HomeTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bridatix.txy.dialog.ShareDialog;
import com.bridatix.txy.ui.home.MainActivity;
import com.bridatix.txy.ui.recording.RecordingCoursesListActivity;
import com.bridatix.txy.ui.recording.VideoCursesDetailsActivity;
import com.bridatix.txy.ui.recording.VideoIntroduceActivity;
import com.bridatix.txy.widget.EmptyLayout;
import com.tencent.liteav.demo.play.SuperPlayerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class RecordedCourseTest extends AppTestBase {

    /**
     * The text of the view with the given id inside the row at the given position.
     */
    private static String rowText(RecyclerView rv, int position, int id) {
        return text(itemView(rv, position), id);
    }

    private static boolean rowPlaying(RecyclerView rv, int position) {
        // Its result is unused: the row is reached through itemView first, and only then looked up
        // directly by its holder.
        rowText(rv, position, R.id.curses_title_tv);
        // The state label shows only on the row of the lesson marked as playing.
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.curses_state_tv).getVisibility() == View.VISIBLE;
    }

    /** Opens the hot course at the position from the recorded-course tab; its lessons listed. */
    private static VideoCursesDetailsActivity openHotCourse(MainActivity main, int position) {
        RecyclerView hot = main.findViewById(R.id.hot_courses_rv);
        // The hot list is ready once all five hot courses have arrived.
        waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() == 5);
        clickItem(hot, position);
        VideoCursesDetailsActivity details = start(VideoCursesDetailsActivity.class, nextStarted());
        // The lesson list and its adapter exist only after the course has loaded.
        waitFor(() -> lessons(details) != null && lessons(details).getAdapter() != null);
        return details;
    }

    private static RecyclerView lessons(VideoCursesDetailsActivity details) {
        return details.findViewById(R.id.list_rv);
    }

    private static SuperPlayerView player(Activity a) {
        return a.findViewById(R.id.superVodPlayerView);
    }

    @Test
    public void coursesOfATypeLeadToTheirDetails() {
        MainActivity main = logIn("13700000401");
        RecyclerView types = main.findViewById(R.id.counter_type_rv);
        // The seed has four course types; type 0 lists two courses.
        waitFor(() -> types.getAdapter() != null && types.getAdapter().getItemCount() == 4);
        clickItem(types, 0);
        RecordingCoursesListActivity list = start(RecordingCoursesListActivity.class, nextStarted());
        assertEquals("美术", text(list, R.id.toolbar_title_tv));
        RecyclerView courses = list.findViewById(R.id.data_list_rv);
        waitFor(() -> courses.getAdapter().getItemCount() == 2);
        assertEquals("趣味简笔画", rowText(courses, 0, R.id.curses_title_tv));
        assertEquals("水彩启蒙", rowText(courses, 1, R.id.curses_title_tv));
        clickItem(courses, 1);
        // The second course of the type carries id 2 in its intent.
        assertEquals(2, nextStarted().getIntExtra("id", 0));
    }

    @Test
    public void playingALessonToItsEndGivesTheCourseCards() {
        MainActivity main = logIn("13700000402");
        VideoCursesDetailsActivity details = openHotCourse(main, 0);
        assertEquals("硬笔书法入门", text(details, R.id.toolbar_title_tv));
        assertEquals(2, lessons(details).getAdapter().getItemCount());
        assertEquals("第2课 横与竖", rowText(lessons(details), 1, R.id.curses_title_tv));
        // The detail tab shows the course's HTML.
        click(tab(details.findViewById(R.id.curses_mi), 1));
        assertEquals(1, details.<ViewPager>findViewById(R.id.curses_vp).getCurrentItem());
        // Both the web view of tab 1 and the HTML it loads are awaited, since neither is there at
        // once.
        waitFor(() -> details.findViewById(R.id.web_view) != null && shadowOf((WebView) details.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf((WebView) details.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data.contains("八种基本笔画"));
        click(tab(details.findViewById(R.id.curses_mi), 0));

        SuperPlayerView player = player(details);
        clickItem(lessons(details), 0);
        // The player reaches the playing state only after the lesson's video arrives.
        waitFor(() -> player.getPlayState() == SuperPlayerView.PLAYSTATE_PLAYING);
        assertEquals(View.GONE, details.findViewById(R.id.cover_img_iv).getVisibility());
        assertTrue(rowPlaying(lessons(details), 0));
        // The lesson plays to its end: the course's study cards, drawn one by one.
        player.updatePlayState(SuperPlayerView.PLAYSTATE_END);
        // The first card; each get_tv tap draws the next one, and the dialog closes after the
        // second and last card.
        Dialog cards = cardDialog(details);
        assertEquals("学习奖励券", cardTitle(cards));
        click(cards.findViewById(R.id.get_tv));
        waitFor(() -> cardTitle(cards).equals("书法学习奖励"));
        click(cards.findViewById(R.id.get_tv));
        waitFor(() -> !cards.isShowing());
    }

    @Test
    public void playProgressIsSavedOnSwitchingAndOnBack() {
        MainActivity main = logIn("13700000403");
        VideoCursesDetailsActivity details = openHotCourse(main, 0);
        SuperPlayerView player = player(details);
        clickItem(lessons(details), 0);
        waitFor(() -> player.getPlayState() == SuperPlayerView.PLAYSTATE_PLAYING);
        // Five seconds of play on lesson 0 before switching, so its saved position should be 5.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        clickItem(lessons(details), 1);
        // Switching starts lesson 1 from 0 and marks its row as playing.
        waitFor(() -> rowPlaying(lessons(details), 1) && player.getPlaySeconds() == 0);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Back leaves the screen, and the last lesson played is kept with it.
        details.onBackPressed();
        waitFor(details::isFinishing);

        // Opened again: the last lesson played is marked, and the first resumes where it was left.
        VideoCursesDetailsActivity again = openHotCourse(main, 0);
        assertTrue(rowPlaying(lessons(again), 1));
        assertFalse(rowPlaying(lessons(again), 0));
        clickItem(lessons(again), 0);
        waitFor(() -> player(again).getPlayState() == SuperPlayerView.PLAYSTATE_PLAYING);
        // Lesson 0 resumes at the 5 seconds that were saved when playback switched away from it.
        assertEquals(5, player(again).getPlaySeconds());
    }

    @Test
    public void lessonRules() {
        MainActivity main = logIn("13700000404");
        // Hot course 1 has a paid lesson at row 1 that this user has not bought.
        VideoCursesDetailsActivity details = openHotCourse(main, 1);
        assertEquals("趣味简笔画", text(details, R.id.toolbar_title_tv));
        SuperPlayerView player = player(details);
        // A paid lesson of a course not bought does not play.
        clickItem(lessons(details), 1);
        assertEquals("课程还未购买！请购买以后播放", toast());
        assertEquals(SuperPlayerView.PLAYSTATE_IDLE, player.getPlayState());
        // Tapping the lesson that plays does not start it again.
        clickItem(lessons(details), 0);
        waitFor(() -> player.getPlayState() == SuperPlayerView.PLAYSTATE_PLAYING);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        clickItem(lessons(details), 0);
        waitFor(() -> "该视频正在播放".equals(toast()));
        // The position is still 3 seconds, so the second tap did not restart the lesson.
        assertEquals(3, player.getPlaySeconds());
        // Ended in full screen: the cards wait until full screen is left (back).
        player.requestPlayMode(SuperPlayerView.PLAYMODE_FULLSCREEN);
        // Full screen hides the bottom bar.
        assertEquals(View.GONE, details.findViewById(R.id.bottom_ll).getVisibility());
        player.updatePlayState(SuperPlayerView.PLAYSTATE_END);
        // One second for any dialog to show; none may belong to the details screen while it is in
        // full screen.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> shownBy(d, details)));
        // In full screen, back returns to window mode instead of finishing, and only then do the
        // held cards show.
        details.onBackPressed();
        assertEquals(SuperPlayerView.PLAYMODE_WINDOW, player.getPlayMode());
        assertFalse(details.isFinishing());
        assertEquals("学习奖励券", cardTitle(cardDialog(details)));
    }

    @Test
    public void shareBeforeTheCourseArrivesDoesNothing() {
        logIn("13700000406");
        network(false); // the course never arrives
        // With the network off, course 2's details never load.
        VideoCursesDetailsActivity details = start(VideoCursesDetailsActivity.class, new Intent().putExtra("id", 2));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The share action in the toolbar, tapped while no course is there.
        click(((EmptyLayout) details.findViewById(R.id.empty_layout)).getToolbar().getMenu().findItem(R.id.img_text_item).getActionView());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ShareDialog);
    }

    @Test
    public void introductionVideoPlaysInLandscape() {
        MainActivity main = logIn("13700000405");
        // The introduction entry becomes visible once the tab's data has arrived.
        waitFor(() -> main.findViewById(R.id.ly_introduce).getVisibility() == View.VISIBLE);
        click(main.findViewById(R.id.ly_introduce));
        VideoIntroduceActivity intro = start(VideoIntroduceActivity.class, nextStarted());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, intro.getRequestedOrientation());
        SuperPlayerView player = player(intro);
        assertEquals(SuperPlayerView.PLAYSTATE_PLAYING, player.getPlayState());
        player.requestPlayMode(SuperPlayerView.PLAYMODE_FULLSCREEN);
        // Leaving full screen finishes the introduction screen.
        player.requestPlayMode(SuperPlayerView.PLAYMODE_WINDOW);
        assertTrue(intro.isFinishing());
    }
}
