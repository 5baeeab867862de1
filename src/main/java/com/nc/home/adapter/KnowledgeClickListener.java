/*
 * On a tap, looks up the knowledge list stored at the holder's position in the adapter's section
 * data and hands the entry at the adapter's randomKnowledgeIndex to the listener.
 */
package com.nc.home.adapter;

import android.view.View;

import com.core.bean.KnowledgeBean;

import java.util.List;

class KnowledgeClickListener implements View.OnClickListener {
    final HomeExpertAdapter.KnowledgeViewHolder holder;
    final HomeExpertAdapter adapter;

    KnowledgeClickListener(HomeExpertAdapter.KnowledgeViewHolder holder, HomeExpertAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        List knowledges = (List) adapter.sectionData.getItem(holder.getAdapterPosition());
        // randomKnowledgeIndex must lie within this list's bounds, and the listener must be set.
        adapter.listener.onKnowledgeClick((KnowledgeBean.DataBean) knowledges.get(adapter.randomKnowledgeIndex));
    }
}
