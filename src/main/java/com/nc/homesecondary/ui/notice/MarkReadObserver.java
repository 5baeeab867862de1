/*
 * Holds the list position of the item being marked. On success it tells the listener that this
 * position is now read; it keeps no subscription.
 */
package com.nc.homesecondary.ui.notice;

import com.common.BeanObserver;
import com.core.bean.UpdateNoticeReadStatusResultBean;

import io.reactivex.disposables.Disposable;

/**
 * Result of marking one message or notice read; only a success changes the list.
 */
class MarkReadObserver extends BeanObserver<UpdateNoticeReadStatusResultBean> {

  final ReadMarkListener listener;
  final int position;

  MarkReadObserver(ReadMarkListener listener, int position) {
    this.listener = listener;
    this.position = position;
  }

  @Override public void onSubscribe(Disposable d) {
  }

  @Override public void onSuccess(UpdateNoticeReadStatusResultBean bean) {
    super.onSuccess(bean);
    // The position reported is the one captured when the request started.
    listener.onMarkedRead(position);
  }
}
