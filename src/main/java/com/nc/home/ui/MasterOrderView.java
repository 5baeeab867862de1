/*
 * Callbacks a master order screen implements to receive order loads, assigned and grabbed order
 * results and both order lists, and to hide its loading and progress indicators.
 */
package com.nc.home.ui;

import com.core.bean.MasterAssignedOrderBean;
import com.core.bean.MasterOrderListBean.DataBean;

import java.util.List;

public interface MasterOrderView {
    void onOrderLoaded();

    void dismissProgressDialog();

    void hideLoading();

    void showAssignedOrder(MasterAssignedOrderBean orderBean, String message, Object position);

    void showGrabbedOrder(MasterAssignedOrderBean orderBean, String message, Object position);

    void showOrderList(List<DataBean> assignedOrders, List<DataBean> grabbedOrders);
}
