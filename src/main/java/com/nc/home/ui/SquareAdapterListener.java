/*
 * Routes order actions from the square list to the fragment. Scrambling opens the fragment's
 * scramble dialog. Accepting shows a progress dialog, then asks the presenter to load the order
 * page for that order id and position.
 */
package com.nc.home.ui;

import com.core.bean.MasterOrderListBean.DataBean;
import com.nc.home.adapter.SquareAdapter;

class SquareAdapterListener implements SquareAdapter.OrderActionListener {

    final SquareFragment fragment;

    SquareAdapterListener(SquareFragment fragment) { this.fragment = fragment; }

    @Override
    public void onScramble(DataBean bean, int position) {
        fragment.showScrambleDialog(bean, position);
    }

    @Override
    public void onAccept(DataBean bean, int position) {
        // The cast on the next line throws ClassCastException unless the fragment's presenter is a
        // FortunetellerHomePresenter.
        fragment.showProgressDialog("正在接单，请稍后...").show();
        ((FortunetellerHomePresenter) fragment.getPresenter()).loadOrderPage(bean.orderId, position);
    }
}
