/*
 * Builds three CouponsFragment tabs in a ViewPager. CommonDelayFragmentPagerAdapter makes each
 * page from a type in couponTypes and titles it with the label at the same index, and TabLayout
 * shows those titles.
 */
package com.nc.homesecondary.ui.user;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.BaseNoActionBarActivity;
import com.nc.homesecondary.R;

import tzy.base.CommonDelayFragmentPagerAdapter;

/**
 * My coupons: usable, used and expired, one tab each.
 */
@Route(path = "/secondary/aty/CouponsActivity")
public class CouponsActivity extends BaseNoActionBarActivity {

    // 可用 0  已用 1  过期 2 (CouponsAdapter.TYPE_*)
    static final String couponTypes[] = {"0", "1", "2"};

    /**
     * Must match couponTypes in length and order: the label at index 1 titles type "1".
     */
    static final String couponLabels[] = {"未使用", "已使用", "已过期"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupons;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle("我的优惠券");
        }

        ViewPager viewPager = (ViewPager) findViewById(R.id.coupons_viewpager);
        // The limit equals the tab count, so once created all three pages stay alive and keep
        // their lists when tabs change.
        viewPager.setOffscreenPageLimit(couponTypes.length);
        viewPager.setAdapter(new CommonDelayFragmentPagerAdapter<>(getSupportFragmentManager(),
                couponTypes, couponLabels, CouponsFragment.class));
        ((TabLayout) findViewById(R.id.coupons_tablayout)).setupWithViewPager(viewPager);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
