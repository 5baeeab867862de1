/*
 * Builds a two-tab pager of quick-test orders. UserInfoRegister.getType chooses the tab fragment
 * class: 0 gives MyQuickTestFragment, and any other value gives MyFortunetellerQuickTestFragment.
 * CommonDelayFragmentPagerAdapter receives orderTypes and typeLabels side by side. The order type
 * extra chooses the starting tab, and onActivityResult reloads the tab being shown when a child
 * flow returns RESULT_OK.
 */
package com.nc.homesecondary.ui.quicktest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.BaseNoActionBarActivity;
import com.common.RouteConstants;
import com.common.RouteNavigator;
import com.common.app.UserInfoRegister;
import com.nc.homesecondary.R;

import java.util.Arrays;

import tzy.base.BaseDelayViewFragment;
import tzy.base.CommonDelayFragmentPagerAdapter;
import tzy.tablayout.TabLayout;

/**
 * 我的速测: a client's quick tests, or the quick tests a fortuneteller received, in a tab per
 * order type. The order type extra (an int, 1 in progress, 0 completed) picks the tab.
 */
@Route(path = RouteConstants.MY_QUICK_TEST_PATH)
public class MyQuickTestActivity extends BaseNoActionBarActivity {

    /** Order types sent as the list type, in tab order: 1 in progress, 0 completed. */
    static final String[] orderTypes = {"1", "0"};
    /**
     * Tab titles, matched by index to orderTypes; the two arrays must stay the same length.
     */
    static final String[] typeLabels = {"进行中", "已完成"};

    ViewPager viewPager;

    public static void start(Context context) {
        RouteNavigator.openMyQuickTest(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_quick_test;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("我的速测");
        }
        viewPager = findViewById(R.id.viewpager);
        // With the limit equal to the number of tabs, both tab pages stay attached while the user
        // switches between them.
        viewPager.setOffscreenPageLimit(orderTypes.length);
        CommonDelayFragmentPagerAdapter adapter;
        // A user type of 0 is treated as a client; every other type gets the fortuneteller list.
        if (new UserInfoRegister(getApplicationContext()).getType() == 0) {
            adapter = new CommonDelayFragmentPagerAdapter<>(getSupportFragmentManager(), orderTypes, typeLabels,
                    MyQuickTestFragment.class);
        } else {
            adapter = new CommonDelayFragmentPagerAdapter<>(getSupportFragmentManager(), orderTypes, typeLabels,
                    MyFortunetellerQuickTestFragment.class);
        }
        viewPager.setAdapter(adapter);
        ((TabLayout) findViewById(R.id.tablayout)).setupWithViewPager(viewPager);

        // The int extra is turned into a string to look it up in orderTypes. For example, 0
        // becomes "0", which is at index 1, the completed tab. A missing extra gives -1, "-1" is
        // not found, and the pager stays on the first tab.
        int orderType = getIntent().getIntExtra(RouteConstants.QUICK_TEST_ORDER_TYPE_KEY, -1);
        int index = Arrays.asList(orderTypes).indexOf(String.valueOf(orderType));
        if (index != -1) {
            viewPager.setCurrentItem(index);
        }
    }

    /**
     * Pay (2), complete the information (1) and reply (48) are started with this activity; when
     * one of them went through, the tabs load again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and results other than RESULT_OK, are ignored.
        if (resultCode == RESULT_OK && (requestCode == 1 || requestCode == 2 || requestCode == 48)) {
            // getFragments can hold fragments of other kinds; the instanceof check skips them.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof BaseDelayViewFragment) {
                    BaseDelayViewFragment<?> page = (BaseDelayViewFragment<?>) fragment;
                    // Only the tab the user sees loads again now; the other tabs get
                    // endRefresh(false) instead of a request.
                    if (page.isUserVisible()) {
                        page.refreshPage();
                    } else {
                        page.endRefresh(false);
                    }
                }
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
