/*
 * Tab that shows the excellent-works page as HTML in a WebView. lazyLoad styles the toolbar, wires
 * up pull to refresh, configures the WebView and asks the presenter for the content.
 * setOutstandingWorks then loads the returned HTML string. hideLoading also ends the refresh
 * spinner, so a refresh stays open until the base loading state is cleared.
 */
package com.bridatix.txy.ui.home.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.bridatix.txy.R;
import com.bridatix.txy.base.BaseFragment;
import com.bridatix.txy.contract.HomeOutStandingWorksContract;
import com.bridatix.txy.presenter.HomeOutStandingWorksPresenter;
import com.bridatix.txy.widget.EmptyLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 首页优秀作品
 */
public class HomeOutStandingWorksFragment extends BaseFragment<HomeOutStandingWorksPresenter> implements HomeOutStandingWorksContract.View {

    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.data_srl)
    SmartRefreshLayout dataSrl;

    public static HomeOutStandingWorksFragment instance() {
        return new HomeOutStandingWorksFragment();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_out_standing_works;
    }

    @Override
    protected HomeOutStandingWorksPresenter createPresenter() {
        return new HomeOutStandingWorksPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void lazyLoad() {
        emptyLayout.setTitleText("优秀作品");
        emptyLayout.getToolbar().setNavigationIcon(null);
        emptyLayout.getToolbar().setNavigationOnClickListener(null);
        emptyLayout.getToolbar().setBackgroundResource(R.color.white);
        emptyLayout.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) emptyLayout.getToolbar().getLayoutParams();
        layoutParams.setMargins(0, BarUtils.getStatusBarHeight(), 0, 0);
        // A refresh requests the content again and shows the base loading state, which hideLoading
        // later ends together with the spinner.
        dataSrl.setOnRefreshListener(refreshLayout -> {
            mPresenter.queryExcellentWork();
            showLoading();
        });
        WebSettings webSettings = initWebViewSetting(webView);
        // The page is laid out at its own viewport width and then zoomed out so that it fits the
        // screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // This replaces the client set inside initWebViewSetting, so the plain WebViewClient is
        // the one in effect.
        webView.setWebViewClient(new WebViewClient());
        mPresenter.queryExcellentWork();
    }


    @Override
    public void hideLoading() {
        super.hideLoading();
        dataSrl.finishRefresh();
    }

    /**
     * Applies the shared settings to the given WebView, sets a chrome client and a client on it,
     * and returns its settings for further changes.
     */
    public WebSettings initWebViewSetting(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 设置编码
        webSettings.setDefaultTextEncodingName("utf-8");
        // 同时支持 Javascript 的 window.open 功能
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置可以访问文件
        webSettings.setAllowFileAccess(true);
        // 增加缩放按钮
        webSettings.setBuiltInZoomControls(true);
        // 文字缩放大小
        webSettings.setTextZoom(100);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        //进行控制可否缩放
        webSettings.setSupportZoom(false);
        // On-screen zoom controls stay hidden, and with zoom support turned off above, pinch zoom
        // is off as well.
        webSettings.setDisplayZoomControls(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(webSettings.getMixedContentMode());
        }
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning the default result leaves URL loading to the WebView itself.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        return webSettings;
    }

    @Override
    public void setOutstandingWorks(String data) {
        // The base URL is null, so the HTML loads under about:blank and relative links have no
        // origin to resolve against.
        webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
    }
}
