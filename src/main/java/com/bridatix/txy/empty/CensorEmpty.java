/*
 * Defines integer codes for gender and for payment method as static constants, next to two empty
 * marker annotations with no members.
 */
package com.bridatix.txy.empty;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CensorEmpty {

    public static final int GENDER_BOY = 1;
    public static final int GENDER_GIRL = 2;
    /**
     * Unknown gender is 0, so an int field that was never set already reads as GENDER_UNKNOWN.
     */
    public static final int GENDER_UNKNOWN = 0;

    public static final int PAY_WAY_WEI_CHAT = 1;
    public static final int PAY_WAY_ALI_PAY = 2;
    public static final int PAY_WAY_FREE = 3;

    /**
     * SOURCE retention means the compiler drops this annotation, so it cannot be seen at runtime
     * or through reflection.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EmptyGender {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface EmptyPayWay {
    }

}
