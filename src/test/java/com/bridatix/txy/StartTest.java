/*
 * These Robolectric tests cover the splash screen. After its three-second wait it opens login when
 * no user is stored and the main screen when one is. For a tapped push notification it opens
 * either the target named in the push's custom content or the main screen on its news page. With a
 * stored user it also starts AppConfigService. The test builds that service from the started
 * intent and waits until the app id, the IM app id, the H5 server and the file prefix are filled
 * from the local server.
 */
package com.bridatix.txy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bridatix.txy.entity.user.UserInfo;
import com.bridatix.txy.service.AppConfigService;
import com.bridatix.txy.ui.home.MainActivity;
import com.bridatix.txy.ui.home.SplashActivity;
import com.bridatix.txy.ui.live.CursesLiveDetailsActivity;
import com.bridatix.txy.ui.login.LoginAndRegisterActivity;
import com.tencent.android.tpush.XGPushBaseReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class StartTest extends AppTestBase {

    /** Starts the splash with the intent, lets its three seconds pass and returns what it started. */
    private static Intent afterSplash(Intent intent) {
        // setup runs create, start and resume, so the splash has queued its timer before the
        // looper is idled.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        assertNotNull(splash.findViewById(R.id.splash_iv));
        // Runs the three-second timer, after which the splash has started the next activity.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return nextStarted();
    }

    /** The splash as the push service opens it for a tapped notification. */
    private static Intent pushClick(String customContent) {
        // The custom content goes under the push service's extra key, which is the key the splash
        // reads.
        return new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, customContent);
    }

    private static void storeUser() {
        UserInfo user = new UserInfo();
        // Only a token is set, and that is enough for the splash to treat the user as stored.
        user.setToken("stored");
        MyApplication.setUserInfo(user);
    }

    @Test
    public void withoutStoredUserSplashLeadsToLogin() {
        Intent next = afterSplash(null);
        assertEquals(LoginAndRegisterActivity.class.getName(), next.getComponent().getClassName());
        LoginAndRegisterActivity login = start(LoginAndRegisterActivity.class, next);
        for (int id : new int[]{R.id.input_phone_et, R.id.input_captcha_et, R.id.get_captcha_tv, R.id.login_tv, R.id.privacy_result}) {
            assertNotNull(login.findViewById(id));
        }
    }

    @Test
    public void storedUserGoesStraightToMainWhileTheConfigLoads() {
        storeUser();
        // Clearing the three values first makes the wait below prove that the service filled them.
        MyApplication.AAP_ID = MyApplication.IM_SDK_APPID = MyApplication.H5_SERVER = null;
        assertEquals(MainActivity.class.getName(), afterSplash(null).getComponent().getClassName());
        // The service the splash started is built from that intent and created, which sends the
        // config request.
        Robolectric.buildService(AppConfigService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create();
        waitFor(() -> MyApplication.AAP_ID != null && MyApplication.IM_SDK_APPID != null && MyApplication.H5_SERVER != null
                && !MyApplication.getPrefix().isEmpty());
        // Both ids must parse as integers; a value that is not a number throws here and fails the
        // test.
        Integer.parseInt(MyApplication.AAP_ID);
        Integer.parseInt(MyApplication.IM_SDK_APPID);
        assertEquals("http://127.0.0.1:" + server.port() + "/h5", MyApplication.H5_SERVER);
        assertEquals("http://127.0.0.1:" + server.port() + "/files/", MyApplication.getPrefix());
    }

    @Test
    public void pushClickOpensItsTargetOrTheNewsTab() {
        storeUser();
        Intent target = afterSplash(pushClick("{\"type\":2,\"jumpType\":1,\"jumpSign\":\"LIVE_CURRICULUM\",\"jumpParam\":\"3\"}"));
        assertEquals(CursesLiveDetailsActivity.class.getName(), target.getComponent().getClassName());
        Intent news = afterSplash(pushClick("{\"type\":1,\"title\":\"开课提醒\"}"));
        assertEquals(MainActivity.class.getName(), news.getComponent().getClassName());
        // A type 1 message has no jump, so main opens with pager 3, which is the news tab.
        assertEquals(3, news.getIntExtra("pager", -1));
    }
}
