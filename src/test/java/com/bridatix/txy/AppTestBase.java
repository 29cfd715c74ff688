package com.bridatix.txy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bridatix.txy.entity.user.LoginData;
import com.bridatix.txy.entity.user.UserInfo;
import com.bridatix.txy.http.api.IApi;
import com.bridatix.txy.http.service.ApiServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import stubserver.StubServer;

/**
 * Runs the app under Robolectric against the backend stand-in, started once on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubServer server;

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = StubServer.start(0, "stubs/server/seed.json");
            System.setProperty("txy.api.url", "http://127.0.0.1:" + server.port() + "/api/");
        }
        // Each test has a new application and data folder: let the database open there.
        Field instance = Class.forName("com.bridatix.txy.db.DbHelper").getDeclaredField("instance");
        instance.setAccessible(true);
        if (instance.get(null) != null) {
            ((SQLiteOpenHelper) instance.get(null)).close();
        }
        instance.set(null, null);
        // A fresh event bus: screens left open by earlier tests no longer hear this test's events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Lets the requests still under way answer in this test, so that none answers into the next one. */
    @After
    public void settleRequests() throws Exception {
        Field field = ApiServer.class.getDeclaredField("mRetrofit");
        field.setAccessible(true);
        Retrofit retrofit = (Retrofit) field.get(null);
        if (retrofit == null) {
            return;
        }
        Dispatcher dispatcher = ((OkHttpClient) retrofit.callFactory()).dispatcher();
        long end = System.currentTimeMillis() + 10_000;
        for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
            quiet = dispatcher.runningCallsCount() == 0 ? quiet + 1 : 0;
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The activity that the app started last, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start an activity and returns its intent. */
    protected static Intent awaitStarted() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks the view (it must handle the click) and idles the main looper (ButterKnife's debounce). */
    protected static void click(View v) {
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the last toast, also of those ToastUtils builds with its own view. */
    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView message = t.getView() == null ? null : t.getView().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** Whether a toast with this text was shown in this test (also one that ToastUtils builds). */
    protected static boolean showedToast(String text) {
        return ShadowToast.showedToast(text) || ShadowToast.showedCustomToast(text, android.R.id.message);
    }

    /** Turns the device's network off (no active network) or on again. */
    protected static void network(boolean on) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** The row at this position, scrolled into view. */
    protected static View itemView(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lays the list out 1080 wide and this tall, so that the rows within that height exist. */
    protected static void layout(RecyclerView rv, int height) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, height);
    }

    /** Logs the phone in through the app's API as the login screen does (or reuses its token) and stores the user; returns the token. */
    protected static String apiLogin(String phone, String token) {
        IApi api = ApiServer.getRequest();
        if (token == null) {
            api.sendCaptcha("LOGIN_SMS", phone).toBlocking().first();
            LoginData login = new LoginData();
            login.setPhone(phone);
            login.setCaptcha(server.lastCode(phone));
            token = api.loginAndRegister(login).toBlocking().first().getData();
        }
        UserInfo user = new UserInfo();
        user.setToken(token);
        MyApplication.setUserInfo(user);
        MyApplication.setUserInfo(api.queryUser().toBlocking().first().getData());
        return token;
    }

    protected static JsonElement get(String path) {
        return request("GET", path, null);
    }

    protected static JsonElement post(String path, String json) {
        return request("POST", path, json);
    }

    /** The data of a stand-in answer for the stored user. */
    private static JsonElement request(String method, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/api/" + path).openConnection();
            c.setRequestMethod(method);
            UserInfo user = MyApplication.getUserInfo();
            if (user != null && user.getToken() != null) {
                c.setRequestProperty("token", user.getToken());
            }
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                in.transferTo(body);
            }
            JsonObject answer = new JsonParser().parse(body.toString(StandardCharsets.UTF_8)).getAsJsonObject();
            assertEquals(answer.toString(), 1, answer.get("status").getAsInt());
            return answer.get("data");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
