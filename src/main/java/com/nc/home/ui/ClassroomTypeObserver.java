/*
 * Feeds a classroom type request into the class child fragment. It loads records on success and
 * reloads on failure, keeps the subscription on the fragment, and ends loading when finished.
 */
package com.nc.home.ui;

import com.common.BeanObserver;
import com.core.bean.ClassroomTypeBean;

import io.reactivex.disposables.Disposable;

class ClassroomTypeObserver extends BeanObserver<ClassroomTypeBean> {
  private final ClassChildFragment fragment;

  ClassroomTypeObserver(ClassChildFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(ClassroomTypeBean bean) {
    super.onSuccess(bean);
    // Unlike ClassroomObserver, a missing data block passes null to loadData rather than an empty
    // list.
    fragment.loadData(bean.data == null ? null : bean.data.records);
  }

  @Override
  public void onFailure(Exception e) {
    super.onFailure(e);
    fragment.reload(null);
  }

  @Override
  public void onSubscribe(Disposable d) {
    fragment.disposable = d;
  }

  @Override
  public void onFinish() {
    fragment.finishLoading();
  }
}
