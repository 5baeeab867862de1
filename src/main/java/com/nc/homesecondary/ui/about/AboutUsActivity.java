/*
 * Shows a fixed about screen with an up arrow. The version text is read once in onCreate, and the
 * screen keeps no other state.
 */
package com.nc.homesecondary.ui.about;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.BaseActivity;
import com.common.app.AppInfo;
import com.nc.homesecondary.R;

/**
 * The about page: the app's name and "V" with its version name.
 */
@Route(path = "/secondary/aty/AboutUsActivity")
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        setTitle("关于我们");
        // getSupportActionBar can return null, so the up arrow is set only when a bar exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ((TextView) findViewById(R.id.about_us_version)).setText("V" + AppInfo.getVersionName(this));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes this screen instead of navigating to a parent activity.
        finish();
        return true;
    }
}
