/*
 * Plain stand-in for MPAndroidChart (com.github.mikephil.charting), which the app links against
 * and no registry it builds from serves. Only the members the app calls.
 */
package com.github.mikephil.charting.charts;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Bar chart that draws the entries of its data: one bar per entry at its x index, scaled to the
 * largest value, in the data set's colours, the x labels below and the data set's label on top.
 * animateY grows the bars from the bottom.
 */
public class BarChart extends View {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private final XAxis xAxis = new XAxis();
    private BarData data;
    private float phaseY = 1f;
    private Animator.AnimatorListener animatorListener;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    /**
     * Listener of the next animateY runs (start, end, cancel); null removes it.
     */
    public void setOnAnimatorListener(Animator.AnimatorListener listener) {
        this.animatorListener = listener;
    }

    public void animateY(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new PhaseUpdater());
        if (animatorListener != null) {
            animator.addListener(animatorListener);
        }
        phaseY = 0f;
        animator.start();
    }

    class PhaseUpdater implements ValueAnimator.AnimatorUpdateListener {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            phaseY = (Float) animation.getAnimatedValue();
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSetCount() == 0) {
            return;
        }
        // Only the first data set is drawn, with no axes, grid lines, value texts, legend or
        // description; MPAndroidChart draws every data set and shows these by default.
        BarDataSet set = data.getDataSets().get(0);
        int count = set.getEntryCount();
        float textHeight = textPaint.getTextSize();
        float left = getPaddingLeft();
        float top = getPaddingTop() + textHeight * 1.5f;
        float bottom = getHeight() - getPaddingBottom() - textHeight * 1.5f;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (set.getLabel() != null) {
            canvas.drawText(set.getLabel(), left + width / 2, getPaddingTop() + textHeight, textPaint);
        }
        if (count == 0 || bottom <= top || width <= 0) {
            return;
        }
        float max = Math.max(set.getYMax(), 1f);
        float slot = width / count;
        IAxisValueFormatter formatter = xAxis.getValueFormatter();
        for (int i = 0; i < count; i++) {
            BarEntry entry = set.getEntryForIndex(i);
            // Bars sit in equal slots by x, so x must run from 0 to count-1, and negative values
            // draw as empty bars; MPAndroidChart places bars on a scaled x axis and draws negative
            // bars below zero.
            float cx = left + slot * (entry.getX() + 0.5f);
            float height = (bottom - top) * Math.max(entry.getY(), 0f) / max * phaseY;
            bar.set(cx - slot * 0.3f, bottom - height, cx + slot * 0.3f, bottom);
            barPaint.setColor(set.getColor(i));
            canvas.drawRect(bar, barPaint);
            String label = formatter != null ? formatter.getFormattedValue(entry.getX(), xAxis)
                    : String.valueOf((int) entry.getX());
            canvas.drawText(label, cx, bottom + textHeight * 1.2f, textPaint);
        }
    }
}
