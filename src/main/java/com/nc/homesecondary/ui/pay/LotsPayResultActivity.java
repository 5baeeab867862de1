/*
 * Shows a fixed payment-complete screen with the paid amount from the intent, and its only button
 * finishes the activity. No server query is made here.
 */
package com.nc.homesecondary.ui.pay;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.BaseNoActionBarActivity;
import com.nc.homesecondary.R;

/**
 * Result of a gift-pack or tarot purchase made from an H5 page (extra key_pay_lots_order_money,
 * the amount). It returns RESULT_OK, and the calling page reloads; whether the content is unlocked
 * is then up to the server.
 */
@Route(path = "/secondary/aty/LotsPayResultActivity")
public class LotsPayResultActivity extends BaseNoActionBarActivity implements View.OnClickListener {

    static final String EXTRA_ORDER_MONEY = "key_pay_lots_order_money";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("支付结果");
        }

        // An empty or missing amount leaves the info line blank; otherwise an amount of 9.9, for
        // example, is shown as 支付金额 ¥9.9.
        String money = getIntent().getStringExtra(EXTRA_ORDER_MONEY);
        ((TextView) findViewById(R.id.pay_result_status)).setText("支付完成");
        ((TextView) findViewById(R.id.pay_result_info)).setText(TextUtils.isEmpty(money) ? "" : "支付金额 ¥" + money);
        findViewById(R.id.pay_result_done).setOnClickListener(this);
        // Set in onCreate, so leaving by the done button or by back both return RESULT_OK to the
        // caller.
        setResult(Activity.RESULT_OK);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
