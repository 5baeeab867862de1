/*
 * Pager of chat lists. instantiateItem builds each page on demand as a FrameLayout holding a
 * RecyclerView with a ChatListAdapter over lists[position], covered by a SimpleStatusView. It
 * records the list, the status view and the adapter in per-position slots, which destroyItem
 * clears. notifyDataSetChanged pushes the current lists into the adapters of live pages. Row
 * actions of every page go to a ChatListPageFilter built over this pager adapter.
 */
package com.nc.home.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.core.bean.OrderChatListBean;

import java.util.List;

import tzy.refreshlayout.SimpleStatusView;

/**
 * 咨询的两页（进行中/已完成）：每页是一个列表，上面盖着空数据提示。
 * 列表数据来自构造时传入的数组，数组的第 i 项是第 i 页的列表。
 */
public class ChatListPageAdapter extends PagerAdapter {

    public interface OnChatItemClickListener {
        /**
         * @return true when the click was handled, which clears the row's unread count
         */
        boolean onChatItemClick(OrderChatListBean.DataBean item);
    }

    public interface OnChatListFilter {
        boolean accept(OrderChatListBean.DataBean item);
    }

    final String[] titles;
    /**
     * Raw array in which element i must be the List for page i, with at least titles.length
     * elements.
     */
    final List[] lists;
    final RecyclerView[] pageViews;
    final SimpleStatusView[] statusViews;
    final ChatListAdapter[] adapters;
    OnChatListFilter chatListFilter;

    public ChatListPageAdapter(String[] titles, List[] lists) {
        this.titles = titles;
        this.lists = lists;
        // The slots are sized by titles.length, the page count, and stay null until that page is
        // instantiated.
        this.pageViews = new RecyclerView[titles.length];
        this.statusViews = new SimpleStatusView[titles.length];
        this.adapters = new ChatListAdapter[titles.length];
    }

    /**
     * The listener receives every row click of every page.
     */
    public void setOnItemClickListener(OnChatItemClickListener listener) {
        // A null listener clears the filter; otherwise accept returns the listener's result.
        chatListFilter = listener == null ? null : new ClickFilter(listener);
    }

    public SimpleStatusView getStatusView(int position) {
        // Like getPageView, this returns null for a page that has not been created yet or has been
        // destroyed.
        return statusViews[position];
    }

    public View getPageView(int position) {
        return pageViews[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object returned by instantiateItem is the page's FrameLayout itself, so identity
        // is the match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FrameLayout page = new FrameLayout(container.getContext());
        RecyclerView list = new RecyclerView(container.getContext());
        list.setLayoutManager(new LinearLayoutManager(container.getContext()));
        ChatListAdapter adapter = new ChatListAdapter(lists[position]);
        adapter.setOnItemActionListener(new ChatListPageFilter(this));
        list.setAdapter(adapter);
        page.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the list, so the status view draws on top of it and covers the same area.
        SimpleStatusView status = new SimpleStatusView(container.getContext());
        status.setEmptyText("暂无咨询");
        page.addView(status, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pageViews[position] = list;
        statusViews[position] = status;
        adapters[position] = adapter;
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Clearing the slots keeps the getters and notifyDataSetChanged away from views that are
        // no longer shown.
        pageViews[position] = null;
        statusViews[position] = null;
        adapters[position] = null;
    }

    /**
     * Pages that exist take the current lists again.
     */
    @Override
    public void notifyDataSetChanged() {
        for (int i = 0; i < adapters.length; i++) {
            if (adapters[i] != null) {
                // Destroyed pages are skipped; they read lists[i] again when they are recreated.
                adapters[i].replaceItems(lists[i]);
            }
        }
        super.notifyDataSetChanged();
    }

    /**
     * Adapts the click listener to the filter interface and passes its result on unchanged.
     */
    static class ClickFilter implements OnChatListFilter {
        final OnChatItemClickListener listener;

        ClickFilter(OnChatItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean accept(OrderChatListBean.DataBean item) {
            return listener.onChatItemClick(item);
        }
    }
}
