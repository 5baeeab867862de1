/*
 * Keeps the current angle in rotation and applies it in draw by turning the canvas about the
 * bounds' centre before the bitmap is drawn. Both state setters cancel any running animator first,
 * so only one source ever updates rotation.
 */
package com.common.widget;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

/**
 * Arrow icon that points as drawn when collapsed and is turned by 180 degrees when expanded;
 * animateToState turns it over a short animation, setExpandedState jumps.
 */
public class ExpandIconDrawable extends BitmapDrawable {

    private static final long ANIMATION_DURATION = 200;

    private boolean expanded;
    /**
     * Degrees: 0 when collapsed, 180 when expanded, and values in between during an animation.
     */
    private float rotation;
    private ValueAnimator animator;

    public ExpandIconDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpandedState(boolean expanded) {
        cancelAnimation();
        this.expanded = expanded;
        rotation = expanded ? 180f : 0f;
        invalidateSelf();
    }

    public void animateToState(boolean expanded) {
        cancelAnimation();
        this.expanded = expanded;
        // Starts from the current angle, so reversing midway runs back from there, for example
        // from 90 to 0, rather than jumping to 180 first.
        animator = ValueAnimator.ofFloat(rotation, expanded ? 180f : 0f);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rotation = (float) animation.getAnimatedValue();
                invalidateSelf();
            }
        });
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            // After a cancel the angle stays where the animation left it until the caller sets a
            // new state.
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int save = canvas.save();
        canvas.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY());
        super.draw(canvas);
        // Restoring to the saved count undoes the rotation for whatever the canvas draws next.
        canvas.restoreToCount(save);
    }
}
