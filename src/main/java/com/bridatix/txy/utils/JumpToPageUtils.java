/*
 * Opens a screen from a type, url and id: type 1 treats url as a route key for a recorded or live
 * course, and type 3 opens url in the in-app web view.
 */
package com.bridatix.txy.utils;

import android.app.Activity;

import com.bridatix.txy.ui.live.CursesLiveDetailsActivity;
import com.bridatix.txy.ui.recording.VideoCursesDetailsActivity;
import com.bridatix.txy.ui.webView.WebViewActivity;

public class JumpToPageUtils {

    private static final String LIVE_CURRICULUM = "LIVE_CURRICULUM";
    private static final String VOD_CURRICULUM = "VOD_CURRICULUM";

    /**
     * Any other type, or a type 1 key matching neither constant, does nothing. For type 1, url
     * must be non-null, since a string switch on null throws, and id must parse as an int.
     */
    public static void jumpToPage(Activity activity, int type,String url,String id) {
        if (type == 1) {
            switch (url) {
                case VOD_CURRICULUM:
                    VideoCursesDetailsActivity.instance(activity, Integer.parseInt(id));
                    break;
                case LIVE_CURRICULUM:
                    CursesLiveDetailsActivity.instance(activity,Integer.parseInt(id));
                    break;
            }
        } else if (type == 3) {
            WebViewActivity.instance(activity, url);
        }
    }
}
