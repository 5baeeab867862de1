/*
 * Feeds a classroom request into the class item fragment. Records go to loadData, a failure asks
 * the fragment to reload, and the subscription is stored on the fragment so it can be disposed.
 * Loading ends in onFinish.
 */
package com.nc.home.ui;

import com.common.BeanObserver;
import com.core.bean.ClassroomBean;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

class ClassroomObserver extends BeanObserver<ClassroomBean> {
  private final ClassItemFragment fragment;

  ClassroomObserver(ClassItemFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess(ClassroomBean bean) {
    // A missing data block becomes an empty list. If the data block is present but its records are
    // null, null is still passed on.
    fragment.loadData(bean.data == null ? new ArrayList<>(0) : bean.data.records);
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
