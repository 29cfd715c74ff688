package com.bridatix.txy.ui.webView;

import android.os.Bundle;
import android.webkit.WebView;

import com.bridatix.txy.R;
import com.bridatix.txy.base.BaseFragment;
import com.bridatix.txy.contract.WebViewContract;
import com.bridatix.txy.presenter.WebViewPresenter;

/**
 * A web page as a tab. The page can show or hide the host's bottom bar through the bridge.
 */
public class WebViewFragment extends BaseFragment<WebViewPresenter> implements WebViewContract.View {

    private WebView webView;
    private WebAppInterface mWebAppInterface;
    private HideMainToolbar mHideMainToolbar;

    public static WebViewFragment instance(String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected WebViewPresenter createPresenter() {
        return new WebViewPresenter(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_web_view;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        webView = mRootView.findViewById(R.id.web_view);
        // The listener is read when the page calls, so one set after this still applies.
        mWebAppInterface = new WebAppInterface(_mActivity, state -> {
            if (mHideMainToolbar != null) {
                mHideMainToolbar.hideMainToolbar(state);
            }
        });
        mWebAppInterface.attach(webView);
    }

    @Override
    protected void lazyLoad() {
        webView.loadUrl(getArguments().getString("url"));
    }

    @Override
    public void shareSuc() {
        String cardId = mWebAppInterface.takeShareCardId();
        if (cardId != null) {
            mPresenter.shareGetCard(cardId);
        }
    }

    public void setMHideMainToolbar(HideMainToolbar hideMainToolbar) {
        mHideMainToolbar = hideMainToolbar;
    }

    public interface HideMainToolbar {
        /**
         * Called on the WebView's JS thread. 1 shows the bottom bar, any other value hides it.
         */
        void hideMainToolbar(int state);
    }
}
