/*
 * Restarts the presenter's polling with the value 30000L on both pull-to-refresh and load-more,
 * while reload does nothing.
 */
package com.nc.home.ui;

import tzy.refreshlayout.MyRefreshLayout;

class SquareRefreshListener implements MyRefreshLayout.OnRefreshListener {

    final SquareFragment fragment;
    final FortunetellerHomePresenter presenter;

    SquareRefreshListener(SquareFragment fragment, FortunetellerHomePresenter presenter) {
        this.fragment = fragment;
        this.presenter = presenter;
    }

    @Override
    public void onReload(MyRefreshLayout refreshLayout) {}

    @Override
    public void onLoadMore(MyRefreshLayout refreshLayout) {
        // Load-more starts the same polling as refresh rather than fetching a further page.
        presenter.startPolling(30000L);
    }

    @Override
    public void onRefresh(MyRefreshLayout refreshLayout) {
        presenter.startPolling(30000L);
    }
}
