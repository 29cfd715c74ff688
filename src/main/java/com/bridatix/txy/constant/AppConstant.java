/*
 * Plain app-wide constants with no behaviour; the two flag values are distinct integers.
 */
package com.bridatix.txy.constant;

public class AppConstant {
    public static final int TEACHER_GO_STUDENT_APP_FLAG = 1;
    public static final int TEACHER_GO_TEACHER_APP_FLAG = 2;
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
}
