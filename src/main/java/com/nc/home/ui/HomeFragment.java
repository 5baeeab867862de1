/*
 * Tab-based home for flag-0 users with four tabs. createChildFragment builds each tab's child
 * fragment, and onTabChanged records an analytics event for each selection. Both refresh paths run
 * the base refresh and then pull presenter data. The presenter is built from the user info stored
 * in the fragment's arguments.
 */
package com.nc.home.ui;

import com.core.bean.CheckUserInfo;
import com.nc.home.R;
import com.umeng.analytics.MobclickAgent;

import tzy.tablayout.TabLayout;

public class HomeFragment extends BaseHomeFragment<HomePresenter> {

  /**
   * Tab ids run 0 to 3. They serve as indexes into TABS, as tab positions and as keys for tabTag.
   */
  static final int TAB_EXPERT = 0;
  static final int TAB_LUCKY = TAB_EXPERT + 1;
  static final int TAB_QUICK_TEST = TAB_LUCKY + 1;
  static final int TAB_MINE = TAB_QUICK_TEST + 1;

  static final TabItem[] TABS = {
      new TabItem(TAB_EXPERT, "专家", R.drawable.selector_home_tab_expert),
      new TabItem(TAB_LUCKY, "运势", R.drawable.selector_home_tab_luck),
      new TabItem(TAB_QUICK_TEST, "快测", R.drawable.selector_home_tab_test),
      new TabItem(TAB_MINE, "我的", R.drawable.selector_home_tab_mine)
  };
  static final int[] FIXED_TAB_INDEXES = {TAB_MINE};

  @Override public void setConcernState(boolean isConcern) {
    // Only the mine tab learns of follow changes, and nothing happens if that tab has not been
    // created yet.
    MineFragment mineFragment =
        (MineFragment) getChildFragmentManager().findFragmentByTag(tabTag(TAB_MINE));
    if (mineFragment != null) {
      mineFragment.onFollowChanged(isConcern);
    }
  }

  @Override BaseHomeChildFragment createChildFragment(int position) {
    switch (position) {
      case TAB_EXPERT:
        return new ExpertFragment();
      case TAB_LUCKY:
        return new LuckFragment();
      case TAB_QUICK_TEST:
        return new QuickTestParentFragment();
      case TAB_MINE:
        return new MineFragment();
      default:
        // Positions outside 0 to 3 yield no child.
        return null;
    }
  }

  @Override
  void onTabChanged(int position) {
    switch (position) {
      case TAB_EXPERT:
        MobclickAgent.onEvent(getContext(), "home_navigation_expert");
        break;
      case TAB_LUCKY:
        MobclickAgent.onEvent(getContext(), "home_navigation_lucky");
        break;
      case TAB_QUICK_TEST:
        MobclickAgent.onEvent(getContext(), "home_navigation_quick_test");
        break;
      case TAB_MINE:
        MobclickAgent.onEvent(getContext(), "home_navigation_mine");
        break;
    }
  }

  @Override int[] getTabIndexes() {
    return FIXED_TAB_INDEXES;
  }

  @Override TabItem[] getTabItems() {
    return TABS;
  }

  @Override int getDefaultTabIndex() {
    return TAB_EXPERT;
  }

  @Override public void refreshAfterLogin() {
    super.refreshAfterLogin();
    pullPresenterData();
  }

  @Override public void refreshHome() {
    super.refreshHome();
    pullPresenterData();
  }

  public boolean onUserInfoReady() {
    // Returning false while tabLayout is unset lets HomeActivity keep its intent extra for a later
    // attempt.
    if (tabLayout != null) {
      //切换到快测页面
      if (tabLayout.getSelectedTabPosition() != TAB_QUICK_TEST) {
        tabLayout.getTabAt(TAB_QUICK_TEST).select();
      }
      return true;
    }
    return false;
  }

  @Override
  protected HomePresenter createPresenter() {
    // The fragment must have been created with arguments. The user info is read from them under
    // "arguments_loaded_userinfo".
    return new HomePresenter(getContext(), new HomeModel(getContext().getApplicationContext()),
            false, (CheckUserInfo.Data) getArguments().getParcelable("arguments_loaded_userinfo"));
  }
}
