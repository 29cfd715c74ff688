/*
 * These Robolectric tests cover the SMS-code login screen. Each one ticks the privacy box, asks
 * for a code, reads the code the server sent back from the server and types it, then checks where
 * the app goes. A parent lands on the main screen, and a teacher gets a dialog to choose the
 * teacher side, with the choice stored under that teacher's id. A wrong code and a down network
 * show their toasts, the 60-second countdown gives the button back, and a stored user whose token
 * the server answers with 405 is cleared and sent back to login.
 */
package com.bridatix.txy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.bridatix.txy.dialog.SelectStudentsOrTeacherAppDialog;
import com.bridatix.txy.entity.user.UserInfo;
import com.bridatix.txy.ui.home.MainActivity;
import com.bridatix.txy.ui.home.TeacherMainActivity;
import com.bridatix.txy.ui.login.LoginAndRegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class LoginTest extends AppTestBase {
    /**
     * The screen opened by the test or by requestCode; click and type look their views up in it,
     * so it must be set before they are called.
     */
    private LoginAndRegisterActivity login;

    private void click(int id) {
        login.findViewById(id).performClick();
        // Runs the main looper's queued work, so the click's effects are in place before the next
        // step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void type(int id, String text) {
        ((TextView) login.findViewById(id)).setText(text);
    }

    /** Opens the login screen, ticks the privacy box, types the phone and asks for the SMS code. */
    private String requestCode(String phone) {
        login = start(LoginAndRegisterActivity.class, null);
        click(R.id.privacy_result);
        type(R.id.input_phone_et, phone);
        click(R.id.get_captcha_tv);
        // The countdown starts once the server has sent the code (an earlier test's code may be there before).
        waitFor(() -> !login.findViewById(R.id.get_captcha_tv).isEnabled());
        // The code the server last sent to this phone; it is null when none was sent, as the
        // refusal test asserts.
        return server.lastCode(phone);
    }

    private void logIn(String phone) {
        type(R.id.input_captcha_et, requestCode(phone));
        click(R.id.login_tv);
    }

    @Test
    public void parentLogsInAndLandsOnMain() {
        logIn("13900000002");
        assertEquals(MainActivity.class.getName(), awaitStarted().getComponent().getClassName());
        UserInfo user = MyApplication.getUserInfo();
        assertNotNull(user.getToken());
        assertEquals("1", user.getUserType());
        assertTrue(login.isFinishing());
    }

    @Test
    public void teacherChoosesTheTeacherSide() {
        Dialog previous = null;
        // Two teacher accounts in turn, each of which must see a dialog of its own.
        for (String phone : new String[]{"13800000001", "13800000002"}) {
            logIn(phone);
            // The previous round's dialog is copied into an effectively final local for the
            // lambda; waiting for a dialog other than it keeps the second round from matching the
            // first round's dialog.
            Dialog before = previous;
            waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof SelectStudentsOrTeacherAppDialog);
            Dialog choice = previous = ShadowDialog.getLatestDialog();
            assertTrue(choice.isShowing());
            click(choice.findViewById(R.id.to_teacher_app_tv));
            assertEquals(TeacherMainActivity.class.getName(), nextStarted().getComponent().getClassName());
            // The choice is kept under the teacher who made it.
            assertTrue(SPStaticUtils.contains("SP_TEACHER_GO_APP_SELECT_" + MyApplication.getUserInfo().getId()));
        }
    }

    @Test
    public void refusalsShowTheirMessages() {
        login = start(LoginAndRegisterActivity.class, null);
        type(R.id.input_phone_et, "13900000003");
        click(R.id.get_captcha_tv);
        // With the privacy box left unticked, the code request is refused with the consent toast,
        // and the server never sends a code.
        assertEquals(login.getString(R.string.privacy_tongyi), toast());
        assertNull(server.lastCode("13900000003"));

        String code = requestCode("13900000003");
        // Picks whichever of "1111" and "2222" differs from the code that was sent, so the login
        // is certain to use a wrong code.
        type(R.id.input_captcha_et, code.equals("1111") ? "2222" : "1111");
        click(R.id.login_tv);
        waitFor(() -> "验证码错误".equals(toast()));
        assertNull(MyApplication.getUserInfo());
        assertNull(nextStarted());

        // With the network off, the same login attempt cannot reach the server and shows the
        // connection failure message.
        network(false);
        click(R.id.login_tv);
        waitFor(() -> showedToast("连接服务器失败"));
    }

    @Test
    public void countdownRunsAndRestoresTheLabel() {
        requestCode("13900000004");
        TextView getCode = login.findViewById(R.id.get_captcha_tv);
        waitFor(() -> !getCode.isEnabled());
        assertEquals(login.getString(R.string.count_down_second, 60), getCode.getText().toString());
        // Idling 61 seconds runs all 60 one-second ticks and the finish that puts the label back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(login.getString(R.string.get_captcha), getCode.getText().toString());
        assertTrue(getCode.isEnabled());
    }

    @Test
    public void answer405DeletesTheUserAndReturnsToLogin() {
        // A stored user with an id and a token the server no longer accepts; building MainActivity
        // sends a request with it, and the 405 answer should clear the user and open login.
        UserInfo expired = new UserInfo();
        expired.setId(99);
        expired.setToken("expired");
        MyApplication.setUserInfo(expired);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> MyApplication.getUserInfo() == null);
        assertEquals(LoginAndRegisterActivity.class.getName(), awaitStarted().getComponent().getClassName());
    }
}
