/*
 * Receives one dream search page and drives DreamSearchFragment's list. Before the result or the
 * error is applied, startNewSearch consumes the fragment's searchStarted flag, so a typed search
 * resets the list first. onFinish ends loading and clears the stored disposable, so a non-null
 * disposable means a search is still running.
 */
package com.nc.homesecondary.ui.oneiromancy;

import com.common.BeanObserver;
import com.core.bean.DreamSearchBean;

import io.reactivex.disposables.Disposable;

/**
 * Feeds a page of search results into DreamSearchFragment. A search the user typed replaces the
 * list as a first load; a failure loads a null page.
 */
class DreamSearchObserver extends BeanObserver<DreamSearchBean> {

  final DreamSearchFragment fragment;

  DreamSearchObserver(DreamSearchFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onSubscribe(Disposable d) {
    fragment.disposable = d;
  }

  @Override public void onSuccess(DreamSearchBean bean) {
    super.onSuccess(bean);
    startNewSearch();
    fragment.loadData(bean.data);
  }

  @Override public void onFailure(Exception e) {
    super.onFailure(e);
    startNewSearch();
    fragment.reload(null);
  }

  @Override public void onFinish() {
    super.onFinish();
    fragment.finishLoading();
    fragment.disposable = null;
  }

  /**
   * A typed search arrives while the list is neither refreshing nor loading more; the list is
   * emptied and marked not loaded, so the new page is taken as a first load.
   */
  private void startNewSearch() {
    // The flag is consumed here, so only the first response of a typed search resets the list;
    // later load-more pages append.
    if (fragment.searchStarted) {
      fragment.searchStarted = false;
      fragment.endRefresh(false);
    }
  }
}
