/*
 * Opens fortune-teller details for a tapped recent-browse row, using the row's masterId.
 */
package com.nc.homesecondary.ui.user;

import android.text.TextUtils;
import android.view.View;

import com.common.RouteNavigator;
import com.core.bean.MasterListBean;

import tzy.base.BaseRecyclerAdapter;

class RecentBrowseItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

    final RecentBrowseFragment fragment;

    RecentBrowseItemClickListener(RecentBrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, BaseRecyclerAdapter adapter, int position) {
        MasterListBean.DataBean bean = (MasterListBean.DataBean) adapter.getItem(position);
        // A row whose masterId is null or empty gets no navigation.
        if (!TextUtils.isEmpty(bean.masterId)) {
            RouteNavigator.openFortunetellerDetailsById(fragment.getContext(), bean.masterId);
        }
    }
}
