/*
 * Animator listener for SpinnerDrawable that counts completed spin cycles in the owner and, when
 * the owner's restart flag is set, restarts the animation at the next cycle boundary instead.
 */
package tzy.refreshlayout.header;

import android.animation.Animator;

class RotateAnimatorListener implements Animator.AnimatorListener {

    final SpinnerDrawable owner;

    RotateAnimatorListener(SpinnerDrawable owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        owner.animationCount = 0F;
    }

    @Override
    public void onAnimationEnd(Animator animator) {}

    @Override
    public void onAnimationCancel(Animator animator) {}

    @Override
    public void onAnimationRepeat(Animator animator) {
        if (owner.restartPending) {
            owner.restartPending = false;
            // Restarting fires onAnimationStart again, which resets the owner's cycle count to
            // zero.
            animator.cancel();
            animator.setDuration(1332L);
            animator.start();
        } else {
            ++owner.animationCount;
        }
    }
}
