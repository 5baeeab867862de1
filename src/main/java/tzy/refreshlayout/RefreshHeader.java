package tzy.refreshlayout;

/**
 * The pull-down header of a {@link MyRefreshLayout}; implemented by a View.
 * <p>
 * Offsets are in pixels and negative while the header is pulled down: 0 is the rest position,
 * {@code target} (= -{@link #getOverScrollDistance()}) the refreshing position. {@code extra} is
 * the change of the offset since the last call.
 */
public interface RefreshHeader {

    /**
     * @return true when the header measured itself; false lets the layout measure it
     */
    boolean onMeasure(MyRefreshLayout refreshLayout, int offset, int extra);

    /**
     * @param viewType    0 for the header at the top
     * @param layoutCount number of layout passes of the refresh layout so far
     * @param width       width of the refresh layout
     * @param height      height of the refresh layout
     * @return true when the header laid itself out; false lets the layout place it
     */
    boolean onLayout(MyRefreshLayout refreshLayout, int offset, int extra, int dragExtra, int viewType, int layoutCount, int width, int height);

    /**
     * Called when the layout's state changes (one of the {@code MyRefreshLayout.STATE_*} values).
     */
    void onStateChanged(int state, int offset, int target);

    /**
     * Asked when the finger is lifted: true starts a refresh.
     */
    boolean canRefresh(NestedScrollTarget scrollTarget, int offset, int target, int viewType);

    /**
     * Called when the refresh finishes.
     *
     * @return true when the header has finished on its own (the layout then goes back to rest at
     * once); false lets the layout animate back
     */
    boolean onFinish(NestedScrollTarget scrollTarget, int target);

    /**
     * Called on every change of the offset. The header moves itself, with
     * {@link MyRefreshLayout#offsetHeader(android.view.View, int)} by {@code -extra}.
     *
     * @param isExecute true while the layout animates, false while the finger drags
     * @param abort     true once the movement has settled
     */
    void onMove(MyRefreshLayout refreshLayout, int offset, int extra, boolean isExecute, boolean abort);

    /**
     * Called when a refresh starts.
     */
    void onRefreshStart(int offset, int extra, int target);

    /**
     * @return the pull distance that starts a refresh, also the height kept while refreshing
     */
    int getOverScrollDistance();
}
