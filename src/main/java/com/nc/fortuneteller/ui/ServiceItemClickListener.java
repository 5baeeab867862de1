/*
 * Opens the details screen for a tapped list entry. On the sort-type-0 list it also sends an
 * analytics event with the entry's rank.
 */
package com.nc.fortuneteller.ui;

import android.view.View;

import com.common.RouteNavigator;
import com.core.bean.ServiceListBean;
import com.umeng.analytics.MobclickAgent;

import tzy.base.BaseRecyclerAdapter;

class ServiceItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

    final FortunetellerListFragment fragment;

    ServiceItemClickListener(FortunetellerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, BaseRecyclerAdapter adapter, int position) {
        if (fragment.getSortType() == 0
                && position < 10) { // Only top 10 items are tracked.
            // The rank is one-based: position 0 is sent as "master_position: 1" and position 9 as
            // 10.
            MobclickAgent.onEvent(fragment.getContext(), "fortuneteller_list_overall",
                    "master_position: " + (position + 1));
        }
        ServiceListBean.DataBean bean = (ServiceListBean.DataBean) adapter.getItem(position);
        // Passes the entry's masterId and the fragment's ARG_TYPE_ID argument; getArguments() must
        // be non-null.
        RouteNavigator.openFortunetellerDetails(fragment.getContext(),
                bean.masterId,
                fragment.getArguments().getString(FortunetellerListFragment.ARG_TYPE_ID));
    }
}
