/*
 * Starts a WeChat or Alipay payment from order parameters supplied by the caller. payResult
 * dispatches on payWay. The WeChat path converts the data to JSON, copies its fields into a PayReq
 * and sends it through the app-wide WeChat API. The Alipay path runs the blocking SDK call on a
 * worker thread and reports the outcome as an AppPayRetult posted on EventBus.
 */
package com.bridatix.txy.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.bridatix.txy.MyApplication;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * describe: 唤起支付工具
 */
public class PayUtils {

    /**
     * 支付
     *
     * @param data     支付参数
     * @param activity 用于支付宝支付
     * @param payWay   支付方式 1.微信  2.支付宝
     */
    public static void payResult(Object data, Activity activity, int payWay) {
        // Any payWay other than 1 or 2 does nothing; for Alipay, data's toString() is passed as
        // the order string.
        switch (payWay) {
            case 1:
                wechatPay(data);
                break;
            case 2:
                aliPay(data.toString(), activity);
                break;
        }
    }

    private static void wechatPay(Object data) {
        // Serialising and then parsing lets data be a map, bean or JSON object alike; a missing
        // key leaves the matching PayReq field null.
        JSONObject jsonParam = JSON.parseObject(JSON.toJSONString(data));
        String appId = jsonParam.getString("appid");
        String partnerId = jsonParam.getString("partnerid");
        String prepayId = jsonParam.getString("prepayid");// 订单id
        String packageValue = jsonParam.getString("package");// 固定值
        String noncestr = jsonParam.getString("noncestr");// 随机字符串
        String timestamp = jsonParam.getString("timestamp");// 时间戳
        String sign = jsonParam.getString("sign");// 签名
        PayReq request = new PayReq();
        request.appId = appId;
        request.partnerId = partnerId;
        request.prepayId = prepayId;
        request.packageValue = packageValue;
        request.nonceStr = noncestr;
        request.timeStamp = timestamp;
        request.sign = sign;
        // Only sends the request; this method reports no result.
        MyApplication.weChatApi.sendReq(request);
    }

    public static void aliPay(String params, Activity activity) {
        // payV2 blocks until the user leaves the Alipay flow, so it runs on its own thread; the
        // true flag asks the SDK to show its loading indicator.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(activity);
            Map<String, String> result = alipay.payV2(params, true);
            Log.i("msp", result.toString());
            PayResult pr = new PayResult(result);
            pr.getResult();
            String resultStatus = pr.getResultStatus();
            AppPayRetult appPayRetult = new AppPayRetult();
            // "9000" is the only status treated as success; any other status, including null,
            // becomes PAY_FAIL.
            if (TextUtils.equals(resultStatus, "9000")) {
                appPayRetult.setResultCode(AppPayRetult.PAY_SUC);
            } else {
                appPayRetult.setResultCode(AppPayRetult.PAY_FAIL);
            }
            appPayRetult.setPayWay(2);
            // Posted from the worker thread, so subscribers receive it on that thread unless they
            // declare a main-thread mode.
            EventBus.getDefault().post(appPayRetult);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
