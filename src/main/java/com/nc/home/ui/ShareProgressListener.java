/*
 * Shows the activity's progress dialog when a share starts and dismisses it when the share ends,
 * whatever the result. HomeActivity.onActivityResult checks that showing state to route results.
 */
package com.nc.home.ui;

import lib.kit.base.ShareController;

class ShareProgressListener implements ShareController.ProgressListener {
  final HomeActivity activity;

    ShareProgressListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override public void onShareStart() {
    activity.getProgressDialog().show();
  }

  @Override public void onShareEnd(int result) {
    activity.getProgressDialog().dismiss();
  }
}
