package com.nc.home.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.RouteNavigator;
import com.common.app.UserInfoRegister;
import com.core.bean.AttentionBean;
import com.core.bean.BannerBean;
import com.core.bean.FindMasterBean;
import com.core.bean.HotArticleBean;
import com.core.bean.KnowledgeBean;
import com.core.bean.ProverbsBean;
import com.core.bean.RollAdBean;
import com.core.bean.TagMasterListBean;
import com.core.bean.TodayRecommendListBean;
import com.core.bean.TodayRecommendPros;
import com.core.bean.UnreadMsgBean;
import com.nc.home.R;
import com.nc.home.adapter.HomeExpertAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import tzy.refreshlayout.MyRefreshLayout;

/**
 * Home expert tab; section data lives in fields so the retained instance can rebuild the adapter
 * on a new view.
 */
public class ExpertFragment extends BaseHomeChildFragment implements BaseHomePresenter.UnreadMsgCallback, HomeContentView {

    List<BannerBean.DataBean> banners;
    List<FindMasterBean.DataBean> masters;
    BaseHomeModel.HomeFortuneData fortuneData;
    List<RollAdBean.DataBean> rollAds;
    List<AttentionBean.DataBean> attentions;
    List<KnowledgeBean.DataBean> knowledgeList;
    List<TodayRecommendListBean.DataBean> todayRecommends;
    TodayRecommendPros.DataBean todayRecommendPro;
    List<HotArticleBean.DataBean> hotArticles;

    List<BannerBean.DataBean> topBanners;
    List<BannerBean.DataBean> bottomBanners;
    List<ProverbsBean.DataBean> proverbs;
    List<BannerBean.DataBean> sectionBanners;
    BaseHomeModel.TagSection tagSection;

    /**
     * pendingLoad and pendingRefresh choose how onViewCreated restarts; hideLoading clears both.
     */
    boolean pendingRefresh;
    boolean pendingLoad;
    RecyclerView recyclerView;
    MyRefreshLayout refreshLayout;
    /**
     * Last unread-message state; reapplied to the menu icon once the menu exists.
     */
    boolean refreshing;
    HomeExpertAdapter.TestEntranceChecker testChecker = new ExpertAdapterCallback(this);
    private Toolbar toolbar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRetainInstance(true);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_home_expert, menu);

        // The menu may be built after the data arrived, so the stored icon state is applied here.
        if (isAdded() && getView() != null)
            setRefreshing(refreshing);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (!isHidden())
            callback.setStatusBarColor(Color.TRANSPARENT);

        return inflater.inflate(R.layout.frag_expert, container, false);
    }

    @Override
    public void onDestroy() {

        // Cancels outstanding requests and the unread subscription before this instance goes away.
        getPresenter().cancelPending();
        getPresenter().removeUnreadCallback(this);

        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden)
            callback.setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_expert_message) {
            Context appContext = getActivity().getApplicationContext();
            String authToken = new UserInfoRegister(appContext).getAuthToken();
            // No auth token means not logged in; opens login instead of notices and consumes
            // nothing.
            if (TextUtils.isEmpty(authToken)) {

                ((BaseHomeFragment) getParentFragment()).startLogin();
                return false;
            }

            MobclickAgent.onEvent(getContext(), "home_message");

            RouteNavigator.openNotice(getActivity(), 4);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initToolbar(view);
        // The toolbar is set on the activity here, so the status bar colour is reapplied
        // afterwards.
        callback.setStatusBarColor(Color.TRANSPARENT);

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);

        recyclerView.addOnItemTouchListener(new ExpertTouchListener(this));

        // Animations off so frequent full updateData calls don't flicker the sections.
        recyclerView.setItemAnimator(null);

        refreshLayout = (MyRefreshLayout) view.findViewById(R.id.refresh_layout);

        setupRefresh();

        setupHeader();

        loadData();

        setupAdapter();

        setupListeners();

        // pendingLoad restarts a refresh and pendingRefresh a load without animation; otherwise a
        // fresh animated refresh starts unless the presenter is already refreshing.
        if (pendingLoad)
            refreshLayout.startRefresh(false);
        else if (pendingRefresh)
            refreshLayout.startLoad(false);
        else if (!getPresenter().isRefreshing())
            refreshLayout.startRefresh(true);
    }

    @Override
    public void setPresenter(BaseHomePresenter presenter) {
        super.setPresenter(presenter);
        // Registers as status listener and unread listener; removal happens in onDestroy.
        getPresenter().setStatusListener(this);
        getPresenter().addUnreadCallback(this);
    }

    private void initToolbar(View view) {

        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        ((AppCompatActivity) getParentFragment().getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getParentFragment().getActivity()).getSupportActionBar();

        if (actionBar != null) {
            actionBar.setCustomView(View.inflate(getContext(), R.layout.include_expert_search, null), new ActionBar.LayoutParams
                    (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);

            TextView searchTv = (TextView) actionBar.getCustomView().findViewById(R.id.search);

            searchTv.setOnClickListener(new SearchClickListener(this));
        }
    }

    private void setupListeners() {
    }

    void setupHeader() {

    }

    void loadData() {

    }

    @Override
    public void hideLoading() {
        pendingRefresh = false;
        pendingLoad = false;

        // Requires the view to exist; calling before onViewCreated throws.
        refreshLayout.finishRefresh();
    }

    @Override
    public void showHomeContent(List<BannerBean.DataBean> banners, List<FindMasterBean.DataBean> masters, BaseHomeModel
            .HomeFortuneData fortuneData, List<TodayRecommendListBean.DataBean> todayRecommends, TodayRecommendPros.DataBean
                                        todayRecommendPro, BaseHomeModel.TagSection tagSection, List<BannerBean.DataBean>
                                        sectionBanners, List<AttentionBean.DataBean> attentions, List<KnowledgeBean
            .DataBean> knowledgeList, List<HotArticleBean.DataBean> hotArticles, boolean refreshing) {

        this.banners = banners;
        this.masters = masters;
        this.fortuneData = fortuneData;
        this.todayRecommends = todayRecommends;
        this.todayRecommendPro = todayRecommendPro;
        this.tagSection = tagSection;
        this.sectionBanners = sectionBanners;
        this.attentions = attentions;
        this.knowledgeList = knowledgeList;
        this.hotArticles = hotArticles;
        this.refreshing = refreshing;

        ((HomeExpertAdapter) recyclerView.getAdapter()).updateData(banners, masters, fortuneData, todayRecommends,
                todayRecommendPro, tagSection, sectionBanners, attentions, knowledgeList, hotArticles);

        if (isAdded() && getView() != null)
            setRefreshing(refreshing);
    }

    @Override
    public void showTags(List<TagMasterListBean.DataBean> tags) {

        // Requires tagSection from an earlier showHomeContent; before that this throws.
        tagSection.tagMasterList = tags;
    }

    @Override
    public void onTagsFinished() {
        HomeExpertAdapter adapter = (HomeExpertAdapter) recyclerView.getAdapter();
        adapter.hideLoading();

        // Pull-to-refresh is re-enabled only after tags finish loading.
        refreshLayout.setRefreshEnabled(true);
    }

    @Override
    public void setRefreshing(boolean flag) {
        refreshing = flag;

        MenuItem item = toolbar.getMenu().findItem(R.id.action_expert_message);
        // The menu may not be inflated yet; the state is kept in refreshing and applied later.
        if (item == null)
            return;

        // flag selects the unread-badge icon, otherwise the plain notice icon.
        item.setIcon(flag ? R.drawable.layerlist_expert_message : R.drawable.icon_expert_notice);
    }

    @Override
    public void showHomeData(BaseHomeModel.HomeFortuneData data) {
        // Only the fortune section changes; the other sections are re-sent as stored.
        fortuneData = data;

        ((HomeExpertAdapter) recyclerView.getAdapter()).updateData(banners, masters, fortuneData, todayRecommends,
                todayRecommendPro, tagSection, sectionBanners, attentions, knowledgeList, hotArticles);
    }

    @Override
    public void onUnreadMsg(UnreadMsgBean info) {
        setRefreshing(info.data);
    }

    void setupRefresh() {

        refreshLayout.setLoadEnabled(false);
        refreshLayout.setOnRefreshLoadListener(new ExpertRefreshListener(this));
    }

    void setupAdapter() {

        HomeExpertAdapter adapter = new HomeExpertAdapter(new HomeExpertClickListener(this), testChecker);

        GridLayoutManager lm = new GridLayoutManager(getContext(), adapter.getSpanSize());

        lm.setSpanSizeLookup(new ExpertSpanSizeLookup(this, adapter));

        recyclerView.setLayoutManager(lm);
        recyclerView.addItemDecoration(new HomeExpertAdapter.ExpertDivider(getContext()));
        recyclerView.setAdapter(adapter);

        // Fills the new adapter with the retained data, so a recreated view shows content at once.
        adapter.updateData(banners, masters, fortuneData, todayRecommends, todayRecommendPro, tagSection,
                sectionBanners, attentions, knowledgeList, hotArticles);
    }
}
