/*
 * Routes a tap in the my-quick-test order list by order status and by whether the user info is
 * complete. Status "0" returns to the order activity; any other status leads either to filling in
 * the user info or to the order's detail list.
 */
package com.nc.homesecondary.ui.quicktest;

import android.view.View;

import com.core.bean.QTOrderListBean;
import com.nc.homesecondary.adapter.MyQuickTestAdapter;

/**
 * 我的速测
 */
class MyQuickTestItemClickListener implements MyQuickTestAdapter.MyQuickTestClickListener {
    final MyQuickTestFragment fragment;

    MyQuickTestItemClickListener(MyQuickTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, MyQuickTestAdapter adapter, int position) {
        QTOrderListBean.DataBean data = adapter.getItem(position);
        switch (data.status) {
            // Status "0" reopens QuickTestOrderActivity for the same orderid with the arguments 0
            // and 2.
            case "0":
                // 去向 QuickTestOrderActivity
                QuickTestOrderActivity.startWithOrderId(fragment.getActivity(),
                        data.orderid, 0,
                        2);
                break;
            default:
                // Orders with another status and incomplete user info reopen the order activity
                // with 1 and 1. Complete ones open MyQuickTestDetailActivity for the orderid.
                if (!data.isUserInfoCompleted()) {
                    // 去补充资料
                    QuickTestOrderActivity.startWithOrderId(fragment.getActivity(),
                            data.orderid, 1,
                            1);
                } else {
                    MyQuickTestDetailActivity.start(fragment.getContext(), data.orderid);
                }
                break;
        }
    }
}
