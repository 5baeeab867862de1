/*
 * Handles taps in the luck list. A score tap prompts login, and ads and banners log analytics
 * events and then route by flag. A quick test tap loads user info, bumps the local click count and
 * opens an H5 page.
 */
package com.nc.home.ui;

import android.text.TextUtils;

import com.common.RouteNavigator;
import com.core.bean.BannerBean;
import com.core.bean.QuickCalculateBean;
import com.nc.home.adapter.LuckAdapter;

class LuckAdapterListener implements LuckAdapter.OnLuckItemListener {
    final LuckFragment fragment;

    LuckAdapterListener(LuckFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScoreClick(boolean isLogin) {
        if (!isLogin) {
            // The parent fragment must be a BaseHomeFragment. Taps from a logged-in user do
            // nothing.
            BaseHomeFragment parent = ((BaseHomeFragment) fragment.getParentFragment());
            parent.startLogin();
        }
    }

    @Override
    public void onAdClick(BannerBean.DataBean item) {
        com.umeng.analytics.MobclickAgent.onEvent(fragment.getContext(), "luck_text_ad");
        handleBannerFlag(item);
    }

    @Override
    public void onBannerSelected(BannerBean.DataBean item) {
        com.umeng.analytics.MobclickAgent.onEvent(fragment.getContext(), "luck_banner_ad", "id: " + item.id);
        handleBannerFlag(item);
    }

    @Override
    public void onQuickTestClick(QuickCalculateBean.DataBean item, int pos) {
        com.umeng.analytics.MobclickAgent.onEvent(fragment.getContext(), "luck_quick_test", "position: " + pos);
        fragment.getPresenter().loadUserInfo(item.id);
        // Only the local item's count is raised, and notifyItemChanged redraws just that row, so
        // the new number shows without a reload.
        item.clicknum++;
        LuckAdapter adapter = (LuckAdapter) fragment.recyclerView.getAdapter();
        adapter.notifyItemChanged(pos);
        RouteNavigator.openH5Type5(fragment.getContext(),
                item.url,
                null, fragment.getPresenter().getUserInfoRegister().getAuthToken(), item.typeid);
    }

    private void openBannerUrl(BannerBean.DataBean item) {
        RouteNavigator.openH5Type1(fragment.getContext(),
                item.url,
                null, fragment.getPresenter().getUserInfoRegister().getAuthToken());
    }

    /**
     * Flag "0" opens item.url with the auth token and flag "1" opens the in-app target; any other
     * flag is ignored.
     */
    private void handleBannerFlag(BannerBean.DataBean item) {
        // 平台级横幅公告 target 可空广告  0为外链 1为APP内页
        switch (item.flag) {
            case "0":
                openBannerUrl(item);
                break;
            case "1":
                openBannerTarget(item);
                break;
        }
    }

    private void openBannerTarget(BannerBean.DataBean item) {
        // A null or empty target skips navigation. A missing param sends "" as the id.
        if (TextUtils.isEmpty(item.target)) {
            return;
        }
        RouteNavigator.openStatusPage(fragment.getContext(), item.target, item.param == null ? "" : item.param.id);
    }
}
