/*
 * Opens the PictureSelector image gallery with a WeChat-style UI, a camera entry and Glide as the
 * image engine, and delivers the picked media to the caller's listener.
 */
package com.bridatix.txy.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.bridatix.txy.widget.engine.GlideEngine;

public class SelectPictureUtlis {
    /**
     * 单图选择
     */
    public static void selectPictureSingle(Activity activity, OnResultCallbackListener<LocalMedia> listener) {
        // Single mode returns as soon as one image is picked. Cropping is on with a fixed 1:1
        // ratio, and the crop view allows rotating and scaling before the result reaches listener.
        PictureSelector
                .create(activity)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isWeChatStyle(true)
                .isCamera(true)
                .isEnableCrop(true)
                .withAspectRatio(1, 1)
                .imageEngine(GlideEngine.createGlideEngine())
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(listener);
    }


    public static void selectCropPictureMore(int maxCount,
                                             Activity activity, OnResultCallbackListener<LocalMedia> listener) {
        // Lets the user pick between 1 and maxCount images, with a camera entry, and hands the
        // whole selection to listener once it is confirmed.
        PictureSelector
                .create(activity)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.MULTIPLE)
                .isSingleDirectReturn(true)
                .isWeChatStyle(true)
                .isCamera(true)
                .maxSelectNum(maxCount)
                .minSelectNum(1)
                .withAspectRatio(1, 1)
                .imageEngine(GlideEngine.createGlideEngine())
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(listener);
    }
}
