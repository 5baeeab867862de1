/*
 * Fragment for a paged grid of quick-test questions. A refresh loads page 1 together with the
 * question count and combines them with QuickTestZipper. Load-more fetches only the page the
 * adapter reports. Both requests run on the io scheduler and deliver on the main thread. The
 * grid's span count and span sizes come from the adapter, and onDestroy releases the load and
 * count disposables.
 */
package com.nc.home.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.core.bean.QTQuestionListBean;
import com.nc.home.R;
import com.nc.home.adapter.QuickTestAdapter;
import api.ChatApiClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import tzy.base.BasePageAdapter;
import tzy.base.BaseRefreshListFragment;
import tzy.refreshlayout.MyRefreshLayout;

public class QuickTestFragment extends BaseRefreshListFragment<QTQuestionListBean.DataBean> {

    Disposable loadDisposable;
    Disposable countDisposable;

    private void loadPage(int page) {
        // The page size comes from the adapter, so the request size and the adapter's paging
        // always agree.
        int limit = getAdapter().getPageSize();
        ChatApiClient.getInstance()
                .getQuestionList(page, limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuickTestListObserver(this));
    }

    private void loadPageWithCount(int page) {
        int limit = getAdapter().getPageSize();
        // zip emits only once both the list and the count have arrived. An error in either request
        // fails the whole refresh.
        Observable.zip(
                ChatApiClient.getInstance().getQuestionList(page, limit),
                ChatApiClient.getInstance().getQuestionCount(), new QuickTestZipper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuickTestDataObserver(this));
    }

    @Override
    public void onRefresh(MyRefreshLayout refreshLayout) {
        // A refresh always restarts at page 1.
        loadPageWithCount(1);
    }

    @Override
    public void onLoadMore(MyRefreshLayout refreshLayout) {
        // Passes the adapter's getCurrentPage value unchanged; the adapter's bookkeeping decides
        // which page comes next.
        loadPage(getAdapter().getCurrentPage());
    }

    @Override
    protected Class<? extends BasePageAdapter<QTQuestionListBean.DataBean, ?>> getAdapterClass() {
        return QuickTestAdapter.class;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_home_quick_test;
    }

    @Override
    public void onDestroy() {
        // Both disposables are released before the base class is destroyed, so no result is
        // delivered afterwards.
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
            loadDisposable = null;
        }
        if (countDisposable != null && !countDisposable.isDisposed()) {
            countDisposable.dispose();
            countDisposable = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initLayoutManager() {
        // The span count comes from the adapter, so the adapter must already exist when the layout
        // manager is built. The cast requires getAdapterClass to return QuickTestAdapter.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(),
                ((QuickTestAdapter) getAdapter()).updatePageCount());
        // The lookup lets some items span a different number of columns than others.
        gridLayoutManager.setSpanSizeLookup(new QuickTestSpanSizeLookup(this));
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    @Override
    public void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        // Adds nothing to the base setup.
        super.onViewReady(view, savedInstanceState);
    }

    @Override
    protected void onAdapterCreated(BasePageAdapter<QTQuestionListBean.DataBean, ?> adapter) {
        super.onAdapterCreated(adapter);
        ((QuickTestAdapter)getAdapter()).setOnItemClickListener(new QuickTestClickListener(this));
    }

    @Override
    public void onReload(MyRefreshLayout refreshLayout) {
        // A reload performs a full refresh from page 1.
        onRefresh(refreshLayout);
    }
}
