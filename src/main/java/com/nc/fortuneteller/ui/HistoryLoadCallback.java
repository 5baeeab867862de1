/*
 * Fills the history tag cloud when the repository finishes loading stored searches. Success
 * replaces the list contents and reveals the section only if at least one entry came back, while
 * failure empties the list. Both paths notify the adapter so the tags match the list.
 */
package com.nc.fortuneteller.ui;

import android.view.View;

import com.common.db.entity.SearchHistory;
import com.common.db.repository.SearchRepository;

import java.util.ArrayList;
import java.util.List;

class HistoryLoadCallback implements SearchRepository.ListResultCallback {

    final FortunetellerSearchHistoryFragment fragment;

    HistoryLoadCallback(FortunetellerSearchHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<SearchHistory> result) {
        if(fragment.historyItems == null){
            fragment.historyItems = new ArrayList<>();
        }
        fragment.historyItems.clear();
        // An empty result leaves the section's visibility as it was, hidden or shown.
        if (!result.isEmpty()) {
            fragment.historyItems.addAll(result);
            fragment.historyLayout.setVisibility(View.VISIBLE);
        }
        fragment.historyAdapter.notifyDataChanged();
    }

    @Override
    public void onFailure() {
        if(fragment.historyItems != null){
            fragment.historyItems.clear();
        }
        fragment.historyAdapter.notifyDataChanged();
    }
}
