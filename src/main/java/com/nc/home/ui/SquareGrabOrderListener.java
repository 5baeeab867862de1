/*
 * Confirm handler for grabbing an order: it closes the dialog, shows a progress dialog, and asks
 * the presenter to assign the order by id, passing the list position along.
 */
package com.nc.home.ui;

import android.app.Dialog;
import android.view.View;

import com.core.bean.MasterOrderListBean.DataBean;

class SquareGrabOrderListener implements View.OnClickListener {

    final SquareFragment fragment;
    final Dialog dialog;
    final DataBean order;
    final int position;

    SquareGrabOrderListener(SquareFragment fragment, Dialog dialog, DataBean order, int position) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.order = order;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The cast that follows requires the fragment's presenter to be a
        // FortunetellerHomePresenter; otherwise it throws ClassCastException.
        fragment.showProgressDialog("正在抢单，请稍后...").show();
        ((FortunetellerHomePresenter) fragment.getPresenter())
                .assignOrder(order.orderId, position);
    }
}
