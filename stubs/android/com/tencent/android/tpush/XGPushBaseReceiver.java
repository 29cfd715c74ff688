// Stand-in for the Tencent push SDK (not served by any registry): the receiver the push service
// broadcasts to. An intent with one of the ACTION_ values below and the EXTRA_ values it carries
// is turned into the matching callback.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {

    /**
     * Error code of a successful operation.
     */
    public static final int SUCCESS = 0;

    public static final String ACTION_TEXT_MESSAGE = "com.tencent.android.tpush.action.TEXT_MESSAGE";
    public static final String ACTION_NOTIFICATION_SHOWED = "com.tencent.android.tpush.action.NOTIFICATION_SHOWED";
    public static final String ACTION_NOTIFICATION_CLICKED = "com.tencent.android.tpush.action.NOTIFICATION_CLICKED";
    public static final String ACTION_REGISTER_RESULT = "com.tencent.android.tpush.action.REGISTER_RESULT";
    public static final String ACTION_UNREGISTER_RESULT = "com.tencent.android.tpush.action.UNREGISTER_RESULT";
    public static final String ACTION_SET_TAG_RESULT = "com.tencent.android.tpush.action.SET_TAG_RESULT";
    public static final String ACTION_DELETE_TAG_RESULT = "com.tencent.android.tpush.action.DELETE_TAG_RESULT";
    public static final String ACTION_SET_ACCOUNT_RESULT = "com.tencent.android.tpush.action.SET_ACCOUNT_RESULT";
    public static final String ACTION_DELETE_ACCOUNT_RESULT = "com.tencent.android.tpush.action.DELETE_ACCOUNT_RESULT";

    /**
     * int, the operation's error code; SUCCESS when absent.
     */
    public static final String EXTRA_ERROR_CODE = "tpush.errorCode";
    public static final String EXTRA_TITLE = "tpush.title";
    public static final String EXTRA_CONTENT = "tpush.content";
    /**
     * The custom content of a message, a JSON string.
     */
    public static final String EXTRA_CUSTOM_CONTENT = "tpush.customContent";
    public static final String EXTRA_PUSH_CHANNEL = "tpush.pushChannel";
    /**
     * int, a NotificationAction type.
     */
    public static final String EXTRA_ACTION_TYPE = "tpush.actionType";
    public static final String EXTRA_TOKEN = "tpush.token";
    /**
     * The tag or account name of a tag or account result.
     */
    public static final String EXTRA_NAME = "tpush.name";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) return;
        int errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, SUCCESS);
        String name = intent.getStringExtra(EXTRA_NAME);
        switch (action) {
            case ACTION_TEXT_MESSAGE:
                onTextMessage(context, new XGPushTextMessage(intent.getStringExtra(EXTRA_TITLE),
                        intent.getStringExtra(EXTRA_CONTENT), intent.getStringExtra(EXTRA_CUSTOM_CONTENT)));
                break;
            case ACTION_NOTIFICATION_SHOWED:
                onNotificationShowedResult(context, new XGPushShowedResult(intent.getStringExtra(EXTRA_TITLE),
                        intent.getStringExtra(EXTRA_CONTENT), intent.getStringExtra(EXTRA_CUSTOM_CONTENT),
                        intent.getIntExtra(EXTRA_PUSH_CHANNEL, 0)));
                break;
            case ACTION_NOTIFICATION_CLICKED:
                onNotificationClickedResult(context, XGPushClickedResult.fromIntent(intent));
                break;
            case ACTION_REGISTER_RESULT:
                onRegisterResult(context, errorCode, new XGPushRegisterResult(intent.getStringExtra(EXTRA_TOKEN)));
                break;
            case ACTION_UNREGISTER_RESULT:
                onUnregisterResult(context, errorCode);
                break;
            case ACTION_SET_TAG_RESULT:
                onSetTagResult(context, errorCode, name);
                break;
            case ACTION_DELETE_TAG_RESULT:
                onDeleteTagResult(context, errorCode, name);
                break;
            case ACTION_SET_ACCOUNT_RESULT:
                onSetAccountResult(context, errorCode, name);
                break;
            case ACTION_DELETE_ACCOUNT_RESULT:
                onDeleteAccountResult(context, errorCode, name);
                break;
        }
    }

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotificationShowedResult(Context context, XGPushShowedResult notifiShowedRlt);

    public abstract void onNotificationClickedResult(Context context, XGPushClickedResult message);

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onSetAccountResult(Context context, int errorCode, String account);

    public abstract void onDeleteAccountResult(Context context, int errorCode, String account);
}
