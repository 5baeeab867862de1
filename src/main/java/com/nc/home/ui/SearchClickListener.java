/*
 * Search button handler: logs a home search event, then navigates through ARouter to the
 * fortuneteller search route using the fragment's context.
 */
package com.nc.home.ui;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

class SearchClickListener implements View.OnClickListener {
  private final ExpertFragment fragment;

  SearchClickListener(ExpertFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    com.umeng.analytics.MobclickAgent.onEvent(fragment.getContext(), "home_search");
    ARouter.getInstance().build("/fortuneteller/aty/search").navigation(fragment.getContext());
  }
}
