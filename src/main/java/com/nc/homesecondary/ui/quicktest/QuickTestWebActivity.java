/*
 * Opens the quick-test page for one item given through the router extra, sets the title from it,
 * and adds QuickTestWebFragment with that item as its arguments.
 */
package com.nc.homesecondary.ui.quicktest;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.BaseNoActionBarActivity;
import com.common.RouteConstants;
import com.common.utils.FragmentHelper;
import com.core.bean.QuickCalculateBean;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nc.homesecondary.R;

/**
 * The quick-test web page. The route extra is the test item (QuickCalculateBean.DataBean) or just
 * its url; either way the page fragment gets the item.
 */
@Route(path = RouteConstants.QUICK_TEST_PATH)
public class QuickTestWebActivity extends BaseNoActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QuickCalculateBean.DataBean item = getIntent().getParcelableExtra(RouteConstants.QUICK_TEST_URL_KEY);
        // When the extra is not a parcelable item, it is read as a url string and wrapped by Gson.
        // Only url is then set and title stays null; a missing extra gives a DataBean whose url is
        // null.
        if (item == null) {
            JsonObject json = new JsonObject();
            json.addProperty("url", getIntent().getStringExtra(RouteConstants.QUICK_TEST_URL_KEY));
            item = new Gson().fromJson(json, QuickCalculateBean.DataBean.class);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Items without a title, such as url-only ones, get the fixed fallback title.
            actionBar.setTitle(item.title == null ? "快速测算" : item.title);
        }
        // The fragment receives the same item either way, so it never deals with the bare url.
        FragmentHelper.addFragmentWithArgs(getSupportFragmentManager(), QuickTestWebFragment.class, R.id.container,
                false, null, QuickTestWebFragment.newArguments(item));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
