/*
 * Carries a payment outcome: a result code, PAY_SUC or PAY_FAIL, and the number of the payment
 * method used.
 */
package com.bridatix.txy.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * describe: app 支付结果
 */
public class AppPayRetult {

    private @EmptyPayResultCode int resultCode;
    private int payWay;

    /**
     * SOURCE retention drops the annotation at compile time, so it puts no runtime check on
     * resultCode.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EmptyPayResultCode {
    }

    public static final int PAY_SUC = 1;

    public static final int PAY_FAIL = -1;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    //1.微信  2.支付宝
    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }
}
