/*
 * Tells the expert adapter to show its test entrance only when the expert fragment sits inside a
 * HomeFragment.
 */
package com.nc.home.ui;

import com.nc.home.adapter.HomeExpertAdapter;

class ExpertAdapterCallback implements HomeExpertAdapter.TestEntranceChecker {

  private final ExpertFragment fragment;

  ExpertAdapterCallback(ExpertFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean shouldShowTest() {
    // A null parent gives false, but a parent that is not a BaseHomeFragment makes the cast throw.
    return (BaseHomeFragment) fragment.getParentFragment() instanceof HomeFragment;
  }
}
