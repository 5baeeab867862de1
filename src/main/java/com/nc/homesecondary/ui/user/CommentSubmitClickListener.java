/*
 * Forwards a click on the view it is attached to into the comment fragment's submitComment method.
 */
package com.nc.homesecondary.ui.user;

import android.view.View;

class CommentSubmitClickListener implements View.OnClickListener {

    final CommentFragment fragment;

    CommentSubmitClickListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submitComment();
    }
}
