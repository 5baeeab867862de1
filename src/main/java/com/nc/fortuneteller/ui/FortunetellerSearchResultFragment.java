/*
 * Lists search results for a keyword kept in the fragment arguments, so the keyword survives
 * recreation and setKeyword can swap it. A refresh or reload reads the keyword and issues a search
 * request. SearchResultObserver stores the subscription for cancelRequest, passes the data to
 * loadData, ends the loading state and triggers reload on error.
 */
package com.nc.fortuneteller.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import api.ChatApiClient;

import com.common.widget.SimpleDividerItemDecoration;
import com.core.bean.SearchResultBean;
import com.nc.fortuneteller.adapter.FortunetellerSearchResultListAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import tzy.base.BasePageAdapter;
import tzy.base.BaseRefreshListFragment;
import tzy.refreshlayout.MyRefreshLayout;
import tzy.refreshlayout.SimpleStatusView;

public class FortunetellerSearchResultFragment extends BaseRefreshListFragment<SearchResultBean.DataBean> {

    private static final String TAG = FortunetellerSearchResultFragment.class.getName();
    private static final String ARG_SEARCH_KEY = TAG + ".search_key";

    Disposable disposable;

    /**
     * The Bundle is sized for its single keyword entry.
     */
    static Bundle newArguments(String key) {
        Bundle bundle = new Bundle(1);
        bundle.putString(ARG_SEARCH_KEY, key);
        return bundle;
    }

    /**
     * Null arguments yield null, which onRefresh treats like an empty keyword.
     */
    private static String getKeyword(Bundle args) {
        return args == null ? null : args.getString(ARG_SEARCH_KEY);
    }

    @Override
    protected Class<? extends BasePageAdapter<SearchResultBean.DataBean, ?>> getAdapterClass() {
        return FortunetellerSearchResultListAdapter.class;
    }

    @Override
    public void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(
                getContext(), 0xffc2ada0, 1));
        // Expects the base class's status view to be a SimpleStatusView, or the cast fails, and
        // sets the image, text and color shown when a search returns nothing.
        SimpleStatusView simpleStatusView = (SimpleStatusView) refreshLayout.getStatusView();
        simpleStatusView.setEmptyImageResource(com.common.R.drawable.empty_search_result);
        simpleStatusView.setEmptyText("暂无搜索");
        simpleStatusView.setEmptyTextColor(0xffb1b1b1);
    }

    @Override
    protected void onAdapterCreated(BasePageAdapter<SearchResultBean.DataBean, ?> adapter) {
        adapter.setOnItemClickListener(new SearchResultItemClickListener(this));
    }

    @Override
    public void onRefresh(MyRefreshLayout refreshLayout) {
        String key = getKeyword(getArguments());
        // Without a keyword there is nothing to search, so the refresh is skipped.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Cancels the previous search so results for an old keyword can't overwrite the new ones.
        cancelRequest();
        loadPage(1, key);
    }

    @Override
    public void onReload(MyRefreshLayout refreshLayout) {
        onRefresh(refreshLayout);
    }

    @Override
    public void onLoadMore(MyRefreshLayout refreshLayout) {

    }

    void loadPage(int page, String s) {
        // The request carries only the keyword, and SearchResultObserver receives the result on
        // the main thread.
        ChatApiClient.getInstance()
                .search(s)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SearchResultObserver(this));
    }

    public void setKeyword(String keyword) {
        // The arguments are replaced first, so the refresh that follows, or the next one if the
        // fragment is hidden, reads the new keyword.
        setArguments(newArguments(keyword));
        if (isVisible()) {
            refreshPage();
        }
    }

    @Override
    public void onDestroy() {
        cancelRequest();
        super.onDestroy();
    }

    void cancelRequest() {
        if (this.disposable != null && !this.disposable.isDisposed()) {
            this.disposable.dispose();
            this.disposable = null;
        }
    }
}
