/*
 * Reruns the consult-master request in FeedbackDetailFragment when the refresh layout asks for a
 * refresh or a reload. Load-more does nothing.
 */
package com.nc.homesecondary.ui.quicktest;

import tzy.refreshlayout.MyRefreshLayout;

class FeedbackRefreshListener implements MyRefreshLayout.OnRefreshListener {
    final FeedbackDetailFragment fragment;

    FeedbackRefreshListener(FeedbackDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReload(MyRefreshLayout refreshLayout) {
        // A reload takes the same path as a pull-to-refresh.
        onRefresh(refreshLayout);
    }

    @Override
    public void onLoadMore(MyRefreshLayout refreshLayout) {
    }

    @Override
    public void onRefresh(MyRefreshLayout refreshLayout) {
        fragment.consultMaster();
    }
}
