/*
 * One page of the coupon tabs. The string from getType() drives both the server request and the
 * adapter's row style. onViewReady prepares the list and the token holder, CouponsListObserver
 * receives the single response, and taps on a coupon go to CouponsBackListener.
 */
package com.nc.homesecondary.ui.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import api.ChatApiClient;
import com.common.app.UserInfoRegister;
import com.common.widget.SimpleDividerItemDecoration;
import com.core.bean.CouponListBean;
import com.nc.homesecondary.R;
import com.nc.homesecondary.adapter.CouponsAdapter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import tzy.base.BaseDelayViewFragment;
import tzy.base.BasePageAdapter;
import tzy.refreshlayout.MyRefreshLayout;
import tzy.refreshlayout.SimpleStatusView;

/**
 * One tab of my coupons; the tab's type ("0" usable, "1" used, "2" expired) is the list type asked
 * for and the state every row is drawn in. The list comes in one request, so there is no paging.
 */
public class CouponsFragment extends BaseDelayViewFragment<CouponListBean.DataBean> {

    /**
     * Set in onViewReady and read by loadCoupons for the token, so no load can run before
     * onViewReady.
     */
    UserInfoRegister userInfo;

    Disposable disposable;

    @Override
    protected Class<? extends BasePageAdapter<CouponListBean.DataBean, ?>> getAdapterClass() {
        return CouponsAdapter.class;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_my_coupon;
    }

    @Override
    protected void onAdapterCreated(BasePageAdapter<CouponListBean.DataBean, ?> adapter) {
        CouponsAdapter couponsAdapter = (CouponsAdapter) adapter;
        // Before any holder exists: holders read the type when they are created.
        couponsAdapter.setType(Integer.parseInt(getType()));
        couponsAdapter.setOnItemClickListener(new CouponsBackListener(this));
    }

    @Override
    public void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        // The decoration, userInfo and the disabled load are all set before super.onViewReady runs
        // the base setup. userInfo in particular must exist before any refresh reaches
        // loadCoupons.
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext(), 10));
        userInfo = new UserInfoRegister(getActivity().getApplicationContext());
        refreshLayout.setLoadEnabled(false);

        super.onViewReady(view, savedInstanceState);

        SimpleStatusView statusView = (SimpleStatusView) refreshLayout.getStatusView();
        statusView.setEmptyText("暂无优惠券");
    }

    @Override
    public void onReload(MyRefreshLayout refreshLayout) {
        // A retry from the empty or error view runs the same load as a pull.
        onRefresh(refreshLayout);
    }

    @Override
    public void onRefresh(MyRefreshLayout refreshLayout) {
        // Every refresh asks again for the whole list of this tab's type.
        loadCoupons(getType());
    }

    @Override
    public void onLoadMore(MyRefreshLayout refreshLayout) {
    }

    private void loadCoupons(String type) {
        ChatApiClient.getInstance().getMyCouponList(userInfo.getAuthToken(), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CouponsListObserver(this));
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
