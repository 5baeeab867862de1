/*
 * Hosts the quick-test order steps as fragments in R.id.container and is their
 * QuickTestOrderCallback, so the steps never call each other directly. EXTRA_STEP picks the first
 * fragment: 1 opens the personal information for EXTRA_ORDER_ID, and any other value, a missing
 * extra (read as 0) included, opens the summary with EXTRA_PARAMS and the optional order id. Each
 * callback sets RESULT_OK and, except onRefresh, replaces the current step with the next one. Pay
 * results for request codes 32 and 33 that reach this activity are forwarded to whichever fragment
 * is in the container at that moment.
 */
package com.nc.homesecondary.ui.quicktest;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;

import com.common.BaseNoActionBarActivity;
import com.core.bean.QTCreateOrderResultBean;
import com.nc.homesecondary.R;

import java.util.HashMap;

/**
 * The quick-test order flow: order summary (create the order, or take an unpaid one), cashier,
 * personal information, then "waiting for reply". Step 0 starts at the summary, step 1 at the
 * personal information of a paid order.
 */
public class QuickTestOrderActivity extends BaseNoActionBarActivity implements QuickTestOrderCallback {
    static final String EXTRA_PARAMS = "extra_quick_test_order_params";
    static final String EXTRA_ORDER_ID = "extra_quick_test_order_id";
    static final String EXTRA_STEP = "extra_quick_test_order_step";

    /**
     * For an order that does not exist yet. params travel as a serializable HashMap extra and no
     * order id is put, so the summary takes the create-order path.
     */
    public static void startWithParams(Activity activity, HashMap<String, Object> params, int step, int requestCode) {
        Intent intent = new Intent(activity, QuickTestOrderActivity.class);
        intent.putExtra(EXTRA_PARAMS, params);
        intent.putExtra(EXTRA_STEP, step);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * For an existing order. Step 1 goes straight to personal information, and step 0 opens the
     * summary of that unpaid order with null params.
     */
    public static void startWithOrderId(Activity activity, String orderId, int step, int requestCode) {
        Intent intent = new Intent(activity, QuickTestOrderActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_STEP, step);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("确认订单");
        }
        // On recreation the fragment manager restores the current step itself. Building the first
        // fragment again would replace the restored step and lose the user's progress.
        if (savedInstanceState != null) {
            return;
        }
        String orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        if (getIntent().getIntExtra(EXTRA_STEP, 0) == 1) {
            show(new QuickTestOrderUserInfoFragment(), QuickTestOrderUserInfoFragment.newArguments(orderId));
        } else {
            show(new QuickTestOrderFragment(), QuickTestOrderFragment.newArguments(
                    (HashMap<String, Object>) getIntent().getSerializableExtra(EXTRA_PARAMS), orderId));
        }
    }

    /**
     * replace, not add, keeps a single step in the container. Nothing goes on the back stack, so
     * back leaves the activity instead of returning to an earlier step.
     */
    private void show(Fragment fragment, Bundle args) {
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public void onOrderCreated(QTCreateOrderResultBean.DataBean order) {
        // The order exists from now on, so the caller refreshes its lists whatever happens next.
        setResult(RESULT_OK);
        show(new QuickTestOrderPayFragment(), QuickTestOrderPayFragment.newArguments(order));
    }

    @Override
    public void onPaymentSucceeded(String orderId) {
        setResult(RESULT_OK);
        show(new QuickTestOrderUserInfoFragment(), QuickTestOrderUserInfoFragment.newArguments(orderId));
    }

    @Override
    public void onRefresh() {
        // Only marks the result; the current step stays on screen.
        setResult(RESULT_OK);
    }

    @Override
    public void onOrderIdChanged(String orderId) {
        setResult(RESULT_OK);
        // The result is set before switching, so the caller refreshes even if the user leaves from
        // the pay-success step.
        show(new QuickTestOrderPaySuccessFragment(), QuickTestOrderPaySuccessFragment.newArguments(orderId));
    }

    /**
     * The cashier starts WeChat pay with this activity (32 app pay, 33 H5 pay), so the result is
     * handed to the current fragment here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the two pay codes are forwarded. The fragment is looked up at delivery time because
        // the step shown may have changed since payment started.
        if (requestCode == 32 || requestCode == 33) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up acts exactly like back and leaves the whole flow, since no earlier step is kept.
        onBackPressed();
        return true;
    }
}
