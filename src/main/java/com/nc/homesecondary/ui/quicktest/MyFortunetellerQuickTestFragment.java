/*
 * Paged list of a fortuneteller's quick-test orders for one tab. Refresh, reload and load-more all
 * go through loadOrders. It calls getMasterQuicklyOrderList with the auth token, the tab type, a
 * page number and the adapter's page size, then hands the response to MyFortunetellerObserver on
 * the main thread. Row taps go to MyFortunetellerItemClickListener, which is attached as soon as
 * the adapter exists.
 */
package com.nc.homesecondary.ui.quicktest;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.common.app.UserInfoRegister;
import com.core.bean.QTMasterOrderListBean;
import com.nc.homesecondary.adapter.MyFortunetellerQuickTestAdapter;

import api.ChatApiClient;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import tzy.base.BaseDelayViewFragment;
import tzy.base.BasePageAdapter;
import tzy.refreshlayout.MyRefreshLayout;
import tzy.refreshlayout.SimpleStatusView;

/**
 * 我的大师-速测: one tab of the quick tests a fortuneteller received, the order type of the tab sent
 * as the list type. Reply to a test or look at the conversation from each row.
 */
public class MyFortunetellerQuickTestFragment extends BaseDelayViewFragment<QTMasterOrderListBean.DataBean> {

    UserInfoRegister userInfo;
    Disposable disposable;

    @Override
    protected Class<? extends BasePageAdapter<QTMasterOrderListBean.DataBean, ?>> getAdapterClass() {
        return MyFortunetellerQuickTestAdapter.class;
    }

    @Override
    protected void onAdapterCreated(BasePageAdapter<QTMasterOrderListBean.DataBean, ?> adapter) {
        super.onAdapterCreated(adapter);
        ((MyFortunetellerQuickTestAdapter) adapter).setOnItemClickListener(new MyFortunetellerItemClickListener(this));
    }

    @Override
    public void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        // Set before super.onViewReady so that it is already in place for any load the base call
        // starts; loadOrders reads the auth token from it.
        userInfo = new UserInfoRegister(getActivity().getApplicationContext());
        super.onViewReady(view, savedInstanceState);
        // The cast assumes the refresh layout was given a SimpleStatusView; only the empty-state
        // image and text are changed here.
        SimpleStatusView statusView = (SimpleStatusView) refreshLayout.getStatusView();
        statusView.setEmptyImageResource(com.common.R.drawable.empty_order);
        statusView.setEmptyText("当前暂无速测订单");
    }

    private void loadOrders(int page) {
        // The request runs on the io scheduler and the result comes back on the main thread, where
        // the observer can touch the adapter and views.
        ChatApiClient.getInstance().getMasterQuicklyOrderList(userInfo.getAuthToken(), getType(), page, getAdapter().getPageSize())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyFortunetellerObserver(this));
    }

    @Override
    public void onRefresh(MyRefreshLayout refreshLayout) {
        // A refresh always asks for page 1, whatever was loaded before.
        loadOrders(1);
    }

    @Override
    public void onLoadMore(MyRefreshLayout refreshLayout) {
        // getCurrentPage is passed as it is, with no +1 here, so the adapter's page counter alone
        // decides which page comes next.
        loadOrders(getAdapter().getCurrentPage());
    }

    @Override
    public void onReload(MyRefreshLayout refreshLayout) {
        // Reload starts again from page 1 through the same path as a refresh.
        onRefresh(refreshLayout);
    }

    @Override
    public void onDestroy() {
        // Disposed only if it is set and still live, then nulled, all before the base teardown.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }
}
