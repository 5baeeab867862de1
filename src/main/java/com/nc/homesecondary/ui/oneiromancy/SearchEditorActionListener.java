/*
 * Runs the fragment's search with its dreamTypeId and the box text on any editor action, returning
 * true so the action is always consumed.
 */
package com.nc.homesecondary.ui.oneiromancy;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's action key in the search box starts a new search for the typed text, within the
 * type the screen was opened for.
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {

  final DreamSearchFragment fragment;

  SearchEditorActionListener(DreamSearchFragment fragment) {
    this.fragment = fragment;
  }

  @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    fragment.search(fragment.dreamTypeId, v.getText().toString());
    return true;
  }
}
