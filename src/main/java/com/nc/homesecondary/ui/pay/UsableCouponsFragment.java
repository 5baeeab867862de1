/*
 * Refreshable list of the user's coupons that can be used for a given amount, opened with that
 * amount and the id of the coupon already chosen. Each refresh or reload runs loadCoupons, which
 * fetches the coupon list and splits it into items. It keeps the ones UsableCouponsFilter accepts,
 * sorts them, and delivers one list to CouponListObserver on the main thread. Row taps go to
 * CouponSelectListener, and paging is switched off, so the list always shows a single load.
 */
package com.nc.homesecondary.ui.pay;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.common.app.UserInfoRegister;
import com.common.widget.SimpleDividerItemDecoration;
import com.nc.homesecondary.R;
import com.nc.homesecondary.adapter.UsableCouponsAdapter;

import api.ChatApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import tzy.base.BasePageAdapter;
import tzy.base.BaseRefreshListFragment;
import tzy.refreshlayout.MyRefreshLayout;

public class UsableCouponsFragment extends BaseRefreshListFragment {


    private static final String ARG_MONEY = "args_money";
    private static final String ARG_SELECTED_ID = "args_selected_id";

    String money;
    String selectedId;
    Disposable subscription;
    /**
     * The keys match the ones onCreate reads; either value may be null when the launching intent
     * lacked it.
     */
    static Bundle createArguments(String money, String selectedId) {
        Bundle args = new Bundle();
        args.putString(ARG_MONEY, money);
        args.putString(ARG_SELECTED_ID, selectedId);
        return args;
    }

    @Override
    protected Class<? extends BasePageAdapter> getAdapterClass() {
        return UsableCouponsAdapter.class;
    }

    @Override
    protected void onAdapterCreated(BasePageAdapter adapter) {
        ((UsableCouponsAdapter) adapter).setOnItemClickListener(new CouponSelectListener(this));
    }

    UserInfoRegister userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_my_coupon;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfo = new UserInfoRegister(getContext());

        money = getArguments().getString(ARG_MONEY);
        selectedId = getArguments().getString(ARG_SELECTED_ID);
    }

    @Override
    public void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        super.onViewReady(view, savedInstanceState);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext(), 10));
        // Load-more is disabled, in line with the empty onLoadMore.
        refreshLayout.setLoadEnabled(false);
    }

    @Override
    public void onDestroy() {
        // Cancels a pending coupon request when the fragment is destroyed.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            subscription = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh(MyRefreshLayout refreshLayout) {
        loadCoupons();
    }

    @Override
    public void onReload(MyRefreshLayout refreshLayout) {
        // A reload repeats the same fetch as pull-to-refresh.
        onRefresh(refreshLayout);
    }

    @Override
    public void onLoadMore(MyRefreshLayout refreshLayout) {}

    /**
     * 加载满足金额条件的可用优惠券
     */
    void loadCoupons() {
        // Unlike the order confirm screen, this chain filters with UsableCouponsFilter. Everything
        // up to observeOn runs on the io scheduler, and only the final list reaches the main
        // thread.
        ChatApiClient.getInstance().getMyCouponList(userInfo.getAuthToken(), "0")
                .map(new CouponListExtractor(this))
                .flatMap(new CouponListToItems(this))
                .filter(new UsableCouponsFilter(this))
                .sorted()
                .toList()
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CouponListObserver(this));
    }
}
