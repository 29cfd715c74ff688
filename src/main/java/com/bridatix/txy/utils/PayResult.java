/*
 * Copies the resultStatus and result entries out of Alipay's payV2 map once, in the constructor;
 * an absent key leaves its field null.
 */
package com.bridatix.txy.utils;

import java.util.Map;

/**
 * The map Alipay's PayTask.payV2 returns.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
