/*
 * Hosts the order tabs for the signed-in user: a user type of 0 gets the customer tabs backed by
 * MyOrderFragment, and any other type gets the fortuneteller tabs backed by
 * MyFortunetellerOrderFragment. Each type array is paired by index with its label array, and the
 * fragments compare their own type against these arrays. An optional extra_order_type picks the
 * starting tab. Pay or comment results that come back OK refresh the customer tab fragments.
 */
package com.nc.homesecondary.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.BaseNoActionBarActivity;
import com.common.app.UserInfoRegister;
import com.nc.homesecondary.R;

import java.util.Arrays;
import java.util.List;

import tzy.base.CommonDelayFragmentPagerAdapter;
import tzy.tablayout.TabLayout;

@Route(path = "/secondary/aty/myOrder")
public class MyOrderActivity extends BaseNoActionBarActivity {

    ViewPager viewPager;

    //待支付 0  进行中1  待评价2  已完成3
    static final String orderTypes[] = {"1", "0", "2", "3"};

    /**
     * Tab titles matched by index to orderTypes: in progress, awaiting payment, awaiting review,
     * completed.
     */
    static final String statusLabels[] = {"进行中", "待付款", "待评价", "已完成"};

    /**
     * Both label arrays hold four entries, so either branch yields 4 tabs.
     */
    private int getTabCount(UserInfoRegister userInfo) {
        int type = userInfo.getType();

        if (type == 0) {
            return statusLabels.length;
        } else {
            return fortuntellerStatusLabels.length;
        }
    }

    /**
     * Same type codes as orderTypes; only the labels differ, with index 1 reading awaiting
     * acceptance instead of awaiting payment.
     */
    static final String fortuntellerOrderTypes[] = {"1", "0", "2", "3"};

    static final String fortuntellerStatusLabels[] = {"进行中", "待接单", "待评价", "已完成"};

    String orderType;
    TabLayout tabLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle("我的订单");
        }

        UserInfoRegister userInfo = new UserInfoRegister(getApplicationContext());

        orderType = getIntent().getStringExtra("extra_order_type");
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // Keeping as many offscreen pages as there are tabs means no tab fragment is torn down
        // while swiping, so each keeps its loaded list.
        viewPager.setOffscreenPageLimit(getTabCount(userInfo));

        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        tabLayout.setSelectedIndicatorDrawable(ContextCompat.getDrawable(this, R.drawable.my_order_indicator));

        CommonDelayFragmentPagerAdapter adapter;

        if (new UserInfoRegister(getApplicationContext()).getType() == 0) {

            adapter = new CommonDelayFragmentPagerAdapter<>(
                    getSupportFragmentManager(), orderTypes, statusLabels,
                    MyOrderFragment.class);
        } else {

            adapter = new CommonDelayFragmentPagerAdapter<>(
                    getSupportFragmentManager(), fortuntellerOrderTypes, fortuntellerStatusLabels,
                    MyFortunetellerOrderFragment.class);
        }
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        if (!TextUtils.isEmpty(orderType)) {
            // The extra is looked up in orderTypes for both user types, which matches because both
            // arrays hold the same codes. For example "0" gives index 1, the second tab, and an
            // unknown value leaves the default tab selected.
            int index = Arrays.asList(orderTypes).indexOf(orderType);
            if (index != -1 && index < 4) {
                viewPager.setCurrentItem(index);
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Request codes shared with the order fragments, which check them in their own
     * onActivityResult.
     */
    public static final int REQUEST_PAY = 1;

    public static final int REQUEST_COMMENT = 2;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case REQUEST_PAY:
            case REQUEST_COMMENT:
                if (resultCode == RESULT_OK) {
                    // Both codes refresh on RESULT_OK, other results for them are ignored, and
                    // every other request code goes to super.
                    refreshFragments();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    private void refreshFragments() {
        final int currentItem = viewPager.getCurrentItem();

        List<Fragment> frags = getSupportFragmentManager().getFragments();
        // Only MyOrderFragment instances are handled: the visible one reloads its page and the
        // others just have their refresh indicator ended with false.
        for (Fragment frag : frags) {
            if (frag instanceof MyOrderFragment) {
                MyOrderFragment orderFragment = (MyOrderFragment) frag;
                if (orderFragment.isUserVisible()) {
                    orderFragment.refreshPage();
                } else {
                    orderFragment.endRefresh(false);
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
