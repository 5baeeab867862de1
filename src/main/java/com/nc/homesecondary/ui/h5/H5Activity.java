/*
 * Sets up the action bar from two extras, then adds H5Fragment to the container with a copy of all
 * intent extras as its arguments. Every activity result is relayed to whichever fragment is in the
 * container.
 */
package com.nc.homesecondary.ui.h5;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.BaseNoActionBarActivity;
import com.common.RouteConstants;
import com.common.utils.FragmentHelper;
import com.nc.homesecondary.R;

/**
 * H5 page screen for every H5 type (key_h5_type 1, 2, 4, 5, 6, 7). The title bar shows
 * key_h5_title_text when key_h5_title_visible is set, else it is hidden. The route extras are the
 * page fragment's arguments as they are (url and key_h5_extra_data), and they stay on the intent,
 * where the JS bridge reads the extra data.
 */
@Route(path = RouteConstants.H5_PATH)
public class H5Activity extends BaseNoActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The flag defaults to false, so a caller that sets no flag gets a screen with the bar
            // hidden.
            if (getIntent().getBooleanExtra(RouteConstants.H5_TITLE_VISIBLE_KEY, false)) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setTitle(getIntent().getStringExtra(RouteConstants.H5_TITLE_TEXT_KEY));
            } else {
                actionBar.hide();
            }
        }

        // Uses a copy of the extras, or an empty Bundle when there are none. The fragment always
        // gets non-null arguments, and changes to them leave the intent's extras untouched.
        Bundle args = getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras());
        FragmentHelper.addFragmentWithArgs(getSupportFragmentManager(), H5Fragment.class, R.id.container,
                false, null, args);
    }

    /**
     * The bridge starts login, pay and result screens with this activity, so their results arrive
     * here; plain request codes are not passed on to fragments, so the page fragment gets them here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The fragment is looked up when the result arrives, so whichever one is in the container
        // at that time receives it.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
