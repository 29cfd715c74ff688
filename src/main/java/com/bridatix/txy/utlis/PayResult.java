package com.bridatix.txy.utlis;

import java.util.Map;

/**
 * The map Alipay's PayTask.payV2 returns.
 */
public class PayResult extends com.bridatix.txy.utils.PayResult {

    public PayResult(Map<String, String> rawResult) {
        super(rawResult);
    }
}
