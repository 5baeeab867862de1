package com.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.FitCenter;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 对Glide的封装
 */
public class ImageLoader2 {
    public static void init(Context mContext, int imgResId) {
        // 空实现
    }

    public static void loadCircle(Context context, ImageView imageView, Object object,
                                  int placeholderResourceId, int errorResourceId,
                                  boolean needDiskCache) {
        if (needDiskCache)
            com.bumptech.glide.n.c(context).b(object).a(com.bumptech.glide.d.b.c_2.RESULT)
                    .e(placeholderResourceId).c(errorResourceId).b()
                    .b(new com.bumptech.glide.d.g_2[]{new CropCircleTransformation(context)}).a(imageView);
        else
            com.bumptech.glide.n.c(context).b(object).a(com.bumptech.glide.d.b.c_2.RESULT)
                    .e(placeholderResourceId).c(errorResourceId)
                    .b(new com.bumptech.glide.d.g_2[]{new CropCircleTransformation(context)}).a(imageView);
    }

    public static void loadSource(Context context, ImageView imageView, Object object,
                                  int placeholderResourceId, int errorResourceId,
                                  boolean needDiskCache) {
        if (needDiskCache)
            com.bumptech.glide.n.c(context).b(object).a(com.bumptech.glide.d.b.c_2.SOURCE)
                    .e(placeholderResourceId).c(errorResourceId)
                    .a(imageView);
        else
            com.bumptech.glide.n.c(context).b(object).a(com.bumptech.glide.d.b.c_2.SOURCE)
                    .e(placeholderResourceId).c(errorResourceId).b()
                    .a(imageView);
    }

    public static void loadResult(Context context, ImageView imageView, Object object,
                                  int placeholderResourceId, int errorResourceId,
                                  boolean needDiskCache) {
        if (needDiskCache)
            com.bumptech.glide.n.c(context).b(object).a(com.bumptech.glide.d.b.c_2.RESULT)
                    .e(placeholderResourceId).c(errorResourceId).b()
                    .a(imageView);
        else
            com.bumptech.glide.n.c(context).b(object).a(com.bumptech.glide.d.b.c_2.RESULT)
                    .e(placeholderResourceId).c(errorResourceId)
                    .a(imageView);
    }

    public static void loadInto(Context context, View view, Object url) {
        if (view == null) {
            return;
        }
        com.bumptech.glide.f_2 requestBuilder = com.bumptech.glide.n.c(context)
                .b(url)
                .a(com.bumptech.glide.d.b.c_2.RESULT)
                .b()
                .a();
        if (view instanceof ImageView) {
            requestBuilder.a((ImageView) view);
        } else {
            requestBuilder.b(new ViewBackgroundTarget(view));
        }
    }

    public static void loadResized(Context context, ImageView imageView, Object object,
                                   int placeholderResourceId, int errorResourceId,
                                   int width, int height, boolean needDiskCache) {
        if (needDiskCache)
            com.bumptech.glide.n.c(context).b(object).a(com.bumptech.glide.d.b.c_2.RESULT)
                    .e(placeholderResourceId).c(errorResourceId).d(width, height)
                    .b().a(imageView);
        else
            com.bumptech.glide.n.c(context).b(object).a(com.bumptech.glide.d.b.c_2.RESULT)
                    .e(placeholderResourceId).c(errorResourceId)
                    .d(width, height)
                    .a(imageView);
    }

    public static void loadFitCenterTransform(
            Context context,
            ImageView image,
            Object url,
            int placeHolder,
            int errorResId,
            int corner,
            jp.wasabeef.glide.transformations.g_2.a_2 transformType,
            boolean isCacheResource) {
        if (isCacheResource) {
            com.bumptech.glide.n.c(context)
                    .b(url)
                    .a(com.bumptech.glide.d.b.c_2.RESULT)
                    .e(placeHolder)
                    .c(errorResId)
                    .b()
                    .b(new com.bumptech.glide.d.g_2[]{new FitCenter(context),
                            new jp.wasabeef.glide.transformations.g_2(context, corner, 0, transformType)})
                    .a(image);
        } else {
            com.bumptech.glide.n.c(context)
                    .b(url)
                    .a(com.bumptech.glide.d.b.c_2.RESULT)
                    .e(placeHolder)
                    .c(errorResId)
                    .b(new com.bumptech.glide.d.g_2[]{new FitCenter(context),
                            new jp.wasabeef.glide.transformations.g_2(context, corner, 0, transformType)})
                    .a(image);
        }
    }

    public static void loadTransform(
            Context context,
            ImageView image,
            Object url,
            int placeHolder,
            int errorResId,
            int corner,
            jp.wasabeef.glide.transformations.g_2.a_2 transformType,
            boolean isCacheResource) {
        if (isCacheResource) {
            com.bumptech.glide.n.c(context)
                    .b(url)
                    .a(com.bumptech.glide.d.b.c_2.RESULT)
                    .e(placeHolder)
                    .c(errorResId)
                    .b()
                    .b(new com.bumptech.glide.d.g_2[]{
                            new jp.wasabeef.glide.transformations.g_2(context, corner, 0, transformType)})
                    .a(image);
        } else {
            com.bumptech.glide.n.c(context)
                    .b(url)
                    .a(com.bumptech.glide.d.b.c_2.RESULT)
                    .e(placeHolder)
                    .c(errorResId)
                    .b(new com.bumptech.glide.d.g_2[]{
                            new jp.wasabeef.glide.transformations.g_2(context, corner, 0, transformType)})
                    .a(image);
        }
    }

    public static void loadCached(
            Context context,
            ImageView image,
            Object url,
            int placeHolder,
            int error,
            int corner,
            boolean isCacheResource) {
            com.bumptech.glide.n.c(context)
                    .b(url)
                    .a(com.bumptech.glide.d.b.c_2.RESULT)
                    .e(placeHolder)
                    .c(error)
                    .b()
                    .a(image);
    }

    public static void preloadDrawable(
            Context context,
            Object url,
            final ResourceCallback resourceCallback) {
        com.bumptech.glide.n.c(context)
                .b(url)
                .a(com.bumptech.glide.d.b.c_2.NONE)
                .b(new DrawableTarget(resourceCallback));
    }

    public static void preloadBitmap(
            Context context,
            Object url,
            final ResourceCallback resourceCallback) {
        com.bumptech.glide.n.c(context)
                .b(url)
                .i()
                .a(com.bumptech.glide.d.b.c_2.NONE)
                .b(new BitmapTarget(resourceCallback));
    }

    public static void loadBlurRadius(Context context, ImageView imageView, Object userAvatar, int ph
            , int er, int bitmapSize) {
        com.bumptech.glide.n.c(context)
                .b(userAvatar)
                .a(com.bumptech.glide.d.b.c_2.RESULT)
                .e(ph)
                .c(er)
                .b(new com.bumptech.glide.d.g_2[]{new BlurTransformation(context, bitmapSize)})
                .a(imageView);
    }
    public static void loadBlur(Context context, ImageView imageView, Object userAvatar, int ph, int er, boolean isCacheResource) {
        if (isCacheResource) {
            com.bumptech.glide.n.c(context)
                    .b(userAvatar)
                    .a(com.bumptech.glide.d.b.c_2.RESULT)
                    .e(ph)
                    .c(er)
                    .b()
                    .b(new com.bumptech.glide.d.g_2[]{new BlurTransformation(context, 25, 1)})
                    .a(imageView);
        } else {
            com.bumptech.glide.n.c(context)
                    .b(userAvatar)
                    .a(com.bumptech.glide.d.b.c_2.RESULT)
                    .e(ph)
                    .c(er)
                    .b(new com.bumptech.glide.d.g_2[]{new BlurTransformation(context, 25, 1)})
                    .a(imageView);
        }
    }

    public static void loadRounded(Context context, ImageView imageView, Object object, int ph, int er, int cornerRadius, boolean needDiskCache) {
        if (needDiskCache) {
            com.bumptech.glide.n.c(context)
                    .b(object)
                    .a(com.bumptech.glide.d.b.c_2.RESULT)
                    .e(ph)
                    .c(er)
                    .b()
                    .b(new com.bumptech.glide.d.g_2[]{new jp.wasabeef.glide.transformations.d_2(context, cornerRadius)})
                    .a(imageView);
        } else {
            com.bumptech.glide.n.c(context)
                    .b(object)
                    .a(com.bumptech.glide.d.b.c_2.RESULT)
                    .e(ph)
                    .c(er)
                    .b(new com.bumptech.glide.d.g_2[]{new jp.wasabeef.glide.transformations.d_2(context, cornerRadius)})
                    .a(imageView);
        }
    }

    public static void loadIntoViewTarget(Context context, View view, Object url) {
        if (view == null) {
            return;
        }
        com.bumptech.glide.f_2 requestBuilder = com.bumptech.glide.n.c(context)
                .b(url)
                .a(com.bumptech.glide.d.b.c_2.RESULT)
                .b()
                .a();
        requestBuilder.b(new ViewBackgroundCompatTarget(view));
    }
    private static void clearMemory(Context context)
    {
        if(context != null)
        {
            try {
                com.bumptech.glide.n.c(context)
                        .m();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void clearDiskCache(Context context) {
        if (context != null) {
            try {
                com.bumptech.glide.n.c(context)
                        .k();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface ResourceCallback {
        void onBitmapLoaded(Bitmap bitmap);

        void onDrawableLoaded(Drawable drawable);
    }

    public interface LoadStateCallback {
        void onLoadStart();

        void onLoadEnd();
    }

    LoadStateCallback callback;

    public ImageLoader2(LoadStateCallback callback) {
        this.callback = callback;
    }

    public void loadUrl(Context mContext, String url, int iconId, ImageView imageView) {
        com.bumptech.glide.n.c(mContext).a(url)
                .a(new ImageLoadListener(this))
                .f()
                .a(imageView);
    }
}
