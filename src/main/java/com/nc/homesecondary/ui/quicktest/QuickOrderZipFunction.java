/*
 * Pairs a quick order with its master details in a new Object[], with the order at index 0 and the
 * details at index 1, the layout loadAnswers documents.
 */
package com.nc.homesecondary.ui.quicktest;

import com.core.bean.MasterDetailsBean;
import com.core.bean.QuickOrderInfo;

class QuickOrderZipFunction implements io.reactivex.functions.BiFunction<QuickOrderInfo, MasterDetailsBean, Object[]> {
    final QuickOrderFlatMapFunction parent;

    QuickOrderZipFunction(QuickOrderFlatMapFunction parent) {
        this.parent = parent;
    }

    @Override
    public Object[] apply(QuickOrderInfo quickOrderInfo, MasterDetailsBean masterDetailsBean) throws Exception {
        return new Object[]{quickOrderInfo, masterDetailsBean};
    }
}
