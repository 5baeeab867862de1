/*
 * Unpacks the zipped pair from DreamSearchRepository.loadDreamTypes, with the types at index 0 and
 * the banners at index 1, and passes their data lists to the presenter's view. It keeps the
 * subscription on the presenter while the request runs, so OneiromancyPresenter.onDestroy can
 * cancel it, and clears it in onFinish.
 */
package com.nc.homesecondary.ui.oneiromancy;

import com.common.ErrorHandlingObserver;
import com.core.bean.BannerBean;
import com.core.bean.DreamTypeBean;

import io.reactivex.disposables.Disposable;

/**
 * Receives {DreamTypeBean, BannerBean} and hands both lists to the presenter's view. Failures
 * only toast; they do not send the user home.
 */
class OneiromancyDataObserver extends ErrorHandlingObserver<Object[]> {

  final OneiromancyPresenter presenter;

  OneiromancyDataObserver(OneiromancyPresenter presenter) {
    super(false);
    this.presenter = presenter;
  }

  @Override public void onSubscribe(Disposable d) {
    presenter.disposable = d;
  }

  @Override public void onNext(Object[] response) {
    // The order of the casts must match the argument order given to Observable.zip.
    DreamTypeBean types = (DreamTypeBean) response[0];
    BannerBean banners = (BannerBean) response[1];
    // The view is cleared when the fragment is destroyed.
    if (presenter.view != null) {
      presenter.view.onDataLoaded(types.data, banners.data);
    }
  }

  @Override public void onFinish() {
    super.onFinish();
    presenter.disposable = null;
  }
}
