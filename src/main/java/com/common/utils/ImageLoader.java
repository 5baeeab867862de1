/*
 * Wraps Glide requests behind static helpers that turn a relative path into a full URL and choose
 * placeholder and error drawables, disk caching and cross-fade. They apply shapes such as rounded
 * corners, circle crops, borders and blur, and deliver the image to an ImageView, a view
 * background or a callback. Most String helpers call buildUrl and then one of the Object loaders
 * (loadResult, loadResized, loadRounded, loadTransform, loadCircle), which build the actual
 * request. baseUrl is static and shared, so setBaseUrl must run before the requests it should
 * affect. An instance holds a LoadStateCallback that loadUrl notifies through ImageLoadListener
 * when a load ends.
 */
package com.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.FitCenter;

import java.io.ByteArrayOutputStream;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 加载图片
 * 对Glide的封装
 */
public class ImageLoader {

    /**
     * Prefix shared by every helper that goes through buildUrl; setBaseUrl replaces it for all
     * later calls.
     */
    private static String baseUrl = "";

    public static void setBaseUrl(String baseUrl) {
        ImageLoader.baseUrl = baseUrl;
    }

    /**
     * Prepends baseUrl without adding a separator; for example, base img/ and url a.png give
     * img/a.png. A null or empty url gives null instead of the bare prefix.
     */
    private static String buildUrl(String url) {
        if(!TextUtils.isEmpty(url)){
            return baseUrl + url;
        }else {
            return null;
        }
    }

    /**
     * 加载网络图片
     */
    public static void loadSimple(Context context, ImageView imageView, String url) {
        // A resource id of 0 sets no placeholder or error drawable.
        loadWithPlaceholder(context, imageView, url, 0);
    }

    public static void loadWithPlaceholder(Context context, ImageView imageView, String url, int placeHolderResId) {
        // The id is shown while loading and when the load fails.
        loadObject(context, imageView, buildUrl(url), placeHolderResId, placeHolderResId, false);
    }

    /**
     * 加载网络图片并指定图片大小
     */
    public static void loadWithSize(Context context, ImageView imageView, String url, int width, int height) {
        // Glide accepts only positive override sizes; without them the view's size is used.
        if (width > 0 && height > 0) {
            // For example, 200 by 100 decodes at override(200, 100), while 0 by 100 takes the else
            // branch and uses the view's size.
            loadResized(context, imageView, buildUrl(url), 0, 0, width, height, false);
        } else {
            loadObject(context, imageView, buildUrl(url), 0, 0, false);
        }
    }

    /**
     * 加载网络图片并指定图片大小
     */
    public static void loadWithSizeSquare(Context context, ImageView imageView, String url, int size) {
        // Uses size for both sides, so a size of 0 or less gives the unsized loadObject request.
        loadWithSize(context, imageView, url, size, size);
    }

    public static void loadWithBorder(Context context, ImageView imageView, String url, int size, int borderDp) {
        // Converts borderDp to pixels and uses it as the corner radius; size goes on as width and
        // height, which loadWithRadiusAndSize does not use. For example, 3 dp at density 1.5 is
        // 4.5 and truncates to 4 px.
        loadWithRadiusAndSize(context, imageView, url, (int) (borderDp * context.getResources().getDisplayMetrics().density), size, size);
    }

    /**
     * Rounded corners of the given radius in pixels; the image takes the view's size.
     */
    public static void loadWithRadiusAndSize(Context context, ImageView imageView, String url, int radius, int width, int height) {
        // Uses the Object overload of loadRounded with no placeholder or error drawable and
        // without cross-fade; width and height are not passed on.
        loadRounded(context, imageView, buildUrl(url), 0, 0, radius, false);
    }

    /**
     * 加载图片,纯事物
     */
    public static void loadPlain(Context context, ImageView imageView, String url, int width, int height) {
        // Builds the same request as loadSimple; width and height are not used.
        loadObject(context, imageView, buildUrl(url), 0, 0, false);
    }


    /**
     * 默认加载图片,纯事物
     */
    public static void loadDefault(Context context, ImageView imageView, String url) {
        // A size of 0 means no override: the image takes the view's size.
        loadWithSizeSquare(context, imageView, url, 0);
    }

    /**
     * 默认加载图片,纯事物
     */
    public static void loadRaw(Context context, ImageView imageView, String url, int width, int height) {
        // Identical to loadPlain.
        loadObject(context, imageView, buildUrl(url), 0, 0, false);
    }

    /**
     * 加载圆角图片
     */
    public static void loadRounded(Context context, ImageView imageView, String url) {
        // Fixed 10 dp radius on all corners, for example 30 px at density 3.0.
        loadRoundedDpBorder(context, imageView, url, 10);
    }

    public static void loadRoundedDp(Context context, ImageView imageView, String url, int dpRadius) {
        // Same dp-to-pixel conversion as loadRoundedDpBorder, with no placeholder;
        // loadWithTransformation and loadWithCornerTransform build identical requests.
        loadWithTransformation(context, imageView, url, 0, (int) (dpRadius * context.getResources().getDisplayMetrics().density));
    }

    /**
     * 加载圆角图片
     *
     * @param borderDp 圆角
     */
    public static void loadRoundedDpBorder(Context context, ImageView imageView, String url, int borderDp) {
        loadWithCornerTransform(context, imageView, url, 0, (int) (borderDp * context.getResources().getDisplayMetrics().density));
    }

    public static void loadWithDpTransform(Context context, ImageView imageView, String url, int placeHolderResId, int dpRadius) {
        // placeHolderResId also serves as the error drawable.
        loadWithCornerTransform(context, imageView, url, placeHolderResId, (int) (dpRadius * context.getResources().getDisplayMetrics().density));
    }

    public static void loadWithTransformation(Context context, ImageView imageView, String url, int placeholder, int dp) {
        // dp is passed on unconverted as the corner radius, with margin 0, all corners and no
        // cross-fade.
        loadTransform(context, imageView, buildUrl(url), placeholder, placeholder, dp, jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType.ALL, false);
    }

    /**
     * 加载圆角图片
     *
     * @param dp 圆角
     */
    public static void loadWithCornerTransform(Context context, ImageView imageView, String url, int placeHolderResId, int dp) {
        // Same request as loadWithTransformation; placeHolderResId is used for both placeholder
        // and error.
        loadTransform(context, imageView, buildUrl(url), placeHolderResId, placeHolderResId, dp, jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType.ALL, false);
    }

    static void loadObject(Context context, ImageView imageView, Object o, int placeHolderResId, int errorResId, boolean crossFade) {
        // The crossFade flag reaches loadResult as needDiskCache, whose only effect there is to
        // add a cross-fade.
        loadResult(context, imageView, o, placeHolderResId, errorResId, crossFade);
    }


    /**
     * 圆形裁剪并可绘制边框
     */
    static class GlideCircleTransform extends BitmapTransformation {
        /**
         * Null when built with the context-only constructor, which leaves the circle without a
         * border.
         */
        private Paint borderPaint;
        private float borderWidth;

        public GlideCircleTransform(Context context) {
            super(context);
        }

        /**
         * borderDp is stored unconverted and used as the stroke width in pixels.
         */
        public GlideCircleTransform(Context context, int borderDp, int borderColor) {
            super(context);
            borderWidth = borderDp;
            borderPaint = new Paint();
            borderPaint.setDither(true);
            borderPaint.setAntiAlias(true);
            borderPaint.setColor(borderColor);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
        }

        /**
         * outWidth and outHeight are not used; the circle's size comes from the source bitmap
         * alone.
         */
        @Override
        protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            return createCircleBitmap(pool, toTransform);
        }

        /**
         * Glide uses this id in its cache keys for transformed results; it is the class name
         * alone, so border width and color are not part of it.
         */
        @Override
        public String getId() {
            return GlideCircleTransform.class.getName();
        }

        private Bitmap createCircleBitmap(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap bitmap) {
            if (bitmap == null) {
                return null;
            }

            // The side of the square is the shorter side minus half the border, truncated. For
            // example, 100 by 80 with border 4 gives 78, and the offsets below give x 11 and y 1;
            // without a border the side is 80, with x 10 and y 0.
            int size = (int) (Math.min(bitmap.getWidth(), bitmap.getHeight()) - borderWidth / 2);

            int x = (bitmap.getWidth() - size) / 2;
            int y = (bitmap.getHeight() - size) / 2;

            Bitmap squared = Bitmap.createBitmap(bitmap, x, y, size, size);

            // Reuses a pooled ARGB_8888 bitmap of that size when one is available, else allocates
            // one.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // The CLAMP shader paints the cropped square, and a circle of radius size/2 about the
            // centre keeps only the disc.
            paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);


            Paint borderPaint = this.borderPaint;
            if (borderPaint != null) {
                // A stroke is centred on its path, so shrinking the radius by half the width keeps
                // the whole border inside the bitmap; for example, r 39 and width 4 draw at 37,
                // covering 35 to 39.
                canvas.drawCircle(r, r, r - borderWidth / 2, borderPaint);
            }

            return result;
        }
    }

    public static void loadCircle(Context context, ImageView imageView, String url) {
        // Passes 0, so there is no placeholder or error drawable.
        loadCircle(context, imageView, url, 0);
    }

    public static void loadCircle(Context context, ImageView imageView, String url, int placeHolderResId) {
        // Cropped to a circle; the id is shown while loading and when the load fails.
        loadCircle(context, imageView, buildUrl(url), placeHolderResId, placeHolderResId, false);
    }

    /**
     * 加载圆形图片
     */
    public static void loadCircleBitmap(Context context, final ImageView imageView, Bitmap bitmap, int errorResId) {
        // Re-encodes the bitmap as PNG bytes, where the quality value 100 has no effect, so that
        // Glide can load them and apply CropCircleTransformation; errorResId is not applied.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        byte[] bytes = bos.toByteArray();

        com.bumptech.glide.Glide.with(context).load(bytes)
                .bitmapTransform(new CropCircleTransformation(context))
                .into(imageView);
    }

    /**
     * 圆形裁剪并绘制边框
     */
    public static class CropCircleBorderTransform implements com.bumptech.glide.load.Transformation<Bitmap> {
        private Paint mBorderPaint;
        private float mBorderWidth;

        /**
         * Pool used both for the output bitmap and for the returned resource.
         */
        private com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool bitmapPool;

        @Override
        public com.bumptech.glide.load.engine.Resource<Bitmap> transform(com.bumptech.glide.load.engine.Resource<Bitmap> resource, int outWidth, int outHeight) {
            Bitmap source = resource.get();
            // Crops the centre square; for example, 100 by 60 gives size 60 and offsets 20 and 0.
            int size = Math.min(source.getWidth(), source.getHeight());

            int width = (source.getWidth() - size) / 2;
            int height = (source.getHeight() - size) / 2;

            Bitmap bitmap = bitmapPool.get(size, size, Bitmap.Config.ARGB_8888);
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            // Shifts the shader by the offsets so that the centre square of the source lines up
            // with the output's origin; a square source needs no shift.
            if (width != 0 || height != 0) {
                Matrix matrix = new Matrix();
                matrix.setTranslate(-width, -height);
                shader.setLocalMatrix(matrix);
            }
            paint.setShader(shader);
            paint.setAntiAlias(true);

            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);

            Paint borderPaint = mBorderPaint;
            // Same inset ring as GlideCircleTransform: the radius is reduced by half the stroke
            // width so the stroke stays inside.
            if (borderPaint != null) {
                canvas.drawCircle(r, r, r - mBorderWidth / 2, borderPaint);
            }

            // Wraps the output with the pool so Glide can return it there when the resource is
            // released.
            return com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(bitmap, bitmapPool);
        }


        public CropCircleBorderTransform(Context context, int borderWidth, int borderColor) {
            // Takes Glide's shared bitmap pool for this context.
            this(com.bumptech.glide.Glide.get(context).getBitmapPool(), borderWidth, borderColor);
        }

        public CropCircleBorderTransform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, int borderWidth, int borderColor) {
            bitmapPool = pool;

            mBorderWidth = borderWidth;

            mBorderPaint = new Paint();
            mBorderPaint.setDither(true);
            mBorderPaint.setAntiAlias(true);
            mBorderPaint.setColor(borderColor);
            mBorderPaint.setStyle(Paint.Style.STROKE);
            mBorderPaint.setStrokeWidth(mBorderWidth);
        }

        @Override
        public String getId() {
            // The id embeds the paint's string form and the border width, so transforms with
            // different widths get different ids.
            return "CropCircleBorderTransformation2{" +
                    "mBorderPaint=" + mBorderPaint +
                    ", mBorderWidth=" + mBorderWidth +
                    '}';
        }
    }

    public static void loadCropCircleBorder(Context context, ImageView imageView, String url, int resId, int borderDp, int borderColor) {
        // resId serves as both placeholder and error drawable.
        loadCropCircleBorder(context, imageView, url, resId, resId, borderDp, borderColor);
    }

    /**
     * 加载CircleImage边框图
     */
    public static void loadCropCircleBorder(Context context, ImageView imageView, String url, int placeHolderResId, int errorResId, int borderDp, int borderColor) {
        // borderDp reaches CropCircleBorderTransform unconverted and is used there as a stroke
        // width in pixels.
        com.bumptech.glide.Glide.with(context).load(buildUrl(url))
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT).fitCenter()
                .placeholder(placeHolderResId).error(errorResId)
                .bitmapTransform(new CropCircleBorderTransform(context, borderDp, borderColor))
                .into(imageView);
    }



    public static void loadIntoTarget(Context context, String url, com.bumptech.glide.request.target.SimpleTarget<Bitmap> target) {
        // Decodes as a Bitmap and hands it to target instead of a view.
        com.bumptech.glide.Glide.with(context).load(buildUrl(url)).asBitmap().into(target);
    }

    public static void loadWithError(Context context, String url, int error, ImageView view) {
        // error is set only as the placeholder drawable; dontAnimate turns off the transition.
        com.bumptech.glide.Glide.with(context).load(buildUrl(url))
                .placeholder(error)
                .dontAnimate().into(view);
    }


    public static void loadWithoutPrefix(Context context, String url, ImageView view) {
        // Loads url as given, without baseUrl, and decodes it as a Bitmap.
        com.bumptech.glide.Glide.with(context).load(url).asBitmap().into(view);
    }

    public static void init(Context mContext, int imgResId) {
        // 空实现
    }

    public static void loadCircle(Context context, ImageView imageView, Object object,
                                  int placeholderResourceId, int errorResourceId,
                                  boolean needDiskCache) {
        // Both branches cache the transformed result on disk; needDiskCache only decides whether a
        // cross-fade is added.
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
        // Caches the original source on disk; here the cross-fade is added only when needDiskCache
        // is false, the reverse of the other loaders.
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
        // Both branches use RESULT disk caching; the flag only adds a cross-fade.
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
        // A null view is ignored. An ImageView gets the image directly; any other view gets it as
        // its background through ViewBackgroundTarget, center-cropped and cross-faded.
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
        // override makes Glide decode at width by height instead of the view's size; the flag only
        // adds a cross-fade.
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
        // FitCenter runs first, then the corners named by transformType are rounded on the fitted
        // bitmap with margin 0; isCacheResource only adds a cross-fade.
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
        // Rounds the corners of the bitmap as Glide sizes it, without the FitCenter step of
        // loadFitCenterTransform; isCacheResource only adds a cross-fade.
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
            // corner and isCacheResource are not used; this always caches the result and always
            // cross-fades.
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
        // Skips the disk cache and sends the decoded drawable to resourceCallback.onDrawableLoaded
        // through DrawableTarget.
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .into(new DrawableTarget(resourceCallback));
    }

    public static void preloadBitmap(
            Context context,
            Object url,
            final ResourceCallback resourceCallback) {
        // Same as preloadDrawable, but decoded as a Bitmap and sent to onBitmapLoaded through
        // BitmapTarget.
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .asBitmap()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE)
                .into(new BitmapTarget(resourceCallback));
    }

    public static void loadBlurRadius(Context context, ImageView imageView, Object userAvatar, int ph
            , int er, int bitmapSize) {
        // bitmapSize becomes the radius argument of BlurTransformation.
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
            // 25 and 1 are passed as BlurTransformation's radius and sampling; isCacheResource
            // only adds a cross-fade.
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
            // Corner radius in pixels with margin 0; both branches use RESULT caching, and
            // needDiskCache only adds a cross-fade.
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
        // Unlike loadInto, an ImageView also gets the image as its background, set through
        // ViewBackgroundCompatTarget.
        requestBuilder.into(new ViewBackgroundCompatTarget(view));
    }
    /**
     * Glide's clearMemory must be called on the main thread; any exception, including a
     * wrong-thread call, is printed and dropped, and a null context does nothing.
     */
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

    /**
     * Glide's clearDiskCache must run on a background thread; exceptions are printed and dropped.
     */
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

    /**
     * preloadDrawable calls only onDrawableLoaded, and preloadBitmap calls only onBitmapLoaded.
     */
    public interface ResourceCallback {
        void onBitmapLoaded(Bitmap bitmap);

        void onDrawableLoaded(Drawable drawable);
    }

    public interface LoadStateCallback {
        void onLoadStart();

        void onLoadEnd();
    }

    /**
     * Read by ImageLoadListener, which calls onLoadEnd when a loadUrl request finishes or fails.
     */
    LoadStateCallback callback;

    public ImageLoader(LoadStateCallback callback) {
        this.callback = callback;
    }

    /**
     * url is loaded without baseUrl, and iconId is not used; the listener reports the end of the
     * load, and dontAnimate turns off the transition.
     */
    public void loadUrl(Context mContext, String url, int iconId, ImageView imageView) {
        com.bumptech.glide.Glide.with(mContext).load(url)
                .listener(new ImageLoadListener(this))
                .dontAnimate()
                .into(imageView);
    }
}
