/*
 * Opens the answer screen for the tapped entry in the my-question detail list, identifying it by
 * the entry's id and starting from the fragment.
 */
package com.nc.homesecondary.ui.quicktest;

import android.view.View;

import com.core.bean.QTOrderMasterListBean;
import com.nc.homesecondary.adapter.MyQuickTestDetailAdapter;

/**
 * 我的速测 - 我提的问题
 */
class MyQuickTestDetailItemClickListener implements MyQuickTestDetailAdapter.MyQuickTestDetailClickListener {
    final MyQuickTestDetailFragment fragment;

    MyQuickTestDetailItemClickListener(MyQuickTestDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, MyQuickTestDetailAdapter adapter, int position) {
        // Every entry opens the same destination, whatever its state.
        QTOrderMasterListBean.DataBean data = adapter.getItem(position);
        QuickAnswerActivity.start(fragment, data.id);
    }
}
