/*
 * Owns one load of the dream entry screen's data. onCreate starts it, OneiromancyDataObserver
 * delivers the result to the view and records the subscription in disposable, and onDestroy drops
 * the view and cancels a load still running. setView must be called before the result arrives, or
 * the data is dropped.
 */
package com.nc.homesecondary.ui.oneiromancy;

import android.os.Bundle;

import com.common.BaseLifecycle;

import io.reactivex.disposables.Disposable;

/**
 * Loads the dream types and the banners once, when the fragment creates it, and hands both to the
 * view. The result arrives on the main thread after the fragment's views exist.
 */
public class OneiromancyPresenter implements BaseLifecycle {

  final DreamSearchRepository repository;
  OneiromancyView view;
  Disposable disposable;

  public OneiromancyPresenter() {
    repository = new DreamSearchRepository();
  }

  public void setView(OneiromancyView view) {
    this.view = view;
  }

  void load() {
    repository.loadDreamTypes().subscribe(new OneiromancyDataObserver(this));
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    load();
  }

  @Override public void onSave(Bundle outState) {
  }

  @Override public void onRestore(Bundle savedState) {
  }

  @Override public void onDestroy() {
    // The view is cleared first, so a result already on its way finds null and is not delivered.
    view = null;
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
      disposable = null;
    }
  }
}
