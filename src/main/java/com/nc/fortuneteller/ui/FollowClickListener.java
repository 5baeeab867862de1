/*
 * Toggles the follow state from the fragment's current flag, and does nothing until
 * fragment.isFollow is set.
 */
package com.nc.fortuneteller.ui;

import android.view.View;

class FollowClickListener implements View.OnClickListener {

    final FortunetellerDetailsFragment fragment;

    FollowClickListener(FortunetellerDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.isFollow == null) return;
        final FortunetellerDetailsPresenter presenter = fragment.getPresenter();
        // Passes true when the fragment's flag is false.
        presenter.toggleFollow(!fragment.isFollow.data);
    }
}
