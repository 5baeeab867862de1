/*
 * Scroll view that lets a listener watch touches landing on the header view and halts a child's
 * fling when a new touch begins. The header check runs both during interception and during this
 * view's own touch handling, and it only observes: the return values stay those of the parent
 * class. Flings are noticed through non-touch nested pre-scrolls and forgotten when any nested
 * scroll stops.
 */
package tzy.scrollview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class HeaderTouchNestedScrollView extends CustomNestedScrollView {
    public HeaderTouchNestedScrollView(Context context) {
        super(context);
    }


    /**
     * Null means header touches are not reported.
     */
    @Nullable
    HeaderTouchListener headerTouchListener;

    /**
     * Remembers the child running a fling, so a new touch can halt it.
     */
    View nestedScrollTarget;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int x = (int) ev.getX();
        final int y = (int) ev.getY();
        // Forwards touches that land on the header, in on-screen coordinates, to the listener
        // before normal handling.
        if (headerTouchListener != null && isViewAtPoint(headerView, x, y)) {
            headerTouchListener.onHeaderInterceptTouch(ev);
        }
        // Set by a child's fling pre-scroll and cleared by any nested stop, so only a fling still
        // under way is halted here.
        if(nestedScrollTarget != null) {
            // A new touch stops any fling still driven by the child, so the content does not keep
            // scrolling under the finger.
            if(nestedScrollTarget instanceof RecyclerView) {
                ((RecyclerView) nestedScrollTarget).stopScroll();
            }
            nestedScrollTarget = null;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @Nullable int[] consumed, int type) {
        // Only fling-type nested scrolls are recorded; touch scrolls end with the finger.
        if(type == ViewCompat.TYPE_NON_TOUCH) {
            nestedScrollTarget = target;
        }
        super.onNestedPreScroll(target, dx, dy, consumed, type);
    }

    @Override
    public void onStopNestedScroll(@NonNull View target, int type) {
        super.onStopNestedScroll(target, type);
        // Cleared after the fling ends so a later touch does not stop a view that is idle.
        nestedScrollTarget = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int x = (int) ev.getX();
        final int y = (int) ev.getY();
        // Same header check for events this view handles itself after claiming the gesture.
        if (headerTouchListener != null && isViewAtPoint(headerView, x, y)) {
            headerTouchListener.onTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }

    public void setOnHeaderViewTouchListener(@Nullable HeaderTouchListener headerTouchListener) {
        this.headerTouchListener = headerTouchListener;
    }

    /**
     * Both methods get the raw event; the listener cannot consume it, since normal handling goes
     * on whatever it does.
     */
    public interface HeaderTouchListener {
        void onHeaderInterceptTouch( MotionEvent ev);

        void onTouchEvent(MotionEvent ev);
    }

    public HeaderTouchNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeaderTouchNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
