/*
 * Shows the account records from MoneyRecordFragment in the container, under a titled, up-enabled
 * action bar, and can be opened through its router path.
 */
package com.nc.homesecondary.ui.user;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.BaseNoActionBarActivity;
import com.common.utils.FragmentHelper;
import com.nc.homesecondary.R;

/**
 * Hosts the paged account records (MoneyRecordFragment).
 */
@Route(path = "/secondary/aty/MoneyRecordActivity")
public class MoneyRecordActivity extends BaseNoActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme provides no bar; the title setup is then
        // skipped.
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("收支明细");
        }

        // After recreation the restored fragment is kept instead of adding a second one.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            FragmentHelper.addFragment(getSupportFragmentManager(),
                    MoneyRecordFragment.class,
                    R.id.container);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up acts as back and closes the screen.
        onBackPressed();
        return true;
    }
}
