/*
 * Starts payment for the fragment's current order using the pay way selected in payTypeAdapter.
 */
package com.nc.homesecondary.ui.quicktest;

import android.view.View;

import com.core.bean.PayWayListBean;
import com.core.bean.QTCreateOrderResultBean;

class PayWayClickListener implements View.OnClickListener {
    final QuickTestOrderPayFragment fragment;

    PayWayClickListener(QuickTestOrderPayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The item at getSelectedPosition is cast to a pay-way bean, so the adapter must hold
        // those beans.
        PayWayListBean.DataBean payInfo = (PayWayListBean.DataBean) fragment.payTypeAdapter.getItem(fragment.payTypeAdapter.getSelectedPosition());
        QTCreateOrderResultBean.DataBean orderData = fragment.orderData;
        fragment.requestPayment(orderData, payInfo);
    }
}
