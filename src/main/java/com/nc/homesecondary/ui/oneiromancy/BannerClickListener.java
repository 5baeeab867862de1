/*
 * Turns a tap on a banner page into navigation. The adapter reports the tap, the listener looks up
 * the banner at the pager's current adapter position, and the banner's flag picks the route. The
 * two fragment constructors copy the pager and user store from the fragment's package-visible
 * fields at construction, so those fields must already be set when the listener is built.
 */
package com.nc.homesecondary.ui.oneiromancy;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.common.BaseFragment;
import com.common.RouteNavigator;
import com.common.adapter.CommonBannerAdapter;
import com.common.app.UserInfoStore;
import com.core.bean.BannerBean;

import tzy.viewpager.AutoScrollViewPager;
import tzy.viewpager.IndicateViewPager;

/**
 * Opens a banner's target when a banner page is tapped on the interpretation screen or on the
 * dream entry screen.
 */
class BannerClickListener implements
    IndicateViewPager.IndicatePagerAdapter.OnPageIndicateListener {

  final BaseFragment fragment;
  final AutoScrollViewPager bannerPager;
  final UserInfoStore userInfo;
  final CommonBannerAdapter adapter;

  BannerClickListener(DreamInterpretationFragment fragment, CommonBannerAdapter adapter) {
    this(fragment, fragment.bannerPager, fragment.userInfo, adapter);
  }

  BannerClickListener(OneiromancyFragment fragment, CommonBannerAdapter adapter) {
    this(fragment, fragment.bannerPager, fragment.userInfo, adapter);
  }

  /** For a banner on another screen: its pager and user, both set before the pager's adapter. */
  BannerClickListener(BaseFragment fragment, AutoScrollViewPager bannerPager, UserInfoStore userInfo,
      CommonBannerAdapter adapter) {
    this.fragment = fragment;
    this.bannerPager = bannerPager;
    this.userInfo = userInfo;
    this.adapter = adapter;
  }

  @Override public void onIndicate(ViewPager container, View view, int position) {
    // The position argument is ignored; the item comes from the pager's current adapter item, the
    // page on screen when the tap arrives.
    BannerBean.DataBean item = adapter.getItem(bannerPager.getAdapterCurrentItem());
    handleBannerClick(item);
  }

  private void handleBannerClick(BannerBean.DataBean item) {
    // A null or empty flag, or any flag other than "0" or "1", leaves the tap with no effect.
    if (TextUtils.isEmpty(item.flag)) {
      return;
    }
    switch (item.flag) {
      case "0":
        openBannerUrl(item);
        break;
      case "1":
        openBannerTarget(item);
        break;
      default:
        break;
    }
  }

  private void openBannerTarget(BannerBean.DataBean item) {
    if (TextUtils.isEmpty(item.target)) {
      return;
    }
    // A banner without param sends an empty id rather than null.
    RouteNavigator.openStatusPage(fragment.getContext(), item.target,
        item.param == null ? "" : item.param.id);
  }

  private void openBannerUrl(BannerBean.DataBean item) {
    // The URL page is opened with the user's auth token from UserInfoStore.
    RouteNavigator.openH5Type1(fragment.getContext(), item.url, null,
        userInfo.getAuthToken());
  }
}
