package tzy.refreshlayout;

import android.view.View;

/**
 * The scrolling view inside a {@link MyRefreshLayout}'s content, as its header sees it.
 */
public interface NestedScrollTarget<T extends View> {

    /**
     * Stops any scroll or fling the target is running.
     */
    void stopNestedScroll();

    /**
     * @param contentView the content view of the refresh layout
     * @return the scrolling view, or null when the content has none
     */
    T getTarget(View contentView);

    /**
     * Scrolls the target vertically by the given pixels.
     */
    void scrollBy(int value);

    /**
     * @return true when there is a target to scroll
     */
    boolean canScroll();
}
