/*
 * Receives the combined interpretation result as an Object array. Index 0 is cast to the
 * interpretation String and index 1 to a BannerBean whose list feeds the banner strip. The
 * fragment's disposable field holds this subscription while the request runs, and onFinish ends
 * the refresh and clears that field so the next refresh can load.
 */
package com.nc.homesecondary.ui.oneiromancy;

import com.common.ErrorHandlingObserver;
import com.core.bean.BannerBean;

import java.util.List;

import io.reactivex.disposables.Disposable;

class DreamInterpretationSubscriber extends ErrorHandlingObserver<Object[]> {

  final DreamInterpretationFragment fragment;

  DreamInterpretationSubscriber(DreamInterpretationFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onNext(Object[] response) {
    String interpretation = (String) response[0];
    List<BannerBean.DataBean> banners = ((BannerBean) response[1]).data;
    fragment.showDream(fragment.dreamData, interpretation, banners);
  }

  @Override public void onSubscribe(Disposable d) {
    fragment.disposable = d;
  }

  @Override public void onFinish() {
    super.onFinish();
    fragment.finishRefresh();
    fragment.disposable = null;
  }
}
