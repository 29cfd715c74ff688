package com.bridatix.txy.ui.webView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.bridatix.txy.dialog.ShareDialog;
import com.bridatix.txy.entity.share.ShareData;
import com.bridatix.txy.entity.web.WebJumpParam;
import com.bridatix.txy.entity.web.WebResultData;
import com.bridatix.txy.utils.JumpToPageUtils;
import com.bridatix.txy.utils.WechatShareUtils;

/**
 * The H5 pages' bridge to the app, added to the page as window.app. Methods are called on the
 * WebView's JS thread, so anything touching views goes through runOnUiThread.
 */
public class WebAppInterface {

    public static final String NAME = "app";
    /**
     * Request and result code of the address pages, read back by the course detail screens.
     */
    public static final int ADDRESS_CODE = 10000;

    private final Activity mActivity;
    private final WebViewFragment.HideMainToolbar mHideMainToolbar;
    /**
     * Card id of the share in progress: set when a WeChat share starts, used once the share
     * succeeds.
     */
    private String mShareCardId;

    public WebAppInterface(Activity activity, WebViewFragment.HideMainToolbar hideMainToolbar) {
        mActivity = activity;
        mHideMainToolbar = hideMainToolbar;
    }

    /**
     * JavaScript on, links stay inside the WebView, and this bridge is added as window.app.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void attach(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(this, NAME);
    }

    /**
     * 1 shows the home screen's bottom bar, any other value hides it. Only the home tab page has a
     * listener.
     */
    @JavascriptInterface
    public void hideMainToolbar(int state) {
        if (mHideMainToolbar != null) {
            mHideMainToolbar.hideMainToolbar(state);
        }
    }

    /**
     * param is a WebJumpParam as JSON: a path of VOD_CURRICULUM or LIVE_CURRICULUM opens that
     * course with params.id; a path starting with http opens that page.
     */
    @JavascriptInterface
    public void jumpToPage(String param) {
        WebJumpParam jumpParam = JSON.parseObject(param, WebJumpParam.class);
        String path = jumpParam.getPath();
        String id = jumpParam.getParams() == null ? null : jumpParam.getParams().getId();
        mActivity.runOnUiThread(() -> JumpToPageUtils.jumpToPage(mActivity, path.startsWith("http") ? 3 : 1, path, id));
    }

    /**
     * data is a WebResultData as JSON: name is the title, body the description, url the link and
     * id the share card asked for (imgShare/shareGetCard) once a WeChat share succeeds.
     */
    @JavascriptInterface
    public void share(String data) {
        WebResultData result = JSON.parseObject(data, WebResultData.class);
        ShareData shareData = new ShareData();
        shareData.setShareLink(result.getUrl());
        shareData.setShareDesc(result.getBody());
        mActivity.runOnUiThread(() -> {
            ShareDialog shareDialog = new ShareDialog(mActivity, shareData);
            shareDialog.addOnLineAll();
            shareDialog.setCallBack(new ShareDialog.CallBack() {
                @Override
                public void cancel() {
                }

                @Override
                public void pengyouquan() {
                    mShareCardId = result.getId();
                    WechatShareUtils.sendReqLink(mActivity, result.getUrl(), result.getName(), result.getBody(), 1);
                }

                @Override
                public void wx() {
                    mShareCardId = result.getId();
                    WechatShareUtils.sendReqLink(mActivity, result.getUrl(), result.getName(), result.getBody(), 0);
                }

                @Override
                public void copy() {
                }

                @Override
                public void clickItem() {
                }
            });
            shareDialog.show();
        });
    }

    /**
     * address is the chosen address as JSON (entity.order.Address). In a WebViewActivity it goes
     * back to the screen that opened the address page, and the page closes.
     */
    @JavascriptInterface
    public void selectAddress(String address) {
        if (mActivity instanceof WebViewActivity) {
            mActivity.runOnUiThread(() -> {
                Intent intent = new Intent();
                intent.putExtra("address", address);
                mActivity.setResult(ADDRESS_CODE, intent);
                mActivity.finish();
            });
        }
    }

    /**
     * Returns the card id of a share that just succeeded and clears it, or null when this page
     * started no WeChat share.
     */
    public String takeShareCardId() {
        String id = mShareCardId;
        mShareCardId = null;
        return id;
    }
}
