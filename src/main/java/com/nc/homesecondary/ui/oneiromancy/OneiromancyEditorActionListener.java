/*
 * Forwards the search box text to the fragment's onLoadError whenever an editor action fires, and
 * returns true so the action is consumed for every action id.
 */
package com.nc.homesecondary.ui.oneiromancy;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's action key in the search box opens the search for the typed text.
 */
class OneiromancyEditorActionListener implements TextView.OnEditorActionListener {

  final OneiromancyFragment fragment;

  OneiromancyEditorActionListener(OneiromancyFragment fragment) {
    this.fragment = fragment;
  }

  @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    fragment.onLoadError(v.getText().toString());
    return true;
  }
}
