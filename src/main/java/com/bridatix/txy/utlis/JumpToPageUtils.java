/*
 * Opens a screen from a type code. Type 1 starts VideoCursesDetailsActivity or
 * CursesLiveDetailsActivity depending on jumpType and passes value as an int id. Type 3 opens
 * WebViewActivity, and other types do nothing.
 */
package com.bridatix.txy.utlis;

import android.app.Activity;

import com.bridatix.txy.ui.live.CursesLiveDetailsActivity;
import com.bridatix.txy.ui.recording.VideoCursesDetailsActivity;
import com.bridatix.txy.ui.webView.WebViewActivity;

/**
 * 跳转到页面
 */
public class JumpToPageUtils {

    private static final String VOD_CURRICULUM = "VOD_CURRICULUM";
    private static final String LIVE_CURRICULUM = "LIVE_CURRICULUM";

    /**
     * 跳转到哪个页面
     * @param activity
     * @param type 3:外部链接 1:app页面
     * @param jumpType
     * @param value
     */
    public static void jumpToPage(Activity activity, int type, String jumpType, String value){
        if (type == 1) {
            // value must parse as an int, or parseInt throws NumberFormatException. A null
            // jumpType throws in the string switch, and an unmatched jumpType does nothing.
            switch (jumpType) {
                case VOD_CURRICULUM:
                    VideoCursesDetailsActivity.instance(activity,Integer.parseInt(value));
                    break;
                case LIVE_CURRICULUM:
                    CursesLiveDetailsActivity.instance(activity,Integer.parseInt(value));
                    break;
            }
        }else if (type == 3){
            // jumpType itself is handed to WebViewActivity, and value is ignored in this branch.
            WebViewActivity.instance(activity,jumpType);
        }
    }
}
