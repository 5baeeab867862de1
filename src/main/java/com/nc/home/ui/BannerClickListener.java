/*
 * Turns a tap on the home banner pager into navigation. It reads the banner at the pager's current
 * adapter position and routes by the banner's flag: either to an H5 page that carries the user's
 * auth token, or to an in-app page.
 */
package com.nc.home.ui;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.common.RouteNavigator;
import com.core.bean.BannerBean;
import com.nc.home.adapter.BannerAdapter;

import tzy.viewpager.IndicateViewPager;

class BannerClickListener implements IndicateViewPager.IndicatePagerAdapter.OnPageIndicateListener {
    final BaseMineChildFragment fragment;
    final BannerAdapter adapter;

    BannerClickListener(BaseMineChildFragment fragment, BannerAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void onIndicate(ViewPager pager, View view, int pos) {
        // The item comes from the pager's current adapter position, not from the pos argument.
        int curadapterId = fragment.adPager.getAdapterCurrentItem();
        BannerBean.DataBean item = adapter.getItem(curadapterId);
        handleBannerFlag(item);
    }

    /**
     * Flag "0" opens item.url and flag "1" opens item.target; any other value does nothing. A null
     * flag throws NullPointerException in the String switch.
     */
    private void handleBannerFlag(BannerBean.DataBean item) {
        // 平台级横幅公告 target  广告  0为外链 1为APP内页
        switch (item.flag) {
            case "0":
                openBannerUrl(item);
                break;
            case "1":
                openBannerTarget(item);
                break;
        }
    }

    private void openBannerUrl(BannerBean.DataBean item) {
        RouteNavigator.openH5Type1(fragment.getContext(),
                item.url,
                null, fragment.getPresenter().getUserInfoRegister().getAuthToken());
    }

    private void openBannerTarget(BannerBean.DataBean item) {
        // A null or empty target skips navigation. A null param sends "" as the id.
        if (TextUtils.isEmpty(item.target)) {
            return;
        }
        RouteNavigator.openStatusPage(fragment.getContext(), item.target, item.param == null ? "" : item.param.id);
    }
}
