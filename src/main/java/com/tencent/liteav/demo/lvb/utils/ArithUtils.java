package com.tencent.liteav.demo.lvb.utils;

/**
 * Exact decimal arithmetic for doubles.
 */
public class ArithUtils extends com.bridatix.txy.utils.ArithUtils {
}
