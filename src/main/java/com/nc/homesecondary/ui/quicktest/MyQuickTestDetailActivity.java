/*
 * Thin host for one order's master list. start puts the order id into the intent. onCreate passes
 * that id on as MyQuickTestDetailFragment arguments and adds the fragment to R.id.container
 * through FragmentHelper.
 */
package com.nc.homesecondary.ui.quicktest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.common.BaseNoActionBarActivity;
import com.common.utils.FragmentHelper;
import com.nc.homesecondary.R;

/**
 * The masters answering one of the client's quick tests.
 */
public class MyQuickTestDetailActivity extends BaseNoActionBarActivity {
    /**
     * Intent key shared by start and onCreate; the fragment keeps the same id under its own
     * argument key.
     */
    static final String EXTRA_ORDER_ID = "extra_order_id";

    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, MyQuickTestDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("我的速测");
        }
        // The id goes through newArguments, so the fragment reads it from its arguments and never
        // from this intent.
        FragmentHelper.addFragmentWithArgs(getSupportFragmentManager(), MyQuickTestDetailFragment.class, R.id.container,
                false, null, MyQuickTestDetailFragment.newArguments(getIntent().getStringExtra(EXTRA_ORDER_ID)));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
