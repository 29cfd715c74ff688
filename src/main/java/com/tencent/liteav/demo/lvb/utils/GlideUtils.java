/*
 * Static helpers wrap Glide image loading. Each helper builds its own RequestOptions (crop, circle
 * or rounded corners, blur, grayscale, override size, caching policy) and loads a URL, resource or
 * Bitmap into an ImageView, so no state is shared between calls. Bitmap getters either block on
 * submit().get() or hand the result to a SimpleTarget later. The auto-height helpers chain these:
 * a SimpleTarget receives the bitmap, a posted runnable sets the ImageView's height from its width
 * and the bitmap's aspect ratio, and then either sets the bitmap directly or reloads it with
 * rounded corners once the Activity is confirmed alive.
 */
package com.tencent.liteav.demo.lvb.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.liteav.demo.lvb.R;
import com.tencent.liteav.demo.lvb.widget.GlideRoundTransform;

import java.io.File;
import java.util.concurrent.ExecutionException;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.GrayscaleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GlideUtils {

    /**
     * The model is an Object, so anything Glide accepts (URL string, File, Uri, resource id,
     * Bitmap) can be passed; no options are applied beyond Glide's defaults.
     */
    public static void loadImage(Context context, Object url, ImageView img) {
        Glide.with(context).load(url).into(img);
    }

    /**
     * The listener sees success and failure before the ImageView is updated; its boolean return
     * decides whether Glide still updates the view itself.
     */
    public static void loadImage(Context context, String url, ImageView img, RequestListener<Drawable> listener) {
        Glide.with(context).load(url).listener(listener).into(img);
    }

    /**
     * 设置加载失败图片并指定尺寸
     *
     * @param context
     * @param url
     * @param img
     * @param layoutWith
     * @param layoutHeight
     */
    public static void loadImageSize(Context context, String url, ImageView img, int layoutWith, int layoutHeight) {
        // override makes Glide decode to layoutWith x layoutHeight pixels before centerCrop fills
        // that box, and the white color resource is shown if the load fails.
        RequestOptions options = new RequestOptions().centerCrop()
                .error(R.color.white)
                .override(layoutWith, layoutHeight)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url).apply(options).into(img);
    }

    /**
     * 设置加载失败图片，并跳过内存缓存
     *
     * @param context
     * @param url
     * @param img
     */
    public static void loadImageSizekipMemoryCache(Context context, String url, ImageView img) {
        // Skipping the memory cache while keeping DiskCacheStrategy.ALL means each call decodes
        // again, from the disk cache when an entry exists, instead of reusing an in-memory bitmap.
        RequestOptions options = new RequestOptions()
                .error(R.color.white)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url).apply(options).into(img);
    }

    /**
     * 圆形图
     *
     * @param context
     * @param url
     * @param img
     */
    public static void loadCircleImage(Context context, String url, ImageView img) {
        // centerCrop followed by circleCrop gives a circular image, and both the source and the
        // transformed result are kept on disk.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url).apply(options).into(img);
    }

    /**
     * errorId is a drawable or color resource shown when the load fails; dontAnimate drops the
     * crossfade so the result or error appears at once.
     */
    public static void loadImgAndError(Context context, Object url, ImageView img, int errorId) {
        RequestOptions options = new RequestOptions()
                .circleCrop()
                .error(errorId)
                .dontAnimate();
        // skipMemoryCache(false) leaves the memory cache in use, so repeated loads of the same
        // model can be served without decoding.
        Glide.with(context).load(url).apply(options.skipMemoryCache(false)).into(img);
    }

    /**
     * 圆形图
     *
     * @param b
     * @param img
     */
    public static void loadCircleImage(Context context, Bitmap b, ImageView img) {
        // Same options as the URL version, but the model is an in-memory Bitmap.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(b).apply(options).into(img);
    }

    /**
     * preload fetches and caches the image without a target, so a later load of the same url can
     * be served from cache.
     */
    public static void preloadImage(Context context, String url) {
        Glide.with(context)
        .load(url)
        .preload();
    }

    public static void loadRoundCircleImage(Context context, String url, ImageView img) {
        // The radius 45 goes to RoundedCornersTransformation unconverted, whereas the float
        // overload below first converts its radius from dp to px.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .circleCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(45, 0, RoundedCornersTransformation.CornerType.ALL)))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url).apply(options).into(img);
    }

    public static void loadRoundCircleImage(Context context, float radius, Object url, ImageView img) {
        // The radius is in dp and goes through ConvertUtils.dp2px. Both memory and disk caching
        // are off, so every call fetches and transforms from the source. setAutoHeightImg relies
        // on this to reload a Bitmap it already holds.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .circleCrop()
                .skipMemoryCache(true)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(ConvertUtils.dp2px(radius), 0, RoundedCornersTransformation.CornerType.ALL)))
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context).load(url).apply(options).into(img);
    }

    public static void loadRoundCenterCropCircleImage(Context context, int radius, Object url, ImageView img) {
        // GlideRoundTransform, built from the context and radius, is the only transformation; no
        // crop option is set here.
        RequestOptions options = new RequestOptions()
                .transform(new GlideRoundTransform(context, radius));
        Glide.with(context).load(url).apply(options).into(img);
    }

    public static void loadCustRoundCircleImageOverride(Context context, String url, ImageView img) {
        // override(300, 300) fixes the decoded size in pixels whatever the ImageView's size. The 4
        // dp corner radius is converted with dp2px, and neither cache is used.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .circleCrop()
                .skipMemoryCache(true)
                .override(300, 300)
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(ConvertUtils.dp2px(4f), 0, RoundedCornersTransformation.CornerType.ALL)))
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context).load(url).apply(options).into(img);
    }

    public static void loadCustRoundCircleImage(Context context, String url, ImageView img, RoundedCornersTransformation.CornerType cornerType) {
        // cornerType selects which corners are rounded, with a fixed radius of 45 passed as-is and
        // a margin of 0.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(45, 0, cornerType)))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url).apply(options).into(img);
    }

    public static void loadCustRoundCircleImage(int roundRadius, Context context, String url, ImageView img, RoundedCornersTransformation.CornerType cornerType) {
        // Same as the overload above, but roundRadius is in dp and is converted with dp2px.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(ConvertUtils.dp2px(roundRadius), 0, cornerType)))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url).apply(options).into(img);
    }

    /**
     * 加载高斯模糊的图片
     * @param context
     * @param url
     * @param img
     * @param blurRadius 模糊因子
     */
    public static void loadBlurImage(Context context, String url, ImageView img, int blurRadius) {
        // blurRadius is handed to BlurTransformation after centerCrop; with DiskCacheStrategy.ALL
        // the blurred result is cached on disk as well as the source.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(blurRadius)))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url).apply(options).into(img);
    }

    /**
     * 加载黑白图片
     *
     * @param context
     * @param url
     * @param img
     */
    public static void loadBlackImage(Context context, Object url, ImageView img) {
        // GrayscaleTransformation removes color after centerCrop; url is an Object, so any Glide
        // model works.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .apply(RequestOptions.bitmapTransform(new GrayscaleTransformation()))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(url).apply(options).into(img);
    }

    /**
     * 加载图片并附带请求监听
     */
    private void loadGif(Context context, String url, ImageView img){
        // Instance method, so it needs a GlideUtils object, unlike the static helpers.
        Glide.with(context).load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                        // Returning false lets Glide continue its normal failure handling on the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide set the loaded drawable into img as usual.
                        return false;
                    }
                }).into(img);

    }

    public void downloadImage(Context mContext, String url){
        // Runs on a new thread because submit().get() blocks until the download completes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // asFile makes Glide return the file of the downloaded image; any exception,
                    // including a failed load, is only printed.
                    File file = Glide.with(mContext).asFile().load(url).submit().get();
                    String imagePath = file.getPath();
                    Log.d("logcat","下载好的图片文件路径="+imagePath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }



    /**
     * 多种Transformation之间的组合
     *
     * @param context
     * @param url
     * @param simpleTarget
     */
    public static void getUrl2RoundBitmap(Context context, Object url, SimpleTarget<Bitmap> simpleTarget) {
        // The MultiTransformation wraps a single 4 dp rounded-corner transformation, so centerCrop
        // followed by rounding is applied to the bitmap.
        MultiTransformation<Bitmap> multi = new MultiTransformation<Bitmap>(new RoundedCornersTransformation(ConvertUtils.dp2px(4f), 0, RoundedCornersTransformation.CornerType.ALL));
        RequestOptions options = new RequestOptions().centerCrop()
                .apply(RequestOptions.bitmapTransform(multi))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // asBitmap comes before apply and load, so the options target Bitmap decoding; the result
        // reaches simpleTarget asynchronously.
        Glide.with(context).asBitmap().apply(options).load(url).into(simpleTarget);
    }

    public static Bitmap getUrlBitmap(Context context, Object url) {
        FutureTarget<Bitmap> futureTarget;
        try {
            // submit starts an unsized load; the future resolves to the full decoded bitmap.
            futureTarget = Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .submit();

            // get blocks the calling thread until the load ends, so this overload belongs off the
            // main thread.
            return futureTarget.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            // On failure or interruption, a bundled drawable is decoded and returned instead, so
            // the caller always gets a bitmap.
            return BitmapFactory.decodeResource(context.getResources(), R.drawable.select_f3_d3);
        }
    }

    public static void getUrlBitmap(Context context, Object url, SimpleTarget<Bitmap> simpleTarget) {
        Glide.with(context).asBitmap().load(url).into(simpleTarget);
    }

    public static Bitmap getUrlBitmap(Context context, Object url, int width, int height) {
        FutureTarget<Bitmap> futureTarget;
        try {
            // width and height are target pixel sizes for decoding.
            RequestOptions options = new RequestOptions()
                    .override(width, height);
            futureTarget = Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .submit();
            // Blocks like the unsized variant, but a failure yields null rather than a fallback
            // bitmap.
            return futureTarget.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            // Callers must handle null here.
            return null;
        }
    }


    /**
     * 设置img为带圆角的图片并同时根据屏幕宽度来自动设置高度
     *
     * @param url
     * @param activity
     * @param img
     */
    public static <T extends ViewGroup> void setAutoHeightImg(String url, Activity activity, ImageView img) {
        // Defaults the corner radius to 4 dp.
        setAutoHeightImg(url, 4, activity, img);
    }

    /**
     * 设置img为带圆角的图片并同时根据屏幕宽度来自动设置高度
     *
     * @param url
     * @param roundRadius（单位：dp）
     * @param activity
     * @param img
     */
    public static <T extends ViewGroup> void setAutoHeightImg(String url, int roundRadius, Activity activity, ImageView img) {
        // The bitmap is fetched asynchronously, and sizing happens only once it arrives; a failed
        // load does nothing.
        getUrlBitmap(activity, url, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                setAutoHeightImg(resource, roundRadius, activity, img);
            }
        });
    }

    /**
     * 设置img为带圆角的图片并同时根据屏幕宽度来自动设置高度
     *
     * @param resource
     * @param roundRadius（单位：dp）
     * @param activity
     * @param img
     */
    public static <T extends ViewGroup> void setAutoHeightImg(Bitmap resource, int roundRadius, Activity activity, ImageView img) {
        // A null img is ignored, and nothing is loaded.
        if (null != img) {
            // post queues the work on the view's message queue, so getWidth reflects a layout pass
            // rather than the value at call time.
            img.post(() -> {
                // Width scale factor: for an ImageView 1080 px wide and a 540 px wide bitmap,
                // scale is 2.0. The height is then scaled by the same factor to keep the aspect
                // ratio.
                double scale = 1.0 * img.getWidth() / resource.getWidth();
                double scaleHeight = ArithUtils.mul(scale, resource.getHeight());
                ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
                // The cast truncates any fraction of the computed height. An ImageView still 0 px
                // wide yields a height of 0.
                layoutParams.height = (int) scaleHeight;
                img.setLayoutParams(layoutParams);
                boolean destroy;
                // Glide.with cannot start a load on a destroyed Activity, so the reload happens
                // only while the Activity is neither finishing nor destroyed.
                if (activity == null || activity.isFinishing()) {
                    destroy = true;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    destroy = activity.isDestroyed();
                } else {
                    // Before API 17, isDestroyed does not exist, so only isFinishing is checked.
                    destroy = false;
                }
                // roundRadius is an int, so the call widens it to float and reaches the (Context,
                // float, Object, ImageView) overload, which converts dp to px and bypasses both
                // caches; the Bitmap is passed as the Object model.
                if (!destroy) {
                    // The bitmap already downloaded is loaded again with the caller's corner
                    // radius.
                    loadRoundCircleImage(activity, roundRadius, resource, img);
                }
            });
        }
    }

    /**
     * 设置img根据宽屏幕等比例高度
     *
     * @param url
     * @param activity
     * @param img
     */
    public static <T extends ViewGroup> void setAutoNRHeightImg(String url, Activity activity, ImageView img) {
        // Sizes the height like setAutoHeightImg but sets the raw bitmap without corner rounding
        // or a lifecycle check.
        getUrlBitmap(activity, url, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (null != img) {
                    img.post(new Runnable() {
                        @Override
                        public void run() {
                            double scale = 1.0 * img.getWidth() / resource.getWidth();
                            double scaleHeight = ArithUtils.mul(scale, resource.getHeight());
                            ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
                            layoutParams.height = (int) scaleHeight;
                            img.setLayoutParams(layoutParams);
                            // The bitmap is set directly, so no Glide transformation or cache
                            // applies to the displayed image.
                            img.setImageBitmap(resource);
                        }
                    });
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // Only the superclass handling runs, so img keeps its current image and size.
                super.onLoadFailed(errorDrawable);

            }
        });
    }


    /**
     * 设置img不带圆角图片并同时根据屏幕宽度等比例来自动设置高度
     *
     * @param url
     * @param context
     * @param img
     */
    public static <T extends ViewGroup> void setNotRPDAutoHeightImg(String url, Context context, ImageView img) {
        // Takes any Context instead of an Activity and requires a non-null img, since img is used
        // without a check.
        LogUtils.d(url);
        getUrlBitmap(context, url, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // Same posted sizing as setAutoNRHeightImg: the height follows the width-based
                // scale, then the bitmap is set directly.
                img.post(new Runnable() {
                    @Override
                    public void run() {
                        double scale = 1.0 * img.getWidth() / resource.getWidth();
                        double scaleHeight = ArithUtils.mul(scale, resource.getHeight());
                        ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
                        layoutParams.height = (int) scaleHeight;
                        img.setLayoutParams(layoutParams);
                        img.setImageBitmap(resource);
                    }
                });

            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // Failure is only logged; img is left unchanged.
                LogUtils.d("图片加载失败");
            }
        });
    }

    /**
     * 判断Activity是否Destroy
     * @param mActivity
     * @return
     */
    public static boolean isDestroy(Activity mActivity) {
        // True for a null Activity, a finishing one, or, on API 17 and later, a destroyed one; the
        // same test guards the reload in setAutoHeightImg.
        if (mActivity == null || mActivity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }

}
