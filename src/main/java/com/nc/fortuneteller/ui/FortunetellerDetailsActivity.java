/*
 * Shows one master's details by adding FortunetellerDetailsFragment to R.id.container, with the
 * master id and the preselected service id read from the route's Intent extras. Activity results
 * for request codes 1, 33, 34 and 35 are passed to that fragment, which is found by its class.
 * Other codes take the default path. The Up button behaves like Back.
 */
package com.nc.fortuneteller.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.BaseNoActionBarActivity;
import com.common.RouteConstants;
import com.common.utils.FragmentHelper;
import com.nc.fortuneteller.R;

/**
 * Hosts {@link FortunetellerDetailsFragment}, which installs its own toolbar. Login (33, 34, 35)
 * and payment (1) screens are opened with this Activity, so their results are handed on to the
 * fragment here.
 */
@Route(path = RouteConstants.FORTUNETELLER_DETAILS_PATH)
public class FortunetellerDetailsActivity extends BaseNoActionBarActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fortuneteller_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentHelper.addFragmentWithArgs(
                getSupportFragmentManager(),
                FortunetellerDetailsFragment.class,
                R.id.container,
                false,
                null,
                FortunetellerDetailsFragment.newArguments(
                        getIntent().getStringExtra(RouteConstants.FORTUNETELLER_DETAILS_ID_KEY),
                        getIntent().getStringExtra(RouteConstants.FORTUNETELLER_SELECTED_SERVICE_ID_KEY)));
    }

    /**
     * The fragment is looked up when the result arrives rather than kept in a field. If none is
     * attached, the result for these codes is dropped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
            case 33:
            case 34:
            case 35:
                Fragment fragment = FragmentHelper.findFragment(getSupportFragmentManager(), FortunetellerDetailsFragment.class);
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Up is turned into Back, so it finishes or pops like the back key. Returning true marks the
     * press as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
