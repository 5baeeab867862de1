/*
 * Combines the three feedback-screen responses into one array so that a single observer receives
 * them together.
 */
package com.nc.homesecondary.ui.quicktest;

import com.core.bean.MasterDetailsBean;
import com.core.bean.QTFeedbackDetailBean;
import com.core.bean.QTMasterPriceBean;

import io.reactivex.functions.Function3;

class FeedbackZipFunction implements Function3<QTFeedbackDetailBean, MasterDetailsBean, QTMasterPriceBean, Object[]> {
    final FeedbackDetailFragment fragment;

    FeedbackZipFunction(FeedbackDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object[] apply(QTFeedbackDetailBean qtFeedbackDetailBean, MasterDetailsBean masterDetailsBean, QTMasterPriceBean qtMasterPriceBean) throws Exception {
        // The order is fixed at feedback, master, price. FeedbackDetailObserver casts by these
        // indices, so reordering here breaks those casts.
        return new Object[]{qtFeedbackDetailBean, masterDetailsBean, qtMasterPriceBean};
    }
}
