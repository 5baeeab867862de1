/*
 * Hosts the two steps of paying a service order in R.id.container: OrderConfirmFragment first,
 * then OrderPayFragment, which replaces it when onOrderConfirmed is called with the confirmed
 * data. It also relays selected activity results to whichever fragment the container shows,
 * because those results are delivered to the activity.
 */
package com.nc.homesecondary.ui.pay;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.BaseNoActionBarActivity;
import com.common.utils.FragmentHelper;
import com.core.bean.ConfirmPayBean;
import com.nc.homesecondary.R;

/**
 * Confirms and pays one service order (extra extra_order_id): first the order confirm fragment,
 * then, once the order is confirmed, the pay fragment. The fragments start the coupon picker (1),
 * the WeChat screens (32, 33) and the result page (48) from this activity, so those results arrive
 * here and are passed on to the fragment shown.
 */
@Route(path = "/secondary/aty/order")
public class OrderActivity extends BaseNoActionBarActivity implements PayCallback {

    static final String EXTRA_ORDER_ID = "extra_order_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
        }

        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // already shown, and adding again would stack a second confirm fragment.
        if (savedInstanceState == null) {
            String orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
            FragmentHelper.addFragmentWithArgs(getSupportFragmentManager(), OrderConfirmFragment.class,
                    R.id.container, false, null, OrderConfirmFragment.createArguments(orderId));
        }
    }

    @Override
    public void onOrderConfirmed(ConfirmPayBean.DataBean orderData) {
        // Replaces rather than adds, so the confirm fragment leaves the container and later
        // results go to the pay fragment.
        FragmentHelper.replaceFragmentWithArgs(getSupportFragmentManager(), OrderPayFragment.class,
                R.id.container, false, null, OrderPayFragment.createArguments(orderData));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
            case 32:
            case 33:
            case 48: {
                // Only the fragment currently in the container gets the result; a result for
                // request 48 arriving after the replace, for example, goes to OrderPayFragment.
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
                break;
            }
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like back, so it follows the same back stack and finishing rules.
        onBackPressed();
        return true;
    }
}
