/*
 * Pairs the system-master and master-list responses into one array for MasterListObserver.
 */
package com.nc.homesecondary.ui.quicktest;

import com.core.bean.QTMasterListBean;
import com.core.bean.QTMasterSystem;

import io.reactivex.functions.BiFunction;

class MasterZipFunction implements BiFunction<QTMasterSystem, QTMasterListBean, Object[]> {
    final ChooseFortunetellerFragment fragment;

    MasterZipFunction(ChooseFortunetellerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object[] apply(QTMasterSystem qtMasterSystem, QTMasterListBean qtMasterListBean) throws Exception {
        // MasterListObserver reads the elements back by index, so the order must stay system
        // first, list second.
        return new Object[]{qtMasterSystem, qtMasterListBean};
    }
}
