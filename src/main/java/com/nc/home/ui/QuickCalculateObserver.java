/*
 * Feeds a quick calculation request into the quick test child fragment. It loads the data on
 * success and reloads on failure, stores the subscription in loadDisposable, and ends loading when
 * finished.
 */
package com.nc.home.ui;

import com.common.BeanObserver;
import com.core.bean.QuickCalculateBean;

import io.reactivex.disposables.Disposable;

class QuickCalculateObserver extends BeanObserver<QuickCalculateBean> {
  private final QuickTestChildFragment fragment;

  QuickCalculateObserver(QuickTestChildFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(QuickCalculateBean bean) {
    super.onSuccess(bean);
    // bean.data is passed to loadData as is, even when it is null.
    fragment.loadData(bean.data);
  }

  @Override
  public void onFailure(Exception e) {
    super.onFailure(e);
    fragment.reload(null);
  }

  @Override
  public void onSubscribe(Disposable d) {
    fragment.loadDisposable = d;
  }

  @Override
  public void onFinish() {
    fragment.finishLoading();
  }
}
