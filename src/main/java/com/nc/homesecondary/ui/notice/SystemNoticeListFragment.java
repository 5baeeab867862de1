/*
 * Lists system notices page by page and marks a notice read when the user taps it. Refresh and
 * reload both request page 1, load-more requests the adapter's current page, and every page
 * request goes to SystemNoticeListObserver, which stores its subscription in disposable and feeds
 * the result back through loadData. A tap reaches markRead through either click interface.
 * markRead skips rows already read and otherwise sends the read to the server. The
 * ReadMarkListener callback, onMarkedRead, then patches the row and has the parent recount unread
 * items.
 */
package com.nc.homesecondary.ui.notice;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import api.ChatApiClient;
import com.common.app.UserInfoRegister;
import com.common.app.UserInfoStore;
import com.core.bean.SystemNoticeListBean;
import com.nc.homesecondary.adapter.SystemNoticeAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import tzy.base.BaseDelayViewFragment;
import tzy.base.BasePageAdapter;
import tzy.base.BaseRecyclerAdapter;
import tzy.refreshlayout.MyRefreshLayout;
import tzy.refreshlayout.SimpleStatusView;

/**
 * Notices, ten a page. Opening a notice, by its row or its check button, marks it read at the
 * server; the notices carry no link of their own.
 */
public class SystemNoticeListFragment
    extends BaseDelayViewFragment<SystemNoticeListBean.DataBean.SystemNoticeBean>
    implements SystemNoticeAdapter.OnNoticeItemClickListener, BaseRecyclerAdapter.OnItemClickListener,
    ReadMarkListener {

  /**
   * Built in onAttach from the application context. Its auth token goes with every request, so no
   * request may start before attach.
   */
  UserInfoStore userInfo;
  /**
   * Handle of the latest page request, set by SystemNoticeListObserver. onDestroy disposes it so
   * no result reaches a destroyed fragment.
   */
  Disposable disposable;

  @Override protected Class<? extends BasePageAdapter<SystemNoticeListBean.DataBean.SystemNoticeBean, ?>> getAdapterClass() {
    return SystemNoticeAdapter.class;
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    userInfo = new UserInfoRegister(context.getApplicationContext());
  }

  @Override
  protected void onAdapterCreated(BasePageAdapter<SystemNoticeListBean.DataBean.SystemNoticeBean, ?> adapter) {
    // The adapter has two setOnItemClickListener overloads. The casts pick the base row listener
    // and the adapter's own notice listener, and both end in markRead.
    adapter.setOnItemClickListener((BaseRecyclerAdapter.OnItemClickListener) this);
    ((SystemNoticeAdapter) adapter).setOnItemClickListener((SystemNoticeAdapter.OnNoticeItemClickListener) this);
  }

  @Override public void onViewReady(View view, @Nullable Bundle savedInstanceState) {
    super.onViewReady(view, savedInstanceState);
    ((SimpleStatusView) refreshLayout.getStatusView()).setEmptyText("暂无公告");
  }

  @Override public void onRefresh(MyRefreshLayout refreshLayout) {
    // Pages are counted from 1; the page size of 10 is fixed in loadPage.
    loadPage(1);
  }

  @Override public void onReload(MyRefreshLayout refreshLayout) {
    onRefresh(refreshLayout);
  }

  @Override public void onLoadMore(MyRefreshLayout refreshLayout) {
    loadPage(getAdapter().getCurrentPage());
  }

  void loadPage(int page) {
    // Network work runs on the io scheduler and the result is delivered on the main thread, where
    // the observer touches the adapter and views.
    ChatApiClient.getInstance().getSystemNoticeList(userInfo.getAuthToken(), page, 10)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SystemNoticeListObserver(this));
  }

  @Override public void onItemClick(View v, SystemNoticeAdapter adapter, int position) {
    markRead(position);
  }

  /**
   * Row tap from the base adapter, handled the same way as the notice listener above.
   */
  @Override public void onItemClick(View view, BaseRecyclerAdapter adapter, int position) {
    markRead(position);
  }

  private void markRead(int position) {
    SystemNoticeListBean.DataBean.SystemNoticeBean item = getAdapter().getItem(position);
    // Read notices are not sent again.
    if (item == null || !item.unread()) {
      return;
    }
    // Sends the notice id with the user's token. The observer is given the position so the success
    // path can update the same row.
    ChatApiClient.getInstance().markNoticeRead(userInfo.getAuthToken(), item.id)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new MarkReadObserver(this, position));
  }

  /**
   * The server took the read: the row loses its marker, and the tab count is asked for again.
   */
  @Override public void onMarkedRead(int position) {
    SystemNoticeListBean.DataBean.SystemNoticeBean item = getAdapter().getItem(position);
    if (item != null) {
      // Marks the local item read so the row can redraw without reloading the page;
      // notifyItemChanged rebinds just that row.
      item.read = "1";
      getAdapter().notifyItemChanged(position);
    }
    // The parent owns the unread count shown on the tab. When there is no parent fragment, the
    // count is left alone.
    SystemMessageFragment parent = (SystemMessageFragment) getParentFragment();
    if (parent != null) {
      parent.refreshUnreadCount();
    }
  }

  @Override public void onDestroy() {
    // Disposed before super.onDestroy so the observer cannot call loadData or finishLoading on a
    // torn-down fragment.
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
      disposable = null;
    }
    super.onDestroy();
  }
}
