package com.bridatix.txy.constant;

import com.bridatix.txy.MyApplication;

public class SPConstant {
    /**
     * Evaluated once at class load and keeps the id of the user logged in then.
     */
    public static final String SP_TEACHER_GO_APP_SELECT = "SP_TEACHER_GO_APP_SELECT_"+ MyApplication.getUserInfo().getId();
}
