/*
 * Handles an order click: checks the selected service, closes the service dialog and asks the
 * presenter to submit an order.
 */
package com.nc.fortuneteller.ui;

import android.text.TextUtils;
import android.view.View;

import com.common.utils.ToastManager;
import com.core.bean.MasterDetailsBean_v_1_4;
import com.core.bean.MasterServiceBean;

class OrderClickListener implements View.OnClickListener {

    final FortunetellerDetailsFragment fragment;

    OrderClickListener(FortunetellerDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A negative selected position means nothing is selected, and the click only shows a
        // toast.
        if (fragment.serviceAdapter.getSelectedPosition() >= 0) {
            MasterDetailsBean_v_1_4.DataBean master = fragment.masterDetails.data;
            MasterServiceBean.DataBean service = fragment.serviceAdapter.getSelectedItem();
            // ID, PRICE and SERVICETIME must all be non-empty; NAME is not checked and may be
            // passed on empty.
            if (TextUtils.isEmpty(service.ID)
                    || TextUtils.isEmpty(service.PRICE)
                    || TextUtils.isEmpty(service.SERVICETIME)) {
                // The selected service cannot be purchased.
                ToastManager.show("该项目暂不可购买");
                return; // Do not dismiss the dialog here.
            }
            if (fragment.serviceDialog.isShowing()) fragment.serviceDialog.dismiss();
            final FortunetellerDetailsPresenter presenter = fragment.getPresenter();
            // A missing data section sends a null master name, but fragment.masterDetails itself
            // must already be set.
            presenter.submitOrder(master == null ? null : master.masterName, service);
        } else {
            ToastManager.show("请选择一个服务项目");
        }
    }
}
