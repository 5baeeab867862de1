/*
 * Client-side tab of quick-test orders, one paged list per order type. Refresh, reload and
 * load-more all go through loadOrders. It calls getQuickQuestOrderList with the auth token, the
 * tab type, the page and the adapter's page size, off the main thread, and OrderListSubscriber
 * receives the page on the main thread. Row taps go to MyQuickTestItemClickListener, which is set
 * once the adapter exists.
 */
package com.nc.homesecondary.ui.quicktest;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.common.app.UserInfoRegister;
import com.core.bean.QTOrderListBean;
import com.nc.homesecondary.adapter.MyQuickTestAdapter;

import api.ChatApiClient;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import tzy.base.BaseDelayViewFragment;
import tzy.base.BasePageAdapter;
import tzy.refreshlayout.MyRefreshLayout;
import tzy.refreshlayout.SimpleStatusView;

/**
 * 我的速测: one tab of the client's quick tests, the order type of the tab sent as the list type.
 * Pay, complete the information or look at the answers from each row.
 */
public class MyQuickTestFragment extends BaseDelayViewFragment<QTOrderListBean.DataBean> {

    UserInfoRegister userInfo;
    Disposable disposable;

    @Override
    protected Class<? extends BasePageAdapter<QTOrderListBean.DataBean, ?>> getAdapterClass() {
        return MyQuickTestAdapter.class;
    }

    @Override
    protected void onAdapterCreated(BasePageAdapter<QTOrderListBean.DataBean, ?> adapter) {
        super.onAdapterCreated(adapter);
        ((MyQuickTestAdapter) adapter).setOnItemClickListener(new MyQuickTestItemClickListener(this));
    }

    @Override
    public void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        // Created before super.onViewReady, so the auth token is available to any load the base
        // setup starts.
        userInfo = new UserInfoRegister(getActivity().getApplicationContext());
        super.onViewReady(view, savedInstanceState);
        // The cast assumes a SimpleStatusView; only the empty-state image and text are set.
        SimpleStatusView statusView = (SimpleStatusView) refreshLayout.getStatusView();
        statusView.setEmptyImageResource(com.common.R.drawable.empty_order);
        statusView.setEmptyText("当前暂无速测订单");
    }

    private void loadOrders(int page) {
        ChatApiClient.getInstance().getQuickQuestOrderList(userInfo.getAuthToken(), getType(), page, getAdapter().getPageSize())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OrderListSubscriber(this));
    }

    @Override
    public void onRefresh(MyRefreshLayout refreshLayout) {
        // A refresh always starts again from page 1.
        loadOrders(1);
    }

    @Override
    public void onLoadMore(MyRefreshLayout refreshLayout) {
        // The adapter's current page is sent unchanged, so its page counter decides which page
        // comes next.
        loadOrders(getAdapter().getCurrentPage());
    }

    @Override
    public void onReload(MyRefreshLayout refreshLayout) {
        // Reload reuses the refresh path and so starts from page 1.
        onRefresh(refreshLayout);
    }

    @Override
    public void onDestroy() {
        // Disposed only if it is set and still live, then nulled before the base teardown.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }
}
