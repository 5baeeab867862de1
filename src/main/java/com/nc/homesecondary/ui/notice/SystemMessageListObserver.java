/*
 * Bridges one system-message page request to SystemMessageListFragment: the subscription is stored
 * on the fragment, a loaded page goes to loadData and is followed by an unread recount, and
 * onFinish ends the loading state.
 */
package com.nc.homesecondary.ui.notice;

import com.common.BeanObserver;
import com.core.bean.SystemMessageListBean;

import io.reactivex.disposables.Disposable;

/**
 * Feeds a page of system messages into SystemMessageListFragment. A failure loads a null page.
 */
class SystemMessageListObserver extends BeanObserver<SystemMessageListBean> {

  final SystemMessageListFragment fragment;

  SystemMessageListObserver(SystemMessageListFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onSubscribe(Disposable d) {
    // Kept on the fragment, which holds the handle of the running request.
    fragment.disposable = d;
  }

  @Override public void onSuccess(SystemMessageListBean bean) {
    super.onSuccess(bean);
    fragment.loadData(bean.data.records);
    fragment.updateUnreadCount();
  }

  @Override public void onFailure(Exception e) {
    super.onFailure(e);
    fragment.reload(null);
  }

  @Override public void onFinish() {
    super.onFinish();
    fragment.finishLoading();
  }
}
