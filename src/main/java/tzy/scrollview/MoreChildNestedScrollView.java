/*
 * Stacks visible children top to bottom and scrolls them as one column, keeping the scroll
 * position within zero and the content height minus the inner height. Every drag step or fling
 * frame passes through the nested scrolling chain: the ancestor's pre-scroll first, then this
 * view's own scroll, then the leftover back to the ancestor. Scrolls a child leaves over are
 * applied here and the rest passed on. The touch handlers share pointer, drag and velocity state,
 * computeScroll drives flings frame by frame from the OverScroller, and a saved position is
 * reapplied at the next layout.
 */
package tzy.scrollview;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.NestedScrollingChild2;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.NestedScrollingParent2;
import android.support.v4.view.NestedScrollingParentHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.OverScroller;

/**
 * A vertical nested scroll view (like the support library's NestedScrollView) that holds several
 * children stacked from top to bottom. Children are measured through
 * {@link #measureChildWithMargins} with an unbounded height, so subclasses decide their heights.
 * It is a nested scrolling parent (it scrolls by what its children leave) and a nested scrolling
 * child (it offers its scroll to its own parent first).
 */
public class MoreChildNestedScrollView extends FrameLayout implements NestedScrollingParent2, NestedScrollingChild2 {
    /**
     * Marks that no pointer is tracked, e.g. after the finger lifts.
     */
    private static final int INVALID_POINTER = -1;

    /**
     * Records the axes of a nested scroll a child has started; onInterceptTouchEvent reads them to
     * leave a gesture to a scrolling child.
     */
    final NestedScrollingParentHelper parentHelper;
    /**
     * Carries this view's own scrolls to its ancestor.
     */
    private final NestedScrollingChildHelper childHelper;

    /**
     * Runs flings and spring-backs; computeScroll reads its position every frame.
     */
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minimumVelocity;
    private final int maximumVelocity;

    /**
     * True once this view owns the gesture; interception then takes every move at once.
     */
    private boolean isBeingDragged;
    private int activePointerId = INVALID_POINTER;
    /**
     * Y of the active pointer at the last handled event, in view coordinates; each move's delta is
     * measured from it.
     */
    private int lastMotionY;
    /**
     * Sum of the window shifts the ancestor reported during this gesture; added to the tracker's
     * copy of each event so velocity is measured as if the view had not moved.
     */
    private int nestedYOffset;
    /**
     * Scroller Y at the previous frame; computeScroll scrolls by the difference.
     */
    private int lastScrollerY;
    /**
     * Filled by dispatch calls with the window shift; only index 1 (Y) is read.
     */
    private final int[] scrollOffset = new int[2];
    /**
     * Filled by the ancestor's pre-scroll with what it took; only index 1 is read.
     */
    private final int[] scrollConsumed = new int[2];

    /** Scroll position restored from a saved state, applied at the next layout. */
    private int pendingScrollY = -1;

    public MoreChildNestedScrollView(Context context) {
        this(context, null);
    }

    public MoreChildNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoreChildNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new OverScroller(context);
        setFocusable(true);
        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
        setWillNotDraw(false);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        maximumVelocity = configuration.getScaledMaximumFlingVelocity();
        parentHelper = new NestedScrollingParentHelper(this);
        childHelper = new NestedScrollingChildHelper(this);
        // childHelper exists only from the line before, so nested scrolling is enabled here
        // explicitly.
        setNestedScrollingEnabled(true);
    }

    // ---------------------------------------------------------------- measure, layout, range

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Goes through the override below, so each child takes its full unbounded height.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            // Children stack, so heights add up while the width takes the widest child.
            totalHeight += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
        }
        maxWidth = Math.max(maxWidth + getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth());
        totalHeight = Math.max(totalHeight + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight());
        // Under an EXACTLY spec the given size wins; under AT_MOST the content height is capped,
        // e.g. content 1500 with AT_MOST 1000 measures 1000 and the rest scrolls.
        setMeasuredDimension(resolveSize(maxWidth, widthMeasureSpec), resolveSize(totalHeight, heightMeasureSpec));
    }

    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec,
                getPaddingLeft() + getPaddingRight(), lp.width);
        // Like the margin form below, the height is left unbounded; only padding is taken off the
        // width.
        child.measure(childWidthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
        int childWidthMeasureSpec = getChildMeasureSpec(parentWidthMeasureSpec,
                getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin + widthUsed, lp.width);
        // UNSPECIFIED makes the size only a hint, so a child can report any height.
        int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(lp.topMargin + lp.bottomMargin, MeasureSpec.UNSPECIFIED);
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Children are placed without the scroll offset; scrolling shifts them all through
        // scrollY. E.g. a first child of height 300 with margins 10 and 10 puts the next child's
        // margin box at paddingTop + 320.
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childLeft = getPaddingLeft() + lp.leftMargin;
            int childTop = y + lp.topMargin;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            y = childTop + child.getMeasuredHeight() + lp.bottomMargin;
        }
        // A restored position waits for layout because the range depends on laid-out heights;
        // scrollTo clamps it.
        if (pendingScrollY >= 0) {
            int restored = pendingScrollY;
            pendingScrollY = -1;
            scrollTo(getScrollX(), restored);
        } else {
            // Keeps the position inside the new range.
            scrollTo(getScrollX(), getScrollY());
        }
    }

    /**
     * Height of the children with their margins.
     */
    int getContentHeight() {
        // Uses laid-out heights, not measured ones, so it reflects the last layout pass.
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            height += child.getHeight() + lp.topMargin + lp.bottomMargin;
        }
        return height;
    }

    int getScrollRange() {
        // E.g. content 1500, height 1000, paddings 20 and 20 give 1500 - 960 = 540; content
        // shorter than the inner height gives 0.
        return Math.max(0, getContentHeight() - (getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    @Override
    public void scrollTo(int x, int y) {
        // E.g. with range 540, y 700 becomes 540 and y -30 becomes 0; an unchanged position skips
        // the call.
        int clamped = Math.max(0, Math.min(y, getScrollRange()));
        if (x != getScrollX() || clamped != getScrollY()) {
            super.scrollTo(x, clamped);
        }
    }

    @Override
    public int computeVerticalScrollRange() {
        // Range, offset and extent feed the scrollbar; short content yields a range equal to the
        // extent, so the thumb fills the track.
        int extent = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(getContentHeight(), extent);
    }

    @Override
    public int computeVerticalScrollOffset() {
        // Keeps the reported offset from going below zero.
        return Math.max(0, super.computeVerticalScrollOffset());
    }

    @Override
    public int computeVerticalScrollExtent() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * Scrolls by {@code deltaY}, kept within {@code [0, scrollRangeY]} (plus the over-scroll
     * allowance), and returns true when the position was clamped.
     */
    boolean overScrollByCompat(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                               int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Bounds are widened by the over-scroll allowance; every caller here passes 0, so Y stays
        // in zero to range. E.g. scrollY 500, deltaY 80, range 540 stops at 540 and returns true.
        int newScrollX = scrollX + deltaX;
        int newScrollY = scrollY + deltaY;
        int left = -maxOverScrollX;
        int right = maxOverScrollX + scrollRangeX;
        int top = -maxOverScrollY;
        int bottom = maxOverScrollY + scrollRangeY;
        boolean clampedX = false;
        if (newScrollX > right) {
            newScrollX = right;
            clampedX = true;
        } else if (newScrollX < left) {
            newScrollX = left;
            clampedX = true;
        }
        boolean clampedY = false;
        if (newScrollY > bottom) {
            newScrollY = bottom;
            clampedY = true;
        } else if (newScrollY < top) {
            newScrollY = top;
            clampedY = true;
        }
        // With no ancestor holding a non-touch scroll, the scroller is asked to spring back within
        // zero to range.
        if (clampedY && !hasNestedScrollingParent(ViewCompat.TYPE_NON_TOUCH)) {
            scroller.springBack(newScrollX, newScrollY, 0, 0, 0, getScrollRange());
        }
        onOverScrolled(newScrollX, newScrollY, clampedX, clampedY);
        return clampedX || clampedY;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // Calls the View form directly, bypassing this class's clamping scrollTo, so the position
        // computed above is applied as is.
        super.scrollTo(scrollX, scrollY);
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();
        // Once dragging, moves are claimed without going through the switch.
        if (action == MotionEvent.ACTION_MOVE && isBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = (int) ev.getY();
                activePointerId = ev.getPointerId(0);
                obtainVelocityTracker(true).addMovement(ev);
                // Brings the scroller up to date so a fling that has just run out counts as
                // finished.
                scroller.computeScrollOffset();
                // A touch during a fling catches the content.
                isBeingDragged = !scroller.isFinished();
                // Started on down so ancestors can take pre-scrolls from the first move.
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
                break;
            case MotionEvent.ACTION_MOVE: {
                if (activePointerId == INVALID_POINTER) {
                    break;
                }
                int index = ev.findPointerIndex(activePointerId);
                if (index < 0) {
                    break;
                }
                int y = (int) ev.getY(index);
                // Dragging starts only past the slop and while no child holds a vertical nested
                // scroll; otherwise the child keeps the gesture and this view moves only through
                // nested callbacks.
                if (Math.abs(y - lastMotionY) > touchSlop
                        && (getNestedScrollAxes() & ViewCompat.SCROLL_AXIS_VERTICAL) == 0) {
                    isBeingDragged = true;
                    lastMotionY = y;
                    obtainVelocityTracker(false).addMovement(ev);
                    nestedYOffset = 0;
                    ViewParent parent = getParent();
                    if (parent != null) {
                        // Keeps ancestors from taking the gesture away once this view drags.
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isBeingDragged = false;
                activePointerId = INVALID_POINTER;
                recycleVelocityTracker();
                // Released outside the range, the content is animated back.
                if (scroller.springBack(getScrollX(), getScrollY(), 0, 0, 0, getScrollRange())) {
                    ViewCompat.postInvalidateOnAnimation(this);
                }
                stopNestedScroll(ViewCompat.TYPE_TOUCH);
                break;
        }
        return isBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Shared with interception; obtained without reset so the moves recorded there still
        // count.
        VelocityTracker tracker = obtainVelocityTracker(false);
        // A copy, so the offsets added for velocity leave the dispatched event untouched; recycled
        // at the end.
        MotionEvent trackedEvent = MotionEvent.obtain(ev);
        final int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            nestedYOffset = 0;
        }
        trackedEvent.offsetLocation(0, nestedYOffset);
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // With no children, down returns false and the gesture goes elsewhere.
                if (getChildCount() == 0) {
                    trackedEvent.recycle();
                    return false;
                }
                // A down during a fling claims the gesture at once; the fling is stopped just
                // below.
                if ((isBeingDragged = !scroller.isFinished())) {
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                lastMotionY = (int) ev.getY();
                activePointerId = ev.getPointerId(0);
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(activePointerId);
                if (index < 0) {
                    break;
                }
                int y = (int) ev.getY(index);
                // E.g. the finger moving up from 500 to 480 gives +20, scrolling the content up.
                int deltaY = lastMotionY - y;
                // The ancestor scrolls first; what it takes comes off deltaY and its window shift
                // goes into nestedYOffset.
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset, ViewCompat.TYPE_TOUCH)) {
                    deltaY -= scrollConsumed[1];
                    trackedEvent.offsetLocation(0, scrollOffset[1]);
                    nestedYOffset += scrollOffset[1];
                }
                if (!isBeingDragged && Math.abs(deltaY) > touchSlop) {
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    isBeingDragged = true;
                    // The slop is taken off the first dragging step so the content does not jump,
                    // e.g. slop 8 turns 20 into 12 and -20 into -12.
                    deltaY += deltaY > 0 ? -touchSlop : touchSlop;
                }
                if (isBeingDragged) {
                    // Corrects for the window shift so the next delta counts only the finger's
                    // movement.
                    lastMotionY = y - scrollOffset[1];
                    int oldY = getScrollY();
                    // Clamped at an edge with no ancestor to take the rest, recorded velocity is
                    // dropped so a release there does not fling.
                    if (overScrollByCompat(0, deltaY, 0, oldY, 0, getScrollRange(), 0, 0, true)
                            && !hasNestedScrollingParent(ViewCompat.TYPE_TOUCH)) {
                        tracker.clear();
                    }
                    // What this view actually moved; the rest goes to the ancestor, e.g. deltaY 30
                    // with 10 of range left scrolls 10 and passes 20.
                    int scrolledDeltaY = getScrollY() - oldY;
                    int unconsumedY = deltaY - scrolledDeltaY;
                    if (dispatchNestedScroll(0, scrolledDeltaY, 0, unconsumedY, scrollOffset, ViewCompat.TYPE_TOUCH)) {
                        lastMotionY -= scrollOffset[1];
                        trackedEvent.offsetLocation(0, scrollOffset[1]);
                        nestedYOffset += scrollOffset[1];
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Pixels per second, capped at the platform maximum.
                tracker.computeCurrentVelocity(1000, maximumVelocity);
                int initialVelocity = (int) tracker.getYVelocity(activePointerId);
                if (Math.abs(initialVelocity) > minimumVelocity) {
                    // Negated because a finger moving up has negative velocity while the content
                    // scrolls up with positive values, e.g. -3000 flings at 3000.
                    flingWithNestedDispatch(-initialVelocity);
                } else if (scroller.springBack(getScrollX(), getScrollY(), 0, 0, 0, getScrollRange())) {
                    ViewCompat.postInvalidateOnAnimation(this);
                }
                activePointerId = INVALID_POINTER;
                endDrag();
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                if (isBeingDragged && getChildCount() > 0
                        && scroller.springBack(getScrollX(), getScrollY(), 0, 0, 0, getScrollRange())) {
                    ViewCompat.postInvalidateOnAnimation(this);
                }
                activePointerId = INVALID_POINTER;
                endDrag();
                break;
            case MotionEvent.ACTION_POINTER_DOWN: {
                int index = ev.getActionIndex();
                // The new pointer becomes active and its position the new base, so the content
                // does not jump.
                lastMotionY = (int) ev.getY(index);
                activePointerId = ev.getPointerId(index);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                // After a pointer switch the base is reread from the pointer now active.
                int index = ev.findPointerIndex(activePointerId);
                if (index >= 0) {
                    lastMotionY = (int) ev.getY(index);
                }
                break;
        }
        // Checks the field rather than tracker because endDrag or a child's disallow request may
        // have recycled it during this call.
        if (velocityTracker != null) {
            velocityTracker.addMovement(trackedEvent);
        }
        trackedEvent.recycle();
        // Every event reaching here is kept by this view.
        return true;
    }

    private void onSecondaryPointerUp(MotionEvent ev) {
        int pointerIndex = ev.getActionIndex();
        if (ev.getPointerId(pointerIndex) == activePointerId) {
            // Picks another pointer: index 1 when the lifted one was 0, otherwise 0; velocity
            // restarts so the switch causes no spike.
            int newIndex = pointerIndex == 0 ? 1 : 0;
            lastMotionY = (int) ev.getY(newIndex);
            activePointerId = ev.getPointerId(newIndex);
            if (velocityTracker != null) {
                velocityTracker.clear();
            }
        }
    }

    /**
     * reset is true on a fresh down so moves from the last gesture are not counted.
     */
    private VelocityTracker obtainVelocityTracker(boolean reset) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else if (reset) {
            velocityTracker.clear();
        }
        return velocityTracker;
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void endDrag() {
        isBeingDragged = false;
        recycleVelocityTracker();
        stopNestedScroll(ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if (disallowIntercept) {
            // A child claiming the gesture ends this view's velocity tracking.
            recycleVelocityTracker();
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    // ---------------------------------------------------------------- fling

    private void flingWithNestedDispatch(int velocityY) {
        int scrollY = getScrollY();
        // False when already at the edge the fling heads for, e.g. scrollY 0 with velocity -2000;
        // reported to the ancestor in dispatchNestedFling.
        boolean canFling = (scrollY > 0 || velocityY > 0) && (scrollY < getScrollRange() || velocityY < 0);
        // The ancestor may take the whole fling first; then nothing moves here.
        if (!dispatchNestedPreFling(0, velocityY)) {
            dispatchNestedFling(0, velocityY, canFling);
            fling(velocityY);
        }
    }

    /**
     * Flings the content with the given velocity (pixels per second, positive = up).
     */
    void fling(int velocityY) {
        if (getChildCount() > 0) {
            startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH);
            // Y is left unbounded: computeScroll clamps each step and passes the overflow to the
            // ancestor, so a fling can carry on into it.
            scroller.fling(getScrollX(), getScrollY(), 0, velocityY, 0, 0,
                    Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
            // Base for the first frame's delta.
            lastScrollerY = getScrollY();
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            // Movement since the last frame, e.g. scroller at 1200 after 1150 gives 50.
            int dy = y - lastScrollerY;
            if (dispatchNestedPreScroll(0, dy, scrollConsumed, null, ViewCompat.TYPE_NON_TOUCH)) {
                dy -= scrollConsumed[1];
            }
            if (dy != 0) {
                int oldScrollY = getScrollY();
                overScrollByCompat(0, dy, getScrollX(), oldScrollY, 0, getScrollRange(), 0, 0, false);
                int scrolledDeltaY = getScrollY() - oldScrollY;
                int unconsumedY = dy - scrolledDeltaY;
                if (!dispatchNestedScroll(0, scrolledDeltaY, 0, unconsumedY, null, ViewCompat.TYPE_NON_TOUCH)
                        && unconsumedY != 0) {
                    // Nobody takes the rest: the fling has hit an edge.
                    scroller.abortAnimation();
                }
            }
            lastScrollerY = y;
            // Frames keep coming while the scroller runs.
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            if (hasNestedScrollingParent(ViewCompat.TYPE_NON_TOUCH)) {
                stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
            }
            // Reset so the next fling starts from a fresh base.
            lastScrollerY = 0;
        }
    }

    // ---------------------------------------------------------------- nested scrolling parent

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        // Accepts any nested scroll with a vertical part, of either type.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        parentHelper.onNestedScrollAccepted(child, target, axes, type);
        // Starts this view's own nested scroll of the same type so the child's scroll travels on
        // to the ancestor.
        startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, type);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        parentHelper.onStopNestedScroll(target, type);
        stopNestedScroll(type);
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        // Only the child's leftover moves this view; what the child consumed needs nothing here.
        scrollByNested(dyUnconsumed, type);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // This view takes nothing before the child; the ancestor alone fills consumed.
        dispatchNestedPreScroll(dx, dy, consumed, null, type);
    }

    // The untyped forms (from children without the support library's nested scrolling) act as
    // touch scrolls; they do not call the typed forms, which subclasses override.

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int nestedScrollAxes) {
        parentHelper.onNestedScrollAccepted(child, target, nestedScrollAxes);
        startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
    }

    @Override
    public void onStopNestedScroll(View target) {
        parentHelper.onStopNestedScroll(target);
        stopNestedScroll();
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        scrollByNested(dyUnconsumed, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        dispatchNestedPreScroll(dx, dy, consumed, null);
    }

    private void scrollByNested(int dyUnconsumed, int type) {
        int oldScrollY = getScrollY();
        // scrollBy goes through the clamping scrollTo, so this takes only what fits in range.
        scrollBy(0, dyUnconsumed);
        int myConsumed = getScrollY() - oldScrollY;
        // E.g. a leftover of 50 with 20 of range left scrolls 20 and passes 30 up.
        dispatchNestedScroll(0, myConsumed, 0, dyUnconsumed - myConsumed, null, type);
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // A fling the child did not use is run here, and true tells the child it was taken.
        if (!consumed) {
            flingWithNestedDispatch((int) velocityY);
            return true;
        }
        return false;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // This view never takes a pre-fling itself; the ancestor decides.
        return dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public int getNestedScrollAxes() {
        return parentHelper.getNestedScrollAxes();
    }

    // ---------------------------------------------------------------- nested scrolling child

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // The guard drops calls made before childHelper is assigned; the constructor enables
        // nested scrolling itself once the helper exists.
        if (childHelper != null) {
            childHelper.setNestedScrollingEnabled(enabled);
        }
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper != null && childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        return childHelper.startNestedScroll(axes, type);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        // Untyped forms act as touch scrolls.
        return startNestedScroll(axes, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void stopNestedScroll(int type) {
        childHelper.stopNestedScroll(type);
    }

    @Override
    public void stopNestedScroll() {
        stopNestedScroll(ViewCompat.TYPE_TOUCH);
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        return childHelper.hasNestedScrollingParent(type);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return hasNestedScrollingParent(ViewCompat.TYPE_TOUCH);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                        @Nullable int[] offsetInWindow, int type) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                                        int[] offsetInWindow) {
        return dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow, int type) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    // ---------------------------------------------------------------- saved state

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        // Only the scroll position is added; the rest comes from super.
        state.scrollPosition = getScrollY();
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Kept until the next layout, when the range is known.
        pendingScrollY = savedState.scrollPosition;
        requestLayout();
    }

    static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

        int scrollPosition;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel source) {
            super(source);
            // Read in the same order writeToParcel writes.
            scrollPosition = source.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(scrollPosition);
        }
    }
}
