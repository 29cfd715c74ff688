/*
 * Receives callbacks from the Tencent push SDK. When a notification is shown, its custom JSON
 * content becomes a PushData record tagged with the current user and receive time, is stored
 * through PushDataManager and is posted on EventBus. When that notification is clicked, the stored
 * record is found from the same JSON and marked read. Registration, unregistration and tag results
 * are only turned into log text and passed to show.
 */
package com.bridatix.txy.push;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.bridatix.txy.MyApplication;
import com.bridatix.txy.db.PushDataManager;
import com.bridatix.txy.entity.push.PushData;
import com.tencent.android.tpush.NotificationAction;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;

/**
 * Tpush 消息接收器
 */

public class MyXGPushReceiver extends XGPushBaseReceiver {

    /**
     * 透传消息
     */
    @Override
    public void onTextMessage(Context context, XGPushTextMessage xgPushTextMessage) {
        // Pass-through messages only trigger the Huawei badge call with the value 1; the message
        // content is not read.
        XGPushConfig.changeHuaweiBadgeNum(context, 1);
    }

    /**
     * 通知消息
     */
    public void onNotificationShowedResult(
            Context context, XGPushShowedResult xgPushShowedResult) {
        if (context == null || xgPushShowedResult == null) {
            return;
        }
        PushData pushData = JSON.parseObject(xgPushShowedResult.getCustomContent(), PushData.class);
        // Content that does not parse to a PushData, or no logged-in user, drops the notification
        // without storing it, since the record is tagged with the current user's id below.
        if (pushData == null || MyApplication.getUserInfo() == null) {
            return;
        }
        // Receive time and user id are set before the insert so both the stored row and the posted
        // event carry them.
        pushData.setShowTime(new Date());// 设置接收时间
        pushData.setUserId(MyApplication.getUserInfo().getId());
        // 放入数据库
        PushDataManager.insertPushData(context, pushData);
        // 发送事件
        EventBus.getDefault().post(pushData);
        LogUtils.i("您有1条新消息, 通知被展示 ， " + xgPushShowedResult.toString() + ", PushChannel:" + xgPushShowedResult.getPushChannel());
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            text = "反注册成功";
        } else {
            text = "反注册失败" + errorCode;
        }
        LogUtils.d(text);
        show(context, text);
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            text = "\"" + tagName + "\"设置成功";
        } else {
            text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
        }
        LogUtils.d(text);
        show(context, text);
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        String text = "";
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            text = "\"" + tagName + "\"删除成功";
        } else {
            text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
        }
        LogUtils.d(text);
        show(context, text);
    }

    /**
     * 通知点击回调：消息被点击或被清除
     */
    @Override
    public void onNotificationClickedResult(Context context, XGPushClickedResult xgPushClickedResult) {
        if (context == null || xgPushClickedResult == null) {
            return;
        }
        String text = "";
        // The action type separates an opened notification from a cleared one; only an opened one
        // changes stored data, and any other type logs an empty string.
        if (xgPushClickedResult.getActionType() == NotificationAction.clicked.getType()) {
            text = "通知被打开 :" + xgPushClickedResult;
            /*点击后设置为已读状态*/
            final PushData currentPushData = PushDataManager.queryUserPushData(context, JSON.parseObject(xgPushClickedResult.getCustomContent(), PushData.class));
            if (currentPushData != null) {
                // Read state 1 marks the record as read, and the changed record is written back.
                currentPushData.setReadState(1);
                PushDataManager.updatePushData(context, currentPushData);
            }
        } else if (xgPushClickedResult.getActionType() == NotificationAction.delete.getType()) {
            // Clearing only logs; the stored record keeps its read state.
            text = "通知被清除 :" + xgPushClickedResult;
        }
        LogUtils.w(text);
    }

    private void show(Context context, String text) {
    }

    @Override
    public void onSetAccountResult(Context context, int errorCode, String account) {
    }

    @Override
    public void onDeleteAccountResult(Context context, int errorCode, String account) {
    }

    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        if (context == null || message == null) {
            return;
        }
        String text = "";
        // On success the token is put in the log text; on failure the whole result object and the
        // error code are.
        if (errorCode == XGPushBaseReceiver.SUCCESS) {
            text = "注册成功1. token：" + message.getToken();
        } else {
            text = message + "注册失败，错误码：" + errorCode;
        }
        LogUtils.d(text);
        show(context, text);
    }
}
