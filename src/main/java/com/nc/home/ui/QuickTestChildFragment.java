/*
 * Fragment for a single-page list of quick-calculation items. A refresh fetches the full list,
 * runs it through QuickCalculateSortFunction on the io scheduler and hands it to
 * QuickCalculateObserver on the main thread. Paging is off, so load-more does nothing, and reload
 * behaves the same as refresh. Item clicks go to QuickTestItemListener, and onDestroy releases
 * loadDisposable if it is still live.
 */
package com.nc.home.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;

import com.core.bean.QuickCalculateBean;
import com.nc.home.R;
import com.nc.home.adapter.QuickTestItemAdapter;
import api.ChatApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import tzy.base.BaseDelayViewFragment;
import tzy.base.BasePageAdapter;
import tzy.refreshlayout.MyRefreshLayout;

public class QuickTestChildFragment extends BaseDelayViewFragment<QuickCalculateBean.DataBean> {

    Disposable loadDisposable;

    private void loadQuickTests() {
        // map is placed before subscribeOn, so the sorting also runs on the io scheduler and not
        // on the main thread.
        ChatApiClient.getInstance().getQuickCalculateList()
                .map(new QuickCalculateSortFunction(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuickCalculateObserver(this));
    }

    @Override
    public void onRefresh(MyRefreshLayout refreshLayout) {
        loadQuickTests();
    }

    /**
     * Left empty because onViewReady disables loading more for this list.
     */
    @Override
    public void onLoadMore(MyRefreshLayout refreshLayout) {

    }

    @Override
    protected Class<? extends BasePageAdapter<QuickCalculateBean.DataBean, ?>> getAdapterClass() {
        return QuickTestItemAdapter.class;
    }

    @Override
    public void onDestroy() {
        // The disposable is released before the base class tears down, so a late result does not
        // reach a destroyed fragment.
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
            loadDisposable = null;
        }
        super.onDestroy();
    }

    @Override
    public void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        // A vertical divider between rows, drawn with the divider_quick_test drawable.
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(),
                R.drawable.divider_quick_test));
        recyclerView.addItemDecoration(dividerItemDecoration);
        // The whole list arrives in one response, so paging is turned off.
        refreshLayout.setLoadEnabled(false);
        super.onViewReady(view, savedInstanceState);
    }

    @Override
    protected void onAdapterCreated(BasePageAdapter<QuickCalculateBean.DataBean, ?> adapter) {
        // The base setup runs first. The cast only holds because getAdapterClass returns
        // QuickTestItemAdapter.
        super.onAdapterCreated(adapter);
        ((QuickTestItemAdapter) adapter).setOnItemClickListener(
                new QuickTestItemListener(this));
    }

    @Override
    public void onReload(MyRefreshLayout refreshLayout) {
        // A reload simply repeats a refresh.
        onRefresh(refreshLayout);
    }
}
