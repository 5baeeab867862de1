/*
 * A ViewPager that advances one page every AUTO_SCROLL_DELAY_MS and draws a centred row of
 * indicator dots near its bottom edge. AutoScroller is a Runnable posted on this view's message
 * queue. It is scheduled on attach, on touch up or cancel, on adapter set and on data changes, and
 * cancelled on detach, on touch down and when an adapter is replaced. setAdapter loads the two dot
 * drawables from a MyPagerAdapter and scales their bounds to the dot height. draw() then places
 * the dots using that adapter's data count and its getRealPosition() result.
 */
package tzy.viewpager;

import android.content.Context;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager {


    final class AutoScroller implements Runnable {
        /**
         * 当前是否已经执行，如果已执行，停止自动播放时，需要移除该runnable
         */
        boolean schedule;

        /**
         * Moves to the next page and reposts itself, so paging repeats until cancelled. For
         * example, with count 3 and current item 2, newIndex 3 is not below 3 and wraps to 0. With
         * fewer than two pages it stops itself.
         */
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            int count = adapter == null ? 0 : getAdapter().getCount();

            if (count > 1) {
                int newIndex = getCurrentItem() + 1;

                if (newIndex >= count) {
                    newIndex = 0;
                }

                setCurrentItem(newIndex);

                postDelayed(this, AUTO_SCROLL_DELAY_MS);
            }else{
                cancel();
            }
        }

        /**
         * Calling cancel() first keeps the runnable from ever being queued twice. The runnable is
         * posted only for a MyPagerAdapter that has at least one page. When immediate is true it
         * runs on the next message loop rather than after the delay.
         */
        void schedule(boolean immediate) {
            cancel();

            PagerAdapter adapter = getAdapter();
            if (adapter != null&& adapter instanceof MyPagerAdapter && adapter.getCount() > 0) {
                if (immediate) {
                    post(this);
                } else {
                    postDelayed(this, AUTO_SCROLL_DELAY_MS);
                }
                schedule = true;
            }
        }

        void cancel() {
            if (schedule) {
                removeCallbacks(this);
                schedule = false;
            }
        }


    }

    private final AutoScroller autoScroller = new AutoScroller();

    /**
     * Filled in by setAdapter. The bounds rects are reused and moved to each dot's position on
     * every draw.
     */
    private Drawable selectedDrawable;
    private Drawable unselectedDrawable;
    private Rect selectedBounds;
    private Rect unselectedBounds;

    final Paint paint = new Paint();

    private DataObserver mObserver;

    // 自动翻页的间隔，单位 ms
    private static final long AUTO_SCROLL_DELAY_MS = 2000L;

    private static final int NONE = -1;

    private static final int INDICATOR_FILL_COLOR = 0x80FFFFFF;
    // 每个指示项的高度，单位 dp
    private static final int DOT_SIZE_DP = 5;
    // 指示器离底部 的padding，单位 dp
    private static final int BOTTOM_MARGIN_DP = 15;
    // 指示器每个item之间的间距，单位 dp
    private static final int DOT_SPACING_DP = 5;



    /**
     * Pixel sizes are the dp constants times the screen density, truncated; at density 2.0,
     * dotSize is 10 px and bottomMargin is 30 px.
     */
    private final int dotSize;
    private final int dotSpacing;
    private final int bottomMargin;

    public MyViewPager(Context context) {
        this(context,null);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        dotSize = (int) (DOT_SIZE_DP * metrics.density);
        dotSpacing = (int) (DOT_SPACING_DP * metrics.density);
        bottomMargin = (int) (BOTTOM_MARGIN_DP * metrics.density);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public void draw(Canvas canvas) {
        // The dots are drawn after super.draw so they paint over the page content.
        super.draw(canvas);
        if (selectedDrawable != null && unselectedDrawable != null) {

            int currentIndex;
            int totalCount;

            PagerAdapter adapter = getAdapter();
            // With a MyPagerAdapter, the dot count and current dot come from getDataCount() and
            // getRealPosition() rather than the raw page count and item.
            if (adapter instanceof MyPagerAdapter) {
                MyPagerAdapter myAdapter = (MyPagerAdapter) adapter;
                totalCount = myAdapter.getDataCount();
                currentIndex = myAdapter.getRealPosition(getCurrentItem());
            } else {
                totalCount = adapter.getCount();
                currentIndex = getCurrentItem();
            }

            if (totalCount > 0) {
                // 宽度
                final int width = (totalCount - 1) * unselectedBounds.width() + selectedBounds.width() + (dotSpacing * (totalCount - 1));

                // 计算偏移，居中
                final int startOffset = (getWidth() - width) / 2;

                final int top = getHeight() - bottomMargin - dotSize;

                Rect bounds;
                // The loop stops once offset passes the view width, so dots beyond the right edge
                // are skipped. bounds is set in the body before the increment reads its width.
                // Adding getScrollX() keeps the row within the visible area while the pager's
                // content is scrolled.
                for (int i = 0, offset = startOffset; offset < getWidth() && i < totalCount; i++, offset += (bounds.width() + dotSpacing)) {
                    if (currentIndex == i) {
                        bounds = selectedBounds;
                        selectedBounds.offsetTo(getScrollX() + offset, top);
                        selectedDrawable.setBounds(selectedBounds);
                        selectedDrawable.draw(canvas);
                    } else {
                        bounds = unselectedBounds;
                        unselectedBounds.offsetTo(getScrollX() + offset, top);
                        unselectedDrawable.setBounds(unselectedBounds);
                        unselectedDrawable.draw(canvas);
                    }
                }

            }

        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        autoScroller.schedule(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here removes any pending page change, so none runs after the view leaves the
        // window.
        autoScroller.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Auto-paging pauses while a finger is down and restarts with a full delay after release.
        // The same handling is in onTouchEvent because a gesture's events may arrive through
        // either method.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                autoScroller.cancel();
                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                autoScroller.schedule(false);
                break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                autoScroller.cancel();
                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                autoScroller.schedule(false);
                break;
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // The observer is unregistered from the old adapter before the swap, so it stops receiving
        // that adapter's change callbacks.
        PagerAdapter oldAdapter = getAdapter();
        if (oldAdapter instanceof MyPagerAdapter) {
            if (mObserver != null) {
                oldAdapter.unregisterDataSetObserver(mObserver);
            }
            if (oldAdapter.getCount() > 0) {
                autoScroller.cancel();
            }
        }
        super.setAdapter(adapter);
        if (adapter instanceof MyPagerAdapter) {
            // A single DataObserver is created lazily and reused across adapters.
            if (mObserver == null) {
                mObserver = new DataObserver();
            }
            adapter.registerDataSetObserver(mObserver);

            final Resources res = getResources();
            MyPagerAdapter myPagerAdapter = (MyPagerAdapter) adapter;

            // The resource ids returned by getLayoutRes() and getMaxCount() are loaded as the
            // selected and unselected drawables.
            selectedDrawable = res.getDrawable(myPagerAdapter.getLayoutRes());

            if (selectedBounds == null) {
                selectedBounds = new Rect();
            }
            computeDotBounds(selectedBounds, selectedDrawable);

            unselectedDrawable = getResources().getDrawable(myPagerAdapter.getMaxCount());
            if (unselectedBounds == null) {
                unselectedBounds = new Rect();
            }
            computeDotBounds(unselectedBounds, unselectedDrawable);
            // This runs after super.setAdapter, so schedule() checks the new adapter returned by
            // getAdapter().
            autoScroller.schedule(false);
        } else {
            selectedDrawable = null;
            selectedBounds = null;
            unselectedDrawable = null;
            unselectedBounds = null;
        }

    }


    private void computeDotBounds(Rect bounds, Drawable drawable) {
        // Scales the drawable so its height equals dotSize while keeping its aspect ratio. For
        // example, an intrinsic 40x20 drawable with dotSize 10 gives scale 0.5 and bounds (0, 0,
        // 20, 10).
        final float scale = dotSize / (float) drawable.getIntrinsicHeight();
        bounds.set(0, 0, (int) (drawable.getIntrinsicWidth() * scale),
                (int) (drawable.getIntrinsicHeight() * scale));
    }

    /**
     * Any data change or invalidation restarts auto-paging with a full delay. schedule() checks
     * the page count again and does not post when it is zero.
     */
    private class DataObserver extends DataSetObserver {

        @Override
        public void onChanged() {
            super.onChanged();
            autoScroller.schedule(false);
        }

        @Override
        public void onInvalidated() {
            super.onInvalidated();
            autoScroller.schedule(false);
        }
    }

}
