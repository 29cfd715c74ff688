/*
 * Wraps Glide image loading behind static helpers. Each helper builds a RequestOptions chain
 * (crop, rounding, blur, grayscale, size, cache policy) and loads a URL, bitmap or other model
 * into an ImageView or a Bitmap target. The auto-height helpers first fetch a bitmap through the
 * asynchronous getUrlBitmap overload. They then set the view's height from its width and the
 * bitmap's aspect ratio on the view's message queue, and either set the bitmap directly or reload
 * it with rounded corners. The synchronous getUrlBitmap overloads block on a Glide future, so they
 * belong on a background thread. Radii passed through ConvertUtils.dp2px are in dp; the literal 45
 * is in pixels.
 */
package com.bridatix.txy.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bridatix.txy.R;
import com.bridatix.txy.widget.transform.GlideRoundTransform;

import java.io.File;
import java.util.concurrent.ExecutionException;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.GrayscaleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import static com.bumptech.glide.request.RequestOptions.bitmapTransform;

public class GlideUtils {

    /**
     * 加载普通图片
     */
    public static void loadImage(Context context, Object data, ImageView image) {

        // Glide picks the decoder from the runtime type of data, so a URL string, File, resource
        // id or Bitmap all work here; the request follows the lifecycle Glide derives from
        // context.
        Glide.with(context).load(data).into(image);
    }

    /**
     * 监听图片是否能加载
     */
    public static void loadImage(Context context, String uri, ImageView image, RequestListener<Drawable> listener) {

        // Under Glide's listener contract, returning false from a callback lets Glide still set
        // the image or error drawable itself; returning true leaves the view to the listener.
        Glide.with(context).load(uri).listener(listener).into(image);
    }


    public static void loadImageSize(Context context, String uri, ImageView image, int width, int height) {
        // width and height are the pixel size Glide decodes to before centre-cropping. On failure
        // the view shows the white colour resource, and DiskCacheStrategy.ALL keeps both the
        // source data and the decoded result on disk.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .error(R.color.color_white)
                .override(width, height)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(uri).apply(options).into(image);

    }


    public static void loadImageSizekipMemoryCache(Context context, String uri, ImageView image) {
        // skipMemoryCache bypasses the in-memory cache, so each call decodes again from the disk
        // cache or the network.
        RequestOptions options = new RequestOptions()
                .error(R.color.color_white)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(uri).apply(options).into(image);

    }

    /**
     * 加载圆形图片
     */
    public static void loadCircleImage(Context context, String uri, ImageView image) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(uri).apply(options).into(image);
    }

    public static void loadImgAndError(Context context, Object data, ImageView image, int errId) {
        // errId is the drawable resource shown when loading fails; dontAnimate turns off Glide's
        // default cross-fade, and skipMemoryCache(false) keeps memory caching on.
        RequestOptions requestOptions = new RequestOptions()
                .circleCrop()
                .error(errId)
                .dontAnimate()
                .skipMemoryCache(false);
        Glide.with(context).load(data).apply(requestOptions)
                .into(image);
    }

    /**
     * 加载圆形图片
     */
    public static void loadCircleImage(Context context, Bitmap bitmap, ImageView image) {
        // Runs the same circle-crop pipeline on an in-memory bitmap instead of a URI.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(bitmap).apply(options).into(image);
    }

    /**
     * 预加载图片
     */
    public static void preloadImage(Context context, String uri) {
        // Fetches and caches the image without a target view, so a later load of the same uri with
        // matching options can be served from cache.
        Glide.with(context).load(uri).preload();
    }

    //圆角
    public static void loadRoundCircleImage(Context context, String uri, ImageView image) {
        // The corner radius 45 is passed as raw pixels, unlike the radius overload below, which
        // converts dp. A margin of 0 rounds right at the image edge.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .circleCrop()
                .apply(bitmapTransform(new RoundedCornersTransformation(45, 0, RoundedCornersTransformation.CornerType.ALL)))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(uri).apply(options).into(image);
    }

    //圆角
    public static void loadRoundCircleImage(Context context, float radius, Object obj, ImageView image) {
        // radius is in dp and converted with dp2px; for example, 4 dp on a 3x-density screen gives
        // 12 px. Memory and disk caching are both off, so each call decodes obj from scratch;
        // setAutoHeightImg passes an already loaded Bitmap here.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .circleCrop()
                .skipMemoryCache(true)
                .apply(bitmapTransform(new RoundedCornersTransformation(ConvertUtils.dp2px(radius), 0, RoundedCornersTransformation.CornerType.ALL)))
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context).load(obj).apply(options).into(image);
    }

    //圆角居中裁剪
    public static void loadRoundCenterCropCircleImage(Context context, int radius, Object path, ImageView img) {
        // GlideRoundTransform, built from context and radius, is the only transformation set;
        // caching follows Glide defaults.
        RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(context, radius));
        Glide.with(context).load(path).apply(options)
                .into(img);
    }

    //圆角
    public static void loadCustRoundCircleImageOverride(Context context, String uri, ImageView image) {
        // Decodes at 300 x 300 px with 4 dp corners and no caching, so each call fetches the uri
        // again.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .circleCrop()
                .skipMemoryCache(true)
                .override(300, 300)
                .apply(bitmapTransform(new RoundedCornersTransformation(ConvertUtils.dp2px(4), 0, RoundedCornersTransformation.CornerType.ALL)))
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context).load(uri).apply(options).into(image);
    }

    //圆角
    public static void loadCustRoundCircleImage(Context context, String uri, ImageView image, RoundedCornersTransformation.CornerType cornerType) {
        // cornerType selects which corners get the 45 px radius; for example, TOP rounds only the
        // upper two.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .apply(bitmapTransform(new RoundedCornersTransformation(45, 0, cornerType)))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(uri).apply(options).into(image);
    }

    //圆角
    public static void loadCustRoundCircleImage(int radius, Context context, String uri, ImageView image, RoundedCornersTransformation.CornerType cornerType) {
        // Same as the overload above, except that radius is in dp and is converted to pixels
        // first.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .apply(bitmapTransform(new RoundedCornersTransformation(ConvertUtils.dp2px(radius), 0, cornerType)))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(uri).apply(options).into(image);
    }

    //高斯模糊
    public static void loadBlurImage(Context context, String uri, ImageView image, int radius) {
        // radius is handed to BlurTransformation as its blur radius; larger values blur more.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .apply(bitmapTransform(new BlurTransformation(radius)))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(uri).apply(options).into(image);
    }

    //颜色灰度
    public static void loadBlackImage(Context context, Object path, ImageView image) {
        // Converts the centre-cropped image to grayscale before display.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .apply(bitmapTransform(new GrayscaleTransformation()))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).load(path).apply(options).into(image);
    }

    /**
     * 加载gif图片
     */
    private void loadGif(Context context, String uri, ImageView image) {
        // Both listener callbacks return false, so Glide handles display and the error drawable as
        // usual.
        Glide.with(context).load(uri)

                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                        return false;
                    }
                })


                .into(image);

    }

    public static boolean isDestroy(Activity mActivity) {
        // isDestroyed exists only from API 17, hence the version check; below that, only null and
        // isFinishing decide. setAutoHeightImg uses a true result to skip its Glide reload.
        if (mActivity == null || mActivity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 异步下载图片
     */
    public void downloadImage(Context context, String url) {
        // Runs on a new thread because submit().get() blocks until Glide has the file; failures
        // are only printed, and the file path is only logged.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File f = Glide.with(context).asFile().load(url).submit().get();
                    Log.d("logcat", "下载好的图片文件路径=" + f.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 加载圆角图片，并返回bitmap
     */
    public static void getUrl2RoundBitmap(Context context, Object url, SimpleTarget<Bitmap> target) {

        // 4 dp is converted to pixels for the corner radius, and the rounded bitmap is delivered
        // to target's callbacks instead of a view.
        int round = ConvertUtils.dp2px(4);
        MultiTransformation transform = new MultiTransformation<>(new RoundedCornersTransformation(round, 0, RoundedCornersTransformation.CornerType.ALL));
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .apply(bitmapTransform(transform))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .asBitmap()
                .apply(options)
                .load(url).into(target);

    }

    /**
     * 同步加载图片
     */
    public static Bitmap getUrlBitmap(Context context, Object url) {
        try {
            // Blocks until the bitmap is decoded, so it must run off the main thread, since Glide
            // rejects get() there. On interruption or load failure it falls back to
            // BitmapFactory.decodeResource of R.drawable.shape_d8_60_60.
            return Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .submit()
                    .get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.shape_d8_60_60);
    }

    /**
     * 加载图片bitmap
     */
    public static void getUrlBitmap(Context context, Object url, SimpleTarget<Bitmap> target) {
        // Asynchronous form: the decoded bitmap arrives in target.onResourceReady, and the
        // auto-height helpers build on this overload.
        Glide.with(context)
                .asBitmap()
                .load(url).into(target);
    }


    public static Bitmap getUrlBitmap(Context context, Object url, int width, int height) {
        try {
            // width and height set the decode size in pixels. Unlike the two-argument overload,
            // this one returns null when loading fails or is interrupted, so callers must check
            // for null.
            RequestOptions options = new RequestOptions()
                    .override(width, height);
            return Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .apply(options)
                    .submit()
                    .get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 动态改变图片宽高度(图片圆角4dp)
     */
    public static <T extends ViewGroup> void setAutoHeightImg(
            String url, Activity mActivity, ImageView img) {
        // Delegates with a default corner radius of 4 dp.
        setAutoHeightImg(url, 4, mActivity, img);
    }

    /**
     * 动态改变图片宽高度
     */
    public static <T extends ViewGroup> void setAutoHeightImg(
            String url, int rnd, Activity mActivity, ImageView img) {
        // Loads asynchronously, then hands the decoded bitmap to the Bitmap overload, which
        // resizes the view and reloads the bitmap rounded.
        getUrlBitmap(mActivity, url, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource,
                                        @Nullable Transition<? super Bitmap> transition) {
                setAutoHeightImg(resource, rnd, mActivity, img);
            }

        });
    }

    /**
     * 动态改变图片宽高度(图片加载)
     */
    public static <T extends ViewGroup> void setAutoHeightImg(
            Bitmap bitmap, int rnd, Activity mActivity, ImageView img) {
        // A null img skips everything, including the reload.
        if (img != null) {
            img.post(() -> {
                // Height keeps the bitmap's aspect ratio at the view's current width: a 1080 px
                // wide view and a 540 x 300 bitmap give scale 2.0 and height 600. If the view has
                // not been measured yet, its width is 0 and so is the height. Posting runs this on
                // the UI thread through the view's queue.
                double scale = img.getWidth() * 1.0 / bitmap.getWidth();
                double scaleHeight = ArithUtils.mul(scale, bitmap.getHeight());
                ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
                layoutParams.height = (int) scaleHeight;
                img.setLayoutParams(layoutParams);

                // Glide.with throws for a destroyed activity, so the reload is skipped once the
                // activity is finishing or gone.
                if (!isDestroy(mActivity)) {
                    // Loads the bitmap again through Glide with rnd dp rounded corners.
                    GlideUtils.loadRoundCircleImage(mActivity, rnd, bitmap, img);
                }
            });
        }
    }

    /**
     * 动态改变图片宽高度(图片不加载)
     */
    public static <T extends ViewGroup> void setAutoNRHeightImg(
            String url, Activity mActivity, ImageView img) {
        // Resizes the view as setAutoHeightImg does, but sets the bitmap directly, with no
        // rounding and no activity-state check; a failed load leaves the view unchanged.
        getUrlBitmap(mActivity, url, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource,
                                        @Nullable Transition<? super Bitmap> transition) {
                if (img != null) {
                    img.post(new Runnable() {
                        @Override
                        public void run() {
                            double scale = img.getWidth() * 1.0 / resource.getWidth();
                            double scaleHeight = ArithUtils.mul(scale, resource.getHeight());
                            ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
                            layoutParams.height = (int) scaleHeight;
                            img.setLayoutParams(layoutParams);
                            img.setImageBitmap(resource);
                        }
                    });
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
            }
        });
    }

    /**
     * 动态改变图片高度,宽度为控件实际宽度
     */
    public static <T extends ViewGroup> void setNotRPDAutoHeightImg(
            String url, Context context, ImageView img) {
        // img must not be null: it is dereferenced without a check once the bitmap arrives.
        LogUtils.d(url);

        getUrlBitmap(context, url, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource,
                                        @Nullable Transition<? super Bitmap> transition) {

                img.post(new Runnable() {
                    @Override
                    public void run() {
                        double scale = img.getWidth() * 1.0 / resource.getWidth();
                        double scaleHeight = ArithUtils.mul(scale, resource.getHeight());
                        ViewGroup.LayoutParams layoutParams = img.getLayoutParams();
                        layoutParams.height = (int) scaleHeight;
                        img.setLayoutParams(layoutParams);
                        img.setImageBitmap(resource);
                    }
                });
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // A failure is only logged; the view keeps its current size and image.
                super.onLoadFailed(errorDrawable);
                LogUtils.d("图片加载失败");
            }
        });
    }

}
