/*
 * Opens the fortune-teller details screen for a tapped row in the concerned list, passing the
 * row's masterId.
 */
package com.nc.homesecondary.ui.user;

import android.text.TextUtils;
import android.view.View;

import com.common.RouteNavigator;
import com.core.bean.MasterListBean;

import tzy.base.BaseRecyclerAdapter;

class ConcernedItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

    final ConcernedFragment fragment;

    ConcernedItemClickListener(ConcernedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, BaseRecyclerAdapter adapter, int position) {
        MasterListBean.DataBean bean = (MasterListBean.DataBean) adapter.getItem(position);
        // A row whose masterId is null or empty gets no navigation, so tapping it does nothing.
        if (!TextUtils.isEmpty(bean.masterId)) {
            RouteNavigator.openFortunetellerDetailsById(fragment.getContext(), bean.masterId);
        }
    }
}
