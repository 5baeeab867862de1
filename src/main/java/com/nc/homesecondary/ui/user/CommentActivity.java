/*
 * Takes one order as a parcelable extra and shows CommentFragment for it under an up-enabled
 * action bar. Callers start it for a result.
 */
package com.nc.homesecondary.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.common.BaseNoActionBarActivity;
import com.common.utils.FragmentHelper;
import com.core.bean.OrderList;
import com.nc.homesecondary.R;

/**
 * Rates one finished order; returns RESULT_OK once the rating is saved.
 */
public class CommentActivity extends BaseNoActionBarActivity {

    static final String EXTRA_ORDER = "extra_comment_order";

    /**
     * order must be a parcelable OrderList.DataBean; requestCode comes back to the caller with the
     * result.
     */
    public static void start(Activity activity, OrderList.DataBean order, int requestCode) {
        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra(EXTRA_ORDER, order);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle("评价");
        }

        // A missing extra gives a null order here. CommentFragment reads that order's fields when
        // it builds its view.
        OrderList.DataBean order = getIntent().getParcelableExtra(EXTRA_ORDER);
        FragmentHelper.addFragmentWithArgs(getSupportFragmentManager(), CommentFragment.class,
                R.id.container, false, null, CommentFragment.createArguments(order));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up acts as back and closes the form.
        onBackPressed();
        return true;
    }
}
