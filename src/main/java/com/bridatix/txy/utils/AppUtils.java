/*
 * Copies text to the system clipboard under a fixed label and confirms with a short toast.
 */
package com.bridatix.txy.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bridatix.txy.MyApplication;
import com.bridatix.txy.R;

public class AppUtils {
    /**
     * 复制到粘贴板
     * @param text
     */
    public static void copy(String text) {
        // Uses the application context, so no Activity is needed; the new clip replaces whatever
        // the clipboard held before.
        ClipboardManager cm = (ClipboardManager) MyApplication.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText("mily-invite_link", text));
        ToastUtils.showShort(StringUtils.getString(R.string.copy_suc));
    }
}
