/*
 * Lists the customer's orders for one order type, read with getType() and matched against
 * MyOrderActivity.orderTypes. The type sets the labels of the two buttons on each row when the
 * adapter is created. The click callbacks branch on the same type to open the order chat, the
 * order detail screen or the comment screen. Pages of 10 come from ChatApiClient.getOrderList;
 * refresh, reload and an OK pay or comment result fetch page 1, and load-more fetches the
 * adapter's current page.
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
import com.core.bean.OrderList;
import com.nc.homesecondary.R;
import com.nc.homesecondary.adapter.MyOrderAdapter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import tzy.base.BaseDelayViewFragment;
import tzy.base.BasePageAdapter;
import tzy.refreshlayout.MyRefreshLayout;
import tzy.refreshlayout.SimpleStatusView;

public class MyOrderFragment extends BaseDelayViewFragment<OrderList.DataBean> implements MyOrderAdapter.OrderClickListener {

    UserInfoRegister userInfo;

    @Override
    protected Class<? extends BasePageAdapter<OrderList.DataBean, ?>> getAdapterClass() {
        return MyOrderAdapter.class;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_my_order;
    }

    @Override
    public void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        SimpleDividerItemDecoration decoration = new SimpleDividerItemDecoration(getContext(), 1);
        recyclerView.addItemDecoration(decoration);

        // Assigned before super.onViewReady because loadOrders reads the auth token from it.
        userInfo = new UserInfoRegister(getActivity().getApplicationContext());

        super.onViewReady(view, savedInstanceState);

        SimpleStatusView statusView = (SimpleStatusView) refreshLayout.getStatusView();
        statusView.setEmptyImageResource(com.common.R.drawable.empty_order);
        statusView.setEmptyText("当前暂无订单");
    }

    @Override
    protected void onAdapterCreated(BasePageAdapter<OrderList.DataBean, ?> adapter) {
        //响应item点击事件
        String type = getType();
        adapter.setOnItemClickListener(new MyOrderItemClickListener(this));

        MyOrderAdapter orderAdapter = (MyOrderAdapter) adapter;
        // Type to buttons: index 0 online consultation; index 1 pay; index 2 review plus view
        // consultation; index 3 view consultation with an empty second label. Any other type
        // leaves the options unset.
        if (type.equals(MyOrderActivity.orderTypes[0])) {

            orderAdapter.setChatOptions("在线咨询", null, this, type);
        } else if (type.equals(MyOrderActivity.orderTypes[1])) {

            orderAdapter.setChatOptions("支付", null, this, type);
        } else if (type.equals(MyOrderActivity.orderTypes[2])) {// 待评价

            orderAdapter.setChatOptions("评价", "查看咨询", this, type);
        } else if (type.equals(MyOrderActivity.orderTypes[3])) {

            orderAdapter.setChatOptions("查看咨询", "", this, type);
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
        // Fetched on the io scheduler and delivered to MyOrderObserver on the main thread.
        ChatApiClient.getInstance().getOrderList(userInfo.getAuthToken(), type, page, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyOrderObserver(this));
    }

    @Override
    public void onChatClick(View v, MyOrderAdapter adapter, int position) {

        String type = getType();
        OrderList.DataBean item = adapter.getItem(position);
        // The customer side passes its own id from userInfo and the row's masterid to openChat,
        // unlike the fortuneteller list, which passes the row's masterid and userid.
        if (type.equals(MyOrderActivity.orderTypes[0])) {//在线咨询

            RouteNavigator.openChat(getActivity(), userInfo.getId(), item.masterid, item.orderid);
        } else if (type.equals(MyOrderActivity.orderTypes[1])) {// 未支付

            // Pay opens the order detail screen for this row's orderid.
            RouteNavigator.openOrderDetail(getActivity(), item.orderid, 2);
        } else if (type.equals(MyOrderActivity.orderTypes[2])) {// 待评价

            // Review starts CommentActivity with the whole row item.
            CommentActivity.start(this.getActivity(), item, 1);
        } else if (type.equals(MyOrderActivity.orderTypes[3])) {//完成

            RouteNavigator.openChat(getActivity(), userInfo.getId(), item.masterid, item.orderid);
        }
    }

    @Override
    public void onChat2Click(View v, MyOrderAdapter adapter, int position) {
        String type = getType();
        OrderList.DataBean item = adapter.getItem(position);

        // Only the awaiting-review tab acts on the second button, opening the order chat; the
        // empty second label on completed orders does nothing here.
        if (type.equals(MyOrderActivity.orderTypes[2])) {
            RouteNavigator.openChat(getActivity(), userInfo.getId(), item.masterid, item.orderid);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the subscription in disposable when one is set and still live.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {

            // Reloads page 1 of this tab after an OK pay or comment result; for the same codes the
            // activity may also refresh through refreshFragments.
            if (requestCode == MyOrderActivity.REQUEST_PAY || requestCode == MyOrderActivity.REQUEST_COMMENT) {
                //支付成功，评价成功
                loadOrders(getType(), 1);
            }
        }
    }

    Disposable disposable;

}
