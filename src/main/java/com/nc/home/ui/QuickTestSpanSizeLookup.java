/*
 * Grid span lookup that hands each position's span width to the quick test fragment's adapter,
 * which must be a QuickTestAdapter.
 */
package com.nc.home.ui;

import android.support.v7.widget.GridLayoutManager;

import com.nc.home.adapter.QuickTestAdapter;

class QuickTestSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
  private final QuickTestFragment fragment;

  QuickTestSpanSizeLookup(QuickTestFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public int getSpanSize(int position) {
    return ((QuickTestAdapter) fragment.getAdapter()).getSpanSize(position);
  }
}
