/*
 * Copies a string to the system clipboard as a plain-text clip under a fixed label, then confirms
 * the copy with a short toast.
 */
package com.bridatix.txy.utlis;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bridatix.txy.MyApplication;
import com.bridatix.txy.R;

public class AppUtils {

    public static void copy(String text) {
        // Uses the application context, so any caller can copy without holding an Activity.
        ClipboardManager manager= (ClipboardManager)MyApplication.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("mily-invite_link", text));
        ToastUtils.showShort(StringUtils.getString(R.string.copy_suc));
    }

}
