/*
 * Shows the followed masters in a refresh list from BaseRefreshListFragment, with
 * ConcernedAdapter. Refresh and reload both fetch the full list with the user's token.
 * MasterListNullFilterFunction processes the response before ConcernedListObserver delivers it,
 * and load-more is switched off and does nothing. Row taps go to ConcernedItemClickListener, while
 * the adapter's action callback opens a private chat with that row's master.
 */
package com.nc.homesecondary.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import api.ChatApiClient;
import com.common.RouteNavigator;
import com.common.app.UserInfoRegister;
import com.common.app.UserInfoStore;
import com.common.widget.SimpleDividerItemDecoration;
import com.core.bean.MasterListBean;
import com.nc.homesecondary.adapter.ConcernedAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import tzy.base.BasePageAdapter;
import tzy.base.BaseRefreshListFragment;
import tzy.refreshlayout.MyRefreshLayout;
import tzy.refreshlayout.SimpleStatusView;

/**
 * The masters the user follows. The server sends the whole list at once, so load-more is turned
 * off.
 */
public class ConcernedFragment extends BaseRefreshListFragment<MasterListBean.DataBean> implements ConcernedAdapter.OnItemActionListener {

    UserInfoStore userInfo;
    Disposable disposable;

    @Override
    protected Class<? extends BasePageAdapter<MasterListBean.DataBean, ?>> getAdapterClass() {
        return ConcernedAdapter.class;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created on attach, before any load reads the token.
        userInfo = new UserInfoRegister(context.getApplicationContext());
    }

    @Override
    public void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);

        final int padding = 10;
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext(), 1, padding));

        // The full list comes in one response, so the pull-up load is disabled and onLoadMore
        // stays empty.
        refreshLayout.setLoadEnabled(false);

        ((SimpleStatusView) refreshLayout.getStatusView())
                .setEmptyText("当前暂无关注的大师");
    }

    @Override
    public void onReload(MyRefreshLayout refreshLayout) {
        // A retry from the status view runs the same full load as pull-to-refresh.
        onRefresh(refreshLayout);
    }

    @Override
    public void onLoadMore(MyRefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(MyRefreshLayout refreshLayout) {
        loadPage();
    }

    void loadPage() {
        // map sits before subscribeOn but still runs on the io thread, because subscribeOn moves
        // the whole upstream chain.
        ChatApiClient.getInstance().getFollowList(userInfo.getAuthToken())
                .map(new MasterListNullFilterFunction(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConcernedListObserver(this));
    }

    @Override
    protected void onAdapterCreated(BasePageAdapter<MasterListBean.DataBean, ?> adapter) {
        // Two listeners are set: the base adapter's row click, and the ConcernedAdapter one, where
        // this fragment is passed as the OnItemActionListener that receives onItemAction.
        adapter.setOnItemClickListener(new ConcernedItemClickListener(this));
        ((ConcernedAdapter) adapter).setOnItemClickListener(this);
    }

    @Override
    public void onItemAction(View view, ConcernedAdapter adapter, int position) {
        final MasterListBean.DataBean item = adapter.getItem(position);

        // The chat button (shown in debug mode only) opens a private chat with that master.
        RouteNavigator.openPrivateChat(getActivity(),
                new UserInfoRegister(getActivity()).getId(),
                item.masterId);
    }

    @Override
    public void onDestroy() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }
}
