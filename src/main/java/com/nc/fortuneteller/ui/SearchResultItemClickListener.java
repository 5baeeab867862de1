/*
 * Opens a fortune teller's detail page when a search result row is tapped. It looks up the tapped
 * item in the adapter by position and passes its userId to RouteNavigator.
 */
package com.nc.fortuneteller.ui;

import android.view.View;

import com.common.RouteNavigator;
import com.core.bean.SearchResultBean;

import tzy.base.BaseRecyclerAdapter;

class SearchResultItemClickListener implements BaseRecyclerAdapter.OnItemClickListener  {

    final FortunetellerSearchResultFragment fragment;

    SearchResultItemClickListener(FortunetellerSearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, BaseRecyclerAdapter adapter, int position) {
        // The adapter is typed raw, so the item is cast to the result type this fragment's adapter
        // holds.
        SearchResultBean.DataBean dataBean = (SearchResultBean.DataBean) adapter.getItem(position);
        RouteNavigator.openFortunetellerDetailsById(this.fragment.getContext(), dataBean.userId);
    }
}
