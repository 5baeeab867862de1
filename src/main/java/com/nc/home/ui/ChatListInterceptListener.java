/*
 * Answers every disallow-intercept request from the refresh layout with true, whatever flag is
 * passed in.
 */
package com.nc.home.ui;

import tzy.refreshlayout.MyRefreshLayout;

class ChatListInterceptListener implements MyRefreshLayout.OnRequestDisallowInterceptListener {
    final ChatListFragment fragment;

    ChatListInterceptListener(ChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean requestDisallowInterceptTouchEvent(boolean b) {
        return true;
    }
}
