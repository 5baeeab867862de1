/*
 * Sends both pull-to-refresh and reload on the answer screen to the presenter's load, so both
 * fetch the same data; load-more does nothing.
 */
package com.nc.homesecondary.ui.quicktest;

import tzy.refreshlayout.MyRefreshLayout;

class QuickAnswerRefreshListener implements MyRefreshLayout.OnRefreshLoadListener {
    final QuickAnswerFragment fragment;

    QuickAnswerRefreshListener(QuickAnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReload(MyRefreshLayout refreshLayout) {
        fragment.presenter.load();
    }

    @Override
    public void onLoadMore(MyRefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(MyRefreshLayout refreshLayout) {
        fragment.presenter.load();
    }
}
