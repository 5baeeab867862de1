/*
 * Bitmap drawable that spins without end. A linear ValueAnimator runs from 0 to 1, repeating
 * forever, and feeds RotateUpdateListener, which sets the rotation in degrees. Each update
 * invalidates the drawable, so draw rotates the bitmap about its centre. RotateAnimatorListener
 * uses the package-private animationCount and restartPending fields to count cycles and to restart
 * at a cycle boundary. start and stop drive the animator, and stop also resets the angle to zero.
 */
package tzy.refreshlayout.header;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class SpinnerDrawable extends BitmapDrawable implements Animatable {

    private static final int ANIMATION_DURATION = 1332;
    private static final Interpolator INTERPOLATOR = new LinearInterpolator();

    float rotation;
    float animationCount;
    boolean restartPending;
    private Animator animator;

    public SpinnerDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
        initAnimator();
    }

    @Override
    public void draw(Canvas canvas) {
        final Rect bounds = getBounds();
        canvas.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY());
        super.draw(canvas);
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void start() {
        // Cancelling first means start begins again from angle 0 even when the animator is already
        // running.
        animator.cancel();
        animator.setDuration(ANIMATION_DURATION);
        animator.start();
    }

    @Override
    public void stop() {
        animator.cancel();
        // Without this reset the bitmap would stay frozen at whatever angle the cancel left it.
        setRotation(0F);
        invalidateSelf();
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
        invalidateSelf();
    }

    private void initAnimator() {
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.addUpdateListener(new RotateUpdateListener(this));
        valueAnimator.setRepeatCount(Animation.INFINITE);
        valueAnimator.setRepeatMode(Animation.RESTART);
        valueAnimator.setInterpolator(INTERPOLATOR);
        valueAnimator.addListener(new RotateAnimatorListener(this));
        animator = valueAnimator;
    }
}
