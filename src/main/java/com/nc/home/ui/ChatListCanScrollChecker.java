/*
 * Tells the refresh layout whether the chat list's visible page can still scroll toward its top,
 * which the layout uses when deciding whether a pull should refresh.
 */
package com.nc.home.ui;

import android.support.annotation.Nullable;
import android.view.View;

import com.nc.home.adapter.ChatListPageAdapter;

import tzy.refreshlayout.MyRefreshLayout;

class ChatListCanScrollChecker implements MyRefreshLayout.OnChildScrollUpCallback {
    final ChatListFragment fragment;
    final ChatListPageAdapter adapter;

    ChatListCanScrollChecker(ChatListFragment fragment, ChatListPageAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public boolean canChildScrollUp(MyRefreshLayout me, @Nullable View child) {
        // The child argument is ignored. Direction -1 asks about upward scrolling of the page at
        // the pager's current index.
        return adapter.getPageView(fragment.viewPager.getCurrentItem()).canScrollVertically(-1);
    }
}
