/*
 * Hosts FortunetellerEvaluationFragment for one master. The action bar is titled and Up is enabled
 * only when an action bar exists, and the master id goes into the fragment's arguments unchanged,
 * or null if the extra is absent.
 */
package com.nc.fortuneteller.ui;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.BaseNoActionBarActivity;
import com.common.RouteConstants;
import com.common.utils.FragmentHelper;
import com.nc.fortuneteller.R;

/**
 * All evaluations of one master; the master id comes under
 * {@link RouteConstants#FORTUNETELLER_DETAILS_ID_KEY}.
 */
@Route(path = RouteConstants.FORTUNETELLER_EVALUATION_PATH)
public class FortunetellerEvaluationActivity extends BaseNoActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("全部评价");
        }
        FragmentHelper.addFragmentWithArgs(
                getSupportFragmentManager(),
                FortunetellerEvaluationFragment.class,
                R.id.container,
                false,
                null,
                FortunetellerEvaluationFragment.newArguments(
                        getIntent().getStringExtra(RouteConstants.FORTUNETELLER_DETAILS_ID_KEY)));
    }

    /**
     * Up acts as Back, and true marks the press as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
