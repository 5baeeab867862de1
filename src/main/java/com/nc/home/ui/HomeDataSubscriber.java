/*
 * Receives an eleven-slot result array, casts each slot to its expected bean by position, and
 * passes the unwrapped data to the presenter's status listener. The subscription handle is stored
 * in the presenter's refreshDisposable so the presenter can cancel it. Loading is hidden on
 * finish.
 */
package com.nc.home.ui;

import com.common.ErrorHandlingObserver;
import com.core.bean.AttentionBean;
import com.core.bean.BannerBean;
import com.core.bean.FindMasterBean;
import com.core.bean.HotArticleBean;
import com.core.bean.KnowledgeBean;
import com.core.bean.TodayRecommendListBean;
import com.core.bean.TodayRecommendPros;
import com.core.bean.UnreadMsgBean;

import io.reactivex.disposables.Disposable;

class HomeDataSubscriber extends ErrorHandlingObserver<Object[]> {
  final BaseHomePresenter presenter;

    HomeDataSubscriber(BaseHomePresenter presenter) {
        this.presenter = presenter;
    }

  @Override public void onNext(Object[] result) {
        if (presenter.statusListener != null) {
            // Slot order must match these casts exactly, because a different type in any slot
            // throws ClassCastException. A null listener skips the update.
            presenter.statusListener.showHomeContent(((BannerBean) result[0]).data,
        ((FindMasterBean) result[1]).data, (BaseHomeModel.HomeFortuneData) result[2],
        ((TodayRecommendListBean) result[3]).data,
        ((TodayRecommendPros) result[4]).data,
        (BaseHomeModel.TagSection) result[5],
        ((BannerBean) result[6]).data,
        ((AttentionBean) result[7]).data,
        ((KnowledgeBean) result[8]).data,
        ((HotArticleBean) result[9]).data,
        ((UnreadMsgBean) result[10]).data);
        }
  }

  @Override public void onFinish() {
        if (presenter.statusListener != null) {
            presenter.statusListener.hideLoading();
        }
  }

  @Override public void onSubscribe(Disposable d) {
        presenter.refreshDisposable = d;
  }
}
