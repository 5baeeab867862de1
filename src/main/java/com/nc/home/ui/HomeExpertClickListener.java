/*
 * Routes the clicks from the home expert adapter. Most handlers log a Umeng event and then open a
 * page through RouteNavigator. Banners, ads, free tests, fortune tools and banner ads all share
 * handleBannerFlag, which uses the item's flag to choose between an H5 page and a status page.
 * Several handlers cast the parent fragment to BaseHomeFragment or HomeFragment, so the expert
 * fragment must be hosted by a matching parent. A concern click also raises the item's click count
 * and redraws that row.
 */
package com.nc.home.ui;

import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import com.common.RouteNavigator;
import com.common.app.UserInfoRegister;
import com.core.bean.AttentionBean;
import com.core.bean.BannerBean;
import com.core.bean.FindMasterBean;
import com.core.bean.HotArticleBean;
import com.core.bean.KnowledgeBean;
import com.core.bean.TagListBean;
import com.core.bean.TagMasterListBean;
import com.core.bean.TodayRecommendListBean;
import com.nc.home.adapter.HomeExpertAdapter;

class HomeExpertClickListener implements HomeExpertAdapter.ExpertClickListener {
  private final ExpertFragment fragment;

  HomeExpertClickListener(ExpertFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Opens the item URL as an H5 page, passing the presenter's current auth token.
   */
  private void openBannerUrl(BannerBean.DataBean item) {
    RouteNavigator
        .openH5Type1(fragment.getContext(), item.url, null, fragment.getPresenter().getUserInfoRegister().getAuthToken());
  }

  /**
   * Flag "0" opens the URL and flag "1" opens a status page by target. An empty flag or any other
   * value does nothing.
   */
  private void handleBannerFlag(BannerBean.DataBean item) {
    if (TextUtils.isEmpty(item.flag)) return;

    switch (item.flag) {
      case "0":
        openBannerUrl(item);
        break;
      case "1":
        openBannerTarget(item);
        break;
    }
  }

  /**
   * Nothing happens without a target. A null param sends an empty id instead of null.
   */
  private void openBannerTarget(BannerBean.DataBean item) {
    if (TextUtils.isEmpty(item.target)) return;

    RouteNavigator.openStatusPage(fragment.getContext(), item.target, item.param == null ? "" : item.param.id);
  }

  /**
   * Stops any presenter refresh and hides loading before the tab changes. This handler returns
   * false, while onTabSelected returns true.
   */
  @Override
  public boolean onTabSelecting(int position, TagListBean.DataBean item) {
    fragment.getPresenter().stopRefresh();
    fragment.hideLoading();
    return false;
  }

  @Override
  public void onMoreClick() {
    // A fresh UserInfoRegister built from the application context supplies the token. With no
    // token the parent starts login; otherwise the notice page opens with type 4.
    if (TextUtils.isEmpty(new UserInfoRegister(fragment.getActivity().getApplicationContext()).getAuthToken())) {
      ((BaseHomeFragment) fragment.getParentFragment()).startLogin();
    } else {
      RouteNavigator.openNotice(fragment.getActivity(), 4);
    }
  }

  @Override
  public void onBannerClick(BannerBean.DataBean bean) {
    MobclickAgent.onEvent(fragment.getContext(), "home_banner", "banner_id: " + bean.id);

    handleBannerFlag(bean);
  }

  /**
   * Only refreshes the adapter's knowledge section in place; no page is opened.
   */
  @Override
  public void onDetailClick() {
    MobclickAgent.onEvent(fragment.getContext(), "home_everyday_knowledge_refresh");
    ((HomeExpertAdapter) fragment.recyclerView.getAdapter())
        .refreshKnowledge();
  }

  @Override
  public void onFortunetellerClick(int position, TagListBean.DataBean tag,
                                   TagMasterListBean.DataBean master) {
    // The tag name is logged with a fixed suffix, and the master is opened by masterid.
    MobclickAgent.onEvent(fragment.getContext(), "home_fortuneteller", tag.name + "大师");

    RouteNavigator.openFortunetellerDetailsById(fragment.getContext(), master.masterid);
  }

  @Override
  public void onTodayRecommendTitleClick() {
    // Acts only when the test entrance applies, meaning the parent is a HomeFragment. It then
    // switches that parent to tab index 2; otherwise the click does nothing.
    if (fragment.testChecker.shouldShowTest()) {
      MobclickAgent.onEvent(fragment.getContext(), "home_today_recommend_go_test");
      ((HomeFragment) fragment.getParentFragment()).selectTabAt(2);
    }

  }

  @Override
  public void onAdClick(BannerBean.DataBean item, int position) {
    // The logged position is one-based, so position 0 logs "ad_position: 1".
    MobclickAgent.onEvent(fragment.getContext(), "home_ad", "ad_position: " + (position + 1));

    handleBannerFlag(item);
  }

  @Override
  public boolean onTabSelected(int position, TagListBean.DataBean item) {
    MobclickAgent.onEvent(fragment.getContext(), "home_fortuneteller_category", item.name);

    // Pull-to-refresh stays disabled while the chosen tag's token data loads.
    fragment.refreshLayout.setRefreshEnabled(false);
    fragment.getPresenter().loadTokenData(item.id);
    return true;
  }

  @Override
  public void onTodayRecommendClick(TodayRecommendListBean.DataBean bean) {
    MobclickAgent.onEvent(fragment.getContext(), "home_today_recommend", "position: " + bean.sort);

    RouteNavigator.openQuestionDetailById(fragment.getActivity(), bean.typeid, bean.questionsysid, bean.title);
  }

  @Override
  public void onFreeTestClick(BannerBean.DataBean bean) {
    MobclickAgent.onEvent(fragment.getContext(), "home_free_test", "id: " + bean.id);

    handleBannerFlag(bean);
  }

  @Override
  public void onBannerAdClick(BannerBean.DataBean item) {
    MobclickAgent.onEvent(fragment.getContext(), "home_banner_ad", "banner_ad_id: " + item.id);

    handleBannerFlag(item);
  }

  @Override
  public void onFortuneItemClick(BannerBean.DataBean bean, int position) {
    // A null bean is ignored entirely.
    if (bean == null) return;

    if (!TextUtils.isEmpty(bean.id)) {
      // Id "0" logs a fixed label, other non-empty ids log the id, and an empty id logs nothing.
      // In every case the flag routing still runs.
      if ("0".equals(bean.id)) {
        MobclickAgent.onEvent(fragment.getContext(), "home_tools", "更多");
      } else {
        MobclickAgent.onEvent(fragment.getContext(), "home_tools", "id: " + bean.id);
      }
    }
    handleBannerFlag(bean);
  }

  @Override
  public boolean onConcernClick(AttentionBean.DataBean bean, int position, int rawPosition) {
    MobclickAgent.onEvent(fragment.getContext(), "home_concern", "position: " + rawPosition);

    // Opens the item's H5 page with the auth token and the bean, then reports the item id to the
    // presenter.
    RouteNavigator.openH5Type4(fragment.getContext(), bean.url, null, fragment.getPresenter().getUserInfoRegister().getAuthToken(), bean);

    fragment.getPresenter().loadByKey(bean.id);

    // The count is raised before the redraw so the row shows the new number, for example clicknum
    // 12 becomes 13 without a reload.
    bean.clicknum++;

    ((HomeExpertAdapter) fragment.recyclerView.getAdapter())
        .updateConcernItem(fragment.recyclerView, position, rawPosition);

    return false;
  }

  @Override
  public void onQuickTestClick(AttentionBean.DataBean bean) {
    // Opens the same page and makes the same presenter call as a concern click, but logs no event,
    // leaves the count alone and redraws nothing.
    RouteNavigator.openH5Type4(fragment.getContext(), bean.url, null, fragment.getPresenter().getUserInfoRegister().getAuthToken(), bean);

    fragment.getPresenter().loadByKey(bean.id);
  }

  @Override
  public void onPageChanged(int position) {
    // Only positions 6 and 1 log an event, each under its own name. Every position, including
    // others, opens the fortuneteller list.
    if (position == 6) {
      MobclickAgent.onEvent(fragment.getContext(), "home_fortuneteller_category", "全部");
    } else if (position == 1) {
      MobclickAgent.onEvent(fragment.getContext(), "home_recommend_fortuneteller_all");
    }

    RouteNavigator.openFortunetellerList(fragment.getContext());
  }

  @Override
  public void onRecommendFortunetellerClick(FindMasterBean.DataBean data, int position) {
    // The position is logged as given, not shifted to one-based, and details open by the data's
    // userId.
    MobclickAgent.onEvent(fragment.getContext(), "home_recommend_fortuneteller", "position: " + position);

    RouteNavigator.openFortunetellerDetailsById(fragment.getContext(), data.userId);
  }

  @Override
  public void onLoginStateChanged(boolean isLogin) {
    MobclickAgent.onEvent(fragment.getContext(), "home_fortune_score");
    // When logged in, a HomeFragment parent switches to tab index 1 and other parents do nothing.
    // When logged out, the parent must be a BaseHomeFragment to start login.
    if (isLogin) {
      if (fragment.getParentFragment() instanceof HomeFragment) {
        ((HomeFragment) fragment.getParentFragment()).selectTabAt(1);
      }
    } else {
      ((BaseHomeFragment) fragment.getParentFragment()).startLogin();
    }
  }

  @Override
  public void onLinkClick(String url) {
    MobclickAgent.onEvent(fragment.getContext(), "home_almanac");
    // The URL opens with no auth token, unlike the banner path.
    RouteNavigator.openH5Type1(fragment.getContext(), url, null, null);
  }

  @Override
  public void onNoticeClick(Object url) {

  }

  @Override
  public void onKnowledgeClick(KnowledgeBean.DataBean item) {
    // Logs the knowledge event and opens the clicked knowledge item.
    MobclickAgent.onEvent(fragment.getContext(), "home_everyday_knowledge");

    RouteNavigator.openKnowledge(fragment.getContext(), item);
  }

  @Override
  public void onRefreshRequested() {
    // Logs the hot article list event and opens the full hot article list.
    MobclickAgent.onEvent(fragment.getContext(), "home_hot_article_all");

    RouteNavigator.openHotArticles(fragment.getContext());
  }

  @Override
  public void onHotArticleClick(HotArticleBean.DataBean bean, int position) {
    // Logs the position as given and opens that article's detail.
    MobclickAgent.onEvent(fragment.getContext(), "home_hot_article", "position: " + position);

    RouteNavigator.openHotArticleDetail(fragment.getContext(), bean);
  }
}
