/*
 * Shows the recently browsed masters from a local database repository rather than from the
 * network. The repository is obtained in onAttach, and every refresh or reload loads all stored
 * records through RecentBrowseDbCallback. Load-more is switched off because the whole history
 * arrives in one read. An options menu item clears the history, and tapping a row's action opens a
 * private chat with that master.
 */
package com.nc.homesecondary.ui.user;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.common.RouteNavigator;
import com.common.app.UserInfoRegister;
import com.common.db.DaoProvider;
import com.common.db.repository.RecentBrowseCache;
import com.common.widget.SimpleDividerItemDecoration;
import com.core.bean.MasterListBean;
import com.nc.homesecondary.R;
import com.nc.homesecondary.adapter.ConcernedAdapter;

import tzy.base.BasePageAdapter;
import tzy.base.BaseRefreshListFragment;
import tzy.refreshlayout.MyRefreshLayout;
import tzy.refreshlayout.SimpleStatusView;

public class RecentBrowseFragment extends BaseRefreshListFragment<MasterListBean.DataBean> implements ConcernedAdapter.OnItemActionListener {

    private RecentBrowseCache browseHistory;

    @Override
    protected Class<? extends BasePageAdapter<MasterListBean.DataBean, ?>> getAdapterClass() {
        return ConcernedAdapter.class;
    }

    @Override
    public void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);

        final int padding = 10;
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext(), 1, padding));

        // Disables load-more in the layout; onLoadMore is left empty to match.
        refreshLayout.setLoadEnabled(false);

        ((SimpleStatusView) refreshLayout.getStatusView())
                .setEmptyText("当前暂无浏览记录");
    }

    @Override
    public void onReload(MyRefreshLayout refreshLayout) {
        onRefresh(refreshLayout);
    }

    @Override
    public void onLoadMore(MyRefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(MyRefreshLayout refreshLayout) {
        // The page value is not used by loadRecords, which always loads every record.
        final int page = 0;
        loadRecords(page);
    }


    void loadRecords(int page) {
        this.browseHistory.loadAll(new RecentBrowseDbCallback(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_recent_browse;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Set in onAttach so it exists before the first refresh calls loadRecords.
        browseHistory = DaoProvider.provideRecentBrowseRepository(context.getApplicationContext());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_recent_browse, menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_recent_browse) {
            // Clears every stored record and hands the outcome to the listener; the item is
            // reported as handled.
            this.browseHistory.deleteAll(new RecentBrowseLoadErrorListener(this));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onAdapterCreated(BasePageAdapter<MasterListBean.DataBean, ?> adapter) {
        // Two listeners are set: a general row-click listener, and this fragment for the adapter's
        // item actions handled in onItemAction.
        adapter.setOnItemClickListener(new RecentBrowseItemClickListener(this));
        ((ConcernedAdapter) adapter).setOnItemClickListener(this);
    }

    @Override
    public void onItemAction(View view, ConcernedAdapter adapter, int position) {
        final MasterListBean.DataBean item = adapter.getItem(position);

        // Private chat between the signed-in user's id, read fresh from UserInfoRegister, and the
        // row's masterId.
        RouteNavigator.openPrivateChat(getActivity(),
                new UserInfoRegister(getActivity()).getId(),
                item.masterId);
    }

}
