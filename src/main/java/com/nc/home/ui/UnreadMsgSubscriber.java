/*
 * Fans each unread-message result out, in order, to every callback registered in the presenter's
 * unreadCallbacks. The subscription handle goes into the presenter's cancelDisposable, the field
 * UnreadMsgObserver also writes, so the newest subscription replaces any earlier handle.
 */
package com.nc.home.ui;

import com.common.BeanObserver;
import com.core.bean.UnreadMsgBean;

import io.reactivex.disposables.Disposable;

class UnreadMsgSubscriber extends BeanObserver<UnreadMsgBean> {
  final BaseHomePresenter<?, ?> presenter;

    UnreadMsgSubscriber(BaseHomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override public void onSuccess(UnreadMsgBean bean) {
    super.onSuccess(bean);
    for (BaseHomePresenter.UnreadMsgCallback c : presenter.unreadCallbacks) {
      c.onUnreadMsg(bean);
    }
  }

  @Override public void onFinish() {
    super.onFinish();
  }

  @Override public void onSubscribe(Disposable d) {
        presenter.cancelDisposable = d;
  }
}
