/*
 * Callback for page scrolling and page selection, each given a page position.
 */
package com.nc.home.ui;

public interface PageSelectionListener {
  void onPageScrolled(int position);

  void onPageSelected(int position);
}
