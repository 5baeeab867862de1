/*
 * Vertical scroll view for exactly two children, a header followed by content, that sits in a
 * nested scrolling chain as both parent and child. Scroll from a nested child is first offered to
 * this view's own parent. Upward scroll then collapses the header, up to its height minus
 * overScrollOffset, before the child gets the rest. Scroll the child leaves unconsumed moves this
 * view, and any remainder is passed upward. A fling callback can take over flings, and a listener
 * hears scroll changes together with the child at the top probe point. Children are resolved in
 * onMeasure, so measuring must happen before anything reads the header height.
 */
package tzy.scrollview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.NestedScrollingParent2;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class CustomNestedScrollView extends MoreChildNestedScrollView implements NestedScrollingParent2 {

    View headerView,contentView;
    @Nullable FlingCallback flingCallback;
    @Nullable private ScrollChangeListener scrollChangeListener;

    /**
     * Pixels of the header that stay on screen: it shortens the header scroll range and lowers the
     * probe point used to find the top child.
     */
    int overScrollOffset;

    public CustomNestedScrollView(Context context) {
        this(context,null);
    }

    /**
     * Returns the first child index covering the point at the left padding and at the top padding
     * plus overScrollOffset, or -1. Example: with top padding 0, offset 50 and scrollY 200, a
     * header laid out from 0 to 300 shows at -200 to 100, contains y 50, and gives index 0.
     */
    private int getTopViewAt(){
        int childCount = getChildCount();
        for(int i = 0 ; i < childCount ; i ++){
            if(isViewAtPoint(getChildAt(i),getPaddingLeft(),getPaddingTop() + overScrollOffset)){
                return i;
            }
        }
        return -1;
    }

    /**
     * Once both references are set, the child count is no longer checked; with any count other
     * than two, the first measure throws.
     */
    private void ensureChildViews() {
        if (headerView == null || contentView == null) {
            if (getChildCount() != 2) {
                throw new IllegalStateException("need two childView");
            }
            headerView = getChildAt(0);
            contentView = getChildAt(1);
        }
    }

    /**
     * Both specs come from the parent specs minus padding, margins and used space, so a
     * match_parent height is bounded by the parent.
     */
    void measureHeader(
            View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        final int childWidthMeasureSpec =
                getChildMeasureSpec(
                        parentWidthMeasureSpec,
                        getPaddingLeft()
                                + getPaddingRight()
                                + lp.leftMargin
                                + lp.rightMargin
                                + widthUsed,
                        lp.width);
        final int childHeightMeasureSpec =
                getChildMeasureSpec(
                        parentHeightMeasureSpec,
                        getPaddingTop()
                                + getPaddingBottom()
                                + lp.topMargin
                                + lp.bottomMargin
                                + heightUsed,
                        lp.height);

        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    /**
     * Width is handled as in measureHeader, but height is UNSPECIFIED with the vertical margin sum
     * as its size, so the child picks its own height whatever the parent allows.
     */
    void measureContent(
            View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
        final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        final int childWidthMeasureSpec =
                getChildMeasureSpec(
                        parentWidthMeasureSpec,
                        getPaddingLeft()
                                + getPaddingRight()
                                + lp.leftMargin
                                + lp.rightMargin
                                + widthUsed,
                        lp.width);
        int heightSpec = MeasureSpec.makeMeasureSpec(lp.topMargin+lp.bottomMargin, MeasureSpec.UNSPECIFIED);


        child.measure(childWidthMeasureSpec, heightSpec);
    }

    @Override
    void fling(int velocityY) {
        // skip the default fling when the callback consumes it
        if (flingCallback != null && flingCallback.onFling(velocityY)) {
        } else {
            super.fling(velocityY);
        }
    }
    /**
     * Reads the laid-out height, so it gives 0 before the first layout.
     */
    int getHeaderScrollRange(){
        return headerView.getHeight();
    }

    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        final int childWidthMeasureSpec;
        final int childHeightMeasureSpec;
        childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec,
                getPaddingLeft() + getPaddingRight(), lp.width);
        childHeightMeasureSpec = getChildMeasureSpec(parentHeightMeasureSpec,
                getPaddingTop() + getPaddingBottom(), lp.height);

        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    @Override
    protected void measureChildWithMargins(
            View child,
            int parentWidthMeasureSpec,
            int widthUsed,
            int parentHeightMeasureSpec,
            int heightUsed) {
        // The view matched as contentView gets overScrollOffset added to heightUsed, so in an
        // exact 1000 px parent with offset 100 a match_parent height becomes 900; any other child
        // is not measured here.
        if (child == headerView) {
            measureContent(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed);
        }else if(child == contentView){
            measureHeader(child,parentWidthMeasureSpec,widthUsed,parentHeightMeasureSpec,heightUsed+overScrollOffset);

        }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ensureChildViews();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @Nullable int[] consumed, int type) {
        dispatchNestedPreScroll(dx, dy, consumed, null,type);
        final int range = getHeaderScrollRange() - overScrollOffset - getScrollY();
        int target2 = dy - consumed[1];
        if(target2 > 0 && range > 0){
            int scroll = Math.min(target2,range);
            scrollBy(0,scroll);
            consumed[1] += scroll;
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        final int oldScrollY = getScrollY();
        scrollBy(0,dyUnconsumed);
        final int selfScroll = getScrollY() -  oldScrollY;
        dispatchNestedScroll(0,selfScroll,0,dyUnconsumed - selfScroll,null,type);

    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        super.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // No callback fires when no child covers the probe point.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangeListener != null) {
            int topIndex = getTopViewAt();
            if(topIndex >= 0) {
                scrollChangeListener.onScrollChanged2(this, t, oldt, topIndex,getChildAt(topIndex));
            }
        }
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        // Ends this view's own nested scroll of the same type, which onNestedScrollAccepted
        // started.
        parentHelper.onStopNestedScroll(target,type);
        stopNestedScroll(type);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    public void setFlingCallback(@Nullable FlingCallback flingCallback) {
        this.flingCallback = flingCallback;
    }

    public void setOnScrollChangeListener2(@Nullable ScrollChangeListener scrollChangeListener) {
        this.scrollChangeListener = scrollChangeListener;
    }

    public void setOverScrollOffset(int overScrollOffset) {
        this.overScrollOffset = overScrollOffset;
        requestLayout();
    }

    public interface ScrollChangeListener {
        void onScrollChanged2(CustomNestedScrollView scrollView, int newY, int oldY, int newIndex ,View child);
    }

    public interface FlingCallback {

        /**
         * on scrollView fling
         *
         * @param velocityY current velocity
         * @return  consumed
         */
        boolean onFling(int velocityY);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        // Starting a vertical nested scroll here lets onNestedPreScroll and onNestedScroll pass
        // scroll on to this view's own parent.
        parentHelper.onNestedScrollAccepted(child,target,axes,type);
        startNestedScroll(SCROLL_AXIS_VERTICAL,type);
    }

    public CustomNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onStopNestedScroll(View target) {
        super.onStopNestedScroll(target);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override
    boolean overScrollByCompat(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return super.overScrollByCompat(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        super.onNestedPreScroll(target, dx, dy, consumed);
        final int range = getHeaderScrollRange() - overScrollOffset;
        final int oldScrollY = getScrollY();
        if(dy > 0){
            int target2 = dy - consumed[1];
            overScrollByCompat(0,target2,getScrollX(),oldScrollY,0,range,0,0,false);
            final int selfConsumed = getScrollY() - oldScrollY;
            consumed[1] += selfConsumed;
        }
    }
    /**
     * Child edges are shifted up by scrollY but x ignores scrollX; top and left are inclusive,
     * bottom and right exclusive.
     */
    boolean isViewAtPoint(View child,int x,int y){
        int scrollY = getScrollY();
        return y >= child.getTop() - scrollY &&
                y < child.getBottom() - scrollY &&
                x >= child.getLeft() &&
                x < child.getRight();
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        return (axes & SCROLL_AXIS_VERTICAL) != 0;
    }
}
