/*
 * Base fragment for the mine tab, with a toolbar menu, a user header, order count badges, a fixed
 * menu list and an auto-scrolling ad pager. It retains its instance, so the fields holding the
 * last banners, counts, user info and unread flag outlive each view and are painted again in
 * onViewCreated. setPresenter registers the fragment with the presenter as view, user-info
 * callback and unread callback, and onDestroy cancels order requests and unregisters before the
 * fragment goes away. Pull-to-refresh and load-more both ask the presenter to reload the home
 * data; finishRefresh or hideLoading clear the flags and stop the indicator. Subclasses supply
 * refreshUserInfo and bindPayButton.
 */
package com.nc.home.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.common.RouteNavigator;
import com.common.utils.CollectionUtil;
import com.common.utils.StringCheckUtils;
import com.common.utils.ToastManager;
import com.common.app.AppInfo;
import com.common.widget.DefDividerItemDecoration;
import com.core.bean.BannerBean;
import com.core.bean.CheckUserInfo;
import com.core.bean.LoginResultBean;
import com.core.bean.OrderCountBean;
import com.core.bean.PrivateChatCountsBean;
import com.core.bean.UnreadMsgBean;
import com.core.bean.UpdateLoadImgBean;
import com.nc.home.R;
import com.nc.home.adapter.BannerAdapter;
import com.nc.home.adapter.MineListAdapter;
import com.nc.home.view.PrivateChatMenuView;
import com.bramerel.TakePhotoDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import tzy.base.BaseRecyclerAdapter;
import tzy.refreshlayout.MyRefreshLayout;
import tzy.viewpager.AutoScrollViewPager;

public abstract class BaseMineChildFragment extends BaseHomeChildFragment
        implements TakePhotoDialog.OnPhotoListener,
        MyRefreshLayout.OnRefreshLoadListener,
        HomePresenter.LegacyLoginCallback,
        HomePresenter.UserInfoChangeCallback,
        HomePresenter.UnreadMsgCallback,
        BaseView {

    /**
     * Shown in the name view when there is no user info at all.
     */
    static final String EMPTY_TEXT = "—";
    /**
     * Ids stored in the menu list entries, from 0 for the quick test to 4 for the share entry.
     */
    static final int ITEM_QUICK_TEST = 0;
    static final int ITEM_COUPON = 1;
    static final int ITEM_SERVICE = 2;
    static final int ITEM_ABOUT_US = 3;
    static final int ITEM_EXTRA = 4;
    /**
     * Shared static list, filled once when the class loads; every instance shows the same five
     * menu entries.
     */
    static final List<MineListAdapter.ListItem> menuItems = new ArrayList<>();

    static {
        // The static block runs once per class load, so the list always holds these five entries
        // in this order for every instance.
        menuItems.add(new MineListAdapter.ListItem(ITEM_QUICK_TEST, R.mipmap.mine_quick_test, "我的快测"));
        menuItems.add(new MineListAdapter.ListItem(ITEM_COUPON, R.mipmap.mine_coupon, "优惠券"));
        menuItems.add(new MineListAdapter.ListItem(ITEM_SERVICE, R.mipmap.mine_service, "联系客服"));
        menuItems.add(new MineListAdapter.ListItem(ITEM_ABOUT_US, R.mipmap.mine_about_us, "关于我们"));
        menuItems.add(new MineListAdapter.ListItem(ITEM_EXTRA, R.mipmap.mine_share, "分享"));
    }

    /**
     * This field and the cached fields below hold the last data received, so the retained fragment
     * can render them onto a freshly created view.
     */
    OrderCountBean waitEvaluateCount;
    PrivateChatCountsBean chatCounts;
    long lastRefreshMillis;
    boolean hasUnreadMessage;
    List<BannerBean.DataBean> banners;
    /**
     * Set by onRefresh and onLoadMore, cleared by finishRefresh and hideLoading, and read in
     * onActivityCreated to restore the indicator after the view is recreated.
     */
    boolean pullRefreshing;
    boolean loadingMore;
    CheckUserInfo.Data.UserInfo userInfo;
    private Toolbar toolbar;
    ImageView avatarView;
    private TextView nameView;
    /**
     * Set in onAttach and cleared in onDetach, so it is null whenever the fragment is detached.
     */
    HomeCallback host;
    private RecyclerView recyclerView;
    MyRefreshLayout refreshLayout;
    AutoScrollViewPager adPager;
    private View adLayout;
    private TextView waitPayView;
    private TextView doingView;
    private TextView waitEvaluateView;
    private PrivateChatMenuView chatMenuView;
    OrderCountBean waitPayCount;
    OrderCountBean doingCount;

    private void initToolbar(View root) {
        toolbar = (Toolbar) root.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        // updateMessageIcon later looks up the message item through this toolbar's menu.
        toolbar.inflateMenu(R.menu.menu_home_mine);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    final void initRecyclerView(View root) {
        recyclerView = (RecyclerView) root.findViewById(R.id.list);
        // Nested scrolling is disabled, so scroll gestures go to the enclosing refresh layout
        // rather than being shared with it.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new DefDividerItemDecoration(getActivity(),
                Color.parseColor("#EDE6E2"), 1));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseRecyclerAdapter adapter = new MineListAdapter();
        // Every instance fills its adapter from the same shared static list.
        adapter.replaceItems(menuItems);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MineItemClickListener(this));
    }

    protected void initOrderViews(View root) {
        waitPayView = (TextView) root.findViewById(R.id.wait_pay_num);
        doingView = (TextView) root.findViewById(R.id.doing_num);
        waitEvaluateView = (TextView) root.findViewById(R.id.wait_evaluate_num);
    }

    void initOrderButtons(View root) {
        TextView payButton = (TextView) root.findViewById(R.id.wait_pay);
        // The subclass binds the pay button before the click listener is set on the same view
        // below, so any click listener set in bindPayButton is replaced.
        bindPayButton(payButton);
        root.findViewById(R.id.more).setOnClickListener(new OrderAllClickListener(this));
        root.findViewById(R.id.wait_pay).setOnClickListener(new OrderWaitPayClickListener(this));
        root.findViewById(R.id.doing).setOnClickListener(new OrderOnClickListener(this));
        root.findViewById(R.id.wait_evaluate).setOnClickListener(new MineWaitEvaluateClickListener(this));
    }

    protected void setupRefresh() {
        refreshLayout.setOnRefreshLoadListener(this);
        // Swipe-to-load is disabled; loading is started only from code.
        refreshLayout.setLoadEnabled(false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onViewCreated, so refreshLayout is already set when the saved flags are
        // applied.
        super.onActivityCreated(savedInstanceState);
        // Restore the refresh state of a retained instance
        if (pullRefreshing) {
            refreshLayout.startRefresh(false);
        } else if (loadingMore) {
            refreshLayout.startLoad(false);
        } else if (!getPresenter().isOrderLoading()) {
            refreshLayout.startLoad(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement HomeCallback, or attaching fails with a
        // ClassCastException.
        host = (HomeCallback) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the fields across configuration changes while views are
        // recreated. Declaring an options menu makes onCreateOptionsMenu run.
        setRetainInstance(true);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_home_mine, menu);
        //chatting
        chatMenuView = (PrivateChatMenuView) menu.findItem(R.id.action_mine_chatting).getActionView();
        if (AppInfo.isDebugMode()) {
            chatMenuView.setChatClickListener(new MineChatClickListener(this));
        } else {
            menu.findItem(R.id.action_mine_chatting).setVisible(false);
        }

        // The toolbar is assigned only in onViewCreated, so the icon is updated here only once a
        // view exists.
        if (isAdded() && getView() != null) {
            updateMessageIcon(hasUnreadMessage);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Status bar colour 0 is set only while the fragment is shown; onHiddenChanged repeats the
        // call when the fragment becomes visible. The base returns no view.
        if (!isHidden()) {
            callback.setStatusBarColor(0);
        }
        return null;
    }

    @Override
    public void onDestroy() {
        // Cancelling and unregistering before super.onDestroy stops the presenter from delivering
        // results to a destroyed fragment.
        getPresenter().cancelOrderRequests();
        getPresenter().removeUserInfoCallback(this);
        getPresenter().removeUnreadCallback(this);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        host = null;
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            callback.setStatusBarColor(0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_mine_setting) {
            MobclickAgent.onEvent(getContext(), "mine_setting");
            // Navigates with request code 3, and the notice screen below with 4, so the results
            // are delivered to the host activity.
            ARouter.getInstance().build("/settings/aty/setting")
                    .navigation(getActivity(), 3);
            return true;
        } else if (item.getItemId() == R.id.action_mine_message) {
            RouteNavigator.openNotice(getActivity(), 4);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The order of these calls matters: each init step assigns the views that the matching
        // update call writes to. For example, initAdBanner must run before updateBanners and
        // initOrderViews before updateOrderCounts. The updates then repaint the cached data onto
        // the new view.
        initToolbar(view);
        initOrderButtons(view);
        refreshLayout = (MyRefreshLayout) view.findViewById(R.id.refresh_layout);
        initRecyclerView(view);
        setupRefresh();
        initAdBanner(view);
        initHeader(view);
        initOrderViews(view);
        updateBanners(banners);
        updateMessageIcon(hasUnreadMessage);
        // chatMenuView may still be null if the options menu has not been created yet;
        // updateChatCount checks for that.
        updateChatCount(chatCounts);
        displayUserInfo(userInfo);
        updateOrderCounts(waitPayCount, doingCount, waitEvaluateCount);
    }

    @Override
    public void setPresenter(BaseHomePresenter presenter) {
        // The registrations added here are removed one by one in onDestroy.
        super.setPresenter(presenter);
        getPresenter().setView(this);
        getPresenter().addUserInfoCallback(this);
        getPresenter().addUnreadCallback(this);
    }

    protected void updateMessageIcon(boolean hasUnreadMessage) {
        MenuItem menuItemToShowBadge = toolbar.getMenu().findItem(R.id.action_mine_message);
        if (menuItemToShowBadge == null) {
            return;
        }
        // A true flag selects the badged layer-list icon and false selects the plain notice icon;
        // nothing happens if the menu has no message item.
        menuItemToShowBadge.setIcon(hasUnreadMessage ? R.drawable.layerlist_mine_message : R.drawable.icon_notice);
    }

    protected void initHeader(View view) {
        avatarView = (ImageView) view.findViewById(R.id.head_portrait);
        nameView = (TextView) view.findViewById(R.id.name);
        avatarView.setOnClickListener(new MineTakePhotoClickListener(this));
    }

    protected void updateChatCount(PrivateChatCountsBean chatCountsBean) {
        if (chatMenuView != null) {
            // A null bean or a count of 0 hides the badge. A count of 3 shows the text "3".
            if (chatCountsBean != null && chatCountsBean.data != 0) {
                chatMenuView.setChatNumText(String.valueOf(chatCountsBean.data));
                chatMenuView.setChatNumVisible(View.VISIBLE);
            } else {
                chatMenuView.setChatNumText(null);
                chatMenuView.setChatNumVisible(View.GONE);
            }
        }
    }

    /**
     * Final entry point that delegates to the overridable renderUserInfo.
     */
    protected final void displayUserInfo(CheckUserInfo.Data.UserInfo info) {
        renderUserInfo(info);

    }

    protected void renderUserInfo(CheckUserInfo.Data.UserInfo display) {
        // The subclass hook runs first, even when display is null.
        refreshUserInfo(display);

        // Name priority: nickname first, then the masked mobile number, and otherwise the view is
        // made INVISIBLE so it keeps its space. With no user info at all, the dash is shown.
        if (display == null) {
            nameView.setText(EMPTY_TEXT);
            nameView.setVisibility(View.VISIBLE);
            return;
        }

        if (!TextUtils.isEmpty(display.nickName)) {
            nameView.setText(display.nickName);
            nameView.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(display.mobileNo)) {
            nameView.setText(StringCheckUtils.maskPhone(display.mobileNo));
            nameView.setVisibility(View.VISIBLE);
        } else {
            nameView.setVisibility(View.INVISIBLE);
        }
    }

    protected void updateBanners(List<BannerBean.DataBean> banners) {
        // The ad area is shown only when the list has at least one entry, but the adapter receives
        // the list either way.
        adLayout.setVisibility(CollectionUtil.sizeOf(banners) > 0 ? View.VISIBLE : View.GONE);
        BannerAdapter bannerAdapter = (BannerAdapter) adPager.getSelfAdapter();
        bannerAdapter.setBanners(banners);
    }

    public void onUploadFailed() {
        ToastManager.show("头像上传失败");
    }

    @Override
    public void onRefresh(MyRefreshLayout refreshLayout) {
        // The flag stays set until finishRefresh or hideLoading clears it.
        pullRefreshing = true;
        getPresenter().reloadHome();
    }

    @Override
    public void onUserInfoExist(CheckUserInfo.Data.UserInfo info) {
        updateUserInfo(info);
    }

    public void updateUserInfo(CheckUserInfo.Data.UserInfo info) {
        // The info is cached before rendering, so a later onViewCreated shows the same user.
        userInfo = info;
        renderUserInfo(userInfo);
    }

    protected void updateOrderCounts(OrderCountBean waitPay, OrderCountBean doing, OrderCountBean waitEvaluate) {
        // Each badge is handled on its own: a null bean or a count of 0 hides it with GONE. For
        // example, waitPay.data = 2 shows "2" on the pay badge while the other two stay hidden.
        if (waitPay != null && waitPay.data != 0) {
            waitPayView.setText(String.valueOf(waitPay.data));
            waitPayView.setVisibility(View.VISIBLE);
        } else {
            waitPayView.setText(null);
            waitPayView.setVisibility(View.GONE);
        }

        if (doing != null && doing.data != 0) {
            doingView.setText(String.valueOf(doing.data));
            doingView.setVisibility(View.VISIBLE);
        } else {
            doingView.setText(null);
            doingView.setVisibility(View.GONE);
        }

        if (waitEvaluate != null && waitEvaluate.data != 0) {
            waitEvaluateView.setText(String.valueOf(waitEvaluate.data));
            waitEvaluateView.setVisibility(View.VISIBLE);
        } else {
            waitEvaluateView.setText(null);
            waitEvaluateView.setVisibility(View.GONE);
        }
    }

    final void initAdBanner(View root) {
        adLayout = root.findViewById(R.id.mine_ad_layout);
        adPager = (AutoScrollViewPager) root.findViewById(R.id.mine_ad);
        // The adapter starts with no banners; updateBanners fills it later, and the click listener
        // keeps a reference to this adapter.
        BannerAdapter bannerAdapter = new BannerAdapter(getContext(), null);
        bannerAdapter.setOnBannerClickListener(new BannerClickListener(this, bannerAdapter));
        adPager.setAdapter(bannerAdapter);
    }

    @Override
    public void onPhotoSelected(Bitmap bitmap) {
        // The result comes back through onImageUploaded, hideLoading or showError.
        getPresenter().uploadAvatar(bitmap);
    }

    @Override
    public void finishRefresh() {
        // Clearing both flags keeps onActivityCreated from restoring an indicator for a request
        // that has already finished.
        pullRefreshing = false;
        loadingMore = false;
        refreshLayout.finishAll();
    }

    /**
     * A refused upload: the refresh state ends as in finishRefresh.
     */
    @Override
    public void hideLoading() {
        pullRefreshing = false;
        loadingMore = false;
        refreshLayout.finishAll();
    }

    /**
     * The picked image could not be prepared for the upload.
     */
    @Override
    public void showError() {
        onUploadFailed();
    }

    @Override
    public void onImageUploaded(Bitmap bitmap, UpdateLoadImgBean data) {
        ToastManager.show("头像上传成功");
        // The head image is updated from the response only when both the cached user and the
        // response exist. The subclass hook runs in either case, but the name view is not
        // re-rendered.
        if (userInfo != null && data != null) {
            userInfo.headImage = data.data;
        }
        refreshUserInfo(userInfo);
    }

    @Override
    public void onLoadMore(MyRefreshLayout refreshLayout) {
        // Load-more takes the same reload path as pull-to-refresh; only the flag differs.
        loadingMore = true;
        getPresenter().reloadHome();
    }

    @Override
    public void onLegacyLogout() {

    }

    @Override
    public void onLegacyLogin(LoginResultBean data, CheckUserInfo userData) {

    }

    @Override
    public void onUserInfoNotExist(CheckUserInfo.Data.UserInfo info) {
        // Takes the same path as onUserInfoExist, so null info leads to the dash in the name view.
        updateUserInfo(info);
    }

    @Override
    public void onUnreadMsg(UnreadMsgBean data) {
        // The boolean in the response picks the message icon; the toolbar must already exist.
        updateMessageIcon(data.data);
    }

    @Override
    public void onReload(MyRefreshLayout refreshLayout) {

    }

    /**
     * Called with possibly null info from renderUserInfo, and from onImageUploaded after the head
     * image changes.
     */
    abstract void refreshUserInfo(CheckUserInfo.Data.UserInfo display);

    /**
     * Called from initOrderButtons before the shared click listener is set on the same button.
     */
    abstract void bindPayButton(TextView button);
}
