/*
 * Lists orders on the fortuneteller side for one order type, read with getType() and matched
 * against MyOrderActivity.fortuntellerOrderTypes. When the adapter is created, the type decides
 * the labels of the two chat buttons on each row. The click callbacks branch on the same type to
 * open either the order chat or a private chat between the row's master and user. Refresh, reload
 * and an OK pay or comment result fetch page 1; load-more fetches the adapter's current page, 10
 * orders per request.
 */
package com.nc.homesecondary.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import api.ChatApiClient;
import com.common.RouteNavigator;
import com.common.app.UserInfoRegister;
import com.common.widget.SimpleDividerItemDecoration;
import com.core.bean.FortunetellerOrderListBean;
import com.nc.homesecondary.R;
import com.nc.homesecondary.adapter.MyFortunetellerOrderAdapter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import tzy.base.BaseDelayViewFragment;
import tzy.base.BasePageAdapter;
import tzy.refreshlayout.MyRefreshLayout;
import tzy.refreshlayout.SimpleStatusView;

public class MyFortunetellerOrderFragment extends BaseDelayViewFragment<FortunetellerOrderListBean.DataBean> implements
        MyFortunetellerOrderAdapter.FortunetellerOrderClickListener {

    UserInfoRegister userInfo;

    @Override
    protected Class<? extends BasePageAdapter<FortunetellerOrderListBean.DataBean, ?>> getAdapterClass() {
        return MyFortunetellerOrderAdapter.class;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_my_order;
    }

    @Override
    public void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        SimpleDividerItemDecoration decoration = new SimpleDividerItemDecoration(getContext(), 10);
        recyclerView.addItemDecoration(decoration);

        // loadOrders reads the auth token from userInfo, so it is assigned before
        // super.onViewReady rather than after.
        userInfo = new UserInfoRegister(getActivity().getApplicationContext());

        super.onViewReady(view, savedInstanceState);

        // Empty state for this list: the order image and the text saying there are no orders yet.
        SimpleStatusView statusView = (SimpleStatusView) refreshLayout.getStatusView();
        statusView.setEmptyImageResource(com.common.R.drawable.empty_order);
        statusView.setEmptyText("当前暂无订单");
    }

    @Override
    protected void onAdapterCreated(BasePageAdapter<FortunetellerOrderListBean.DataBean, ?> adapter) {
        //响应item点击事件
        String type = getType();
        adapter.setOnItemClickListener(new MyFortunetellerOrderItemClickListener(this));

        MyFortunetellerOrderAdapter orderAdapter = (MyFortunetellerOrderAdapter) adapter;
        // Type to labels: index 0 (in progress) gets only the online consultation button, index 1
        // (awaiting acceptance) gets private message plus accept order, and indexes 2 and 3 get
        // private message plus view consultation. A type matching none leaves the adapter's
        // options unset.
        if (type.equals(MyOrderActivity.fortuntellerOrderTypes[0])) {
            orderAdapter.setChatOptions("在线咨询", null, this, type);
        } else if (type.equals(MyOrderActivity.fortuntellerOrderTypes[1])) {
            orderAdapter.setChatOptions("私信", "接单", this, type);
        } else if (type.equals(MyOrderActivity.fortuntellerOrderTypes[2])) {// 待评价
            orderAdapter.setChatOptions("私信", "查看咨询", this, type);
        } else if (type.equals(MyOrderActivity.fortuntellerOrderTypes[3])) {
            orderAdapter.setChatOptions("私信", "查看咨询", this, type);// 完成
        }
    }

    @Override
    public void onReload(MyRefreshLayout refreshLayout) {
        onRefresh(refreshLayout);
    }

    @Override
    public void onLoadMore(MyRefreshLayout refreshLayout) {
        loadOrders(getType(), getAdapter().getCurrentPage());
    }

    @Override
    public void onRefresh(MyRefreshLayout refreshLayout) {
        loadOrders(getType(), 1);
    }

    private void loadOrders(String type, int page) {
        // The request runs on the io scheduler and MyFortunetellerOrderObserver gets the page on
        // the main thread.
        ChatApiClient.getInstance().getMasterOrderListByType(userInfo.getAuthToken(), type, page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyFortunetellerOrderObserver(this));
    }

    @Override
    public void onChatClick(View v, MyFortunetellerOrderAdapter adapter, int position) {

        String type = getType();
        FortunetellerOrderListBean.DataBean item = adapter.getItem(position);
        // First button: the in-progress tab opens the order chat with orderid, while every other
        // known tab opens a private chat using only masterid and userid.
        if (type.equals(MyOrderActivity.fortuntellerOrderTypes[0])) {//在线咨询

            RouteNavigator.openChat(getActivity(), item.masterid, item.userid, item.orderid);
        } else if (type.equals(MyOrderActivity.fortuntellerOrderTypes[1])) {// 待接单
            RouteNavigator.openPrivateChat(getActivity(), item.masterid, item.userid);
        } else if (type.equals(MyOrderActivity.fortuntellerOrderTypes[2])) {// 待评价

            RouteNavigator.openPrivateChat(getActivity(), item.masterid, item.userid);
        } else if (type.equals(MyOrderActivity.fortuntellerOrderTypes[3])) {//完成

            RouteNavigator.openPrivateChat(getActivity(), item.masterid, item.userid);
        }
    }

    @Override
    public void onChat2Click(View v, MyFortunetellerOrderAdapter adapter, int position) {
        String type = getType();
        FortunetellerOrderListBean.DataBean item = adapter.getItem(position);

        // Second button: the accept button of index 1 and the view consultation button of indexes
        // 2 and 3 all open the order chat; index 0 has no second button and nothing happens for it
        // here.
        if (type.equals(MyOrderActivity.fortuntellerOrderTypes[2]) || type.equals(MyOrderActivity.fortuntellerOrderTypes[3])) {
            RouteNavigator.openChat(getActivity(), item.masterid, item.userid, item.orderid);
        } else if (type.equals(MyOrderActivity.fortuntellerOrderTypes[1])) {

            RouteNavigator.openChat(getActivity(), item.masterid, item.userid, item.orderid);
        }
    }


    @Override
    public void onDestroy() {
        // Releases the subscription in disposable if one is set and still live.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {

            // After an OK pay or comment result, page 1 of this tab is reloaded so the list
            // reflects the changed order.
            if (requestCode == MyOrderActivity.REQUEST_PAY || requestCode == MyOrderActivity.REQUEST_COMMENT) {
                //支付成功，评价成功
                loadOrders(getType(), 1);
            }
        }
    }

    Disposable disposable;

}
