/*
 * Moves a top-anchored view up by half of a NestedScrollView's scroll position, while the scroll
 * view below is padded so its content starts just under the top view. TopScrollBehavior reacts to
 * each nested pre-scroll by reading the scroll position of the first view that depends on it. It
 * turns that position into a target offset and shifts the view by the difference, clamped between
 * 0 and its measured height. ClipScrollViewBehavior makes the scroll view such a dependent by
 * declaring a dependency on TopScrollView, and when the scroll view is measured it sets its top
 * padding from the top view's height. The offset is kept across relayout by onLayoutChild and
 * across state restore by SavedState.
 */
package tzy.floataction;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.AbsSavedState;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/**
 * 顶部View，随下方NestedScrollView的滑动按比例向上移出屏幕
 */
@CoordinatorLayout.DefaultBehavior(TopScrollView.TopScrollBehavior.class)
public class TopScrollView extends FrameLayout {
    public TopScrollView(@NonNull Context context) {
        super(context);
    }

    public TopScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TopScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static class TopScrollBehavior extends CoordinatorLayout.Behavior<View> {
        /**
         * Shared by all instances; 0.5 means that for every 2 px the content scrolls, the top view
         * moves up 1 px.
         */
        static float SCROLL_RATIO = 0.5f;//TopScrollView 滑动比例为其它内容的 SCROLL_RATIO
        /**
         * Current upward shift in pixels, kept between 0 and the child's measured height by
         * offsetBy.
         */
        int offset;


        public TopScrollBehavior() {
        }

        @Override
        public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
            ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).gravity = Gravity.TOP;
            // Layout places the child at the top with no shift, so the stored offset is reapplied
            // after it; this is also how a restored offset takes effect.
            parent.onLayoutChild(child, layoutDirection);
            ViewCompat.offsetTopAndBottom(child, -offset);//向上偏移,让TopView被推出屏幕
            return true;
        }

        @Override
        public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
            return super.onMeasureChild(parent, child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
        }

        @Override
        public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
            // Dependents are views whose behavior reports a dependency on this child, such as a
            // scroll view using ClipScrollViewBehavior; with none, the scroll is ignored.
            List<View> views = coordinatorLayout.getDependents(child);
            if (views.size() == 0) return;
            View view = views.get(0);//靠下的View
            if (view instanceof NestedScrollView) {//按下方View的滑动距离偏移
                // The target comes from the scroll view's absolute scroll position rather than
                // from dy, so repeated events cannot drift; e.g. scrollY 300 gives offset 150.
                setOffset(child, (int) (((NestedScrollView) view).getScrollY() * SCROLL_RATIO));
            } else {//当有其他类型时可以在这里添加支持
                throw new UnsupportedOperationException("不支持NestedScrollView以外的其它View；" +
                        "如果需要能支持RecyclerView，自己计算RecyclerView已经滑动的距离（不太好算）");
            }

        }

        @Override
        public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
            // Any vertical nested scroll is accepted, touch or not, so non-touch scrolling keeps
            // the top view in step too.
            return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
        }

        @Override
        public void onRestoreInstanceState(CoordinatorLayout parent, View child, Parcelable state) {
            super.onRestoreInstanceState(parent, child, state);
            // Only a SavedState carries an offset; any other state leaves the current offset as it
            // is. The restored value is applied at the next layout.
            if (state instanceof SavedState) {
                this.offset = ((SavedState) state).offset;
            }
        }

        @Override
        public Parcelable onSaveInstanceState(CoordinatorLayout parent, View child) {
            // The base state is wrapped rather than replaced, so the base class can still restore
            // its own part.
            Parcelable superState = super.onSaveInstanceState(parent, child);
            SavedState savedState = new SavedState(superState);
            savedState.offset = this.offset;
            return savedState;
        }

        /**
         * @param offset 表示进行偏移(具体向下还是向上要由具体的业务计算)
         */
        private void setOffset(View child, int offset) {
            // Turns an absolute target into a delta, so the clamp in offsetBy applies to the
            // target itself.
            offsetBy(child, offset - this.offset);
        }

        /**
         * @param offset 表示进行偏移，具体向下还是向上 可以根据你的实际业务而定
         * @param child  进行偏移的View
         */
        private void offsetBy(View child, int offset) {
            // E.g. a stored offset of 100, a delta of 50 and a measured height of 200 give 150 and
            // move the child up 50 px. A delta of 160 would give 260, which is clamped to 200 and
            // moves the child up 100 px.
            int normal = this.offset + offset;
            int max = Math.max(child.getMeasuredHeight(), 0);
            if (normal < 0) {//小于0表示向下展开到头了
                normal = 0;
            } else if (normal > max) {//大于最大值表示向上收缩到头了
                normal = max;
            }
            // 这里进行展开时平移量计算
            ViewCompat.offsetTopAndBottom(child, this.offset - normal);
            this.offset = normal;
        }

        protected static class SavedState extends AbsSavedState {
            int offset;

            /**
             * Parceling goes through SavedStateCreator, which can pass a class loader along.
             */
            public static final Creator<SavedState> CREATOR = new SavedStateCreator();

            public SavedState(Parcel in, ClassLoader loader) {
                super(in, loader);
                // Reads the int after the base state, matching the order used by writeToParcel;
                // the two must stay in this order.
                this.offset = in.readInt();
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                super.writeToParcel(parcel, i);
                parcel.writeInt(this.offset);
            }

            /**
             * Used when saving; offset is filled in afterwards by onSaveInstanceState.
             */
            public SavedState(Parcelable superState) {
                super(superState);
            }
        }
    }

    /**
     * Makes a scrolling ViewGroup a dependent of TopScrollView, which lets TopScrollBehavior find
     * it and ties its top padding to the top view's height.
     */
    public static class ClipScrollViewBehavior extends CoordinatorLayout.Behavior<View> {
        /**
         * How far the top view overlaps the scroll view's content, in dp.
         */
        static final int PADDING_DP = 10;

        public ClipScrollViewBehavior() {

        }

        public ClipScrollViewBehavior(Context context, AttributeSet attrs) {
            super(context, attrs);

        }

        @Override
        public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
            return dependency instanceof TopScrollView;
        }

        @Override
        public boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
            // CoordinatorLayout measures dependencies before their dependents, so the top view's
            // measured height is already known here. The child is expected to be a ViewGroup with
            // a TopScrollView dependency.
            TopScrollView topScrollView = findFirstDependency(parent.getDependencies(child));
            ViewGroup scrollView = (ViewGroup) child;
            // E.g. a 600 px top view at density 3 gives 600 - 30 = 570 px of top padding, so the
            // content starts 30 px above the top view's bottom edge.
            int minHeight = (int) (topScrollView.getMeasuredHeight() - PADDING_DP * parent.getResources().getDisplayMetrics().density);
            scrollView.setPadding(scrollView.getPaddingLeft(), minHeight, scrollView.getPaddingRight(), scrollView.getPaddingBottom());
            // With clipping to padding turned off, scrolled content is also drawn in the padding
            // area, so it can move up under the top view.
            scrollView.setClipToPadding(false);
            return super.onMeasureChild(parent, child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
        }

        /**
         * Returns the first TopScrollView in the list, or null if there is none.
         */
        TopScrollView findFirstDependency(List<View> views) {
            int size = views.size();
            for (int i = 0; i < size; i++) {
                View view = views.get(i);
                if (view instanceof TopScrollView) {
                    return ((TopScrollView) view);
                }
            }
            return null;
        }

    }
}
