/*
 * Routes both pull-to-refresh and load-more on the chat list to the same fragment.refreshData()
 * call; reload is ignored.
 */
package com.nc.home.ui;

import tzy.refreshlayout.MyRefreshLayout;

class ChatListRefreshListener implements MyRefreshLayout.OnRefreshLoadListener {
    final ChatListFragment fragment;

    ChatListRefreshListener(ChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(MyRefreshLayout refreshLayout) {
        fragment.refreshData();
    }

    @Override
    public void onReload(MyRefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(MyRefreshLayout refreshLayout) {
        // Load-more makes the same call as refresh, so no paging is done here.
        fragment.refreshData();
    }
}
