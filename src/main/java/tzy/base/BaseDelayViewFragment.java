/*
 * Hosts a paged list: a MyRefreshLayout wrapping a RecyclerView, whose BasePageAdapter is built by
 * reflection in onCreate and attached in onCreateView. The refresh layout calls back into this
 * fragment to load. Results come back through loadData, setDataWithExtras,
 * setDataWithExtrasAndMore or reload, and each branches on the same three cases: first load
 * (isLoaded false), load-more in progress, or pull-to-refresh in progress. A first load or a
 * refresh replaces the list and switches between the content, empty and error views, while
 * load-more only appends. The non-deprecated delivery methods leave the indicator running and
 * isLoaded unset, so finishLoading must follow them.
 */
package tzy.base;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.R;

import java.util.List;

import tzy.refreshlayout.MyRefreshLayout;

public abstract class BaseDelayViewFragment<T extends Parcelable> extends BaseDelayFragment implements MyRefreshLayout.OnRefreshLoadListener {
    /**
     * Created in onCreate from getAdapterClass and shared with the recycler view. It is
     * package-private, so BaseRefreshListFragment reads its page flag directly.
     */
    BasePageAdapter<T, ?> adapter;
    public RecyclerView recyclerView;
    public MyRefreshLayout refreshLayout;

    /**
     * Treats an error as a failed load. reload(null) shows the error view on a first load or a
     * refresh, and leaves the list untouched while loading more.
     */
    public void onEvaluationsError() {
        this.reload((List)null);
    }

    @Override
    public void onViewReady(View v, @Nullable Bundle savedInstanceState) {
        // When the fragment is recreated after data was loaded, the adapter's page flag and the
        // saved view state are applied again, so the restored list keeps its view and its
        // load-more setting. Otherwise it starts from the normal state with no refresh indicator
        // showing.
        if(savedInstanceState != null && this.isLoaded()) {
            this.refreshLayout.setLoadFinished(!this.adapter.hasNextPage());
            this.applyState(this.getState());
        } else {
            this.resetToNormal();
        }

        super.onViewReady(v, savedInstanceState);
    }

    @Override
    protected final void onLoad(boolean isRecreate) {
        // Only the first load starts a fetch. Once isLoaded is true, as finishLoading and the
        // deprecated setters make it, this does nothing until the flag is cleared, as resetAdapter
        // does.
        if(!this.isLoaded()) {
            this.onReload(this.refreshLayout);
        }

    }

    /**
     * onCreate builds the adapter with Class.newInstance, so the class needs an accessible
     * no-argument constructor.
     */
    protected abstract Class<? extends BasePageAdapter<T, ?>> getAdapterClass();

    @Deprecated
    public final void showEmpty(@Nullable List<T> items) {
        this.setDataWithState(items, STATE_EMPTY);
    }

    /**
     * State 1 and any value not listed leave the current view as it is.
     */
    protected void applyState(int state) {
        switch(state) {
            case STATE_NORMAL:
                this.refreshLayout.showContentView();
                return;
            case 1:
            default:
                return;
            case STATE_RESET:
                this.refreshLayout.showErrorView();
                return;
            case STATE_EMPTY:
                this.refreshLayout.showEmptyView();
        }
    }

    /**
     * Error path: only null is accepted, and any list throws IllegalArgumentException. On a first
     * load or a refresh it shows the error view, drops the extras and empties the list.
     * refreshListWithHasNext(null) returns false there, so load-more is marked finished. While
     * loading more, appendListWithHasNext(null) returns true and adds nothing, so the items stay
     * and load-more stays open for another try.
     */
    public void reload(@Nullable List<T> items) {
        if(items != null) {
            throw new IllegalArgumentException("data!=null,网络应该没有出问题");
        } else {
            if(!this.isLoaded()) {
                this.setState(STATE_RESET);
                this.applyState(STATE_RESET);
                this.adapter.setExtras((SparseArray)null);
                boolean hasNext = this.adapter.refreshListWithHasNext((List)null);
                this.refreshLayout.setLoadFinished(!hasNext);
            } else if(this.refreshLayout.isLoadingMore()) {
                boolean hasNext = this.adapter.appendListWithHasNext((List)null);
                this.refreshLayout.setLoadFinished(!hasNext);
            } else if(this.refreshLayout.isRefreshing()) {
                this.setState(STATE_RESET);
                this.applyState(STATE_RESET);
                this.adapter.setExtras((SparseArray)null);
                boolean hasNext = this.adapter.refreshListWithHasNext((List)null);
                this.refreshLayout.setLoadFinished(!hasNext);
            }

        }
    }

    /**
     * Success path for a list without extras; null throws IllegalArgumentException. hasNext comes
     * from the page size. With the default size of 10, a page of 10 items keeps load-more open, a
     * page of 7 closes it, and an empty appended page closes it too.
     */
    public void loadData(@Nullable List<T> items) {
        if(items == null) {
            throw new IllegalArgumentException("data==null,是否网络出了问题？？？？");
        } else {
            if(!this.isLoaded()) {
                if(items.size() == 0) {
                    this.setState(STATE_EMPTY);
                    this.applyState(STATE_EMPTY);
                } else {
                    this.setState(STATE_NORMAL);
                    this.applyState(STATE_NORMAL);
                }

                boolean hasNext = this.adapter.refreshListWithHasNext(items);
                this.refreshLayout.setLoadFinished(!hasNext);
            } else if(this.refreshLayout.isLoadingMore()) {
                // Appending leaves the view state as the first load or the last refresh set it.
                boolean hasNext = this.adapter.appendListWithHasNext(items);
                this.refreshLayout.setLoadFinished(!hasNext);
            } else if(this.refreshLayout.isRefreshing()) {
                if(items.size() == 0) {
                    this.setState(STATE_EMPTY);
                    this.applyState(STATE_EMPTY);
                } else {
                    this.setState(STATE_NORMAL);
                    this.applyState(STATE_NORMAL);
                }

                boolean hasNext = this.adapter.refreshListWithHasNext(items);
                this.refreshLayout.setLoadFinished(!hasNext);
            }

        }
    }

    /**
     * Stops the indicator that belongs to the current case, then sets isLoaded. It must run after
     * the data call: once isLoaded is true, the first-load branch of loadData and its siblings is
     * skipped.
     */
    public void finishLoading() {
        if(!this.isLoaded()) {
        	refreshLayout.finishRefresh();
        } else if(this.refreshLayout.isLoadingMore()) {
            refreshLayout.finishLoadMore();
        } else if(this.refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }

        this.setLoaded(true);
    }

    public BasePageAdapter<T, ?> getAdapter() {
        return this.adapter;
    }

    /**
     * A subclass that overrides this must keep the refresh_layout and refresh_recyclerview ids
     * that onCreateView looks up.
     */
    protected int getLayoutId() {
        return R.layout.layout_page_recyclerview;
    }

    public final void refreshPage() {
        this.endRefresh(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class adapterClass = this.getAdapterClass();

        try {
            this.adapter = (BasePageAdapter)adapterClass.newInstance();
            // onAdapterCreated runs before onCreateView attaches the adapter, so subclasses can
            // configure the adapter first.
            this.onAdapterCreated(this.adapter);
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(this.getLayoutId(), container, false);
        this.refreshLayout = (MyRefreshLayout)layout.findViewById(R.id.refresh_layout);
        this.refreshLayout.setOnRefreshLoadListener(this);
        this.recyclerView = (RecyclerView)layout.findViewById(R.id.refresh_recyclerview);
        // The adapter is attached before initLayoutManager sets the layout manager.
        this.recyclerView.setAdapter(this.adapter);
        this.initLayoutManager();
        return layout;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    protected void onAdapterCreated(BasePageAdapter<T, ?> adapter) {
    }

    /**
     * Clearing isLoaded makes the next data call take the first-load branch. Only the items are
     * cleared here; the extras are not touched.
     */
    final void resetAdapter() {
        this.setLoaded(false);
        this.resetToNormal();
        this.adapter.refreshListWithHasNext((List)null);
    }

    protected void initLayoutManager() {
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
    }

    void resetToNormal() {
        this.refreshLayout.setRefreshing(false);
        this.setState(STATE_NORMAL);
        this.applyState(STATE_NORMAL);
    }

    @Deprecated
    public final void setResetData(List<T> list, boolean hasNext) {
        this.setDataWithStateAndMore(list, STATE_RESET, hasNext);
    }

    /**
     * Picks the state from the list itself: null means error, empty means the empty view, and
     * anything else means normal.
     */
    @Deprecated
    public final void setDataByState(List<T> list) {
        if(list == null) {
            this.setDataWithState(list, STATE_RESET);
        } else if(list.size() == 0) {
            this.setDataWithState(list, STATE_EMPTY);
        } else {
            this.setDataWithState(list, STATE_NORMAL);
        }

    }

    /**
     * Stops a running refresh or load-more and resets the adapter to an unloaded, empty list. When
     * replace is true, it starts a new load through onReload, which takes the first-load path
     * because isLoaded is now false.
     */
    public final void endRefresh(boolean replace) {
        if(this.refreshLayout.isRefreshing()) {
            this.refreshLayout.finishRefresh();
        } else if(this.refreshLayout.isLoadingMore()) {
            this.refreshLayout.finishLoadMore();
        }

        this.resetAdapter();
        if(replace) {
            this.onReload(this.refreshLayout);
        }

    }

    /**
     * Like loadData, but also replaces the adapter's extras on a first load or a refresh. The page
     * counts as empty only when both the list and the extras are empty; no items with one extra
     * still shows the content view. Appending leaves the extras unchanged.
     */
    public void setDataWithExtras(List<T> items, @Nullable SparseArray<? extends Parcelable> extras) {
        if(items == null) {
            throw new IllegalArgumentException("data==null,是否网络出了问题？？？？");
        } else {
            if(!this.isLoaded()) {
                if(items.size() == 0 && (extras == null || extras.size() == 0)) {
                    this.setState(STATE_EMPTY);
                    this.applyState(STATE_EMPTY);
                } else {
                    this.setState(STATE_NORMAL);
                    this.applyState(STATE_NORMAL);
                }

                this.adapter.setExtras(extras);
                boolean hasNext = this.adapter.refreshListWithHasNext(items);
                this.refreshLayout.setLoadFinished(!hasNext);
            } else if(this.refreshLayout.isLoadingMore()) {
                boolean hasNext = this.adapter.appendListWithHasNext(items);
                this.refreshLayout.setLoadFinished(!hasNext);
            } else if(this.refreshLayout.isRefreshing()) {
                if(items.size() == 0 && (extras == null || extras.size() == 0)) {
                    this.setState(STATE_EMPTY);
                    this.applyState(STATE_EMPTY);
                } else {
                    this.setState(STATE_NORMAL);
                    this.applyState(STATE_NORMAL);
                }

                this.adapter.setExtras(extras);
                boolean hasNext = this.adapter.refreshListWithHasNext(items);
                this.refreshLayout.setLoadFinished(!hasNext);
            }

        }
    }

    @Deprecated
    public final void setEmptyData(List<T> list, boolean hasNext) {
        this.setDataWithStateAndMore(list, STATE_EMPTY, hasNext);
    }

    @Deprecated
    public final void setResetList(List<T> list) {
        this.setDataWithState(list, STATE_RESET);
    }

    /**
     * The caller decides whether more pages exist, rather than the page-size rule. hasMore is
     * stored as the adapter's hasNext, and load-more is marked finished when it is false.
     */
    public void setDataWithExtrasAndMore(List<T> items, @Nullable SparseArray<? extends Parcelable> extras, boolean hasMore) {
        if(items == null) {
            throw new IllegalArgumentException("data==null,是否网络出了问题？？？？");
        } else {
            if(!this.isLoaded()) {
                if(items.size() == 0 && (extras == null || extras.size() == 0)) {
                    this.setState(STATE_EMPTY);
                    this.applyState(STATE_EMPTY);
                } else {
                    this.setState(STATE_NORMAL);
                    this.applyState(STATE_NORMAL);
                }

                this.adapter.setExtras(extras);
                this.adapter.refreshList(items, hasMore);
                this.refreshLayout.setLoadFinished(!hasMore);
            } else if(this.refreshLayout.isLoadingMore()) {
                this.adapter.appendList(items, hasMore);
                this.refreshLayout.setLoadFinished(!hasMore);
            } else if(this.refreshLayout.isRefreshing()) {
                if(items.size() == 0 && (extras == null || extras.size() == 0)) {
                    this.setState(STATE_EMPTY);
                    this.applyState(STATE_EMPTY);
                } else {
                    this.setState(STATE_NORMAL);
                    this.applyState(STATE_NORMAL);
                }

                this.adapter.setExtras(extras);
                this.adapter.refreshList(items, hasMore);
                this.refreshLayout.setLoadFinished(!hasMore);
            }

        }
    }

    @Deprecated
    public final void setDataHasMore(List<T> data, boolean hasMore) {
        if(data == null) {
            this.setDataWithStateAndMore(data, STATE_RESET, hasMore);
        } else if(data.size() == 0) {
            this.setDataWithStateAndMore(data, STATE_EMPTY, hasMore);
        } else {
            this.setDataWithStateAndMore(data, STATE_NORMAL, hasMore);
        }

    }

    /**
     * Older single-call form. It applies the state and the data as the other delivery methods do,
     * then stops the indicator and sets isLoaded itself, so finishLoading is not needed.
     */
    @Deprecated
    public final void setDataWithState(List<T> list, int state) {
        if(!this.isLoaded()) {
            this.setState(state);
            this.applyState(state);
            boolean hasNext = this.adapter.refreshListWithHasNext(list);
            this.refreshLayout.finishRefresh();
            this.refreshLayout.setLoadFinished(!hasNext);
        } else if(this.refreshLayout.isLoadingMore()) {
            boolean hasNext = this.adapter.appendListWithHasNext(list);
            this.refreshLayout.finishLoadMore();
            this.refreshLayout.setLoadFinished(!hasNext);
        } else if(this.refreshLayout.isRefreshing()) {
            this.setState(state);
            this.applyState(state);
            boolean hasNext = this.adapter.refreshListWithHasNext(list);
            this.refreshLayout.finishRefresh();
            this.refreshLayout.setLoadFinished(!hasNext);
        }

        this.setLoaded(true);
    }

    /**
     * Same as setDataWithState, but with an explicit hasMore flag in place of the page-size rule.
     */
    @Deprecated
    public final void setDataWithStateAndMore(List<T> items, int state, boolean hasMore) {
        if(!this.isLoaded()) {
            this.setState(state);
            this.applyState(state);
            this.adapter.refreshList(items, hasMore);
            this.refreshLayout.finishRefresh();
            this.refreshLayout.setLoadFinished(!hasMore);
        } else if(this.refreshLayout.isLoadingMore()) {
            this.adapter.appendList(items, hasMore);
            this.refreshLayout.finishLoadMore();
            this.refreshLayout.setLoadFinished(!hasMore);
        } else if(this.refreshLayout.isRefreshing()) {
            this.setState(state);
            this.applyState(state);
            this.adapter.refreshList(items, hasMore);
            this.refreshLayout.finishRefresh();
            this.refreshLayout.setLoadFinished(!hasMore);
        }

        this.setLoaded(true);
    }
}
