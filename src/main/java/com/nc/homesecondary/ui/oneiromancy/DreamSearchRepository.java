/*
 * Combines each dream screen's own content with the banner list fetched for BANNER_POSITION,
 * zipping the two into a two-element array through PairZipFunction. Zip waits for both sources, so
 * a failed banner request fails the whole result and the screen gets neither part.
 */
package com.nc.homesecondary.ui.oneiromancy;

import api.ChatApiClient;
import com.common.app.AppInfo;
import com.core.bean.BannerBean;
import com.core.bean.DreamTypeBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads what the dream screens show next to their banner strip. Both calls are already on the io
 * scheduler and deliver on the main thread, so callers only subscribe.
 */
public class DreamSearchRepository {

  /**
   * Banner position of the dream screens.
   */
  static final String BANNER_POSITION = "6";

  /**
   * Emits {interpretation String, BannerBean}; the interpretation is the dream's content text.
   */
  public Observable<Object[]> loadDreamSearch(String content) {
    // Null content becomes an empty string because Observable.just rejects null. The content
    // source emits at once, so the banner request sets when the pair is emitted.
    return Observable.zip(Observable.just(content == null ? "" : content), loadBanners(),
        new PairZipFunction<String, BannerBean>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  /**
   * Emits {DreamTypeBean, BannerBean} for the entry screen's type grid and banner.
   */
  public Observable<Object[]> loadDreamTypes() {
    return Observable.zip(ChatApiClient.getInstance().getDreamTypes(), loadBanners(),
        new PairZipFunction<DreamTypeBean, BannerBean>())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }

  private Observable<BannerBean> loadBanners() {
    // Banners are requested for the app's channel and the fixed position.
    return ChatApiClient.getInstance().getAdListByPosition(AppInfo.getChannel(), BANNER_POSITION);
  }
}
