/*
 * Handles a count result from the recent-browse data source. Success refreshes the fragment's page
 * whatever the count is, and failure only shows an error toast.
 */
package com.nc.homesecondary.ui.user;

import com.common.utils.ToastManager;
import com.common.db.repository.RecentBrowseDataSource;

class RecentBrowseLoadErrorListener implements RecentBrowseDataSource.CountCallback {

    final RecentBrowseFragment fragment;

    RecentBrowseLoadErrorListener(RecentBrowseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int num) {
        fragment.refreshPage();
    }

    @Override
    public void onFailure() {
        ToastManager.show("出了点问题，请稍后再试！");
    }
}
