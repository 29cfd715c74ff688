/*
 * Builds WeChat share requests for web links, mini programs and images, and sends them through the
 * shared MyApplication.weChatApi. Each share method first checks that WeChat is installed; if it
 * is not, it shows a toast and stops. Most messages get a thumbnail from one of the
 * bitmap-to-bytes helpers, and each request gets a transaction tag from buildTransaction. The
 * image-URL link variant finishes on a Glide callback and the mini program sender on a new thread,
 * so neither returns a result to the caller.
 */
package com.bridatix.txy.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bridatix.txy.MyApplication;
import com.bridatix.txy.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public class WechatShareUtils {

    /**
     * 分享网页链接
     */
    public static void sendReqLink(final Context context, final String url, final String title, final String description, int scene) {
        if (!MyApplication.weChatApi.isWXAppInstalled()) {
            ToastUtils.showShort("您还未安装微信客户端");
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.description = description;
        msg.title = title;
        //设置缩略图
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        msg.thumbData = bmpToSquareByteArray(thumb, true);
        //分享网页链接
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // scene is passed through unchanged; SendMessageToWX.Req defines its values, such as a
        // chat session or the timeline.
        req.scene = scene;
        MyApplication.weChatApi.sendReq(req);
    }

    /**
     * 分享网页链接，缩略图从网络图片加载
     */
    public static void sendReqLink(final Context context, final String url, String imgUrl, final String title, final String description, int scene) {
        if (!MyApplication.weChatApi.isWXAppInstalled()) {
            ToastUtils.showShort("您还未安装微信客户端");
            return;
        }
        LogUtils.d(imgUrl);
        // The request is built only inside onResourceReady, so this method returns before any
        // sharing happens; if loading fails, a toast is shown and nothing is sent.
        GlideUtils.getUrlBitmap(context, imgUrl, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {

                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = url;
                WXMediaMessage msg = new WXMediaMessage(webpage);
                msg.description = description;
                msg.title = title;
                //设置缩略图
                msg.thumbData = bmpToByteArray(resource, 32);
                LogUtils.d("msg.thumbData" + Arrays.toString(msg.thumbData));
                //分享网页链接
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("webpage");
                req.message = msg;
                req.scene = scene;
                MyApplication.weChatApi.sendReq(req);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                ToastUtils.showShort("图片获取失败");
            }
        });


    }

    //分享小程序
    public static void sendXCX(final Context context, final String path, final String imageUrl, final String webTitle,
                               final String webSubhead, final int type) {
        // The whole body runs on a new thread, including the GlideUtils.getUrlBitmap call that
        // returns the Bitmap directly, so the caller is not blocked.
        new Thread() {
            @Override
            public void run() {
                if (!MyApplication.weChatApi.isWXAppInstalled()) {
                    ToastUtils.showShort("您还未安装微信客户端");
                    return;
                }
                super.run();
                LogUtils.d(path);
                final WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
                miniProgramObj.webpageUrl = "http://www.qq.com";
                miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
                miniProgramObj.path = path;            //小程序页面路径
                miniProgramObj.miniprogramType = type;// 正式版:0，测试版:1，体验版:2

                WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
                msg.title = webTitle;
                msg.description = webSubhead;
                Bitmap bmp = GlideUtils.getUrlBitmap(context, imageUrl);
                // This thumbnail may be up to 128 KB, where the link thumbnail is held to 32 KB.
                msg.thumbData = bmpToByteArray(bmp, 128);
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("img");
                // Scene is fixed at 0, WXSceneSession in the SDK, so mini programs are always sent
                // to a chat session.
                req.scene = 0;
                req.message = msg;
                MyApplication.weChatApi.sendReq(req);
            }
        }.start();
    }

    public static void sendReqImages(Context context, int scene) {
        if (!MyApplication.weChatApi.isWXAppInstalled()) {
            ToastUtils.showShort("您还未安装微信客户端");
            return;
        }
        // The message has no media object or thumbnail; only the transaction tag and scene are set
        // on the request.
        WXMediaMessage msg = new WXMediaMessage();
        //图片分享
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = scene;
        MyApplication.weChatApi.sendReq(req);
    }

    public static void sendImages(Bitmap bmp, int scene) {
        if (!MyApplication.weChatApi.isWXAppInstalled()) {
            ToastUtils.showShort("您还未安装微信客户端");
            return;
        }
        // The scaled copy is used only for the thumbnail and is recycled inside bmpToSquareByteArray.
        // The full-size bmp goes into WXImageObject and is not recycled.
        final Bitmap bitmap = Bitmap.createScaledBitmap(bmp, 750, 1334, true);
        //初始化一个WXImageObject对象
        WXImageObject imgObj = new WXImageObject(bmp);

        // The full bmp is the shared image. The 750 × 1334 copy, stretched to that size whatever
        // bmp's aspect ratio, is cropped into the square thumbnail.
        WXMediaMessage msg = new WXMediaMessage();
        //设置消息的多媒体数据
        msg.mediaObject = imgObj;
        //设置消息的缩略图
        msg.thumbData = bmpToSquareByteArray(bitmap, true);
        //图片分享
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = scene;
        MyApplication.weChatApi.sendReq(req);
    }


    /**
     * 将Bitmap转换为byte[]
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        // PNG is lossless, so the quality value 10 has no effect. With needRecycle true, the
        // bitmap is recycled right after encoding, and the caller must not use it again.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 10, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Centers bgd on a new transparent ARGB_4444 bitmap of the given size. A larger bgd gets
     * negative offsets and is cropped evenly: 500 × 400 into 300 × 240 is drawn at (−100, −80).
     */
    public static Bitmap drawWXMiniBitmap(Bitmap bgd, int newWidth, int newHeight) {
        Bitmap bitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        canvas.drawBitmap(bitmap, 0, 0, paint);
        int w = bgd.getWidth();
        int h = bgd.getHeight();
        canvas.drawBitmap(bgd, (newWidth - w) / 2, (newHeight - h) / 2, paint);//居中画入图片
        canvas.save();
        canvas.restore();
        return bitmap;
    }

    /**
     * 将Bitmap转换为byte[],小于指定的Kb,
     */
    public static byte[] bmpToByteArray(Bitmap bitmap, int kb) {
        // Quality steps down 95, 90, 85 … until the JPEG fits, or down to 0, whose output is kept
        // even if larger. Sizes are truncated to whole KB, so with kb = 32 up to 33 × 1024 − 1
        // bytes are accepted.
        int quality = 95;
        while (true) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // At most 20 encodings run (quality 95 down to 0). The bitmap is never recycled here,
            // so the caller still owns it.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            byte[] bytes = baos.toByteArray();
            LogUtils.e("aaaaa" + bytes.length / 1024);
            if (bytes.length / 1024 <= kb || quality <= 0) {

                return bytes;
            }
            quality = quality - 5;
        }
    }


    /**
     * Copies the top-left square whose side is the shorter edge (750 × 1334 gives the top 750 ×
     * 750) into an RGB_565 bitmap, which drops alpha. It then encodes that square as JPEG at
     * quality 10.
     */
    public static byte[] bmpToSquareByteArray(Bitmap bmp, boolean needRecycle) {

        // 取短边裁剪为正方形，再以低质量JPEG压缩
        int width = 0;
        int hight = 0;
        if (bmp.getHeight() > bmp.getWidth()) {
            width = bmp.getWidth();
            hight = bmp.getWidth();

        } else {
            width = bmp.getHeight();
            hight = bmp.getHeight();
        }

        while (true) {

            Bitmap bitmap = Bitmap.createBitmap(width, hight, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);

            // Source and destination share one rect, so pixels are copied without scaling.
            Rect rect = new Rect(0, 0, width, hight);
            canvas.drawBitmap(bmp, rect, rect, null);

            // The source can be recycled once it is drawn, because the copy now holds its pixels;
            // the copy itself is always recycled after encoding.
            if (needRecycle) {
                bmp.recycle();
            }

            ByteArrayOutputStream output = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 10, output);
            bitmap.recycle();
            byte[] result = output.toByteArray();
            try {
                output.close();

                return result;
            } catch (Exception e) {
                width = bmp.getHeight();
                hight = bmp.getHeight();
            }
        }


    }


    /**
     * 唯一标志
     *
     */
    private static String buildTransaction(final String type) {
        // Puts the type before the current time in milliseconds, for example webpage followed by
        // the millisecond digits. A null type gives the digits alone, and two calls in the same
        // millisecond with the same type give the same tag.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

}
