/*
 * Turns each animated fraction from 0 to 1 into degrees for SpinnerDrawable, so 0.25 becomes 90
 * and one cycle is one full turn.
 */
package tzy.refreshlayout.header;

import android.animation.ValueAnimator;

class RotateUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final SpinnerDrawable owner;

    RotateUpdateListener(SpinnerDrawable owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float value = (Float) valueAnimator.getAnimatedValue();
        owner.setRotation(value * 360);
    }

}
