package com.bridatix.txy.constant;

import com.bridatix.txy.MyApplication;

public class SPConstant {
    /**
     * The key for the user logged in now; read it only while a user is logged in.
     */
    public static String spTeacherGoAppSelect() {
        return "SP_TEACHER_GO_APP_SELECT_"+ MyApplication.getUserInfo().getId();
    }
}
