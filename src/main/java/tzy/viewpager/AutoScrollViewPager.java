/*
 * Makes a ViewPager page forward on its own every two seconds and wrap around endlessly.
 * setAdapter wraps the caller's adapter in LoopPagerAdapter, which reports Integer.MAX_VALUE pages
 * once there are two or more real ones and maps pager positions back with a modulo. AutoScrollTask
 * reposts itself on the view. Attaching and touch release schedule it; detaching, touch down and
 * adapter replacement cancel it. AdapterChangeObserver relays the wrapped adapter's changes to the
 * pager, and IndicateViewPager's indicator reads the real count and position from the two
 * overridden getters.
 */
package tzy.viewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class AutoScrollViewPager extends IndicateViewPager {
    private static final long scrollIntervalMs = 2000L;
    private final AutoScrollTask scrollTask = new AutoScrollTask();
    private LoopPagerAdapter mAdapter;
    /**
     * One observer instance serves every adapter; setAdapter unregisters it from the old wrapped
     * adapter before registering it on the new one.
     */
    private AdapterChangeObserver mObserver;

    public AutoScrollViewPager(Context context) {
        this(context, null);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mObserver = new AdapterChangeObserver();
    }

    @Override
    public int getAdapterCount() {
        return mAdapter == null ? 0 : mAdapter.getRealCount();
    }

    @Override
    public int getAdapterCurrentItem() {
        // Translates the looping pager position to the real index, e.g. item 7 with 3 real pages
        // is 1; -1 when there is no adapter.
        return mAdapter == null ? -1 : mAdapter.toRealPosition(getCurrentItem());
    }

    public PagerAdapter getSelfAdapter() {
        // Returns the caller's adapter rather than the looping wrapper that getAdapter reports.
        return mAdapter == null ? null : mAdapter.wrapped;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scrollTask.schedule(false);
    }

    @Override
    protected void onDetachedFromWindow() {
        scrollTask.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The intercept hook sees the gesture even while a child page handles it. A finger down
        // stops the timer, and lifting or cancelling restarts a full interval.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                scrollTask.cancel();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollTask.schedule(false);
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                scrollTask.cancel();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollTask.schedule(false);
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void setAdapter(final PagerAdapter adapter) {
        // Detaching the observer first stops the old adapter's changes from reaching the new
        // wrapper, and any pending step is dropped.
        if (mAdapter != null) {
            mAdapter.unregisterRealObserver();
            scrollTask.cancel();
        }

        if (adapter != null) {
            mAdapter = new LoopPagerAdapter(adapter);
            mAdapter.registerRealObserver();
            super.setAdapter(mAdapter);
            scrollTask.schedule(false);
        } else {
            // With null nothing is scheduled, since schedule would find no looping adapter.
            mAdapter = null;
            super.setAdapter(mAdapter);
        }
    }

    final class AutoScrollTask implements Runnable {
        @Override
        public void run() {
            // count is the wrapper's count, so with two or more real pages it is Integer.MAX_VALUE
            // and the wrap to 0 is practically never reached. With zero or one page the task stops
            // itself.
            final int count = getAdapter() == null ? 0 : getAdapter().getCount();
            if (count <= 1) {
                cancel();
                return;
            }

            // With 3 real pages, item 5 (real 2) moves to 6 (real 0), so returning to the first
            // page is just another forward step.
            int nextItem = getCurrentItem() + 1;
            if (nextItem >= count) {
                nextItem = 0;
            }
            setCurrentItem(nextItem);
            // Reposts every scrollIntervalMs until cancel removes it.
            AutoScrollViewPager.this.postDelayed(this, scrollIntervalMs);
        }

        void schedule(boolean immediately) {
            // Clearing first keeps at most one run pending when schedule is called repeatedly.
            cancel();

            final PagerAdapter adapter = getAdapter();
            // Only a LoopPagerAdapter with at least one page gets scheduled. A single page is
            // posted once and then cancelled by run.
            final int count = adapter != null
                    && adapter instanceof LoopPagerAdapter ? adapter.getCount() : 0;
            if (count > 0) {
                if (immediately) {
                    // immediately posts for the next animation frame; otherwise the task waits one
                    // full interval.
                    ViewCompat.postOnAnimation(AutoScrollViewPager.this, this);
                } else {
                    ViewCompat.postOnAnimationDelayed(AutoScrollViewPager.this,
                            this, scrollIntervalMs);
                }
            }
        }

        void cancel() {
            removeCallbacks(this);
        }
    }

    /**
     * The adapter the pager actually sees. It holds no items of its own (super(null)) and forwards
     * nearly every call to wrapped, converting pager positions with toRealPosition.
     */
    private class LoopPagerAdapter extends IndicatePagerAdapter<Object> {
        final PagerAdapter wrapped;

        public LoopPagerAdapter(PagerAdapter wrapped) {
            super(null);
            this.wrapped = wrapped;
        }

        public final int getRealCount() {
            return wrapped.getCount();
        }

        void registerRealObserver() {
            wrapped.registerDataSetObserver(mObserver);
        }

        void unregisterRealObserver() {
            wrapped.unregisterDataSetObserver(mObserver);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            wrapped.destroyItem(container, toRealPosition(position), object);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            wrapped.finishUpdate(container);
        }

        @Override
        public int getCount() {
            final int realCount = getRealCount();
            // 0 or 1 real pages are reported as-is, so a lone page neither loops nor scrolls.
            return realCount > 1 ? Integer.MAX_VALUE : realCount;
        }

        @Override
        public int getItemPosition(Object object) {
            // Passed through unchanged. A wrapped IndicatePagerAdapter keeping the base rule
            // answers POSITION_NONE, so every page is rebuilt on a change.
            return wrapped.getItemPosition(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return wrapped.getPageTitle(toRealPosition(position));
        }

        @Override
        public float getPageWidth(int position) {
            return wrapped.getPageWidth(toRealPosition(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return wrapped.instantiateItem(container, toRealPosition(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return wrapped.isViewFromObject(view, object);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            super.registerDataSetObserver(observer);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            wrapped.restoreState(state, loader);
        }

        @Override
        public Parcelable saveState() {
            return wrapped.saveState();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            wrapped.setPrimaryItem(container, toRealPosition(position), object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            wrapped.startUpdate(container);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            super.unregisterDataSetObserver(observer);
        }

        public final int toRealPosition(int position) {
            // -1 for an empty adapter or a negative position; otherwise position modulo real
            // count, e.g. 10 with 4 real pages maps to 2.
            return getRealCount() == 0 || position < 0 ? -1 : position % getRealCount();
        }

        @Override
        public Drawable getUnselectedIndicator(Context c) {
            // Indicator drawables come from the wrapped adapter when it is an
            // IndicatePagerAdapter. Otherwise this returns null, and IndicateViewPager.draw then
            // draws no indicator.
            return wrapped instanceof IndicatePagerAdapter
                    ? ((IndicatePagerAdapter) wrapped).getUnselectedIndicator(c)
                    : null;
        }

        @Override
        public Drawable getSelectedIndicator(Context c) {
            return wrapped instanceof IndicatePagerAdapter
                    ? ((IndicatePagerAdapter) wrapped).getSelectedIndicator(c)
                    : null;
        }

        @Override
        public void setItems(List<Object> items) {
            // Items go to the wrapped adapter, whose own change notice AdapterChangeObserver
            // relays back. Other adapter types ignore the call.
            if (wrapped instanceof IndicatePagerAdapter) {
                ((IndicatePagerAdapter) wrapped).setItems(items);
            }
        }

        @Override
        public View createItemView(ViewGroup container, View recycled, int position) {
            // The paging path never reaches this, because instantiateItem here delegates straight
            // to wrapped instead of the base class's recycling code.
            return null;
        }
    }

    /**
     * Relays change and invalidation events from the wrapped adapter to the wrapper the pager
     * observes. It then restarts the timer, because the page count may have changed.
     */
    private class AdapterChangeObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            mAdapter.notifyDataSetChanged();
            scrollTask.schedule(false);
        }

        @Override
        public void onInvalidated() {
            mAdapter.notifyDataSetChanged();
            scrollTask.schedule(false);
        }
    }
}
