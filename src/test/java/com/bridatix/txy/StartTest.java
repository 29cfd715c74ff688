package com.bridatix.txy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.bridatix.txy.entity.user.UserInfo;
import com.bridatix.txy.ui.home.MainActivity;
import com.bridatix.txy.ui.home.SplashActivity;
import com.bridatix.txy.ui.login.LoginAndRegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class StartTest extends AppTestBase {

    @Test
    public void withoutStoredUserSplashLeadsToLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(splash.findViewById(R.id.splash_iv));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = nextStarted();
        assertEquals(LoginAndRegisterActivity.class.getName(), next.getComponent().getClassName());
        LoginAndRegisterActivity login = start(LoginAndRegisterActivity.class, next);
        for (int id : new int[]{R.id.input_phone_et, R.id.input_captcha_et, R.id.get_captcha_tv, R.id.login_tv, R.id.privacy_result}) {
            assertNotNull(login.findViewById(id));
        }
    }

    @Test
    public void storedUserGoesStraightToMain() {
        UserInfo user = new UserInfo();
        user.setToken("stored");
        MyApplication.setUserInfo(user);
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
