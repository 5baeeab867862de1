/*
 * Forwards each click on the view it is attached to into the fragment's submitFeedback method.
 */
package com.nc.settings.ui;

import android.view.View;

class FeedbackClickListener implements View.OnClickListener {
    final FeedbackFragment fragment;

    FeedbackClickListener(FeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submitFeedback();
    }
}
