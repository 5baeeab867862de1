/*
 * Hosts the withdraw flow in one container, showing the deposit form first and then, on success,
 * the result screen. Through WithdrawListener it finishes with RESULT_OK when onWithdrawBack is
 * called, or on back press after a successful withdrawal.
 */
package com.nc.homesecondary.ui.user;

import android.os.Bundle;
import android.support.v7.app.ActionBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.BaseNoActionBarActivity;
import com.common.utils.FragmentHelper;
import com.nc.homesecondary.R;

@Route(path = "/secondary/aty/WithdrawActivity")
public class WithdrawActivity extends BaseNoActionBarActivity implements WithdrawListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("提现");
        }

        // After recreation the fragment manager restores the existing fragment, so the form is
        // added only when the container is empty.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            FragmentHelper.addFragment(getSupportFragmentManager(), 
                    WithdrawDepositFragment.class,
                    R.id.container);
        }
    }

    /**
     * Set on success so that a later back press still reports RESULT_OK.
     */
    private boolean withdrawn = false;
    
    @Override
    public void onWithdrawBack() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onWithdrawSuccess() {
        withdrawn = true;

        FragmentHelper.replaceFragmentAllowingStateLoss(getSupportFragmentManager(), 
                WithdrawResultFragment.class, 
                R.id.container);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {

        if (withdrawn) {
            setResult(RESULT_OK);
        }

        super.onBackPressed();
    }
}
