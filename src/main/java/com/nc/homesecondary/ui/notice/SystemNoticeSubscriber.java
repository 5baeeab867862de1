/*
 * Handles the result of a system notice list request for SystemMessageFragment. On success it
 * passes the response's unread count to the fragment's tab controller under tab key "1". The
 * subscription's Disposable is kept in the fragment's refreshDisposable from onSubscribe until
 * onFinish clears it.
 */
package com.nc.homesecondary.ui.notice;

import com.common.BeanObserver;
import com.core.bean.SystemNoticeListBean;

import io.reactivex.disposables.Disposable;

class SystemNoticeSubscriber extends BeanObserver<SystemNoticeListBean> {

  final SystemMessageFragment fragment;

  SystemNoticeSubscriber(SystemMessageFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onSuccess(SystemNoticeListBean data) {
    super.onSuccess(data);
    fragment.noticeTabController.setUnreadCount("1", data.data.unread);
  }

  @Override public void onFailure(Exception e) {
    super.onFailure(e);
  }

  @Override public void onSubscribe(Disposable d) {
    fragment.refreshDisposable = d;
  }

  @Override public void onFinish() {
    super.onFinish();
    fragment.refreshDisposable = null;
  }
}
