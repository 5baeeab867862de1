/*
 * Shows a paged, refreshable list of fortune tellers, optionally narrowed to one service type,
 * with three tabs that pick the sort field and direction. The chosen tab is packed into tabIndex,
 * with the sort type in the low bits and DESC_BIT for descending. onRefresh and onLoadMore pass
 * tabIndex to loadPage, which turns it into the API's sort and order strings and delivers results
 * to ServiceListCallback on the main thread. tabIndex and firstLoaded survive recreation through
 * the saved state, and initTabs rebuilds the tab selection and sort arrows from them.
 */
package com.nc.fortuneteller.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import api.ChatApiClient;

import com.common.app.UserInfoRegister;
import com.common.app.UserInfoStore;
import com.common.widget.SimpleDividerItemDecoration;
import com.core.bean.ServiceListBean;
import com.nc.fortuneteller.R;
import com.nc.fortuneteller.adapter.FortunetellerListAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import tzy.base.BasePageAdapter;
import tzy.base.BaseRefreshListFragment;
import tzy.refreshlayout.MyRefreshLayout;

public class FortunetellerListFragment extends BaseRefreshListFragment<ServiceListBean.DataBean> {

    /**
     * Title colors: darker grey for the selected tab, lighter grey for the others.
     */
    private static final int SELECTED_TAB_COLOR = 0xff666666;
    private static final int UNSELECTED_TAB_COLOR = 0xff999999;

    /**
     * Ascending is the absence of DESC_BIT, and this platform constant is 0, so a tabIndex of 2
     * means price, ascending.
     */
    static final int ORDER_ASC = View.SCROLLBARS_INSIDE_OVERLAY;
    /**
     * Sits far above the sort types (0 to 2), so OR-ing it in leaves the type intact: SORT_PRICE |
     * DESC_BIT = 0x40000002.
     */
    static final int DESC_BIT = 1 << 30;  // 倒序标志
    static final int DESC_ORDER = DESC_BIT;
    static final int PAGE_SIZE = 30;

    static final int SORT_DEFAULT = 0;
    static final int SORT_POPULARITY = 1;
    static final int SORT_PRICE = 2;

    TabLayout tabLayout;

    // 低位为排序类型，DESC_BIT 为倒序标志
    int tabIndex = -1;

    /**
     * The class-name prefix keeps these saved-state and argument keys apart from other keys in the
     * same Bundle.
     */
    private static final String CLASS_NAME = FortunetellerListFragment.class.getName();
    static final String STATE_TAB_INDEX = CLASS_NAME + ".tab_index";
    static final String STATE_TAB_LOADED = CLASS_NAME + ".tab_first_loaded";

    static final String ARG_TYPE_ID = CLASS_NAME + ".type_id";
    private static final String ARG_TYPE_NAME = CLASS_NAME + ".type_name";

    UserInfoStore userInfoRegister;
    /**
     * Set the first time tab 0 is shown. updateTabUi uses it to decide whether the arrows on the
     * other tabs are revealed or hidden.
     */
    boolean firstLoaded;
    Disposable disposable;  // 异步查询

    /**
     * Builds the arguments this fragment reads. An empty or null serviceId makes loadPage query
     * all fortune tellers, and serviceName becomes the toolbar title.
     */
    public static Bundle newArguments(String serviceId, String serviceName) {
        Bundle args = new Bundle();
        args.putString(ARG_TYPE_ID, serviceId);
        args.putString(ARG_TYPE_NAME, serviceName);
        return args;
    }

    /**
     * Clears only bit 30, so -1 (no tab chosen) stays negative: -1 & ~0x40000000 = 0xBFFFFFFF,
     * which callers of getSortType treat as nothing selected.
     */
    private static int stripDescBit(int sortIndex) {
        return sortIndex & (~(DESC_BIT));
    }

    /**
     * Returns either 0 (ascending) or DESC_BIT, the two values that the switches in updateTabUi
     * and loadPage compare against.
     */
    private static int getDescBit(int sortIndex) {
        return sortIndex & DESC_BIT;
    }

    //定制tab视图
    private View createTabView(String text) {
        View view = getLayoutInflater()
                .inflate(R.layout.include_fortuneteller_list_tab, null);

        TextView titleTv = view.findViewById(R.id.tab_title);
        titleTv.setText(text);
        titleTv.setTextColor(UNSELECTED_TAB_COLOR);

        ImageView iconView = view.findViewById(R.id.tab_sort);
        titleTv.setText(text);
        // INVISIBLE rather than GONE keeps room for the arrow, so the tab's width doesn't shift
        // when updateTabUi shows it.
        iconView.setVisibility(View.INVISIBLE);

        return view;
    }

    final int getSortType() {
        return stripDescBit(this.tabIndex);
    }

    private int getSortOrder() {
        return getDescBit(this.tabIndex);
    }

    @Override
    public void onRefresh(MyRefreshLayout refreshLayout) {
        // A negative sort type means no tab has been selected yet (tabIndex is still -1), so there
        // is nothing to query.
        if (getSortType() < 0) {
            return;
        }
        // Drops any request still in flight before asking for page 1, so an older response can't
        // arrive after the new one.
        cancelRequest();
        loadPage(1, tabIndex);
    }

    @Override
    protected Class<? extends BasePageAdapter<ServiceListBean.DataBean, ?>> getAdapterClass() {
        return FortunetellerListAdapter.class;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_fortuneteller_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 存储注册信息
        userInfoRegister = new UserInfoRegister(getContext());
        // Restoring both values lets initTabs reselect the same tab and sort direction. Without
        // saved state, -1 makes initTabs select tab 0.
        if (savedInstanceState != null) {
            tabIndex = savedInstanceState.getInt(STATE_TAB_INDEX);
            firstLoaded = savedInstanceState.getBoolean(STATE_TAB_LOADED);
        } else {
            tabIndex = -1;
        }
    }

    @Override
    public void onDestroy() {
        // Disposes the pending list request so its callback doesn't reach a destroyed fragment.
        cancelRequest();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(STATE_TAB_INDEX, tabIndex);
        outState.putBoolean(STATE_TAB_LOADED, firstLoaded);
    }

    @Override
    public void onReload(MyRefreshLayout refreshLayout) {
        onRefresh(refreshLayout);
    }

    void cancelRequest() {
        if (this.disposable != null && !this.disposable.isDisposed()) {
            this.disposable.dispose();
            this.disposable = null;
        }
    }

    @Override
    public void onLoadMore(MyRefreshLayout refreshLayout) {
        // Continues from the page number the adapter tracks, with the same packed sort as the
        // first page.
        loadPage(getAdapter().getCurrentPage(), tabIndex);
    }

    @Override
    public void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);
        initTabs(view);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getArguments().getString(ARG_TYPE_NAME));
        }

        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(
                getContext(), 0xfff7f6f3, 10));
        recyclerView.setClipToPadding(false);
    }

    @Override
    protected void onAdapterCreated(BasePageAdapter<ServiceListBean.DataBean, ?> adapter) {
        adapter.setOnItemClickListener(new ServiceItemClickListener(this));
    }

    /**
     * Receives the selected tab and the full packed index, whose desc bit picks the arrow. For a
     * sort tab it logs an analytics event for the current sort type, hides the other tabs' arrows
     * once firstLoaded is set, and shows this tab's up or down arrow. For tab 0 it reveals the
     * other tabs' arrows the first time only. In both cases the title gets the selected color.
     */
    void updateTabUi(TabLayout.Tab tab, int position) {
        TextView titleTv = tab.getCustomView().findViewById(R.id.tab_title);
        if (tab.getPosition() != 0) {
            if (getSortType() == SORT_POPULARITY) {
                com.umeng.analytics.MobclickAgent.onEvent(getContext(), "fortuneteller_list_tab_popularity_sort");
            } else if (getSortType() == SORT_PRICE) {
                com.umeng.analytics.MobclickAgent.onEvent(getContext(), "fortuneteller_list_tab_price_sort");
            }

            if (firstLoaded) {
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    if (i != 0) {
                        ImageView sort = tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tab_sort);
                        sort.setVisibility(View.INVISIBLE);
                    }
                }
            }

            ImageView sort = tab.getCustomView().findViewById(R.id.tab_sort);
            sort.setVisibility(View.VISIBLE);
            // For example, position 0x40000001 yields DESC_BIT and the down arrow, while position
            // 1 yields 0 and the up arrow.
            switch (getDescBit(position)) {
                case ORDER_ASC:
                    sort.setImageResource(R.mipmap.fortuneteller_list_tab_sort_up);
                    break;
                case DESC_BIT:
                    sort.setImageResource(R.mipmap.fortuneteller_list_tab_sort_down);
                    break;
            }
        } else {
            // Runs only the first time tab 0 is shown. After that, the arrows on tabs 1 and 2 keep
            // whatever visibility later selections gave them.
            if (!firstLoaded) {
                firstLoaded = true;
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    if (i != 0) {
                        ImageView sort = tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tab_sort);
                        sort.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        titleTv.setTextColor(SELECTED_TAB_COLOR);
    }

    /**
     * Counterpart of updateTabUi for a tab that loses selection. It resets only the title color
     * and leaves the arrow alone.
     */
    void resetTabColor(TabLayout.Tab tab) {
        TextView titleTv = tab.getCustomView().findViewById(R.id.tab_title);
        titleTv.setTextColor(UNSELECTED_TAB_COLOR);
    }

    private void initTabs(View view) {
        tabLayout = view.findViewById(R.id.tabLayout);
        // Tab positions equal the SORT_ constants, so getTabAt(getSortType()) finds the tab for a
        // sort type. The selected flag restores the saved tab.
        tabLayout.addTab(tabLayout.newTab().setCustomView(createTabView("综合")), 0, getSortType() == SORT_DEFAULT);
        tabLayout.addTab(tabLayout.newTab().setCustomView(createTabView("人气排序")), SORT_POPULARITY, getSortType() == SORT_POPULARITY);
        tabLayout.addTab(tabLayout.newTab().setCustomView(createTabView("价格排序")), SORT_PRICE, getSortType() == SORT_PRICE);
        // Registered after the tabs are added, so restoring the selection above doesn't notify
        // this listener.
        tabLayout.addOnTabSelectedListener(new FortunetellerListTabListener(this));
        // On a fresh start, selecting tab 0 now goes through the listener just registered.
        if (getSortType() < 0) {
            tabLayout.getTabAt(0).select();
        } else if (isLoaded()) {
            updateTabUi(tabLayout.getTabAt(getSortType()), tabIndex);
        }
    }

    //加载数据
    void loadPage(int page, int sortIndex) {
        // For example, sortIndex 0x40000002 gives sort "price" and order "desc", and sortIndex 1
        // gives "focusnum" and "asc". An unknown sort type maps to an empty sort string.
        String serviceId = getArguments().getString(ARG_TYPE_ID);
        String sort;
        switch (stripDescBit(sortIndex)) {
            case SORT_DEFAULT:
                sort = "default";
                break;
            case SORT_POPULARITY:
                sort = "focusnum";
                break;
            case SORT_PRICE:
                sort = "price";
                break;
            default:
                sort = "";
                break;
        }

        String order;
        switch (getDescBit(sortIndex)) {
            case ORDER_ASC:
                order = "asc";
                break;
            case DESC_ORDER:
                order = "desc";
                break;
            default:
                order = "";
                break;
        }

        String authToken = userInfoRegister.getAuthToken();

        Observable<ServiceListBean> obserable;
        // 查询全部命理师
        if (TextUtils.isEmpty(serviceId)) {
            // Each request asks the server for 10 items per page.
            obserable = ChatApiClient.getInstance().getFortunetellerList(authToken, page, 10, sort, order);
        }
        // 通过服务类型查询命理师
        else {
            obserable = ChatApiClient.getInstance().getFortunetellerList(authToken, page, 10, serviceId, sort, order);
        }
        // The network call runs on the io scheduler, and ServiceListCallback receives the result
        // on the main thread, where it can update the list.
        obserable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ServiceListCallback(this));
    }
}
