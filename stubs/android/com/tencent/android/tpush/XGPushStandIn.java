// Stand-in for the Tencent push service (not served by any registry): its side of a notification,
// sent to the app's own receiver (the XGPushBaseReceiver in its manifest) as the service would.
// customContent is the JSON the console's "custom content" field carries.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;

public class XGPushStandIn {

    /**
     * The notification is shown: ACTION_NOTIFICATION_SHOWED goes to the app's receiver.
     */
    public static void show(Context context, String title, String content, String customContent) {
        context.sendBroadcast(message(context, XGPushBaseReceiver.ACTION_NOTIFICATION_SHOWED, title, content, customContent));
    }

    /**
     * The notification is tapped: ACTION_NOTIFICATION_CLICKED goes to the app's receiver and the
     * app's launcher activity opens with the click's extras (read by XGPushManager.onActivityStarted).
     */
    public static void click(Context context, String title, String content, String customContent) {
        context.sendBroadcast(message(context, XGPushBaseReceiver.ACTION_NOTIFICATION_CLICKED, title, content, customContent)
                .putExtra(XGPushBaseReceiver.EXTRA_ACTION_TYPE, NotificationAction.clicked.getType()));
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) return;
        launch.putExtra(XGPushBaseReceiver.EXTRA_TITLE, title)
                .putExtra(XGPushBaseReceiver.EXTRA_CONTENT, content)
                .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, customContent)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launch);
    }

    private static Intent message(Context context, String action, String title, String content, String customContent) {
        return new Intent(action).setPackage(context.getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_TITLE, title)
                .putExtra(XGPushBaseReceiver.EXTRA_CONTENT, content)
                .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, customContent);
    }
}
