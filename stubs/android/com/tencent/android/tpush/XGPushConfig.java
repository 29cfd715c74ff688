// Stand-in for the Tencent push SDK (not served by any registry): the device token, made once and
// kept in SharedPreferences, and the launcher badge number.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class XGPushConfig {

    private static final String PREFS = "tpush_stand_in";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_BADGE = "huawei_badge_num";

    public static synchronized String getToken(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = sp.getString(KEY_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }

    /**
     * Sets (does not add to) the badge number shown on the launcher icon.
     */
    public static void changeHuaweiBadgeNum(Context context, int num) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(KEY_BADGE, num).apply();
    }
}
