/*
 * Shows the HTML string from the "html" argument, loading it only in lazyLoad once the view
 * exists. Relative links and images resolve against MyApplication.getPrefix(). No presenter is
 * created and no bridge is attached.
 */
package com.bridatix.txy.ui.webView;

import android.os.Bundle;
import android.webkit.WebView;

import com.bridatix.txy.MyApplication;
import com.bridatix.txy.R;
import com.bridatix.txy.base.BaseFragment;
import com.bridatix.txy.base.mvp.IPresenter;

/**
 * Shows an HTML fragment (a course's detail text). Relative paths in it resolve against the file
 * prefix.
 */
public class WebViewHtmlFragment extends BaseFragment {

    private WebView webView;

    public static WebViewHtmlFragment instance(String html) {
        WebViewHtmlFragment fragment = new WebViewHtmlFragment();
        Bundle args = new Bundle();
        args.putString("html", html);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_web_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        webView = mRootView.findViewById(R.id.web_view);
    }

    @Override
    protected void lazyLoad() {
        String html = getArguments().getString("html");
        // A missing argument loads an empty page instead of null; the last null means no history
        // URL.
        webView.loadDataWithBaseURL(MyApplication.getPrefix(), html == null ? "" : html, "text/html", "utf-8", null);
    }
}
