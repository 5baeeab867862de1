/*
 * Custom view drawing a score gauge. It draws a track arc and a second arc swept in proportion to
 * currentValue, then a clipped circle filled by a sine wave up to the same level, then the centre
 * text and an optional bottom title. setCurrentValues and setDefaultValues set the level and
 * choose between showing the number or the title. Size setters take dp, store pixels and request
 * layout, while text setters only redraw.
 */
package com.nc.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 运势评分：外圈圆弧表示分数，内圈按分数高度填充波浪，中间是分数（或一行标题），下面是说明文字
 */
public class FortuneScoreView extends View {

    static final int MAX_VALUE = 100;
    /**
     * Angles run clockwise from three o'clock, so the arc starts lower left and ends lower right
     * at 405°, leaving a 90° gap at the bottom.
     */
    static final float ARC_START = 135f;
    static final float ARC_SWEEP = 270f;
    static final String UNIT = "%";

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bottomPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private final Path wavePath = new Path();
    private final Path circlePath = new Path();

    /**
     * Both are in pixels, converted from dp on assignment.
     */
    private int waveViewWidth;
    private int outerArcDiameter;
    private boolean needUnit = true;
    private String centerTitle;
    private String bottomTitle;
    private int currentValue;
    /**
     * True while a placeholder level is shown (no score yet): the centre shows the title instead
     * of a number.
     */
    private boolean showingDefault;

    public FortuneScoreView(Context context) {
        this(context, null);
    }

    public FortuneScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        waveViewWidth = dp(70);
        outerArcDiameter = dp(100);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(dp(4));
        wavePaint.setStyle(Paint.Style.FILL);
        wavePaint.setColor(0xFFFFAB7B);
        centerPaint.setColor(Color.WHITE);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setFakeBoldText(true);
        centerPaint.setTextSize(sp(28));
        bottomPaint.setColor(0xFF666666);
        bottomPaint.setTextAlign(Paint.Align.CENTER);
        bottomPaint.setTextSize(sp(10));
    }

    /**
     * Truncates to whole pixels.
     */
    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private float sp(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    public void setWaveViewWidth(int dp) {
        waveViewWidth = dp(dp);
        requestLayout();
    }

    public void setOuterArcDiameter(int dp) {
        outerArcDiameter = dp(dp);
        requestLayout();
    }

    public void setNeedUnit(boolean needUnit) {
        this.needUnit = needUnit;
        invalidate();
    }

    public void setCenterTitle(String title) {
        centerTitle = title;
        invalidate();
    }

    public void setCenterTitleSize(int sp) {
        centerPaint.setTextSize(sp(sp));
        invalidate();
    }

    public void setBottomTitle(String title) {
        bottomTitle = title;
        invalidate();
    }

    public void setBottomTitleSize(int sp) {
        bottomPaint.setTextSize(sp(sp));
        invalidate();
    }

    /**
     * Shows this score (0-100) as the number in the centre and as the fill level.
     */
    public void setCurrentValues(int value) {
        // Clamped, so 150 becomes 100 and -5 becomes 0, which keeps the arc sweep and the wave
        // level in range.
        currentValue = Math.max(0, Math.min(MAX_VALUE, value));
        showingDefault = false;
        invalidate();
    }

    /**
     * Shows this fill level behind the centre title, with no number.
     */
    public void setDefaultValues(int value) {
        currentValue = Math.max(0, Math.min(MAX_VALUE, value));
        showingDefault = true;
        invalidate();
    }

    public int getCurrentValue() {
        return currentValue;
    }

    /**
     * The text the centre shows: the score (with its unit when wanted) or the centre title.
     */
    public String getCenterText() {
        if (showingDefault) {
            return centerTitle == null ? "" : centerTitle;
        }
        // For example, 75 shows "75%", or "75" without the unit.
        return needUnit ? currentValue + UNIT : String.valueOf(currentValue);
    }

    public String getBottomTitle() {
        return bottomTitle;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The square side is the larger of the two diameters plus one stroke width. At density 2
        // that is max(200, 140) + 8 = 208 px before padding, which resolveSize then fits to the
        // parent's limits.
        int size = Math.max(outerArcDiameter, waveViewWidth) + (int) arcPaint.getStrokeWidth();
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The stroke width is subtracted so the stroke, centred on the path, stays inside the
        // view. The radius is then capped at the configured diameter.
        float arcRadius = (Math.min(getWidth(), getHeight()) - arcPaint.getStrokeWidth()) / 2f;
        arcRadius = Math.min(arcRadius, outerArcDiameter / 2f);
        arcRect.set(cx - arcRadius, cy - arcRadius, cx + arcRadius, cy + arcRadius);
        arcPaint.setColor(0x33FFFFFF);
        canvas.drawArc(arcRect, ARC_START, ARC_SWEEP, false, arcPaint);
        arcPaint.setColor(0xFFFFD7A8);
        // For example, a value of 50 sweeps 135° of the 270°.
        canvas.drawArc(arcRect, ARC_START, ARC_SWEEP * currentValue / MAX_VALUE, false, arcPaint);

        // Keeps the wave two stroke widths inside the arc; a non-positive radius skips the wave
        // entirely.
        float waveRadius = Math.min(waveViewWidth / 2f, arcRadius - arcPaint.getStrokeWidth() * 2);
        if (waveRadius > 0) {
            canvas.save();
            circlePath.reset();
            circlePath.addCircle(cx, cy, waveRadius, Path.Direction.CW);
            // Clipping to the circle trims the wave polygon to a disc. save and restore undo the
            // clip before the text is drawn.
            canvas.clipPath(circlePath);
            // A faint disc is drawn first, then alpha returns to full for the wave itself.
            wavePaint.setAlpha(0x55);
            canvas.drawCircle(cx, cy, waveRadius, wavePaint);
            wavePaint.setAlpha(0xFF);
            // Sets the water line: 0 puts it at the bottom of the disc, 100 at the top, and 50
            // exactly at cy.
            float level = cy + waveRadius - 2 * waveRadius * currentValue / MAX_VALUE;
            float amplitude = waveRadius / 10f;
            wavePath.reset();
            wavePath.moveTo(cx - waveRadius, cy + waveRadius);
            for (float x = cx - waveRadius; x <= cx + waveRadius; x += 2) {
                // One full sine period spans the diameter, sampled every 2 px, with an amplitude
                // of a tenth of the radius.
                double angle = (x - cx + waveRadius) / (2 * waveRadius) * 2 * Math.PI;
                wavePath.lineTo(x, level + (float) (amplitude * Math.sin(angle)));
            }
            // Closing along the bottom edge makes a filled shape under the wave line.
            wavePath.lineTo(cx + waveRadius, cy + waveRadius);
            wavePath.close();
            canvas.drawPath(wavePath, wavePaint);
            canvas.restore();
        }

        Paint.FontMetrics fm = centerPaint.getFontMetrics();
        // ascent is negative, so this baseline puts the text's vertical middle on cy.
        canvas.drawText(getCenterText(), cx, cy - (fm.ascent + fm.descent) / 2, centerPaint);
        if (bottomTitle != null) {
            // Placed 0.65 of the wave radius below the centre, inside the lower part of the disc.
            canvas.drawText(bottomTitle, cx, cy + waveRadius * 0.65f, bottomPaint);
        }
    }
}
