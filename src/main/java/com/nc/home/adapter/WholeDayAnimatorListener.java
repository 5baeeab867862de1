/*
 * Once the chart animation ends, draws the holder's chart into a bitmap a quarter of its size per
 * side. The bitmap is blurred with BlurUtil and set as the background of the holder's blurredChart
 * view.
 */
package com.nc.home.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

import com.nc.home.utils.BlurUtil;

/**
 * 未登录时的全天运势：柱状图动画结束后，用缩小并模糊的图表截图做遮罩
 */
class WholeDayAnimatorListener extends AnimatorListenerAdapter {

    static final int SCALE = 4;
    static final int BLUR_RADIUS = 4;

    final LuckAdapter.WholeDayViewHolder holder;

    WholeDayAnimatorListener(LuckAdapter.WholeDayViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        int width = holder.chart.getWidth() / SCALE;
        int height = holder.chart.getHeight() / SCALE;
        // Before layout the chart may have no size, and createBitmap rejects a zero dimension.
        if (width <= 0 || height <= 0) {
            return;
        }
        Bitmap snapshot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(snapshot);
        // Shrinks the drawing to fit, so a 400×200 chart lands in a 100×50 bitmap.
        canvas.scale(1f / SCALE, 1f / SCALE);
        holder.chart.draw(canvas);
        Bitmap blurred = BlurUtil.blur(snapshot, BLUR_RADIUS, true);
        holder.blurredChart.setBackground(new BitmapDrawable(holder.itemView.getResources(), blurred));
    }
}
