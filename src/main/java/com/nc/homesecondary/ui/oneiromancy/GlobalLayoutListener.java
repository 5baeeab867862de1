/*
 * Forwards each global layout pass of the activity's content view to KeyboardResizeHelper, which
 * re-checks the visible height.
 */
package com.nc.homesecondary.ui.oneiromancy;

import android.view.ViewTreeObserver;

class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

  final KeyboardResizeHelper helper;

  GlobalLayoutListener(KeyboardResizeHelper helper) {
    this.helper = helper;
  }

  @Override public void onGlobalLayout() {
    helper.possiblyResizeChildOfContent();
  }
}
