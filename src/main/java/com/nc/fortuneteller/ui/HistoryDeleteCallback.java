/*
 * Receives the result of deleting all search history. On success it empties the fragment's history
 * list, refreshes the tag view and hides the history section. On failure it shows a try-again
 * toast and leaves the list unchanged.
 */
package com.nc.fortuneteller.ui;

import android.view.View;

import com.common.db.repository.SearchRepository;
import com.common.utils.ToastManager;

class HistoryDeleteCallback implements SearchRepository.IntResultCallback {

    final FortunetellerSearchHistoryFragment fragment;

    HistoryDeleteCallback(FortunetellerSearchHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int result) {
        if(fragment.historyItems != null){
            fragment.historyItems.clear();
        }
        fragment.historyAdapter.notifyDataChanged();
        fragment.historyLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFailure() {
        ToastManager.show("出了点问题，稍后再试!");
    }
}
