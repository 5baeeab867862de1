/*
 * Shows the presenter's order chats in two ViewPager pages under a tab strip, inside one
 * pull-to-refresh layout; refreshData asks the presenter to load them. onCreate registers the
 * fragment with the presenter and adds a chat SDK message callback, and onDestroy removes that
 * callback and cancels the chat-list load. Results arrive through showChatCounts, which writes
 * both lists into the array the page adapter was built from, updates each page's status view and
 * forwards the counts to the parent fragment. Refreshes run only while resumed with a view, and
 * while hidden only if pendingRefresh is set.
 */
package com.nc.home.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chat.sdk.impl.api.ChatSdkClient;
import com.chat.sdk.impl.custom.MessageReceiveCallback;
import com.common.utils.CollectionUtil;
import com.core.bean.PrivateChatCountsBean;
import com.nc.home.R;
import com.nc.home.adapter.ChatListPageAdapter;

import java.util.List;

import tzy.refreshlayout.MyRefreshLayout;
import tzy.refreshlayout.SimpleStatusView;
import tzy.tablayout.TabLayout;

public class ChatListFragment extends BaseHomeChildFragment implements ChatCountsView {

    private static final String[] tabTypes = {String.valueOf(0), String.valueOf(1)};
    private static final String[] tabTitles = {"进行中", "已完成"};

    /**
     * Slot 0 backs the first page and slot 1 the second; the adapter is built from this array in
     * onViewCreated, and updateTabStatus writes new lists into its slots instead of replacing the
     * array.
     */
    private final List[] lists = new List[2];
    ViewPager viewPager;
    TabLayout tabLayout;
    MyRefreshLayout refreshLayout;
    PageSelectionListener unreadCountListener;
    /**
     * When true, refreshIfVisible refreshes even while the fragment is hidden; it is cleared after
     * each refresh that actually runs.
     */
    boolean pendingRefresh;

    private MessageReceiveCallback messageReceiver = new ChatMessageReceiveListener(this);

    @Override
    public void hideLoading() {

        // Each lookup tolerates a missing ViewPager or adapter, and each status view is reset only
        // if the adapter returns one for that page.
        ChatListPageAdapter pageAdapter = viewPager == null ? null : (ChatListPageAdapter) viewPager.getAdapter();
        SimpleStatusView s1 = pageAdapter == null ? null : pageAdapter.getStatusView(0);
        if (s1 != null)
            s1.reset();

        SimpleStatusView s2 = pageAdapter == null ? null : pageAdapter.getStatusView(1);
        if (s2 != null)
            s2.reset();
    }

    public void refreshData() {
        ((FortunetellerHomePresenter) getPresenter()).loadOrderChats();
    }

    private void refreshIfVisible() {
        // Example: hidden with pendingRefresh false returns here, while hidden with pendingRefresh
        // true falls through to the lifecycle check below.
        if (!pendingRefresh && isHidden())
            return;

        // Even a pending refresh waits until the fragment is resumed with a view; onResume and
        // onHiddenChanged call this again later.
        if (!isResumed() || getView() == null)
            return;

        refreshData();
        // Cleared only after refreshData runs, so a call that returned early leaves the request
        // pending.
        pendingRefresh = false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Skipped while the presenter reports a load in progress, so the refresh layout is not
        // started for a second load.
        if (!((FortunetellerHomePresenter) getPresenter()).isLoading())
            refreshLayout.startRefresh(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The parent fragment must implement PageSelectionListener or this cast throws
        // ClassCastException; a null parent leaves the listener null.
        unreadCountListener = (PageSelectionListener) getParentFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        setRetainInstance(true);

        ((FortunetellerHomePresenter) getPresenter()).setListener(this);

        ChatSdkClient.getInstance().addMessageReceiveCallback(messageReceiver);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Only a visible fragment sets the status bar colour; a hidden one sets it later in
        // onHiddenChanged when shown.
        if (!isHidden())
            callback.setStatusBarColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));

        return inflater.inflate(R.layout.frag_chat, container, false);
    }

    @Override
    public void onDestroy() {
        // Undoes the SDK registration from onCreate and cancels the chat load before the base
        // teardown runs.
        ChatSdkClient.getInstance().removeMessageReceiveCallback(messageReceiver);
        ((FortunetellerHomePresenter) getPresenter()).cancelChatListLoad();

        super.onDestroy();
    }

    @Override
    public void onDetach() {
        // Dropped on detach; showChatCounts checks for null, so it stops forwarding to the old
        // parent.
        unreadCountListener = null;
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden)
            callback.setStatusBarColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));

        refreshIfVisible();
    }

    @Override
    public void onResume() {
        super.onResume();

        refreshIfVisible();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        viewPager = (ViewPager) view.findViewById(R.id.test_viewpager);
        refreshLayout = (MyRefreshLayout) view.findViewById(R.id.refresh_layout);
        refreshLayout.setLoadEnabled(false);
        refreshLayout.setOnRefreshLoadListener(new ChatListRefreshListener(this));

        tabLayout = (TabLayout) view.findViewById(R.id.tablayout);
        tabLayout.setSelectedIndicatorDrawable(ContextCompat.getDrawable(getContext(), R.mipmap.chat_indicator));

        ChatListPageAdapter chatTabAdapter = new ChatListPageAdapter(tabTitles, lists);
        chatTabAdapter.setOnItemClickListener(new ChatListItemClickListener(this));

        refreshLayout.setOnChildScrollUpCallback(new ChatListCanScrollChecker(this, chatTabAdapter));

        refreshLayout.setOnRequestDisallowInterceptTouchEventListener(new ChatListInterceptListener(this));

        viewPager.setAdapter(chatTabAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void updateTabStatus(List[] chatLists) {

        // Expects an array holding at least two entries; a shorter array throws here.
        lists[0] = chatLists[0];
        lists[1] = chatLists[1];

        ViewPager viewPager = this.viewPager;
        ChatListPageAdapter pageAdapter = viewPager == null ? null : (ChatListPageAdapter) viewPager.getAdapter();

        // The adapter is notified first, then each status view is set: content when its list has
        // items, empty otherwise, so a second list of size 0 shows the empty state.
        if (pageAdapter != null)
            pageAdapter.notifyDataSetChanged();

        SimpleStatusView s1 = pageAdapter == null ? null : pageAdapter.getStatusView(0);
        if (s1 != null) {
            if (CollectionUtil.sizeOf(lists[0]) > 0)
                s1.showContent();
            else
                s1.showEmpty();
        }

        SimpleStatusView s2 = pageAdapter == null ? null : pageAdapter.getStatusView(1);
        if (s2 != null) {
            if (CollectionUtil.sizeOf(lists[1]) > 0)
                s2.showContent();
            else
                s2.showEmpty();
        }
    }

    @Override
    public void showChatCounts(List[] data, PrivateChatCountsBean info) {
        updateTabStatus(data);

        PageSelectionListener unreadCountListener = this.unreadCountListener;
        if (unreadCountListener != null) {
            // info must not be null; its data field is what the parent receives.
            unreadCountListener.onPageSelected(info.data);
        }
    }

    @Override
    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }
}
