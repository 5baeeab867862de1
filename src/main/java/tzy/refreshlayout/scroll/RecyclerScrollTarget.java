/*
 * Adapts the content view to NestedScrollTarget only when it is a RecyclerView with nested
 * scrolling enabled. Otherwise it holds null, so stopNestedScroll and scrollBy do nothing,
 * canScroll returns false and getTarget returns null.
 */
package tzy.refreshlayout.scroll;

import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import tzy.refreshlayout.NestedScrollTarget;

public class RecyclerScrollTarget implements NestedScrollTarget<RecyclerView> {
    final RecyclerView recyclerView;

    /**
     * @param content content view
     */
    public RecyclerScrollTarget(View content) {
        // Nested scrolling is checked only once, here, so enabling it on the view later does not
        // make this target usable.
        if (content instanceof RecyclerView && ViewCompat.isNestedScrollingEnabled(content)) {
            recyclerView = (RecyclerView) content;
        } else {
            recyclerView = null;
        }
    }

    @Override
    public void stopNestedScroll() {
        if(recyclerView != null) {
            recyclerView.stopScroll();
        }
    }

    @Override
    public RecyclerView getTarget(View contentView) {
        return recyclerView;
    }

    @Override
    public void scrollBy(int value) {
        if(recyclerView != null) {
            recyclerView.scrollBy(0,value);
        }
    }

    @Override
    public boolean canScroll() {
        return recyclerView != null;
    }
}
