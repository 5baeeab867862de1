/*
 * Activity for the settings route. It shows the up arrow and adds SettingsFragment to
 * settings_container only on a fresh start.
 */
package com.nc.settings.ui;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.BaseActivity;
import com.nc.settings.R;

/**
 * Hosts the settings page in one container. The sub-pages (change password, its success page,
 * feedback) go on the back stack above it. The pages set the activity result the home reads:
 * RESULT_OK with modify_type 2 after a password change, 3 after logging out.
 */
@Route(path = "/settings/aty/setting")
public class SettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // After re-creation the fragment manager restores the pages itself.
        if (savedInstanceState == null) {
            // Tagged with the class name, matching the tags that showPage uses for sub-pages.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.settings_container, new SettingsFragment(), SettingsFragment.class.getName())
                    .commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
