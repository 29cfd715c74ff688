/*
 * Loads the URL from the intent extra "url" into a WebView with the WebAppInterface bridge
 * attached and no bottom-bar listener, and shows each page title as the toolbar title. Back steps
 * through the page history before closing. When opened by instanceForResult, the bridge's
 * selectAddress returns the chosen address as the result and finishes. After a WeChat share
 * succeeds, shareSuc takes the card id the bridge stored and asks the presenter for that card.
 */
package com.bridatix.txy.ui.webView;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.bridatix.txy.R;
import com.bridatix.txy.base.BaseActivity;
import com.bridatix.txy.contract.WebViewContract;
import com.bridatix.txy.presenter.WebViewPresenter;

/**
 * Shows one web page with the app's toolbar; the page's title becomes the toolbar title.
 */
public class WebViewActivity extends BaseActivity<WebViewPresenter> implements WebViewContract.View {

    private WebView webView;
    private WebAppInterface mWebAppInterface;

    public static void instance(Activity activity, String url) {
        activity.startActivity(createIntent(activity, url));
    }

    /**
     * For pages that hand a result back (the address pages).
     */
    public static void instanceForResult(Activity activity, String url, int requestCode) {
        activity.startActivityForResult(createIntent(activity, url), requestCode);
    }

    private static Intent createIntent(Activity activity, String url) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        return intent;
    }

    @Override
    protected WebViewPresenter createPresenter() {
        return new WebViewPresenter(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        webView = findViewById(R.id.web_view);
        // With a null listener, hideMainToolbar calls from the page do nothing here.
        mWebAppInterface = new WebAppInterface(this, null);
        mWebAppInterface.attach(webView);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setTitleText(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // The page's history is walked first, and the activity closes only when there is none
        // left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void shareSuc() {
        // takeShareCardId clears the id, so a repeated success callback asks for no card; it is
        // also null when no share started from this page.
        String cardId = mWebAppInterface.takeShareCardId();
        if (cardId != null) {
            mPresenter.shareGetCard(cardId);
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
