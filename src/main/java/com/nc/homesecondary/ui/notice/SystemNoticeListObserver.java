/*
 * Carries one notice-page request back to SystemNoticeListFragment. The subscription goes into the
 * fragment's disposable for onDestroy to cancel, a loaded page goes to loadData, and onFinish ends
 * the refresh or load-more state.
 */
package com.nc.homesecondary.ui.notice;

import com.common.BeanObserver;
import com.core.bean.SystemNoticeListBean;

import io.reactivex.disposables.Disposable;

/**
 * Feeds a page of notices into SystemNoticeListFragment. A failure loads a null page.
 */
class SystemNoticeListObserver extends BeanObserver<SystemNoticeListBean> {

  final SystemNoticeListFragment fragment;

  SystemNoticeListObserver(SystemNoticeListFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onSubscribe(Disposable d) {
    fragment.disposable = d;
  }

  @Override public void onSuccess(SystemNoticeListBean bean) {
    super.onSuccess(bean);
    fragment.loadData(bean.data.records);
  }

  @Override public void onFailure(Exception e) {
    super.onFailure(e);
    // reload(null) is the fragment's error path for a failed page.
    fragment.reload(null);
  }

  @Override public void onFinish() {
    super.onFinish();
    fragment.finishLoading();
  }
}
