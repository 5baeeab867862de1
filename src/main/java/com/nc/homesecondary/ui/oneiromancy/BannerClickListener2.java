package com.nc.homesecondary.ui.oneiromancy;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.common.RouteNavigator;
import com.common.adapter.CommonBannerAdapter;
import com.core.bean.BannerBean;

import tzy.viewpager.IndicateViewPager;

/**
 * Opens a banner's target when a banner page is tapped on the dream entry screen.
 */
class BannerClickListener2 implements
    IndicateViewPager.IndicatePagerAdapter.OnPageIndicateListener {

  final OneiromancyFragment fragment;
  final CommonBannerAdapter adapter;

  BannerClickListener2(OneiromancyFragment fragment, CommonBannerAdapter adapter) {
    this.fragment = fragment;
    this.adapter = adapter;
  }

  @Override public void onIndicate(ViewPager container, View view, int position) {
    // Uses the pager's current adapter item rather than the given position.
    BannerBean.DataBean item = adapter.getItem(fragment.bannerPager.getAdapterCurrentItem());
    handleBannerClick(item);
  }

  private void handleBannerClick(BannerBean.DataBean item) {
    // flag "0" opens item.url as a web page, "1" opens item.target; an empty or other flag does
    // nothing.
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
    RouteNavigator.openStatusPage(fragment.getContext(), item.target,
        item.param == null ? "" : item.param.id);
  }

  private void openBannerUrl(BannerBean.DataBean item) {
    RouteNavigator.openH5Type1(fragment.getContext(), item.url, null,
        fragment.userInfo.getAuthToken());
  }
}
