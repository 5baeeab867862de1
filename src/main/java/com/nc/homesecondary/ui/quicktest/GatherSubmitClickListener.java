/*
 * Submit handler for the type page: it forwards typeId and questionTitle to the fragment's
 * listener through onCancel, and does nothing while either is empty, for example before
 * GatherDetailSubscriber has filled questionTitle.
 */
package com.nc.homesecondary.ui.quicktest;

import android.text.TextUtils;
import android.view.View;

class GatherSubmitClickListener implements View.OnClickListener {
    final QuestionGatherDetailFragment fragment;

    GatherSubmitClickListener(QuestionGatherDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(fragment.typeId) ||
                TextUtils.isEmpty(fragment.questionTitle)) {
            return;
        }
        fragment.listener.onCancel(fragment.typeId, fragment.questionTitle);
    }
}
