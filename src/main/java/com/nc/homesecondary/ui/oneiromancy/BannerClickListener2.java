package com.nc.homesecondary.ui.oneiromancy;

import com.common.adapter.CommonBannerAdapter;

/**
 * Opens a banner's target when a banner page is tapped on the dream entry screen, as
 * {@link BannerClickListener} does on the interpretation screen.
 */
class BannerClickListener2 extends BannerClickListener {

  BannerClickListener2(OneiromancyFragment fragment, CommonBannerAdapter adapter) {
    super(fragment, fragment.bannerPager, fragment.userInfo, adapter);
  }
}
