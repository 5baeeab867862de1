/*
 * Connects the home tab bar to its fragment. Each selection first goes through the fragment's
 * checkLogin for that tab's position, and selection changes both switch the content and restyle
 * the tabs.
 */
package com.nc.home.ui;

import tzy.tablayout.TabLayout;

class HomeTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final BaseHomeFragment fragment;

    HomeTabSelectedListener(BaseHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        fragment.setTabSelected(tab, false);
    }

    @Override
    public boolean interceptTabSelect(TabLayout.Tab tab) {
        return fragment.checkLogin(tab.getPosition());
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // onTabChanged and selectTab run before the tab is styled as selected. Reselecting a tab
        // does nothing.
        fragment.onTabChanged(tab.getPosition());
        fragment.selectTab(tab.getPosition());
        fragment.setTabSelected(tab, true);
    }
}
