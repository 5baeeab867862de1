/*
 * Opens the fortuneteller evaluation screen for the fragment's userId through RouteNavigator on
 * click.
 */
package com.nc.fortuneteller.ui;

import android.view.View;

import com.common.RouteNavigator;

class ShareClickListener implements View.OnClickListener {

    final FortunetellerDetailsFragment fragment;

    ShareClickListener(FortunetellerDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // fragment.userId is passed as it is read, with no check for null or empty here.
        RouteNavigator.openFortunetellerEvaluation(fragment.getContext(), fragment.userId);
    }
}
