/*
 * Lists classroom types in a paged list. Refresh and reload request page 1, and load-more requests
 * the adapter's current page. Each request goes through the chat API on an IO thread and is
 * observed on the main thread by a ClassroomTypeObserver. Item clicks go to a
 * ClassroomItemClickListener attached once the adapter exists, and onDestroy disposes the held
 * subscription if one is set and still live.
 */
package com.nc.home.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;

import api.ChatApiClient;
import com.core.bean.ClassroomTypeBean;
import com.nc.home.R;
import com.nc.home.adapter.ClassroomItemAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import tzy.base.BaseDelayViewFragment;
import tzy.base.BasePageAdapter;
import tzy.refreshlayout.MyRefreshLayout;

public class ClassChildFragment extends BaseDelayViewFragment<ClassroomTypeBean.DataBean.RecordBean> {

    Disposable disposable;

    @Override
    protected Class<? extends BasePageAdapter<ClassroomTypeBean.DataBean.RecordBean, ?>> getAdapterClass() {
        return ClassroomItemAdapter.class;
    }

    @Override
    public void onDestroy() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    private void loadPage(int page) {

        // The page size comes from the adapter, so the requested page length matches the adapter's
        // paging.
        ChatApiClient.getInstance().getClassroomList(page, getAdapter().getPageSize()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ClassroomTypeObserver(this));
    }

    @Override
    public void onLoadMore(MyRefreshLayout refreshLayout) {
        loadPage(getAdapter().getCurrentPage());
    }

    @Override
    public void onRefresh(MyRefreshLayout refreshLayout) {
        loadPage(1);
    }

    @Override
    protected void onAdapterCreated(BasePageAdapter<ClassroomTypeBean.DataBean.RecordBean, ?> adapter) {
        adapter.setOnItemClickListener(new ClassroomItemClickListener(this));
    }

    @Override
    public void onViewReady(View view, @Nullable Bundle savedInstanceState) {

        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider_quick_test));
        // Added before super.onViewReady so the divider is already on the list when the base class
        // continues its setup.
        recyclerView.addItemDecoration(divider);

        super.onViewReady(view, savedInstanceState);
    }

    @Override
    public void onReload(MyRefreshLayout refreshLayout) {
        // A reload is handled exactly like a refresh, starting again from page 1.
        onRefresh(refreshLayout);
    }
}
