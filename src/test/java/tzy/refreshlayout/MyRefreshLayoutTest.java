/*
 * Tests MyRefreshLayout as inflated from the app's list page layout. layout() builds a fresh
 * activity, registers a listener that appends each callback's name to calls, and gives the layout
 * a fixed size; drag feeds it a whole touch gesture. The tests then compare calls and view
 * visibilities after each action.
 */
package tzy.refreshlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The list pages' pull to refresh, load more and empty view, on the app's own list layout. */
@RunWith(RobolectricTestRunner.class)
public class MyRefreshLayoutTest {

    /**
     * JUnit builds a new instance for each test, so this starts empty each time; the calls appear
     * in the order they happened.
     */
    private final StringBuilder calls = new StringBuilder();

    private MyRefreshLayout layout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Inflated without a parent and then set as the content, so the layout sits in the
        // activity's window.
        View root = LayoutInflater.from(activity).inflate(R.layout.layout_page_recyclerview, null);
        activity.setContentView(root);
        MyRefreshLayout layout = (MyRefreshLayout) root.findViewById(R.id.refresh_layout);
        layout.setOnRefreshLoadListener(new MyRefreshLayout.OnRefreshLoadListener() {
            @Override
            public void onRefresh(MyRefreshLayout refreshLayout) {
                calls.append("refresh;");
            }

            @Override
            public void onLoadMore(MyRefreshLayout refreshLayout) {
                calls.append("load;");
            }

            @Override
            public void onReload(MyRefreshLayout refreshLayout) {
                calls.append("reload;");
            }
        });
        // Gives the layout a 480 by 800 size directly, so the drags below land on a laid-out view
        // without waiting for a frame.
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 800);
        return layout;
    }

    /**
     * Sends DOWN at fromY, ten MOVE steps 16 ms apart and UP at 200 ms, all at x 200. For drag(50,
     * 700) the moves fall at 115, 180, and so on up to 700.
     */
    private static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            float y = fromY + (toY - fromY) * i / 10;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 200, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 200, toY, 0));
        // Runs what the gesture posted to the main looper before the test checks its result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pullRefreshesAndLoadMoreAsksForTheNextPage() {
        MyRefreshLayout layout = layout();
        // A 650 pixel pull downward from near the top.
        drag(layout, 50, 700);
        assertEquals("refresh;", calls.toString());
        assertTrue(layout.isRefreshing());
        // The refresh is ended and its posted work run before a load is started.
        layout.finishRefresh();
        shadowOf(Looper.getMainLooper()).idle();

        layout.startLoad(true);
        assertEquals("refresh;load;", calls.toString());
        // A second startLoad while the first load has not been finished must not call onLoadMore
        // again.
        layout.startLoad(true);
        assertEquals("a load already running is not asked again", "refresh;load;", calls.toString());
    }

    @Test
    public void emptyAndErrorViewsReplaceTheContentAndErrorRetries() {
        MyRefreshLayout layout = layout();
        View content = layout.findViewById(R.id.refresh_recyclerview);
        layout.showEmptyView();
        assertEquals(View.VISIBLE, layout.getStatusView().getVisibility());
        // The content stays laid out but INVISIBLE while the status view is shown.
        assertEquals(View.INVISIBLE, content.getVisibility());

        layout.showErrorView();
        // Clicking the status view while the error view is shown calls onReload.
        layout.getStatusView().performClick();
        assertEquals("reload;", calls.toString());

        layout.showContentView();
        assertEquals(View.VISIBLE, content.getVisibility());
    }
}
