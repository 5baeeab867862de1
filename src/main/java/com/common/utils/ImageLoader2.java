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
            com.bumptech.glide.Glide.with(context).load(object).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT)
                    .placeholder(placeholderResourceId).error(errorResourceId).crossFade()
                    .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new CropCircleTransformation(context)}).into(imageView);
        else
            com.bumptech.glide.Glide.with(context).load(object).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT)
                    .placeholder(placeholderResourceId).error(errorResourceId)
                    .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new CropCircleTransformation(context)}).into(imageView);
    }

    public static void loadSource(Context context, ImageView imageView, Object object,
                                  int placeholderResourceId, int errorResourceId,
                                  boolean needDiskCache) {
        if (needDiskCache)
            com.bumptech.glide.Glide.with(context).load(object).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
                    .placeholder(placeholderResourceId).error(errorResourceId)
                    .into(imageView);
        else
            com.bumptech.glide.Glide.with(context).load(object).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
                    .placeholder(placeholderResourceId).error(errorResourceId).crossFade()
                    .into(imageView);
    }

    public static void loadResult(Context context, ImageView imageView, Object object,
                                  int placeholderResourceId, int errorResourceId,
                                  boolean needDiskCache) {
        if (needDiskCache)
            com.bumptech.glide.Glide.with(context).load(object).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT)
                    .placeholder(placeholderResourceId).error(errorResourceId).crossFade()
                    .into(imageView);
        else
            com.bumptech.glide.Glide.with(context).load(object).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT)
                    .placeholder(placeholderResourceId).error(errorResourceId)
                    .into(imageView);
    }

    public static void loadInto(Context context, View view, Object url) {
        if (view == null) {
            return;
        }
        com.bumptech.glide.DrawableRequestBuilder requestBuilder = com.bumptech.glide.Glide.with(context)
                .load(url)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT)
                .crossFade()
                .centerCrop();
        if (view instanceof ImageView) {
            requestBuilder.into((ImageView) view);
        } else {
            requestBuilder.into(new ViewBackgroundTarget(view));
        }
    }

    public static void loadResized(Context context, ImageView imageView, Object object,
                                   int placeholderResourceId, int errorResourceId,
                                   int width, int height, boolean needDiskCache) {
        if (needDiskCache)
            com.bumptech.glide.Glide.with(context).load(object).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT)
                    .placeholder(placeholderResourceId).error(errorResourceId).override(width, height)
                    .crossFade().into(imageView);
        else
            com.bumptech.glide.Glide.with(context).load(object).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT)
                    .placeholder(placeholderResourceId).error(errorResourceId)
                    .override(width, height)
                    .into(imageView);
    }

    public static void loadFitCenterTransform(
            Context context,
            ImageView image,
            Object url,
            int placeHolder,
            int errorResId,
            int corner,
            jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType transformType,
            boolean isCacheResource) {
        if (isCacheResource) {
            com.bumptech.glide.Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT)
                    .placeholder(placeHolder)
                    .error(errorResId)
                    .crossFade()
                    .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new FitCenter(context),
                            new jp.wasabeef.glide.transformations.RoundedCornersTransformation(context, corner, 0, transformType)})
                    .into(image);
        } else {
            com.bumptech.glide.Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT)
                    .placeholder(placeHolder)
                    .error(errorResId)
                    .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new FitCenter(context),
                            new jp.wasabeef.glide.transformations.RoundedCornersTransformation(context, corner, 0, transformType)})
                    .into(image);
        }
    }

    public static void loadTransform(
            Context context,
            ImageView image,
            Object url,
            int placeHolder,
            int errorResId,
            int corner,
            jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType transformType,
            boolean isCacheResource) {
        if (isCacheResource) {
            com.bumptech.glide.Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT)
                    .placeholder(placeHolder)
                    .error(errorResId)
                    .crossFade()
                    .bitmapTransform(new com.bumptech.glide.load.Transformation[]{
                            new jp.wasabeef.glide.transformations.RoundedCornersTransformation(context, corner, 0, transformType)})
                    .into(image);
        } else {
            com.bumptech.glide.Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT)
                    .placeholder(placeHolder)
                    .error(errorResId)
                    .bitmapTransform(new com.bumptech.glide.load.Transformation[]{
                            new jp.wasabeef.glide.transformations.RoundedCornersTransformation(context, corner, 0, transformType)})
                    .into(image);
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
            com.bumptech.glide.Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT)
                    .placeholder(placeHolder)
                    .error(error)
                    .crossFade()
                    .into(image);
    }

    public static void preloadDrawable(
            Context context,
            Object url,
            final ResourceCallback resourceCallback) {
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .into(new DrawableTarget(resourceCallback));
    }

    public static void preloadBitmap(
            Context context,
            Object url,
            final ResourceCallback resourceCallback) {
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .asBitmap()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .into(new BitmapTarget(resourceCallback));
    }

    public static void loadBlurRadius(Context context, ImageView imageView, Object userAvatar, int ph
            , int er, int bitmapSize) {
        com.bumptech.glide.Glide.with(context)
                .load(userAvatar)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT)
                .placeholder(ph)
                .error(er)
                .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new BlurTransformation(context, bitmapSize)})
                .into(imageView);
    }
    public static void loadBlur(Context context, ImageView imageView, Object userAvatar, int ph, int er, boolean isCacheResource) {
        if (isCacheResource) {
            com.bumptech.glide.Glide.with(context)
                    .load(userAvatar)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT)
                    .placeholder(ph)
                    .error(er)
                    .crossFade()
                    .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new BlurTransformation(context, 25, 1)})
                    .into(imageView);
        } else {
            com.bumptech.glide.Glide.with(context)
                    .load(userAvatar)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT)
                    .placeholder(ph)
                    .error(er)
                    .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new BlurTransformation(context, 25, 1)})
                    .into(imageView);
        }
    }

    public static void loadRounded(Context context, ImageView imageView, Object object, int ph, int er, int cornerRadius, boolean needDiskCache) {
        if (needDiskCache) {
            com.bumptech.glide.Glide.with(context)
                    .load(object)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT)
                    .placeholder(ph)
                    .error(er)
                    .crossFade()
                    .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.RoundedCornersTransformation(context, cornerRadius, 0)})
                    .into(imageView);
        } else {
            com.bumptech.glide.Glide.with(context)
                    .load(object)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT)
                    .placeholder(ph)
                    .error(er)
                    .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new jp.wasabeef.glide.transformations.RoundedCornersTransformation(context, cornerRadius, 0)})
                    .into(imageView);
        }
    }

    public static void loadIntoViewTarget(Context context, View view, Object url) {
        if (view == null) {
            return;
        }
        com.bumptech.glide.DrawableRequestBuilder requestBuilder = com.bumptech.glide.Glide.with(context)
                .load(url)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT)
                .crossFade()
                .centerCrop();
        requestBuilder.into(new ViewBackgroundCompatTarget(view));
    }
    private static void clearMemory(Context context)
    {
        if(context != null)
        {
            try {
                com.bumptech.glide.Glide.get(context)
                        .clearMemory();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void clearDiskCache(Context context) {
        if (context != null) {
            try {
                com.bumptech.glide.Glide.get(context)
                        .clearDiskCache();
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
        com.bumptech.glide.Glide.with(mContext).load(url)
                .listener(new ImageLoadListener(this))
                .dontAnimate()
                .into(imageView);
    }
}
