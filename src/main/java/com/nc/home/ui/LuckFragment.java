/*
 * Shows the fortune home page as a pull-to-refresh list. The fragment caches the banner data,
 * banner list and quick-calculate result that the presenter delivers through showHomeData or
 * showError. It pushes them into the LuckAdapter, and onViewCreated replays them into each new
 * view. setPresenter registers the fragment with the presenter and onDestroy unregisters it, and
 * the lifecycle methods call getPresenter(), so a presenter is expected before they run. With
 * setRetainInstance(true), the refreshing and loadingMore flags survive view recreation, so
 * onViewCreated can show the right indicator again; finishRefresh clears both flags.
 */
package com.nc.home.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.core.bean.BannerBean;
import com.core.bean.CheckUserInfo;
import com.core.bean.LoginResultBean;
import com.core.bean.QuickCalculateBean;
import com.nc.home.R;
import com.nc.home.adapter.LuckAdapter;

import java.util.List;

import tzy.refreshlayout.MyRefreshLayout;

public class LuckFragment extends BaseHomeChildFragment implements BaseHomePresenter.LegacyLoginCallback, BaseHomeView {
    Toolbar toolbar;
    MyRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    /**
     * These flags are package-private and are read only in onViewCreated to pick which indicator
     * to show again; finishRefresh resets both to false.
     */
    boolean refreshing;
    boolean loadingMore;

    /**
     * Last delivered results are kept here so a recreated view can be filled at once; all three
     * are null until the presenter first answers.
     */
    private BaseHomeModel.FortuneBannerData homeData;
    private List<BannerBean.DataBean> banners;
    private QuickCalculateBean quickCalculate;

    /**
     * Needs onViewCreated to have run, because it casts the RecyclerView's adapter to LuckAdapter.
     * A null QuickCalculateBean is passed on as null data instead of being dereferenced.
     */
    private void updateAdapter(BaseHomeModel.FortuneBannerData data, List<BannerBean.DataBean> banner, QuickCalculateBean quickCalculate) {
        LuckAdapter adapter = (LuckAdapter) recyclerView.getAdapter();
        adapter.setData(data, banner, quickCalculate == null ? null : quickCalculate.data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is reported as handled, with no action taken.
        return true;
    }

    @Override
    public void setPresenter(BaseHomePresenter presenter) {
        super.setPresenter(presenter);
        // Registered here and removed in onDestroy, so the fragment gets login and logout
        // callbacks for its whole lifetime.
        getPresenter().addLegacyCallback(this);
        getPresenter().setNavigator(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeping the instance across configuration changes lets the cached data and the refresh
        // flags outlive the destroyed view.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only a visible fragment sets the status bar colour; a hidden one leaves it for
        // onHiddenChanged to set when it is shown.
        if (!isHidden()) {
            callback.setStatusBarColor(0);
        }
        View root = inflater.inflate(R.layout.frag_luck, container, false);
        return root;
    }

    @Override
    public void onDestroy() {
        // Unregistering and cancelling pending work before super.onDestroy stops late results from
        // reaching this fragment.
        getPresenter().removeLegacyCallback(this);
        getPresenter().cancelSubscriptions();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            callback.setStatusBarColor(0);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    }

    @Override
    public void onLegacyLogin(LoginResultBean loginResultBean, CheckUserInfo userInfo) {

    }

    @Override
    public void onLegacyLogout() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar(view);

        refreshLayout = view.findViewById(R.id.refresh_layout);
        // Only pull-to-refresh is offered; load-more is switched off.
        refreshLayout.setLoadEnabled(false);
        recyclerView = view.findViewById(R.id.recyclerview);

        LuckAdapter adapter = new LuckAdapter(new LuckAdapterListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        LuckAdapter.LuckDivider divider = new LuckAdapter.LuckDivider(getContext());
        recyclerView.addItemDecoration(divider);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadListener(new LuckRefreshListener(this));

        // A refresh under way takes precedence over a load under way, and both are shown again
        // with argument false. Only when neither is running and the presenter reports no chat
        // loading does a new refresh start with true.
        if (refreshing) {
            refreshLayout.startRefresh(false);
        } else if (loadingMore) {
            refreshLayout.startLoad(false);
        } else if (!getPresenter().isChatLoading()) {
            refreshLayout.startRefresh(true);
        }
        updateAdapter(homeData, banners, quickCalculate);
    }

    void initToolbar(View view) {
        toolbar = view.findViewById(R.id.toolbar);
    }

    // 保存数据并刷新列表
    @Override
    public void showHomeData(BaseHomeModel.FortuneBannerData bannerData, List<BannerBean.DataBean> banner, QuickCalculateBean quickCalculate) {
        homeData = bannerData;
        this.banners = banner;
        this.quickCalculate = quickCalculate;
        updateAdapter(bannerData, banner, quickCalculate);
    }

    @Override
    public void showError(BaseHomeModel.FortuneBannerData data) {
        // An error replaces only the banner data and keeps the previous banner list and
        // quick-calculate result on screen.
        homeData = data;
        updateAdapter(data, banners, quickCalculate);
    }

    @Override
    public void finishRefresh() {
        // Clearing both flags keeps the next onViewCreated from showing an indicator again for
        // work that is already finished.
        loadingMore = false;
        refreshing = false;
        refreshLayout.finishAll();
    }
}
