/*
 * Finds a tab by matching its key's array index to its position and rewrites that tab's text
 * whenever a count changes.
 */
package com.nc.homesecondary.ui.notice;

import android.support.design.widget.TabLayout;

/**
 * Shows each tab's unread count after its title, for example "公告(2)"; a count of 0 shows the
 * bare title.
 */
class NoticeTabController {

  final TabLayout tabLayout;
  final String[] keys;
  final String[] titles;

  NoticeTabController(TabLayout tabLayout, String[] keys, String[] titles) {
    this.tabLayout = tabLayout;
    this.keys = keys;
    this.titles = titles;
  }

  void setUnreadCount(String tabKey, int count) {
    // keys[i] and titles[i] describe the tab at position i. A missing tab or an unknown key
    // changes nothing, and a negative count shows the bare title.
    for (int i = 0; i < keys.length; i++) {
      TabLayout.Tab tab = tabLayout.getTabAt(i);
      if (keys[i].equals(tabKey) && tab != null) {
        tab.setText(count > 0 ? titles[i] + "(" + count + ")" : titles[i]);
      }
    }
  }
}
