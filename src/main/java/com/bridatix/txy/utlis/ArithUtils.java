package com.bridatix.txy.utlis;

/**
 * Exact decimal arithmetic for doubles.
 */
public class ArithUtils extends com.bridatix.txy.utils.ArithUtils {
}
