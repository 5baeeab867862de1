/*
 * Click handler for a new-order dialog: it closes the dialog and then opens the chat for the
 * order, using the master, user and order ids from the order's data.
 */
package com.nc.home.ui;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.common.RouteNavigator;
import com.core.bean.FortunetellerOrderListBean;
import com.core.bean.NewOrderBean;

class NewOrderDialogListener implements View.OnClickListener {

    final FortunetellerHomeFragment fragment;
    final Dialog dialog;
    final NewOrderBean order;

    NewOrderDialogListener(FortunetellerHomeFragment fragment, Dialog dialog, NewOrderBean order) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The activity is read at click time; a detached fragment returns null, and that null is
        // passed on to openChat.
        FragmentActivity activity = fragment.getActivity();
        FortunetellerOrderListBean.DataBean data = order.data;
        RouteNavigator.openChat(activity, data.masterid, data.userid, data.orderid);
    }
}
