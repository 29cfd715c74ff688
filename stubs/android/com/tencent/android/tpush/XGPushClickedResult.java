// Stand-in for the Tencent push SDK (not served by any registry): a notification that was clicked
// or cleared.
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushClickedResult {

    private final String title;
    private final String content;
    private final String customContent;
    private final int actionType;

    public XGPushClickedResult(String title, String content, String customContent, int actionType) {
        this.title = title;
        this.content = content;
        this.customContent = customContent;
        this.actionType = actionType;
    }

    /**
     * Built from the XGPushBaseReceiver.EXTRA_ values of the intent; the action type defaults to
     * clicked.
     */
    static XGPushClickedResult fromIntent(Intent intent) {
        return new XGPushClickedResult(intent.getStringExtra(XGPushBaseReceiver.EXTRA_TITLE),
                intent.getStringExtra(XGPushBaseReceiver.EXTRA_CONTENT),
                intent.getStringExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT),
                intent.getIntExtra(XGPushBaseReceiver.EXTRA_ACTION_TYPE, NotificationAction.clicked.getType()));
    }

    public String getCustomContent() {
        return customContent;
    }

    public int getActionType() {
        return actionType;
    }

    @Override
    public String toString() {
        return "XGPushClickedResult{title=" + title + ", content=" + content + ", customContent=" + customContent + ", actionType=" + actionType + "}";
    }
}
