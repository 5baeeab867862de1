/*
 * BaseDelayViewFragment calls onRefresh, onLoadMore and onReload, and each ends in loadPage, whose
 * response goes to SystemMessageListObserver. Row taps and check-button taps both go through
 * markRead, which sends a request only for unread items. MarkReadObserver then calls onMarkedRead,
 * which flips the item to read, redraws the row, and recounts the loaded unread items into the
 * parent's tab title.
 */
package com.nc.homesecondary.ui.notice;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import api.ChatApiClient;
import com.common.RouteNavigator;
import com.common.app.UserInfoRegister;
import com.common.app.UserInfoStore;
import com.core.bean.SystemMessageListBean;
import com.nc.homesecondary.adapter.SystemMessageAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import tzy.base.BaseDelayViewFragment;
import tzy.base.BasePageAdapter;
import tzy.base.BaseRecyclerAdapter;
import tzy.refreshlayout.MyRefreshLayout;
import tzy.refreshlayout.SimpleStatusView;

/**
 * System messages, ten a page. Opening a message marks it read at the server; its check button
 * also jumps to the user's orders, which the messages are about.
 */
public class SystemMessageListFragment
    extends BaseDelayViewFragment<SystemMessageListBean.DataBean.SystemMessageBean>
    implements SystemMessageAdapter.MessageClickListener, BaseRecyclerAdapter.OnItemClickListener,
    ReadMarkListener {

  /**
   * Built in onAttach from the application context; supplies the token for every request.
   */
  UserInfoStore userInfo;
  Disposable disposable;

  @Override protected Class<? extends BasePageAdapter<SystemMessageListBean.DataBean.SystemMessageBean, ?>> getAdapterClass() {
    return SystemMessageAdapter.class;
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    userInfo = new UserInfoRegister(context.getApplicationContext());
  }

  @Override
  protected void onAdapterCreated(BasePageAdapter<SystemMessageListBean.DataBean.SystemMessageBean, ?> adapter) {
    // The adapter has two setOnItemClickListener overloads, so each call casts this to choose the
    // role it registers: whole-row clicks or the check button.
    adapter.setOnItemClickListener((BaseRecyclerAdapter.OnItemClickListener) this);
    ((SystemMessageAdapter) adapter).setOnItemClickListener((SystemMessageAdapter.MessageClickListener) this);
  }

  @Override public void onViewReady(View view, @Nullable Bundle savedInstanceState) {
    super.onViewReady(view, savedInstanceState);
    ((SimpleStatusView) refreshLayout.getStatusView()).setEmptyText("暂无系统消息");
  }

  @Override public void onRefresh(MyRefreshLayout refreshLayout) {
    loadPage(1);
  }

  @Override public void onReload(MyRefreshLayout refreshLayout) {
    onRefresh(refreshLayout);
  }

  @Override public void onLoadMore(MyRefreshLayout refreshLayout) {
    loadPage(getAdapter().getCurrentPage());
  }

  void loadPage(int page) {
    // Pages are fixed at 10 items, and the token is read on every call.
    ChatApiClient.getInstance().getSystemMessageList(userInfo.getAuthToken(), page, 10)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SystemMessageListObserver(this));
  }

  @Override public void onItemClick(View view, BaseRecyclerAdapter adapter, int position) {
    markRead(position);
  }

  @Override public void onCheckClick(View view, SystemMessageAdapter adapter, int adapterPosition) {
    markRead(adapterPosition);
    // Navigation does not wait for the read request; the order screen opens right away.
    RouteNavigator.openMyOrders(getContext());
  }

  private void markRead(int position) {
    SystemMessageListBean.DataBean.SystemMessageBean item = getAdapter().getItem(position);
    // Read messages are not sent again.
    if (item == null || !item.unread()) {
      return;
    }
    // The position is captured now and used when the answer arrives.
    ChatApiClient.getInstance().markSysMsgRead(userInfo.getAuthToken(), item.id)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new MarkReadObserver(this, position));
  }

  /**
   * The server took the read: the row loses its marker and the tab its count.
   */
  @Override public void onMarkedRead(int position) {
    SystemMessageListBean.DataBean.SystemMessageBean item = getAdapter().getItem(position);
    if (item != null) {
      // The local bean is changed so that the row redraws as read without reloading the page.
      item.read = "1";
      getAdapter().notifyItemChanged(position);
    }
    updateUnreadCount();
  }

  /**
   * Counts the unread messages loaded so far into the tab title.
   */
  void updateUnreadCount() {
    int count = 0;
    // Only items the adapter holds are counted; with 10 loaded and 3 of them unread, the tab shows
    // a count of 3 even if later pages hold more.
    for (int i = 0; i < getAdapter().getItemCount(); i++) {
      SystemMessageListBean.DataBean.SystemMessageBean item = getAdapter().getItem(i);
      if (item != null && item.unread()) {
        count++;
      }
    }
    // The parent or its controller can be absent, for example before the parent's view exists; the
    // count is then dropped.
    SystemMessageFragment parent = (SystemMessageFragment) getParentFragment();
    if (parent != null && parent.noticeTabController != null) {
      // getType() must equal one of the parent's tab keys; otherwise setUnreadCount finds no tab
      // and nothing changes.
      parent.noticeTabController.setUnreadCount(getType(), count);
    }
  }

  @Override public void onDestroy() {
    // Disposes the stored page subscription if it is still live.
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
      disposable = null;
    }
    super.onDestroy();
  }
}
