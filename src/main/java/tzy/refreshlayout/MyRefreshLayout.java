/*
 * Implements a vertical pull-to-refresh container with a load-more footer and a status view.
 * Finger movement reaches it in one of two ways: through onInterceptTouchEvent/onTouchEvent, or
 * through the nested scrolling callbacks. Both paths feed pull(), which moves every child except
 * the header and footer by the offset change and leaves moving the header to header.onMove. On
 * release, the header's canRefresh chooses between beginRefresh, which animates to target(), and
 * an animation back to zero; settle ends every movement and takes the state out of FINISHING. The
 * offset, dragOffset and state fields are shared by the touch path, the nested path, the animator
 * and onLayout, which places children from offset. ensureChildren must run before header,
 * footerView or statusView are used, which is why measure, layout and most public entry points
 * call it first.
 */
package tzy.refreshlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.NestedScrollingParent2;
import android.support.v4.view.NestedScrollingParentHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.common.R;

import tzy.refreshlayout.header.MyRefreshHeaderView;
import tzy.refreshlayout.scroll.RecyclerScrollTarget;

/**
 * Pull-to-refresh container with load-more and a status view.
 * <p>
 * Children: one content view (the first child that is neither a {@link RefreshHeader} nor a
 * {@link SimpleStatusView}), a header ({@link MyRefreshHeaderView} unless a child implements
 * {@link RefreshHeader}), a {@link SimpleStatusView} over the content (made here unless a child is
 * one) and a load-more footer at the bottom. Pulling the content down past the header's
 * {@link RefreshHeader#getOverScrollDistance()} starts a refresh; reaching the end of the content
 * starts a load-more, unless load-more is disabled or finished. Nested scrolling children
 * (RecyclerView) drive it through nested scrolling, other children through touch interception.
 */
public class MyRefreshLayout extends ViewGroup implements NestedScrollingParent2 {
    /** At rest. */
    public static final int STATE_NORMAL = 0;
    /** The header is dragged by the finger. */
    public static final int STATE_PULLING = 1;
    /**
     * The header is held at target(); beginRefresh enters this state, and settle returns to it
     * after any movement while refreshing is true.
     */
    public static final int STATE_REFRESHING = 2;
    /**
     * The footer is shown while no refresh runs. endLoad leaves this state for NORMAL, and settle
     * picks it at zero offset while loadingMore is still true.
     */
    public static final int STATE_LOADING = 3;
    /** The header moves back after a refresh or a pull that did not refresh. */
    public static final int STATE_FINISHING = 4;

    /**
     * Ratio of header travel to finger travel: a 40 px finger move pulls the header 20 px, both in
     * pull() and in the push-back step of onNestedPreScroll.
     */
    private static final float DRAG_RATE = 0.5f;
    /**
     * Duration in milliseconds of every animateTo movement.
     */
    private static final int ANIMATION_DURATION = 300;
    /**
     * Marks that no pointer is tracked; move events then find no pointer index and are dropped.
     */
    private static final int INVALID_POINTER = -1;

    /**
     * The same object as header, kept as a View for measuring, layout and identity checks against
     * the children.
     */
    View headerView;
    RefreshHeader header;
    /**
     * The first child that is not the header, footer or status view; its visibility and
     * canScrollVertically decide whether pulls and auto-loads happen.
     */
    View contentView;
    SimpleStatusView statusView;
    /**
     * Built by createFooter and pinned to the bottom edge in onLayout; moveTo never shifts it.
     */
    View footerView;
    /**
     * Wraps contentView and is passed to the header's callbacks; it stays null when no content
     * child exists.
     */
    NestedScrollTarget scrollTarget;

    /** Header offset, negative while pulled down. */
    int offset;
    /** Offset while dragging, kept unrounded so slow drags add up. */
    float dragOffset;
    /**
     * Changed only through setState, so the header hears every transition.
     */
    int state = STATE_NORMAL;
    /**
     * Counts onLayout passes and is handed to header.onLayout.
     */
    int layoutCount;

    /**
     * True from beginRefresh until finishRefresh. While it is set, acceptsTouch refuses touch
     * drags and onNestedScroll refuses nested pulls.
     */
    boolean refreshing;
    /**
     * True between startLoad and endLoad; the footer is VISIBLE exactly during that span.
     */
    boolean loadingMore;
    boolean refreshEnabled = true;
    boolean loadEnabled = true;
    /**
     * While true, maybeAutoLoad never starts a load, but startLoad still does.
     */
    boolean loadFinished;
    /** A refresh started before the header was measured; the header is shown at the next layout. */
    boolean pendingRefreshOffset;

    @Nullable OnRefreshListener listener;
    @Nullable OnChildScrollUpCallback childScrollUpCallback;
    @Nullable OnRequestDisallowInterceptListener disallowInterceptListener;

    /**
     * The running offset animation, or null. A non-null value also blocks touch drags through
     * acceptsTouch.
     */
    @Nullable ValueAnimator animator;

    /**
     * Records the accepted nested scroll axes for getNestedScrollAxes.
     */
    final NestedScrollingParentHelper parentHelper;
    /**
     * Reused buffers for passing nested scroll to this layout's own parent, so no array is created
     * per event.
     */
    final int[] parentOffsetInWindow = new int[2];
    final int[] parentScrollConsumed = new int[2];
    /**
     * True while a touch-type nested scroll runs, which keeps the plain touch path out of the same
     * gesture.
     */
    boolean nestedScrollInProgress;

    /**
     * Minimum finger travel before a move counts as a drag or triggers an auto-load.
     */
    final int touchSlop;
    int activePointerId = INVALID_POINTER;
    /**
     * Where the active pointer went down; the slop is measured from here.
     */
    float initialDownY;
    /**
     * Y of the last move applied to pull; the next pull receives the difference.
     */
    float lastMotionY;
    boolean isBeingDragged;

    public MyRefreshLayout(Context context) {
        this(context, null);
    }

    public MyRefreshLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRefreshLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        parentHelper = new NestedScrollingParentHelper(this);
        // Lets this layout pass leftover nested scroll on to its own nested-scrolling parent.
        setNestedScrollingEnabled(true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the XML children are attached, so the searches in ensureChildren can find
        // them.
        ensureChildren();
    }

    /**
     * Finds the header, content and status view among the children and adds the missing ones.
     */
    void ensureChildren() {
        // Each search runs only while its field is unset, so the first match is kept and later
        // calls do little work.
        if (header == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child instanceof RefreshHeader) {
                    headerView = child;
                    header = (RefreshHeader) child;
                    break;
                }
            }
            if (header == null) {
                MyRefreshHeaderView defaultHeader = new MyRefreshHeaderView(getContext());
                headerView = defaultHeader;
                header = defaultHeader;
                // Index 0 puts the default header first in child order, so later children are
                // drawn over it.
                addView(defaultHeader, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
        if (contentView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // On the first call footerView is still null because the footer is created at the
                // end. If no child qualifies, contentView and scrollTarget stay null and the
                // search repeats on later calls.
                if (child != headerView && child != footerView && !(child instanceof SimpleStatusView)) {
                    contentView = child;
                    scrollTarget = new RecyclerScrollTarget(child);
                    break;
                }
            }
        }
        if (statusView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) instanceof SimpleStatusView) {
                    statusView = (SimpleStatusView) getChildAt(i);
                    break;
                }
            }
            if (statusView == null) {
                statusView = new SimpleStatusView(getContext());
                // Added after the existing children, so it is drawn over the content.
                addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            // The retry listener is attached only on the call that assigns statusView, whether it
            // was found or created.
            statusView.setOnRetryClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    retry();
                }
            });
        }
        // Created hidden; startLoad makes it visible and endLoad hides it again.
        if (footerView == null) {
            footerView = createFooter();
            footerView.setVisibility(GONE);
            addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Builds a centered row holding a small ProgressBar and a label. Padding is 12 dp, so at
     * density 2 that is 24 px on each side, with a 12 px gap before the text.
     */
    View createFooter() {
        Context context = getContext();
        LinearLayout footer = new LinearLayout(context);
        footer.setOrientation(LinearLayout.HORIZONTAL);
        footer.setGravity(Gravity.CENTER);
        footer.setBackgroundColor(0xF0FAFAFA);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        footer.setPadding(padding, padding, padding, padding);
        footer.addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        TextView text = new TextView(context);
        text.setText(R.string.tzy_load_more);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        text.setTextColor(0xff999999);
        text.setPadding(padding / 2, 0, 0, 0);
        footer.addView(text);
        return footer;
    }

    // ---------------------------------------------------------------- listeners

    /**
     * Accepts an {@link OnRefreshListener} or an {@link OnRefreshLoadListener}.
     */
    public void setOnRefreshLoadListener(@Nullable OnRefreshListener listener) {
        // Only one listener is kept, and a new call replaces the previous one. null silences
        // onRefresh, onLoadMore and onReload, and it also disables maybeAutoLoad.
        this.listener = listener;
    }

    public void setOnChildScrollUpCallback(@Nullable OnChildScrollUpCallback callback) {
        // When set, it fully replaces the default visibility and canScrollVertically check in
        // canChildScrollUp.
        this.childScrollUpCallback = callback;
    }

    public void setOnRequestDisallowInterceptTouchEventListener(@Nullable OnRequestDisallowInterceptListener listener) {
        this.disallowInterceptListener = listener;
    }

    // ---------------------------------------------------------------- refresh and load

    /**
     * Shows the refreshing header.
     *
     * @param notify true calls {@link OnRefreshListener#onRefresh}; false only shows the state
     *               (e.g. a request already running)
     */
    public void startRefresh(boolean notify) {
        // A second call while refreshing is ignored, so onRefresh is never sent twice for one
        // refresh.
        if (refreshing) {
            return;
        }
        // Ends a running load-more so that refresh and load never run together; no listener is
        // told of this.
        if (loadingMore) {
            endLoad();
        }
        // Forgets any drag in progress so it is not resumed once the refresh ends.
        isBeingDragged = false;
        beginRefresh(notify);
    }

    /**
     * Shows the load-more footer, also when load-more is disabled for the user.
     *
     * @param notify true calls {@link OnRefreshListener#onLoadMore}; false only shows the state
     */
    public void startLoad(boolean notify) {
        if (loadingMore) {
            return;
        }
        ensureChildren();
        loadingMore = true;
        footerView.setVisibility(VISIBLE);
        // During a refresh the state stays REFRESHING; settle picks LOADING later, once the header
        // is back at zero and loadingMore is still true.
        if (!refreshing) {
            setState(STATE_LOADING);
        }
        if (notify && listener != null) {
            listener.onLoadMore(this);
        }
    }

    public void finishRefresh() {
        // Cleared first so that a refresh which was never laid out does not move the header into
        // place afterwards.
        pendingRefreshOffset = false;
        if (refreshing) {
            refreshing = false;
            ensureChildren();
            setState(STATE_FINISHING);
            if (header.onFinish(scrollTarget, target())) {
                // The header has finished on its own: back to rest at once.
                cancelAnimation();
                // Jumps to zero without animation; settle then moves the state from FINISHING to
                // NORMAL or LOADING.
                moveTo(0, true);
                settle();
            } else {
                // The header slides back over ANIMATION_DURATION, and settle runs when the
                // animation ends.
                animateTo(0);
            }
        } else if (offset != 0 && state != STATE_PULLING) {
            animateTo(0);
        }
    }

    public void finishLoadMore() {
        if (loadingMore) {
            endLoad();
        }
    }

    public void finishAll() {
        // The state always ends at NORMAL. If the header animates back, endLoad leaves FINISHING
        // alone and settle later picks NORMAL because loadingMore is false by then. If the header
        // finished at once, settle picked LOADING and endLoad then resets it.
        finishRefresh();
        finishLoadMore();
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /**
     * true shows the refreshing header without calling the listener; false finishes the refresh.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            startRefresh(false);
        } else {
            finishRefresh();
        }
    }

    /**
     * @param noMoreData true stops load-more until it is set false again
     */
    public void setLoadFinished(boolean noMoreData) {
        this.loadFinished = noMoreData;
    }

    /**
     * Whether reaching the end of the content starts a load-more.
     */
    public void setLoadEnabled(boolean enabled) {
        // Only automatic loading is gated here; startLoad still works when this is false.
        this.loadEnabled = enabled;
    }

    /**
     * Whether pulling down starts a refresh.
     */
    public void setRefreshEnabled(boolean enabled) {
        // Checked when a drag starts in startDragIfNeeded and in onNestedScroll; startRefresh
        // ignores it.
        this.refreshEnabled = enabled;
    }

    void beginRefresh(boolean notify) {
        ensureChildren();
        refreshing = true;
        if (scrollTarget != null) {
            scrollTarget.stopNestedScroll();
        }
        setState(STATE_REFRESHING);
        // target() is negative once the header reports its overscroll distance. Zero means the
        // header cannot be placed yet.
        int target = target();
        // With a 60 px distance, target is -60. From an over-pull at -90, the header animates by
        // +30 to -60, and onRefreshStart receives (-90, 30, -60).
        if (target < 0) {
            int from = offset;
            animateTo(target);
            header.onRefreshStart(from, target - from, target);
        } else {
            // Not measured yet: onLayout puts the header in place.
            pendingRefreshOffset = true;
            // The header is told of a zero-length move; onLayout later sets offset to target() and
            // calls onMove once the distance is known.
            header.onRefreshStart(offset, 0, target);
            requestLayout();
        }
        // The listener runs after refreshing and the state are set, so isRefreshing() is already
        // true inside onRefresh.
        if (notify && listener != null) {
            listener.onRefresh(this);
        }
    }

    void endLoad() {
        loadingMore = false;
        footerView.setVisibility(GONE);
        // Only LOADING is reset here. During a refresh or a header movement, the state belongs to
        // that movement, and settle resolves it later.
        if (state == STATE_LOADING) {
            setState(STATE_NORMAL);
        }
    }

    /**
     * Retry from the error view: shows the refreshing header and calls
     * {@link OnRefreshListener#onReload}.
     */
    void retry() {
        // Ignored while either operation runs, so a retry never overlaps a running request.
        if (refreshing || loadingMore) {
            return;
        }
        // Shows the header without onRefresh, so onReload is the only callback a retry produces.
        startRefresh(false);
        if (listener != null) {
            listener.onReload(this);
        }
    }

    void maybeAutoLoad() {
        // Every condition must hold: a hidden content (empty or error view showing) or a missing
        // listener never triggers a load.
        if (loadEnabled && !loadFinished && !loadingMore && !refreshing && listener != null
                && contentView != null && contentView.getVisibility() == VISIBLE) {
            startLoad(true);
        }
    }

    // ---------------------------------------------------------------- status view

    public View getStatusView() {
        ensureChildren();
        return statusView;
    }

    public void showContentView() {
        ensureChildren();
        // The content is made visible again after the status view is switched back.
        statusView.showContent();
        if (contentView != null) {
            contentView.setVisibility(VISIBLE);
        }
    }

    public void showEmptyView() {
        ensureChildren();
        statusView.showEmpty();
        if (contentView != null) {
            // INVISIBLE keeps the content measured and laid out. canChildScrollUp then reports
            // false and canChildScrollDown true, so pulling down still refreshes while auto-load
            // stays off.
            contentView.setVisibility(INVISIBLE);
        }
    }

    public void showErrorView() {
        ensureChildren();
        statusView.showError();
        if (contentView != null) {
            contentView.setVisibility(INVISIBLE);
        }
    }

    public void hideEmptyView() {
        showContentView();
    }

    // ---------------------------------------------------------------- header movement

    /**
     * Moves the header by {@code dy} pixels; called by the header from
     * {@link RefreshHeader#onMove}.
     */
    public void offsetHeader(View header, int dy) {
        // Only offsets the given view and redraws; offset is not changed here.
        header.offsetTopAndBottom(dy);
        invalidate();
    }

    int target() {
        // Negated overscroll distance, so a 60 px distance gives -60; it is 0 while no header
        // exists.
        return header == null ? 0 : -header.getOverScrollDistance();
    }

    int maxPull() {
        // Deepest allowed pull: the inner height, or the refresh distance if that is larger. An
        // 800 px layout with 10 px padding top and bottom and a 60 px distance clamps dragOffset
        // at -780.
        return Math.max(getHeight() - getPaddingTop() - getPaddingBottom(), -target());
    }

    void setState(int newState) {
        // Only real changes reach the header, together with the offset and target at that moment.
        if (state != newState) {
            state = newState;
            if (header != null) {
                header.onStateChanged(newState, offset, target());
            }
        }
    }

    void moveTo(int newOffset, boolean isExecute) {
        // Children other than the header and footer move opposite to the offset change, so going
        // from 0 to -30 shifts the content 30 px down. A zero change returns before the header is
        // told anything.
        int extra = newOffset - offset;
        if (extra == 0) {
            return;
        }
        offset = newOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                child.offsetTopAndBottom(-extra);
            }
        }
        header.onMove(this, offset, extra, isExecute, false);
        invalidate();
    }

    /**
     * The movement has stopped: tells the header and leaves the finishing state.
     */
    void settle() {
        // dragOffset is synced so that the next pull starts where the movement stopped.
        dragOffset = offset;
        header.onMove(this, offset, 0, true, true);
        // A running refresh always returns to REFRESHING. Otherwise the state changes only at zero
        // offset, and never while it is PULLING.
        if (refreshing) {
            setState(STATE_REFRESHING);
        } else if (offset == 0 && state != STATE_PULLING) {
            setState(loadingMore ? STATE_LOADING : STATE_NORMAL);
        }
    }

    void animateTo(int to) {
        cancelAnimation();
        // Already in place: settle at once so the state still leaves FINISHING.
        if (offset == to) {
            settle();
            return;
        }
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(offset, to);
        valueAnimator.setDuration(ANIMATION_DURATION);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Every frame goes through moveTo, so the content and header move together.
                moveTo((Integer) animation.getAnimatedValue(), true);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            // Kept per animation, so a cancelled run never settles, even though Animator calls
            // onAnimationEnd after onAnimationCancel.
            boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clears the field only if no newer animation has replaced it.
                if (animator == valueAnimator) {
                    animator = null;
                }
                if (!cancelled) {
                    settle();
                }
            }
        });
        animator = valueAnimator;
        valueAnimator.start();
    }

    void cancelAnimation() {
        if (animator != null) {
            // The field is cleared before cancel, so the onAnimationEnd that cancel triggers finds
            // a different animator and leaves the field alone.
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
        }
    }

    /**
     * Drags the header by a finger movement of {@code dy} pixels (positive = down).
     */
    void pull(float dy) {
        // The first pull of a gesture stops any animation and starts from the current offset, so a
        // finger can catch a header that is moving back.
        if (state != STATE_PULLING) {
            cancelAnimation();
            dragOffset = offset;
            setState(STATE_PULLING);
        }
        // dragOffset moves by half the finger travel and stays within [-maxPull(), 0]. At -20, a
        // 30 px move down gives -35, and any move that would pass the top clamps at 0.
        dragOffset = Math.max(-maxPull(), Math.min(0f, dragOffset - dy * DRAG_RATE));
        moveTo(Math.round(dragOffset), false);
    }

    /**
     * The finger is lifted after a pull: refresh when the header allows it, else move back.
     */
    void release() {
        if (refreshing) {
            // During a refresh the header returns to target(), whether the finger left it deeper
            // or shallower.
            animateTo(target());
            return;
        }
        int target = target();
        // offset < 0 requires the header to be out at all, and target < 0 requires a known
        // distance; beyond that, the header decides.
        if (offset < 0 && target < 0 && header.canRefresh(scrollTarget, offset, target, 0)) {
            beginRefresh(true);
        } else {
            // Leaving PULLING here matters because settle never changes the state while it is
            // PULLING.
            setState(STATE_FINISHING);
            animateTo(0);
        }
    }

    public boolean canChildScrollUp() {
        if (childScrollUpCallback != null) {
            return childScrollUpCallback.canChildScrollUp(this, contentView);
        }
        // A negative direction asks whether the content can still scroll toward its top; missing
        // or hidden content counts as not scrollable.
        return contentView != null && contentView.getVisibility() == VISIBLE && contentView.canScrollVertically(-1);
    }

    boolean canChildScrollDown() {
        // Reports true when there is no visible content, so auto-load never fires for it.
        return contentView == null || contentView.getVisibility() != VISIBLE || contentView.canScrollVertically(1);
    }

    // ---------------------------------------------------------------- measure and layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ensureChildren();
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        int exactWidth = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY);
        int exactHeight = MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY);
        // The header and footer are measured with at most the inner height; every other child
        // fills it exactly.
        int atMostHeight = MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.AT_MOST);
        // When header.onMeasure returns true, it has handled the header's measuring and the
        // default measure is skipped.
        if (!header.onMeasure(this, offset, 0)) {
            headerView.measure(exactWidth, atMostHeight);
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children, such as the hidden footer, are skipped and keep their last measured
            // size.
            if (child == headerView || child.getVisibility() == GONE) {
                continue;
            }
            child.measure(exactWidth, child == footerView ? atMostHeight : exactHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        ensureChildren();
        layoutCount++;
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        boolean placedPending = false;
        // Applies a refresh that started before the header was measured: offset jumps straight to
        // target() without animation.
        if (pendingRefreshOffset && refreshing && target() < 0) {
            pendingRefreshOffset = false;
            offset = target();
            dragOffset = offset;
            placedPending = true;
        }
        int left = getPaddingLeft();
        if (!header.onLayout(this, offset, 0, 0, 0, layoutCount, width, height)) {
            // The header sits directly above the content. With a 60 px header, no padding and
            // offset -60, its top is 0 and the content starts at 60.
            int top = getPaddingTop() - headerView.getMeasuredHeight() - offset;
            headerView.layout(left, top, left + headerView.getMeasuredWidth(), top + headerView.getMeasuredHeight());
        }
        // Children are placed from offset, so a relayout keeps the pulled or refreshing position
        // instead of snapping back.
        int top = getPaddingTop() - offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == headerView || child == footerView || child.getVisibility() == GONE) {
                continue;
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        if (footerView.getVisibility() != GONE) {
            // The footer is pinned to the bottom padding edge over the content and ignores offset.
            int bottom = height - getPaddingBottom();
            footerView.layout(left, bottom - footerView.getMeasuredHeight(), left + footerView.getMeasuredWidth(), bottom);
        }
        if (placedPending) {
            // The header hears about the jump only after all children are in place.
            header.onMove(this, offset, 0, true, true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator so it no longer moves the views of a detached layout.
        cancelAnimation();
        super.onDetachedFromWindow();
    }

    // ---------------------------------------------------------------- touch (children without nested scrolling)

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // When the listener returns false, the request goes to ViewGroup as usual.
        if (disallowInterceptListener != null
                && disallowInterceptListener.requestDisallowInterceptTouchEvent(disallowIntercept)) {
            // The listener took the request: keep intercepting.
            return;
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    boolean acceptsTouch() {
        // Touch drags are refused during a refresh, a nested scroll or an animation, so only one
        // input path moves the header at a time.
        return isEnabled() && !refreshing && !nestedScrollInProgress && animator == null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();
        // The down position is recorded before the acceptsTouch check, so it is available if
        // touches are accepted again later in the gesture.
        if (action == MotionEvent.ACTION_DOWN) {
            activePointerId = ev.getPointerId(0);
            initialDownY = ev.getY();
            isBeingDragged = false;
        }
        if (!acceptsTouch()) {
            return false;
        }
        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(activePointerId);
                if (index < 0) {
                    return false;
                }
                startDragIfNeeded(ev.getY(index));
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isBeingDragged = false;
                activePointerId = INVALID_POINTER;
                break;
        }
        // Returning true takes the rest of the gesture from the child; onTouchEvent then receives
        // the moves.
        return isBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getActionMasked();
        if (!acceptsTouch()) {
            return false;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                initialDownY = ev.getY();
                isBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = ev.findPointerIndex(activePointerId);
                if (index < 0) {
                    return false;
                }
                float y = ev.getY(index);
                startDragIfNeeded(y);
                if (isBeingDragged) {
                    // The pull is the travel since the last applied move. On the first move
                    // lastMotionY sits one slop past the down point, so the header does not jump
                    // by the slop.
                    pull(y - lastMotionY);
                    lastMotionY = y;
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                // A new finger takes over, and its position becomes the reference for the next
                // move.
                int index = ev.getActionIndex();
                activePointerId = ev.getPointerId(index);
                lastMotionY = ev.getY(index);
                initialDownY = lastMotionY;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = INVALID_POINTER;
                if (isBeingDragged) {
                    isBeingDragged = false;
                    release();
                }
                // Up and cancel return false; every other handled event returns true.
                return false;
        }
        return true;
    }

    void startDragIfNeeded(float y) {
        if (isBeingDragged) {
            return;
        }
        float dy = y - initialDownY;
        // With a 16 px slop, a 20 px downward move starts the drag, and the first pull then covers
        // 4 px of finger travel, which is 2 px of header travel.
        if (dy > touchSlop && refreshEnabled && !canChildScrollUp()) {
            isBeingDragged = true;
            lastMotionY = initialDownY + touchSlop;
        } else if (dy < -touchSlop && !canChildScrollDown()) {
            maybeAutoLoad();
        }
    }

    void onSecondaryPointerUp(MotionEvent ev) {
        int pointerIndex = ev.getActionIndex();
        if (ev.getPointerId(pointerIndex) == activePointerId) {
            // When the active finger lifts, the other of the first two pointers takes over, and
            // both references reset to it so the header does not jump.
            int newIndex = pointerIndex == 0 ? 1 : 0;
            activePointerId = ev.getPointerId(newIndex);
            lastMotionY = ev.getY(newIndex);
            initialDownY = lastMotionY;
        }
    }

    // ---------------------------------------------------------------- nested scrolling (RecyclerView)

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        // Vertical nested scrolls of every type are accepted, but non-touch scroll can only reach
        // maybeAutoLoad.
        return isEnabled() && (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScrollAccepted(@NonNull View child, @NonNull View target, int axes, int type) {
        parentHelper.onNestedScrollAccepted(child, target, axes, type);
        // Only touch scrolls block the plain touch path and start this layout's own nested scroll
        // toward its parent.
        if (type == ViewCompat.TYPE_TOUCH) {
            nestedScrollInProgress = true;
            dragOffset = offset;
            startNestedScroll(axes & ViewCompat.SCROLL_AXIS_VERTICAL);
        }
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        parentHelper.onStopNestedScroll(target, type);
        if (type == ViewCompat.TYPE_TOUCH) {
            nestedScrollInProgress = false;
            // A finger lifted during a nested pull gets the same release as in the touch path.
            if (state == STATE_PULLING) {
                release();
            }
            stopNestedScroll();
        }
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        if (type != ViewCompat.TYPE_TOUCH) {
            return;
        }
        // Pushing up while the header is pulled moves the header back first.
        if (dy > 0 && state == STATE_PULLING && offset < 0) {
            // Pushing up while pulled: the header moves back by half of dy, and used converts that
            // back to finger pixels. At dragOffset -10 with dy 30, newDrag is 0 and used is
            // min(30, 20) = 20, so 10 px are left for the parent and the content.
            float newDrag = Math.min(0f, dragOffset + dy * DRAG_RATE);
            int used = Math.min(dy, (int) Math.ceil((newDrag - dragOffset) / DRAG_RATE));
            dragOffset = newDrag;
            moveTo(Math.round(newDrag), false);
            consumed[1] = used;
        }
        parentScrollConsumed[0] = 0;
        parentScrollConsumed[1] = 0;
        // What remains is offered to this layout's own nested parent, and whatever it takes is
        // added to consumed.
        if (dispatchNestedPreScroll(dx - consumed[0], dy - consumed[1], parentScrollConsumed, null)) {
            consumed[0] += parentScrollConsumed[0];
            consumed[1] += parentScrollConsumed[1];
        }
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (type == ViewCompat.TYPE_TOUCH) {
            parentOffsetInWindow[1] = 0;
            dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, parentOffsetInWindow);
            // Adding parentOffsetInWindow[1] accounts for how far the parent moved this layout in
            // the window.
            int dy = dyUnconsumed + parentOffsetInWindow[1];
            // The content is at its top and the finger still pulls down.
            if (dy < 0 && refreshEnabled && !refreshing && !canChildScrollUp()) {
                // dy is negative for downward finger travel, so -dy is the pull distance.
                pull(-dy);
            }
        }
        // Scrolling past the end, by touch or fling, asks for an automatic load.
        if (dyUnconsumed > 0) {
            maybeAutoLoad();
        }
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // The older single-type callbacks route to the typed versions as touch scrolls.
        return onStartNestedScroll(child, target, nestedScrollAxes, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        onNestedScrollAccepted(child, target, axes, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onStopNestedScroll(View target) {
        onStopNestedScroll(target, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        onNestedPreScroll(target, dx, dy, consumed, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // No fling while the header is pulled: the release moves it.
        if (state == STATE_PULLING && offset < 0) {
            return true;
        }
        // Otherwise the pre-fling is offered to this layout's own nested parent.
        return dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // Flings are only passed on to this layout's parent; the layout itself never consumes one.
        return dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public int getNestedScrollAxes() {
        return parentHelper.getNestedScrollAxes();
    }

    // ---------------------------------------------------------------- interfaces

    /**
     * Receives refresh, load-more and reload requests.
     */
    public interface OnRefreshListener {
        /**
         * The user pulled to refresh, or {@link #startRefresh(boolean)} asked for it.
         */
        void onRefresh(MyRefreshLayout refreshLayout);

        /**
         * The end of the content was reached, or {@link #startLoad(boolean)} asked for it.
         */
        void onLoadMore(MyRefreshLayout refreshLayout);

        /**
         * Reload without a pull: the first load, or a retry from the error view (the layout then
         * shows the refreshing header).
         */
        void onReload(MyRefreshLayout refreshLayout);
    }

    /**
     * Same as {@link OnRefreshListener}.
     */
    public interface OnRefreshLoadListener extends OnRefreshListener {
    }

    /**
     * Set through setOnChildScrollUpCallback; the child passed in is contentView, which is null
     * when no content child was found.
     */
    public interface OnChildScrollUpCallback {
        /**
         * @return true when the content can still scroll up, so a pull scrolls it instead of
         * pulling the header
         */
        boolean canChildScrollUp(MyRefreshLayout parent, @Nullable View child);
    }

    public interface OnRequestDisallowInterceptListener {
        /**
         * A child asked the layout not to intercept touches.
         *
         * @return true to ignore the request (the layout keeps intercepting)
         */
        boolean requestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }
}
