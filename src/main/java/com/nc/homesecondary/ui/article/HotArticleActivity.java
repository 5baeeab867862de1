/*
 * Sets up the title bar and places HotArticleFragment in the container; that fragment does all
 * loading and navigation.
 */
package com.nc.homesecondary.ui.article;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.BaseNoActionBarActivity;
import com.common.RouteConstants;
import com.common.utils.FragmentHelper;
import com.nc.homesecondary.R;

/**
 * 热门文章: the paged article list; a row opens the article.
 */
@Route(path = RouteConstants.HOT_ARTICLE_PATH)
public class HotArticleActivity extends BaseNoActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("热门文章");
        }

        // After recreation the fragment manager has already restored the fragment, so adding is
        // skipped and no second list is stacked over the first.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            FragmentHelper.addFragment(getSupportFragmentManager(), HotArticleFragment.class, R.id.container);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like the back key.
        onBackPressed();
        return true;
    }
}
