/*
 * Builds a two-page ViewPager of list fragments and links a TabLayout to it. It keeps a
 * NoticeTabController that the child lists use to write unread counts into the tab titles. Once
 * the view exists, it asks the server for the notice count through SystemNoticeSubscriber.
 * refreshDisposable blocks a second request while one is running and is cancelled in onDestroy.
 */
package com.nc.homesecondary.ui.notice;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import api.ChatApiClient;
import com.common.BaseFragment;
import com.common.app.UserInfoRegister;
import com.common.app.UserInfoStore;
import com.nc.homesecondary.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import tzy.base.BaseDelayViewFragment;
import tzy.base.CommonDelayMultipleFragmentPagerAdapter;

/**
 * Two tabs: system messages (key "0") and notices (key "1"), each a paged list with unread
 * markers. The tab titles carry the unread counts.
 */
public class SystemMessageFragment extends BaseFragment {

  /**
   * tabKeys, tabTitles and tabClasses are parallel arrays: index i gives the key, title and
   * fragment class of tab i.
   */
  static final String[] tabKeys = {"0", "1"};
  static final String[] tabTitles = {"系统消息", "公告"};

  /**
   * Java cannot create a generic array directly, so a raw Class array is used, which needs the
   * unchecked suppression.
   */
  @SuppressWarnings("unchecked")
  static final Class<? extends BaseDelayViewFragment<?>>[] tabClasses = new Class[] {
      SystemMessageListFragment.class, SystemNoticeListFragment.class};

  UserInfoStore userInfo;
  ViewPager viewPager;
  NoticeTabController noticeTabController;
  /**
   * Non-null while the notice unread count is being fetched.
   */
  Disposable refreshDisposable;

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // The store is built from the application context, not from the activity.
    userInfo = new UserInfoRegister(context.getApplicationContext());
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.frag_system_message, container, false);
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    viewPager = (ViewPager) view.findViewById(R.id.notice_viewpager);
    // The child fragment manager ties the page fragments to this fragment's lifecycle.
    viewPager.setAdapter(new CommonDelayMultipleFragmentPagerAdapter<>(getChildFragmentManager(),
        tabKeys, tabTitles, tabClasses));
    TabLayout tabLayout = (TabLayout) view.findViewById(R.id.notice_tablayout);
    tabLayout.setupWithViewPager(viewPager);
    // Created after setupWithViewPager has made the tabs, because the controller looks tabs up by
    // position.
    noticeTabController = new NoticeTabController(tabLayout, tabKeys, tabTitles);
    refreshUnreadCount();
  }

  /**
   * Asks the server for the notices' unread count (one record is enough to carry it).
   */
  void refreshUnreadCount() {
    if (refreshDisposable != null) {
      return;
    }
    // The request is for page 1 with a size of 1; only the count that comes with the response is
    // used.
    ChatApiClient.getInstance().getSystemNoticeList(userInfo.getAuthToken(), 1, 1)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SystemNoticeSubscriber(this));
  }

  @Override public void onDestroy() {
    if (refreshDisposable != null && !refreshDisposable.isDisposed()) {
      refreshDisposable.dispose();
      refreshDisposable = null;
    }
    super.onDestroy();
  }
}
