/*
 * Turns whatever drawable the ImageView holds into a bitmap, wraps it in a clamped BitmapShader,
 * and scales and centers that shader so the image center-crops into the largest square that fits
 * inside the padding. Every image setter and each size change go through updateShader, which
 * rebuilds the shader, lets a subclass shrink the image rect through adjustRect, and then
 * invalidates. onDraw passes the prepared paints and rect to the subclass hook drawShape. Updates
 * that arrive before the constructor finishes are only flagged, then replayed at its end.
 */
package com.common.widget.borderimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.common.R;

/**
 * Base class for BorderImageView
 */

/*  Draws the drawable center-cropped into a square area with a border.
    Subclasses draw the actual shape in drawShape and may shrink the image
    rect in adjustRect so that the border does not cover the drawable.
 */
public class BaseCenterCropBorderImageView extends ImageView
{
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    private static final ScaleType SCALE_TYPE = ScaleType.CENTER_CROP;
    private static final float DEFAULT_BORDER_SCALE = 1.0f;
    private static final int DEFAULT_BORDER_COLOR = 0xFFA4A097;
    /**
     * Side of the bitmap a ColorDrawable is painted into, because such a drawable has no intrinsic
     * size.
     */
    private static final int COLOR_BITMAP_SIZE = 2;
    private final Paint bitmapPaint = new Paint();
    private final RectF imageRect = new RectF();
    private final Paint borderPaint;
    private final int borderColor;
    private final Matrix shaderMatrix = new Matrix();

    private Bitmap bitmap;
    private BitmapShader shader;
    private int bitmapWidth;
    private int bitmapHeight;
    /**
     * Neither flag has a field initializer, so values set by setters that run inside the ImageView
     * constructor survive until this constructor body reads them.
     */
    private boolean initialized;
    private boolean pendingUpdate;
    protected final float borderWidth;

    public BaseCenterCropBorderImageView(Context context)
    {
        this(context, null);
    }

    public BaseCenterCropBorderImageView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public BaseCenterCropBorderImageView(Context context, AttributeSet attrs,
                                         int defStyle)
    {
        super(context, attrs, defStyle);

        // border width: default 1.0 dp, attr biv_border_width > default
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // getDimensionPixelSize returns whole pixels and the default is truncated, e.g. density
        // 1.5 gives 1.5 and then a 1 px border.
        float defBorderWidth = DEFAULT_BORDER_SCALE * metrics.density;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BorderImageView,
                defStyle, 0);
        borderWidth = ta.getDimensionPixelSize(
                R.styleable.BorderImageView_biv_border_width, (int) defBorderWidth);
        borderColor = ta.getColor(R.styleable.BorderImageView_biv_border_color,
                DEFAULT_BORDER_COLOR);
        ta.recycle();

        // init paints
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        // only CENTER_CROP is supported
        super.setScaleType(SCALE_TYPE);

        // update shader if needed
        initialized = true;
        // The ImageView constructor may already have called an image setter before the paints
        // existed; updateShader deferred that update, and it runs here once.
        if (pendingUpdate)
        {
            updateShader();
            pendingUpdate = false;
        }
    }

    @Override
    public ScaleType getScaleType()
    {
        return SCALE_TYPE;
    }

    /**
     * Final, so shapes are customized only through drawShape; the ImageView drawing of the
     * drawable is not invoked, and nothing at all is drawn without a bitmap.
     */
    @Override
    protected final void onDraw(Canvas canvas)
    {
        if (bitmap == null)
        {
            return;
        }

        drawShape(canvas, bitmapPaint, imageRect, borderPaint);
    }

    /**
     * Hook for subclasses; the base draws nothing. bitmapPaint carries the positioned shader,
     * imageRect is the square after adjustRect, and borderPaint is a stroke of borderWidth.
     */
    protected void drawShape(Canvas canvas, Paint bitmapPaint, RectF imageRect, Paint borderPaint)
    {

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    @Override
    public void setImageBitmap(Bitmap bm)
    {
        super.setImageBitmap(bm);
        updateBitmap();
    }

    @Override
    public void setImageDrawable(Drawable drawable)
    {
        super.setImageDrawable(drawable);
        updateBitmap();
    }

    @Override
    public void setImageResource(@DrawableRes int resId)
    {
        super.setImageResource(resId);
        updateBitmap();
    }

    @Override
    public void setImageURI(Uri uri)
    {
        super.setImageURI(uri);
        updateBitmap();
    }

    @Override
    public void setScaleType(ScaleType scaleType)
    {
        // CENTER_CROP is accepted but not forwarded, since the constructor already set it through
        // super; any other type, including one read from XML by the ImageView constructor, throws.
        if (scaleType != SCALE_TYPE)
        {
            throw new IllegalArgumentException(String.format(
                    "ScaleType %s not supported.", scaleType));
        }
    }

    /**
     * Largest square inside the padding, centered on both axes. Example: a 200x100 view with 10 px
     * padding leaves 180x80, so the side is 80, left is 10 + 50 = 60 and top is 10, giving (60,
     * 10, 140, 90).
     */
    private RectF getSquareBounds()
    {
        final int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        final int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        final int sideLength = Math.min(availableWidth, availableHeight);

        final float left = getPaddingLeft() + (availableWidth - sideLength) / 2f;
        final float top = getPaddingTop() + (availableHeight - sideLength) / 2f;

        return new RectF(left, top, left + sideLength, top + sideLength);
    }

    /**
     * Called with the square bounds and a copy of them that may be shrunk in place; the base
     * leaves the image rect equal to the square.
     */
    protected void adjustRect(RectF original, RectF rect)
    {

    }

    private void updateBitmap()
    {
        bitmap = drawableToBitmap(getDrawable());
        updateShader();
    }

    private void updateShader()
    {
        // Setters can run before borderPaint exists, so the work is only flagged for the
        // constructor to replay.
        if (!initialized)
        {
            pendingUpdate = true;
            return;
        }

        // Returns early only when width and height are both zero; onSizeChanged calls back once a
        // size is known.
        if ((getWidth() == 0) && (getHeight() == 0))
        {
            return;
        }

        if (bitmap == null)
        {
            // Redraw so that a removed image disappears, since onDraw draws nothing without a
            // bitmap.
            invalidate();
            return;
        }

        // init shader
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // init paints
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setShader(shader);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        // init bitmap size
        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        // update rects
        RectF strokeRect = getSquareBounds();
        imageRect.set(strokeRect);
        // imageRect starts as the square and the subclass may inset it; the shader matrix below is
        // computed from the adjusted rect.
        adjustRect(strokeRect, imageRect);

        updateShaderMatrix();
        invalidate();
    }

    private void updateShaderMatrix()
    {
        final float scale;
        float dx = 0;
        float dy = 0;

        shaderMatrix.set(null);

        // Compares aspect ratios by cross-multiplying. A relatively wider bitmap matches the
        // rect's height and splits the overflow left and right; otherwise the width is matched and
        // the overflow is split top and bottom. Example: a 400x200 bitmap in a 100x100 rect gives
        // scale 0.5, a 200x100 image and dx -50.
        if (bitmapWidth * imageRect.height() > imageRect.width() * bitmapHeight)
        {
            scale = imageRect.height() / (float) bitmapHeight;
            dx = (imageRect.width() - bitmapWidth * scale) * 0.5f;
        }
        else
        {
            scale = imageRect.width() / (float) bitmapWidth;
            dy = (imageRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // The offsets get 0.5 added and are truncated to whole pixels, then the rect origin is
        // added to move the shader into view coordinates.
        shaderMatrix.postTranslate((int) (dx + 0.5f) + imageRect.left, (int) (dy + 0.5f) + imageRect.top);

        shader.setLocalMatrix(shaderMatrix);
    }

    private Bitmap drawableToBitmap(Drawable drawable)
    {
        if (drawable == null)
        {
            return null;
        }
        else if (drawable instanceof BitmapDrawable)
        {
            // A BitmapDrawable's own bitmap is used directly, without redrawing it.
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try
        {
            Bitmap bitmap;

            if (drawable instanceof ColorDrawable)
            {
                bitmap = Bitmap.createBitmap(COLOR_BITMAP_SIZE, COLOR_BITMAP_SIZE,
                        BITMAP_CONFIG);
            }
            else
            {
                // Uses the intrinsic size. If a drawable reports zero or negative size,
                // createBitmap throws and the catch returns null, so nothing is drawn.
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight(), BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);

            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);

            return bitmap;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

}
