/*
 * Robolectric tests that log in a user, open a home tab or a WebViewActivity, and check what its
 * WebView loads and what the bridge object registered under WebAppInterface.NAME does when its
 * methods are called straight from Java. Each test logs in with its own phone number. HomeScreens
 * and AppTestBase helpers drive the UI: settle is given a condition the screen should reach, and
 * settle(() -> true) follows each bridge call before its effect is checked. Activities started by
 * the app are read back with nextStarted and launched with start.
 */
package com.bridatix.txy;

import static com.bridatix.txy.HomeScreens.clickAndSettle;
import static com.bridatix.txy.HomeScreens.loginToMain;
import static com.bridatix.txy.HomeScreens.pull;
import static com.bridatix.txy.HomeScreens.row;
import static com.bridatix.txy.HomeScreens.settle;
import static com.bridatix.txy.HomeScreens.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridatix.txy.constant.HttpConstant;
import com.bridatix.txy.entity.share.ShareData;
import com.bridatix.txy.ui.home.MainActivity;
import com.bridatix.txy.ui.live.CursesLiveDetailsActivity;
import com.bridatix.txy.ui.webView.WebAppInterface;
import com.bridatix.txy.ui.webView.WebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

public class WebPagesTest extends AppTestBase {

    @Test
    public void worksTabShowsTheServersPageAndReloadsItOnPull() {
        View page = tab(loginToMain("13900000221"), 2);
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.webView));
        // The works tab renders HTML handed to loadDataWithBaseURL rather than a URL, so the test
        // waits for that call.
        settle(() -> web.getLastLoadDataWithBaseURL() != null);
        ShadowWebView.LoadDataWithBaseURL first = web.getLastLoadDataWithBaseURL();
        assertTrue(first.data.contains("春天的花园") && first.data.contains("静夜思"));
        pull(page.findViewById(R.id.data_srl), true);
        // Compared by reference, so any new load counts as the reload, even one with identical
        // HTML.
        settle(() -> web.getLastLoadDataWithBaseURL() != first);
    }

    @Test
    public void meTabLoadsItsPageWhoseBridgeDrivesTheApp() {
        MainActivity main = loginToMain("13900000222");
        // Tab 4 is the WebView itself, while tab 2 above is a page containing one.
        WebView web = (WebView) tab(main, 4);
        assertEquals(MyApplication.H5_SERVER + "/me/home", shadowOf(web).getLastLoadedUrl());
        WebAppInterface page = (WebAppInterface) shadowOf(web).getJavascriptInterface(WebAppInterface.NAME);
        // 0 hides the bottom bar and 1 shows it again.
        page.hideMainToolbar(0);
        assertEquals(View.GONE, main.findViewById(R.id.home_bottom_fl).getVisibility());
        page.hideMainToolbar(1);
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_bottom_fl).getVisibility());

        page.jumpToPage("{\"path\":\"LIVE_CURRICULUM\",\"params\":{\"id\":\"2\"}}");
        settle(() -> true);
        Intent course = nextStarted();
        assertEquals(CursesLiveDetailsActivity.class.getName(), course.getComponent().getClassName());
        // The page sends the id as the string "2", but the course screen receives it as an int
        // extra.
        assertEquals(2, course.getIntExtra("id", 0));
        String link = MyApplication.H5_SERVER + "/activity?id=1";
        // A path that is a full address opens in a WebViewActivity loading exactly that address.
        page.jumpToPage("{\"path\":\"" + link + "\"}");
        settle(() -> true);
        WebViewActivity linked = start(WebViewActivity.class, nextStarted());
        assertEquals(link, shadowOf((WebView) linked.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void meTabGetsTheServersPageWhenTheH5AddressAnswersAfterHomeOpens() {
        MainActivity first = loginToMain("13900000224");
        // The H5 address is cleared before the second MainActivity opens. The expected URL is
        // built from the test server's port, so the me tab must pick up the address from that
        // server.
        MyApplication.H5_SERVER = null;
        MainActivity main = start(MainActivity.class, new Intent(first, MainActivity.class));
        String page = "http://127.0.0.1:" + server.port() + "/h5/me/home";
        settle(() -> page.equals(shadowOf((WebView) tab(main, 4)).getLastLoadedUrl()));
    }

    @Test
    public void aPageSharesForItsCardAndHandsTheChosenAddressBack() {
        MainActivity main = loginToMain("13900000223");
        WebViewActivity.instanceForResult(main, MyApplication.H5_SERVER + HttpConstant.H5_ADDRESS_LIST, WebAppInterface.ADDRESS_CODE);
        // instanceForResult starts the page from main; nextStarted takes that intent so start can
        // launch it.
        WebViewActivity addresses = start(WebViewActivity.class, nextStarted());
        WebAppInterface page = (WebAppInterface) shadowOf((WebView) addresses.findViewById(R.id.web_view)).getJavascriptInterface(WebAppInterface.NAME);

        page.share("{\"name\":\"我的作品\",\"body\":\"快来看看\",\"url\":\"http://127.0.0.1/h5/work?id=1\",\"id\":\"1\"}");
        settle(() -> true);
        Dialog targets = ShadowDialog.getLatestDialog();
        clickAndSettle(row((RecyclerView) targets.findViewById(R.id.share_list_rv), 1)); // WeChat (not installed here)
        assertEquals("您还未安装微信客户端", toast());
        EventBus.getDefault().post(new ShareData()); // WeChat's answer that the share succeeded, as WXEntryActivity posts it
        // Waits for the toast that follows the posted ShareData, which comes even though the
        // WeChat attempt failed.
        settle(() -> "获取到作品分享券卡券".equals(toast()));

        page.selectAddress("{\"id\":1,\"name\":\"张女士\"}");
        settle(() -> true);
        // Choosing an address closes the page, with ADDRESS_CODE as the result code and the page's
        // JSON passed back unchanged as the address extra.
        assertTrue(addresses.isFinishing());
        assertEquals(WebAppInterface.ADDRESS_CODE, shadowOf(addresses).getResultCode());
        assertEquals("{\"id\":1,\"name\":\"张女士\"}", shadowOf(addresses).getResultIntent().getStringExtra("address"));
    }
}
