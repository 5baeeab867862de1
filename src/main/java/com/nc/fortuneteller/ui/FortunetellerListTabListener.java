/*
 * Turns tab events into a sort order kept in the fragment's tabIndex. That value is the tab
 * position, with FortunetellerListFragment.DESC_BIT marking descending order. Each event then
 * restyles the tab and reloads.
 */
package com.nc.fortuneteller.ui;

import android.support.design.widget.TabLayout;

/**
 * Sort tabs of the list: selecting a tab sorts by it (ascending), selecting the popularity or
 * price tab again flips its direction; either way the list reloads from page 1.
 */
class FortunetellerListTabListener implements TabLayout.OnTabSelectedListener {

    final FortunetellerListFragment fragment;

    FortunetellerListTabListener(FortunetellerListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Assigning the plain position clears DESC_BIT, so a newly selected tab always starts
        // ascending.
        fragment.tabIndex = tab.getPosition();
        fragment.updateTabUi(tab, fragment.tabIndex);
        reload();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        fragment.resetTabColor(tab);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // The default tab has no direction.
        if (tab.getPosition() == FortunetellerListFragment.SORT_DEFAULT) return;
        // XOR flips only the direction bit and keeps the position, so each reselection alternates
        // between ascending and descending.
        fragment.tabIndex ^= FortunetellerListFragment.DESC_BIT;
        fragment.updateTabUi(tab, fragment.tabIndex);
        reload();
    }

    private void reload() {
        // Cancelled first so that a page still in flight for the old order cannot land after the
        // new one.
        fragment.cancelRequest();
        // Empties the list and refreshes it, so the first page of the new order replaces it.
        fragment.refreshPage();
    }
}
