/*
 * Starts the same loadHomeData request for both pull-to-refresh and load-more. It first sets the
 * fragment's refreshing or loadingMore flag to record which gesture asked. Reload does nothing.
 */
package com.nc.home.ui;

import tzy.refreshlayout.MyRefreshLayout;

class LuckRefreshListener implements MyRefreshLayout.OnRefreshLoadListener {
    final LuckFragment fragment;

    LuckRefreshListener(LuckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(MyRefreshLayout refreshLayout) {
        fragment.refreshing = true;
        fragment.getPresenter().loadHomeData();
    }

    @Override
    public void onReload(MyRefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(MyRefreshLayout refreshLayout) {
        fragment.loadingMore = true;
        fragment.getPresenter().loadHomeData();
    }
}
