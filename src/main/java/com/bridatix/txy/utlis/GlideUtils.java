/*
 * Static helpers that build Glide requests for images. The load methods combine RequestOptions
 * such as cropping, circle or rounded-corner transforms, blur, grayscale, override size and cache
 * policy, then load a URL, resource or Bitmap into an ImageView or a SimpleTarget. The
 * getUrlBitmap overloads either block on submit().get() and return a Bitmap, or hand the result to
 * a target asynchronously. The setAutoHeightImg family builds on the asynchronous form: it fetches
 * the bitmap, then posts to the view to set its height from the bitmap's aspect ratio before
 * showing the image.
 */
package com.bridatix.txy.utlis;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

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

public class GlideUtils {

    /**
     * 加载本地 URi，url 图片
     *
     * @param context n
     * @param id      n
     * @param img     n
     */
    public static void loadImage(Context context, Object id, ImageView img) {
        // Plain load with Glide's defaults; id may be any model Glide accepts, such as a URL
        // string, Uri, File or resource id.
        Glide
                .with(context)
                .load(id)
                .into(img);
    }

    /**
     * 加载图片
     *
     * @param context  n
     * @param url      n
     * @param img      n
     * @param listener n
     */
    public static void loadImage(Context context, String url, ImageView img, RequestListener<Drawable> listener) {
        // The listener sees success or failure first, and its return value decides whether Glide
        // still sets the result on img.
        Glide
                .with(context)
                .load(url)
                .listener(listener)
                .into(img);
    }

    /**
     * 加载图片资源文件
     *
     * @param context n
     * @param width   n
     * @param height  n
     * @param url     n
     * @param img     n
     */
    public static void loadImageSize(Context context, String url, ImageView img, int width, int height) {
//        centerCrop() 自动保持图片比例
        RequestOptions options = new RequestOptions().centerCrop().error(R.color.color_white)
                .override(width, height).diskCacheStrategy(DiskCacheStrategy.ALL);
        // override makes Glide decode at width x height pixels instead of the view size. The color
        // resource shows on failure, and DiskCacheStrategy.ALL keeps both the source and the
        // resized result on disk.
        Glide
                .with(context)
                .load(url)
                .apply(options)
                .into(img);
    }

    /**
     * 加载图片资源文件
     *
     * @param context n
     * @param url     n
     * @param img     n
     */
    public static void loadImageSizekipMemoryCache(Context context, String url, ImageView img) {
        // skipMemoryCache(true) bypasses the in-memory cache, so each call decodes again from disk
        // or network while disk caching stays on.
        RequestOptions options = new RequestOptions().error(R.color.color_white)
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide
                .with(context)
                .load(url)
                .apply(options)
                .into(img);
    }

    /**
     * 加载圆图
     *
     * @param context n
     * @param url     n
     * @param img     n
     */
    public static void loadCircleImage(Context context, String url, ImageView img) {
        // The circle-cropped result is cached on disk under DiskCacheStrategy.ALL.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide
                .with(context)
                .load(url)
                .apply(options)
                .into(img);
    }

    /**
     * 加载环形图和错误占位图
     *
     * @param context           n
     * @param id                n
     * @param img               n
     * @param errorImageResByInt n
     */
    public static void loadImgAndError(Context context, Object id, ImageView img, int errorImageResByInt) {
        // On failure the errorImageResByInt resource is shown; dontAnimate drops the fade-in, and
        // skipMemoryCache(false) keeps memory caching on.
        Glide
                .with(context)
                .load(id)
                .apply(new RequestOptions()
                        .circleCrop()
                        .error(errorImageResByInt).dontAnimate().skipMemoryCache(false))
                .into(img);
    }

    /**
     * 加载环形图
     *
     * @param context n
     * @param bitmap  n
     * @param img     n
     */
    public static void loadCircleImage(Context context, Bitmap bitmap, ImageView img) {
        // Same circle options as the URL overload, but the source is an in-memory Bitmap.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide
                .with(context)
                .load(bitmap)
                .apply(options)
                .into(img);
    }

    /**
     * 缓存
     *
     * @param context n
     * @param id      n
     */
    public static void preloadImage(Context context, String id) {
        // preload() fetches and caches the image without any view, so a later load of the same id
        // can be served from cache.
        Glide.with(context)
                .load(id)
                .preload();
    }

    /**
     * 加载环形圆角图片
     *
     * @param context n
     * @param url     n
     * @param img     n
     */
    public static void loadRoundCircleImage(Context context, String url, ImageView img) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .circleCrop();
        // The value returned by apply is not kept; the corner transform and the disk policy take
        // effect because they change options in place. The radius here is a fixed 45 pixels with
        // margin 0 on all four corners.
        options.apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(45, 0,
                RoundedCornersTransformation.CornerType.ALL)))
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide
                .with(context)
                .load(url)
                .apply(options)
                .into(img);
    }

    /**
     * 加载环形圆角图片
     *
     * @param context  n
     * @param radiusDp n
     * @param id       n
     * @param img      n
     */
    public static void loadRoundCircleImage(Context context, float radiusDp, Object id, ImageView img) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .circleCrop()
                .skipMemoryCache(true);
        // radiusDp goes through ConvertUtils.dp2px, so 4 dp on a 3.0-density screen gives 12 px.
        // With skipMemoryCache and DiskCacheStrategy.NONE nothing is cached, and each call decodes
        // from the source again. setAutoHeightImg calls this overload with an in-memory Bitmap as
        // id.
        options.apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(ConvertUtils.dp2px(radiusDp), 0,
                RoundedCornersTransformation.CornerType.ALL)))
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide
                .with(context)
                .load(id)
                .apply(options)
                .into(img);
    }

    /**
     * 裁剪圆角图片
     *
     * @param context n
     * @param radius  n
     * @param id      n
     * @param img     n
     */
    public static void loadRoundCenterCropCircleImage(Context context, int radius, Object id, ImageView img) {
        // All shaping is left to GlideRoundTransform, built from context and radius; no cache
        // options are set, so Glide's defaults apply.
        RequestOptions options = new RequestOptions()
                .transform(new GlideRoundTransform(context, radius));
        Glide
                .with(context)
                .load(id)
                .apply(options)
                .into(img);
    }

    /**
     * 加载默认圆角图片4
     *
     * @param context n
     * @param url     n
     * @param img     n
     */
    public static void loadCustRoundCircleImageOverride(Context context, String url, ImageView img) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .circleCrop()
                .skipMemoryCache(true)
                .override(300, 300);
        // Fixed 300 x 300 pixel decode size with 4 dp corners; like the radiusDp overload, it
        // skips both caches.
        options.apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(ConvertUtils.dp2px(4), 0,
                RoundedCornersTransformation.CornerType.ALL)))
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide
                .with(context)
                .load(url)
                .apply(options)
                .into(img);
    }

    /**
     * 加载圆角图片
     *
     * @param context n
     * @param url     n
     * @param img     n
     */
    public static void loadCustRoundCircleImage(Context context, String url, ImageView img, RoundedCornersTransformation.CornerType type) {
        RequestOptions options = new RequestOptions()
                .centerCrop();
        // Only the corners named by type get the fixed 45 pixel radius.
        options.apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(45, 0, type)))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide
                .with(context)
                .load(url)
                .apply(options)
                .into(img);
    }

    /**
     * 加载圆角图片
     *
     * @param context n
     * @param radiusDp n
     * @param url     n
     * @param img     n
     */
    public static void loadCustRoundCircleImage( int radiusDp,Context context, String url, ImageView img, RoundedCornersTransformation.CornerType type) {
        // The parameter order differs from the overload above, with radiusDp first, and that order
        // is what tells the two apart; radiusDp is converted to pixels before use.
        RequestOptions options = new RequestOptions()
                .centerCrop();
        options.apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(ConvertUtils.dp2px(radiusDp), 0, type)))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide
                .with(context)
                .load(url)
                .apply(options)
                .into(img);
    }

    /**
     * @param context n
     * @param url     n
     * @param img     n
     * @param radius  n
     */
    public static void loadBlurImage(Context context, String url, ImageView img, int radius) {
        RequestOptions options = new RequestOptions()
                .centerCrop();
        // radius is passed to BlurTransformation, and the blurred result is cached on disk under
        // DiskCacheStrategy.ALL.
        options.apply(RequestOptions.bitmapTransform(new BlurTransformation(radius)))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide
                .with(context)
                .load(url)
                .apply(options)
                .into(img);
    }

    /**
     * 生成黑白图
     *
     * @param context n
     * @param id      n
     * @param img     n
     */
    public static void loadBlackImage(Context context, Object id, ImageView img) {
        RequestOptions options = new RequestOptions()
                .centerCrop();
        // GrayscaleTransformation removes color before the image is shown and cached.
        options.apply(RequestOptions.bitmapTransform(new GrayscaleTransformation()))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide
                .with(context)
                .load(id)
                .apply(options)
                .into(img);
    }

    /**
     * 加载gif图
     *
     * @param context n
     * @param url     n
     * @param img     n
     */
    private void loadGif(Context context, String url, ImageView img) {
        // Both listener callbacks return false, so Glide keeps its normal handling and the image
        // or the error still reaches img.
        Glide
                .with(context)
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(img);
    }

    /**
     * 下载图片
     * @param context
     * @param url
     */
    public void downloadImage(final Context context, final String url) {
        // submit().get() blocks until the download ends, so the work runs on a new thread.
        // asFile() yields the file Glide cached on disk; any failure is only printed, and the
        // caller gets no result.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = Glide.with(context)
                            .asFile()
                            .load(url)
                            .submit()
                            .get();

                    //打印下载的文件路径
                    Log.d("logcat", "下载好的图片文件路径=" + file.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    public static void getUrl2RoundBitmap(Context context, Object url, SimpleTarget<Bitmap> simpleTarget) {
        // MultiTransformation wraps the single 4 dp rounded-corner transform, and asBitmap hands
        // the transformed Bitmap to simpleTarget rather than to a view.
        MultiTransformation multi = new MultiTransformation<>(
                new RoundedCornersTransformation(ConvertUtils.dp2px(4), 0, RoundedCornersTransformation.CornerType.ALL));
        RequestOptions options = new RequestOptions()
                .centerCrop();
        options.apply(RequestOptions.bitmapTransform(multi)).diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .asBitmap()
                .apply(options)
                .load(url)
                .into(simpleTarget);
    }

    /**
     * 获取url图片按需要缓冲
     *
     * @param context
     * @param url
     * @return
     */
    public static Bitmap getUrlBitmap(Context context, Object url) {
        Bitmap bitmap = null;
        try {
            // submit().get() blocks the caller until the load finishes, and Glide rejects this
            // blocking call on the main thread, so call it from a background thread.
            bitmap = Glide.with(context).asBitmap().load(url).submit().get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            // On failure a bundled drawable is decoded instead; the result can still be null,
            // since decodeResource returns null when it cannot decode the resource as a bitmap.
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.shape_d8_60_60);
        }
        return bitmap;
    }

    /**
     * 获取url图片按需要缓冲
     *
     * @param context
     * @param url
     * @param simpleTarget
     */
    public static void getUrlBitmap(Context context, Object url, SimpleTarget<Bitmap> simpleTarget) {
        // Asynchronous form: it returns at once, and Glide later calls simpleTarget with the
        // Bitmap, or calls its onLoadFailed on failure.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(simpleTarget);
    }

    /**
     * 获取url图片按需要缓冲
     *
     * @param context
     * @param url
     * @param width
     * @param height
     * @return
     */
    public static Bitmap getUrlBitmap(Context context, Object url, int width, int height) {
        Bitmap bitmap = null;
        try {
            RequestOptions options = new RequestOptions().override(width, height);
            // override decodes at width x height pixels; like the two-argument form it blocks, but
            // on failure it returns null.
            bitmap = Glide.with(context).asBitmap().load(url).apply(options).submit().get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * 动态设置图片高度
     *
     * @param url
     * @param imgIv
     * @param <T>
     */
    public static <T extends ViewGroup> void setAutoHeightImg(String url, Activity context, ImageView imgIv) {
        // Uses a default corner radius of 4 dp.
        setAutoHeightImg(url, 4, context, imgIv);
    }

    /**
     * 动态设置图片高度
     *
     * @param url
     * @param corners
     * @param context
     * @param imgIv
     * @param <T>
     */
    public static <T extends ViewGroup> void setAutoHeightImg(String url, int corners, Activity context, ImageView imgIv) {
        // Fetches the full bitmap first, then passes it and corners to the Bitmap overload, which
        // sizes imgIv and draws the image.
        getUrlBitmap(context, url, new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                setAutoHeightImg(resource, corners, context, imgIv);
            }
        });
    }

    /**
     * 动态设置图片高度
     *
     * @param resource
     * @param corners
     * @param context
     * @param imgIv
     * @param <T>
     */
    public static <T extends ViewGroup> void setAutoHeightImg(Bitmap resource, int corners, Activity context, ImageView imgIv) {
        // A null view stops here, before anything is posted.
        if (imgIv == null) {
            return;
        }
        // post queues the work on the view's UI thread, where getWidth gives the laid-out width
        // used as the scale base.
        imgIv.post(() -> {
            // Ratio of view width to bitmap width: a 1080 px wide view and a 540 px wide bitmap
            // give 2.0. ArithUtils.mul combines the ratio with the bitmap height, and the result
            // is truncated to int for the new layout height.
            double resRatio = imgIv.getWidth() * 1.0 / resource.getWidth();
            double height =  ArithUtils.mul(resRatio, resource.getHeight());
            ViewGroup.LayoutParams imgLp = imgIv.getLayoutParams();
            imgLp.height = (int) height;
            imgIv.setLayoutParams(imgLp);
            // Glide refuses to start a load for a destroyed Activity, so the rounded reload is
            // skipped once the Activity is finishing or gone; the height has already been applied
            // by then.
            if (!isDestroy(context)){
                // The image is drawn through Glide with the given rounded corners after the height
                // is applied.
                loadRoundCircleImage(context, corners, resource, imgIv);
            }
        });
    }

    /**
     * 动态设置图片高度
     *
     * @param url
     * @param activity
     * @param imgIv
     * @param <T>
     */
    public static <T extends ViewGroup> void setAutoNRHeightImg(String url, Activity activity, ImageView imgIv) {
        // Same height sizing as setAutoHeightImg, but the fetched bitmap is set directly, with no
        // rounding and no Activity state check.
        getUrlBitmap(activity, url, new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (imgIv != null) {
                    imgIv.post(new Runnable() {
                        @Override
                        public void run() {
                            double resRatio = imgIv.getWidth() * 1.0 / resource.getWidth();
                            int height = (int) (ArithUtils.mul(resRatio, resource.getHeight()));
                            ViewGroup.LayoutParams imgLp = imgIv.getLayoutParams();
                            imgLp.height = height;
                            imgIv.setLayoutParams(imgLp);
                            imgIv.setImageBitmap(resource);
                        }
                    });
                }

            }

            // Only forwards to the default failure handling, so the view keeps its previous height
            // and image.
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
            }
        });

    }

    /**
     * 动态设置图片高度
     *
     * @param url
     * @param <T>
     */
    public static <T extends ViewGroup> void setNotRPDAutoHeightImg(String url, Context context, ImageView imgIv) {
        // Logs the URL before loading. Unlike setAutoNRHeightImg, this method does not null-check
        // imgIv, so imgIv must be non-null.
        LogUtils.d(url);
        getUrlBitmap(context, url, new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                imgIv.post(new Runnable() {
                    @Override
                    public void run() {
                        double resRatio = imgIv.getWidth() * 1.0 / resource.getWidth();
                        int height = (int) (ArithUtils.mul(resRatio, resource.getHeight()));
                        ViewGroup.LayoutParams imgLp = imgIv.getLayoutParams();
                        imgLp.height = height;
                        imgIv.setLayoutParams(imgLp);
                        imgIv.setImageBitmap(resource);
                    }
                });
            }

            // On failure only a log line is written, and the view is left unchanged.
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                LogUtils.d("图片加载失败");
            }
        });

    }

    public static boolean isDestroy(Activity mActivity) {
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so below that level only null and
        // isFinishing are checked.
        if (mActivity == null || mActivity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }

}
