package com.tencent.liteav.demo.lvb.utils;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic for doubles.
 */
public class ArithUtils {

    public static double mul(double v1, int v2) {
        return BigDecimal.valueOf(v1).multiply(BigDecimal.valueOf(v2)).doubleValue();
    }
}
