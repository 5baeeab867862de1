/*
 * Slides a bottom-anchored FrameLayout below the CoordinatorLayout's bottom edge and back again.
 * It responds to three inputs: scroll distance gathered from nested pre-scrolls, the direction of
 * a fling, and movement of an AppBarLayout it depends on. Each input goes to animateTo, which
 * starts a Scroller from the current offset and posts a ScrollRunnable that applies one step per
 * animation frame through setOffset. The Behavior keeps the total applied shift in offset, and
 * onLayoutChild reapplies it after each layout so a relayout does not snap the view back.
 * onNestedScrollAccepted must run before pre-scrolls arrive so that the pixel threshold is set.
 */
package tzy.floataction;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * 一个FrameLayout，滚动时通过Behavior在底部隐藏或显示
 */

@CoordinatorLayout.DefaultBehavior(FloatingActionViewGroup.Behavior.class)
public class FloatingActionViewGroup extends FrameLayout {
    public FloatingActionViewGroup(@NonNull Context context) {
        super(context);
    }

    public FloatingActionViewGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingActionViewGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FloatingActionViewGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public static class Behavior extends CoordinatorLayout.Behavior<FloatingActionViewGroup> {
        /**
         * Holds the target of the last started animation: true after sliding out by the view's
         * height, false after returning to offset 0.
         */
        private boolean shown;

        /**
         * Created lazily in animateTo from the child's Context and reused for every later
         * animation.
         */
        private Scroller scroller;
        /**
         * The runnable posted for the running animation, or null; it is kept so a new animation
         * can remove it before starting.
         */
        private ScrollRunnable scrollRunnable;

        /** 这个视图在父布局中的偏移 */
        int offset;
        /**
         * Signed progress toward a slide: it counts up from -threshold while scrolling up and down
         * from +threshold while scrolling down. A value of 0 means nothing has been counted yet,
         * and it returns to 0 whenever an animation is triggered or a nested scroll stops.
         */
        int accumulatedScroll;
        /**
         * Distance in pixels that a scroll must travel in one direction before the view animates;
         * it is set from SCROLL_THRESHOLD_DP on each accepted nested scroll.
         */
        int threshold;

        /**
         * Last seen top of the AppBarLayout, starting at 0, compared on each change to tell which
         * way the app bar moved.
         */
        int lastTop;
        private static final int SCROLL_THRESHOLD_DP = 50;

        public Behavior() {
        }

        public Behavior(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        public boolean layoutDependsOn(CoordinatorLayout parent, FloatingActionViewGroup child, View dependency) {
            // Declaring the dependency is what makes onDependentViewChanged fire when the app bar
            // moves.
            return dependency instanceof AppBarLayout;//只是当CoordinatorLayout的AppbarLayout和该视图跟随滚动移动
        }

        @Override
        public boolean onMeasureChild(CoordinatorLayout parent, FloatingActionViewGroup child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
            // 高度以父布局高度为上限测量
            parent.onMeasureChild(child, parentWidthMeasureSpec, widthUsed, View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(parentHeightMeasureSpec), View.MeasureSpec.AT_MOST), heightUsed);
            // Returning true tells CoordinatorLayout the child is already measured, so its default
            // measurement is skipped.
            return true;
        }

        @Override
        public boolean onLayoutChild(CoordinatorLayout parent, FloatingActionViewGroup child, int layoutDirection) {
            ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).gravity = Gravity.BOTTOM;//布局依然是靠底部对齐
            parent.onLayoutChild(child, layoutDirection);
            // Layout puts the child back at its bottom-gravity position and discards any earlier
            // shift, so the stored offset is applied again right after.
            ViewCompat.offsetTopAndBottom(child, offset);
            return true;
        }

        /**
         * Moves the child by the difference between the new and the stored offset, so the total
         * shift always equals offset; e.g. stored 40 and new 70 moves it 30 px down.
         */
        public void setOffset(FloatingActionViewGroup child, int offset) {
            ViewCompat.offsetTopAndBottom(child, offset - this.offset);
            this.offset = offset;
        }

        /**
         * Clears the scroll counter so the next gesture counts a full threshold again, then
         * animates toward the requested state.
         */
        public void resetAndAnimate(FloatingActionViewGroup child, boolean visible) {
            accumulatedScroll = 0;
            animateTo(child, visible);
        }

        /**
         * 如果变化了就调用此函数进行动画，否则不变
         */
        void animateTo(final FloatingActionViewGroup child, boolean visible) {
            if (null == scroller) {//延迟创建Scroller
                scroller = new Scroller(child.getContext());
            }
            // A request for the current state is ignored, so repeated scroll events during a slide
            // do not restart it.
            if (shown != visible) {
                if (null != scrollRunnable) {//取消尚未完成的动画
                    child.removeCallbacks(scrollRunnable);
                    scrollRunnable = null;
                }
                shown = visible;
                // Animates only y, starting from the current offset, over 800 ms. E.g. a 120 px
                // tall view at offset 0 with visible true goes from 0 to 120; if it is reversed at
                // offset 60, it goes from 60 to 0 with a distance of -60.
                scroller.startScroll(0, this.offset, 0, getScrollDistance(child, visible), 800);
                scrollRunnable = new ScrollRunnable(child);
                // Posting on the animation timeline makes the first step run on the next frame.
                ViewCompat.postOnAnimation(child, scrollRunnable);
            }
        }

        /**
         * 获取View滑离View边界或者View回到原位置的滚动距离
         */
        private int getScrollDistance(View view, boolean visible) {
            if (visible) {//影藏到view的底部
                return view.getHeight() - this.offset;//影藏的距离为自身高度减去当前偏移
            } else {//回到原位置
                // Ends at offset 0, the position that layout gives the view.
                return -this.offset;
            }
        }

        @Override
        public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionViewGroup child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {

            // For dy > 0, a counter that is positive from an earlier downward run, or that is 0,
            // restarts at -threshold, and the view slides out once the sum reaches 0. E.g. with a
            // threshold of 150 and dy of 40 per event, the counter goes -110, -70, -30, then 10,
            // which triggers the slide and resets it.
            if (dy > 0) {//手势向上滑动
                //如果认为手势发生了变化,重新开始计数
                if (accumulatedScroll > 0) accumulatedScroll = -threshold;
                if (accumulatedScroll == 0) accumulatedScroll = -threshold;
                accumulatedScroll += dy;
                if (accumulatedScroll >= 0) { //隐藏
                    resetAndAnimate(child, true);
                }
            } else if (dy < 0) {//手势向下滑动
                //如果认为手势发生了变化,重新开始计数
                if (accumulatedScroll < 0) accumulatedScroll = threshold;
                if (accumulatedScroll == 0) accumulatedScroll = threshold;
                // Downward motion mirrors this: starting at +threshold, the view returns once
                // enough negative dy brings the counter to 0 or below.
                accumulatedScroll += dy;
                if (accumulatedScroll <= 0) { //显示
                    accumulatedScroll = 0;
                    resetAndAnimate(child, false);
                }
            }
            // Nothing is written to consumed, so the scrolling target still gets the full dy.
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        }

        @Override
        public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionViewGroup child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
            // Only vertical touch scrolls are tracked, so non-touch scrolling never reaches
            // onNestedPreScroll here; flings are handled in onNestedPreFling instead.
            return ((axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0) && (type == ViewCompat.TYPE_TOUCH);
        }

        @Override
        public void onNestedScrollAccepted(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionViewGroup child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
            // The threshold is recomputed in pixels for each accepted scroll; e.g. density 3 gives
            // 50 * 3 = 150 px.
            float density = coordinatorLayout.getResources().getDisplayMetrics().density;
            threshold = (int) (SCROLL_THRESHOLD_DP * density);
        }

        @Override
        public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionViewGroup child, @NonNull View target, int type) {
            // Each new gesture starts counting from zero.
            accumulatedScroll = 0;
        }

        @Override
        public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionViewGroup child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        }

        @Override
        public boolean onDependentViewChanged(CoordinatorLayout parent, FloatingActionViewGroup child, View dependency) {
            // An app bar moving down (a larger top) brings the view back, and moving up slides it
            // out; an equal top changes nothing. Because lastTop starts at 0, the first call
            // compares against 0.
            int top = dependency.getTop();
            if (top > lastTop) {
                this.lastTop = top;
                animateTo(child, false);
            } else if (top < lastTop) {
                this.lastTop = top;
                animateTo(child, true);
            }
            // The child is moved later by the posted frames, not during this call.
            return super.onDependentViewChanged(parent, child, dependency);
        }

        @Override
        public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionViewGroup child, @NonNull View target, float velocityX, float velocityY) {
            // A positive fling velocity slides the view out at once and a negative one brings it
            // back, whatever the counter holds.
            if (velocityY > 0) {
                resetAndAnimate(child, true);
            } else if (velocityY < 0) {
                resetAndAnimate(child, false);
            }
            // Returning false leaves the fling for the target to perform.
            return false;
        }


        /**
         * Steps the shared Scroller once per frame, applies its current y as the child's offset,
         * and reposts itself until computeScrollOffset returns false.
         */
        class ScrollRunnable implements Runnable {
            FloatingActionViewGroup view;

            public ScrollRunnable(FloatingActionViewGroup view) {
                this.view = view;
            }

            @Override
            public void run() {
                if (scroller.computeScrollOffset()) {
                    setOffset(view, scroller.getCurrY());
                    ViewCompat.postOnAnimation(this.view, this);
                }
            }
        }
    }
}
