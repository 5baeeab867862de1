/*
 * Calls onDetailClick on the home expert adapter's listener when tapped, ignoring which row was
 * clicked; the listener must be set, since it is not checked.
 */
package com.nc.home.adapter;

import android.view.View;

class KnowledgeMoreClickListener implements View.OnClickListener {
    final HomeExpertAdapter.KnowledgeViewHolder holder;
    final HomeExpertAdapter adapter;

    KnowledgeMoreClickListener(HomeExpertAdapter.KnowledgeViewHolder holder, HomeExpertAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onDetailClick();
    }
}
