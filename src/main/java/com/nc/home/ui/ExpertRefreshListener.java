/*
 * Handles refresh gestures on the expert list. Pull-to-refresh and load-more each set a pending
 * flag on the fragment and then share reloadAdapter. That method asks the presenter to update tags
 * for the adapter's selected tag. When the host is a FortunetellerHomeFragment, it also disposes
 * that parent presenter's result.
 */
package com.nc.home.ui;

import com.nc.home.adapter.HomeExpertAdapter;

import tzy.refreshlayout.MyRefreshLayout;

class ExpertRefreshListener implements MyRefreshLayout.OnRefreshListener {
  private final ExpertFragment fragment;

  ExpertRefreshListener(ExpertFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh(MyRefreshLayout relativeLayout) {
    fragment.pendingLoad = true;
    reloadAdapter();
  }

  @Override
  public void onReload(MyRefreshLayout relativeLayout) {

  }

  @Override
  public void onLoadMore(MyRefreshLayout relativeLayout) {
    fragment.pendingRefresh = true;
    reloadAdapter();
  }

  /**
   * The recycler's adapter must be a HomeExpertAdapter, because the selected tag is read from it.
   */
  void reloadAdapter() {
    fragment.getPresenter().updateTags(((HomeExpertAdapter) fragment.recyclerView.getAdapter()).getSelectedTag());
    if (fragment.getParentFragment() instanceof FortunetellerHomeFragment) {
      ((FortunetellerHomeFragment) fragment.getParentFragment())
          .getPresenter()
          .disposeResult();
    }
  }
}
