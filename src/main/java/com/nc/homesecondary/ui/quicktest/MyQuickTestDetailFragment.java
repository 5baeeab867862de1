/*
 * Lists the masters working on one client quick-test order. newArguments stores the order id, and
 * onViewReady reads it back and turns off load-more before the base setup runs. Every refresh or
 * reload calls getUserQuicklyMasterOrderList with the current auth token and that id, and the
 * result goes to MyQuickTestDetailObserver on the main thread. Row taps go to
 * MyQuickTestDetailItemClickListener.
 */
package com.nc.homesecondary.ui.quicktest;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.common.app.UserInfoRegister;
import com.core.bean.QTOrderMasterListBean;
import com.nc.homesecondary.adapter.MyQuickTestDetailAdapter;

import api.ChatApiClient;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import tzy.base.BasePageAdapter;
import tzy.base.BaseRefreshListFragment;
import tzy.refreshlayout.MyRefreshLayout;

/**
 * 我的速测 - 我提的问题: the masters answering one of the client's quick tests, each row opening its
 * conversation. The list comes in one piece, so load-more is off.
 */
public class MyQuickTestDetailFragment extends BaseRefreshListFragment<QTOrderMasterListBean.DataBean> {
    private static final String ARG_ORDER_ID = "arguments_order_id";

    String orderId;
    Disposable disposable;

    public static Bundle newArguments(String orderId) {
        // Sized for its single entry.
        Bundle args = new Bundle(1);
        args.putString(ARG_ORDER_ID, orderId);
        return args;
    }

    @Override
    protected Class<? extends BasePageAdapter<QTOrderMasterListBean.DataBean, ?>> getAdapterClass() {
        return MyQuickTestDetailAdapter.class;
    }

    @Override
    protected void onAdapterCreated(BasePageAdapter<QTOrderMasterListBean.DataBean, ?> adapter) {
        super.onAdapterCreated(adapter);
        ((MyQuickTestDetailAdapter) adapter).setOnItemClickListener(new MyQuickTestDetailItemClickListener(this));
    }

    @Override
    public void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        // Must be set before super.onViewReady, since any refresh the base call starts sends
        // orderId. The fragment must be created with newArguments, or getArguments() is null here.
        orderId = getArguments().getString(ARG_ORDER_ID);
        // Turned off before the base setup; onLoadMore below is left empty to match.
        refreshLayout.setLoadEnabled(false);
        super.onViewReady(view, savedInstanceState);
    }

    @Override
    public void onRefresh(MyRefreshLayout refreshLayout) {
        // A new UserInfoRegister is built on each refresh instead of being kept in a field, so the
        // token is read at request time.
        ChatApiClient.getInstance().getUserQuicklyMasterOrderList(new UserInfoRegister(getContext()).getAuthToken(), orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyQuickTestDetailObserver(this));
    }

    @Override
    public void onLoadMore(MyRefreshLayout refreshLayout) {
    }

    @Override
    public void onReload(MyRefreshLayout refreshLayout) {
        onRefresh(refreshLayout);
    }

    @Override
    public void onDestroy() {
        // Disposed only if it is set and still live, then nulled, before the base teardown.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }
}
