/*
 * Contract between OneiromancyPresenter and its screen: loaded data arrives through onDataLoaded,
 * and the grid and search-box listeners call the other two methods.
 */
package com.nc.homesecondary.ui.oneiromancy;

import com.core.bean.BannerBean;
import com.core.bean.DreamTypeBean;

import java.util.List;

/**
 * What OneiromancyPresenter and the helpers call on the dream entry screen. The last two names do
 * not say what the screen does with them: showToast opens the search for a type id, onLoadError
 * opens it for typed text.
 */
public interface OneiromancyView {

  void onDataLoaded(List<DreamTypeBean.DataBean> dreamTypes, List<BannerBean.DataBean> banners);

  void showToast(String message);

  void onLoadError(String error);
}
