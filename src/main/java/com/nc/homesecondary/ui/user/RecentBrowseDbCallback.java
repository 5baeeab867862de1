/*
 * Turns recent-browse database rows into list items for RecentBrowseFragment. Each RecentBrowse is
 * converted with toDataBean, in order, and then the list is loaded, loading ends and
 * pull-to-refresh is switched off.
 */
package com.nc.homesecondary.ui.user;

import com.common.db.entity.RecentBrowse;
import com.common.db.repository.RecentBrowseDataSource;
import com.core.bean.MasterListBean;

import java.util.ArrayList;
import java.util.List;

class RecentBrowseDbCallback implements RecentBrowseDataSource.ListCallback {

    final RecentBrowseFragment fragment;

    RecentBrowseDbCallback(RecentBrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<RecentBrowse> records) {
        List<MasterListBean.DataBean> data = new ArrayList<>();
        for (int i = 0; i < records.size(); i++) {
            data.add(records.get(i).toDataBean());
        }
        fragment.loadData(data);
        fragment.finishLoading();
        fragment.refreshLayout.setRefreshEnabled(false);
    }

    @Override
    public void onFailure() {
        // A failed read still loads an empty list and ends loading in the same way, so the page
        // leaves its loading state just as it does on success.
        fragment.loadData(new ArrayList<>());
        fragment.finishLoading();
        fragment.refreshLayout.setRefreshEnabled(false);
    }
}
