/*
 * Opens the PictureSelector gallery for images, with a camera option and Glide-backed thumbnails,
 * and returns the picks to the caller's OnResultCallbackListener. selectPictureSingle takes one
 * image and enables a 1:1 crop. selectCropPictureMore allows between 1 and maxSelectNum images.
 */
package com.bridatix.txy.utlis;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.bridatix.txy.widget.engine.GlideEngine;

public class SelectPictureUtlis {

    /**
     * 截取单张选中图片
     * @param activity
     * @param onResultCallbackListener
     */
    public static void selectPictureSingle(Activity activity, OnResultCallbackListener<LocalMedia> onResultCallbackListener) {
        // SINGLE mode with isSingleDirectReturn returns as soon as one image is chosen.
        // isEnableCrop with a 1:1 aspect ratio first sends the image through a square crop that
        // allows rotate and scale gestures.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isWeChatStyle(true)//微信样式
                .isCamera(true)
                .isEnableCrop(true)
                .withAspectRatio(1, 1)
                .imageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(onResultCallbackListener);
    }

    /**
     * 截取多张选中图片
     * @param maxSelectNum 多张选中最多选中数
     * @param activity
     * @param onResultCallbackListener
     */
    public static void selectCropPictureMore(int maxSelectNum, Activity activity, OnResultCallbackListener<LocalMedia> onResultCallbackListener) {
        // maxSelectNum caps the selection, and minSelectNum(1) requires at least one image before
        // the result is returned. Unlike the single picker, this builder does not call
        // isEnableCrop.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.MULTIPLE)
                .isSingleDirectReturn(true)
                .isWeChatStyle(true)//微信样式
                .isCamera(true)
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .withAspectRatio(1, 1)
                .imageEngine(GlideEngine.createGlideEngine())// 图片加载引擎
                .rotateEnabled(true)
                .scaleEnabled(true)
                .forResult(onResultCallbackListener);

    }
}
