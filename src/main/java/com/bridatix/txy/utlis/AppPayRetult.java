/*
 * Carries the outcome of a payment attempt: aliPay in PayUtils fills in a result code and the pay
 * way, then posts the object as an event.
 */
package com.bridatix.txy.utlis;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AppPayRetult {

    public static final int PAY_SUC = 1;
    public static final int PAY_FAIL = -1;


    @IntDef({PAY_FAIL, PAY_SUC})
    @Retention(RetentionPolicy.SOURCE)
    public @interface EmptyPayResultCode {
    }

    /**
     * Holds PAY_SUC or PAY_FAIL once it has been set; an instance whose code was never set reads
     * 0, which is neither constant.
     */
    private int resultCode;
    private int payWay;//1：微信，2：支付宝

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

}
