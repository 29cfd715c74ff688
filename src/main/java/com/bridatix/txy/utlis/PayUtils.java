/*
 * Starts a payment from the pay info passed in. payResult sends payWay 1 to wechatPay and payWay 2
 * to aliPay, and ignores other values. wechatPay only sends a request through
 * MyApplication.weChatApi and reports nothing back itself. aliPay runs the payment on a background
 * thread and posts an AppPayRetult with the outcome on the default EventBus.
 */
package com.bridatix.txy.utlis;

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
 * 支付工具类
 */
public class PayUtils {


    /**
     * @param payInfo
     * @param activity
     * @param payWay   1：微信，2：支付宝
     */
    public static void payResult(Object payInfo, Activity activity, int payWay) {
        switch (payWay) {
            case 1:
                wechatPay(payInfo);
                break;
            case 2:
                // aliPay receives payInfo.toString(), so a null payInfo throws
                // NullPointerException here.
                aliPay(payInfo.toString(), activity);
                break;
            default:
                break;
        }
    }

    private static void wechatPay(Object payInfo) {
        // Serializing and reparsing lets payInfo be a Map or any bean. Keys are read in lowercase,
        // and a missing key leaves its PayReq field null.
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(payInfo));
        String appId = jsonObject.getString("appid");
        String partnerId = jsonObject.getString("partnerid");
        String prepayId = jsonObject.getString("prepayid");
        String packageValue = jsonObject.getString("package");
        String nonceStr = jsonObject.getString("noncestr");
        String timeStamp = jsonObject.getString("timestamp");
        String sign = jsonObject.getString("sign");
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        // The payment outcome is not returned here; this method only sends the request.
        MyApplication.weChatApi.sendReq(req);
    }

    public static void aliPay(String payInfo, Activity activity) {
        Runnable payRunnable = () -> {
            // payV2 blocks until the payment flow finishes, which is why the runnable is started
            // on its own thread.
            Map<String, String> result = new PayTask(activity).payV2(payInfo, true);
            Log.i("msp", result.toString());
            PayResult payResult = new PayResult(result);
            String resultInfo = payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            AppPayRetult retult = new AppPayRetult();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                retult.setResultCode(AppPayRetult.PAY_SUC);
            } else {
                // Any other status, including null, is reported as PAY_FAIL.
                retult.setResultCode(AppPayRetult.PAY_FAIL);
            }
            retult.setPayWay(2);
            // The event is posted from this background thread, so subscribers that touch views
            // need a main-thread delivery mode.
            EventBus.getDefault().post(retult);
        };
        // 在子线程中调用支付
        new Thread(payRunnable).start();
    }

}
