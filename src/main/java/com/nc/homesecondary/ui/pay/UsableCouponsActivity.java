/*
 * Routed activity that hosts the coupon picker. It reads the condition amount and the selected
 * coupon id from its launch intent and adds UsableCouponsFragment with them as arguments into the
 * container. It also titles the action bar and shows an up arrow.
 */
package com.nc.homesecondary.ui.pay;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.BaseNoActionBarActivity;
import com.common.utils.FragmentHelper;
import com.nc.homesecondary.R;

@Route(path = "/secondary/aty/UsableCouponsActivity")
public class UsableCouponsActivity extends BaseNoActionBarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String money = getIntent().getStringExtra("key_coupons_condition_money");
        // Either extra may be absent, in which case null is passed on to the fragment.
        String selectedId = getIntent().getStringExtra("key_coupons_selected_id");
        FragmentHelper.addFragmentWithArgs(getSupportFragmentManager(), UsableCouponsFragment.class,
                R.id.container, false, null, UsableCouponsFragment.createArguments(money, selectedId));

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle("使用优惠券");
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves exactly like back, so the arrow follows the same exit path as the back key.
        onBackPressed();
        return true;
    }
}
