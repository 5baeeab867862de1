/*
 * Queries the server for one order and shows whether it is paid, setting the activity result to
 * match. onCreate sets RESULT_CANCELED and a querying status before loadOrder starts. loadOrder
 * hands the response to PayResultObserver, and showOrder sets the final texts and result. Any
 * later exit, by back or by the done button, returns whatever result was last set.
 */
package com.nc.homesecondary.ui.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.BaseNoActionBarActivity;
import com.core.bean.OrderInfoBean;
import com.nc.homesecondary.R;

import api.ChatApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Result of paying a service order (extra key_pay_order_id). The page asks the server for the
 * order's state rather than trusting the pay screen: a paid order returns RESULT_OK with the order
 * under key_result_order_chat (the caller opens its chat), an unpaid one RESULT_CANCELED.
 */
@Route(path = "/secondary/aty/PayResultActivity")
public class PayResultActivity extends BaseNoActionBarActivity implements View.OnClickListener {

    static final String EXTRA_ORDER_ID = "key_pay_order_id";
    static final String RESULT_ORDER_CHAT_KEY = "key_result_order_chat";

    TextView statusText;
    TextView infoText;
    Button doneButton;

    /**
     * Handle of the order query; onDestroy disposes it if it is still running.
     */
    Disposable subscription;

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

        statusText = (TextView) findViewById(R.id.pay_result_status);
        infoText = (TextView) findViewById(R.id.pay_result_info);
        doneButton = (Button) findViewById(R.id.pay_result_done);
        doneButton.setOnClickListener(this);

        statusText.setText("正在查询支付结果...");
        // Default until the query answers, so leaving before then tells the caller the order is
        // unpaid.
        setResult(Activity.RESULT_CANCELED);
        loadOrder(getIntent().getStringExtra(EXTRA_ORDER_ID));
    }

    void loadOrder(String orderId) {
        ChatApiClient.getInstance().getOrderInfoById(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PayResultObserver(this));
    }

    /**
     * Shows the order's state as the server holds it and sets the result the caller gets.
     */
    void showOrder(OrderInfoBean.DataBean order) {
        // A null order, like an unpaid one, takes the unpaid branch, so the caller never gets
        // RESULT_OK without an order in the extra.
        if (order != null && order.isPaid()) {
            statusText.setText("支付成功");
            // For example, typename Tarot and actualmoney 29.9 give Tarot  实付 ¥29.9.
            infoText.setText(order.typename + "  实付 ¥" + order.actualmoney);
            // The label changes, but the button still only finishes; the caller acts on RESULT_OK
            // and the order extra.
            doneButton.setText("开始咨询");
            setResult(Activity.RESULT_OK, new Intent().putExtra(RESULT_ORDER_CHAT_KEY, order));
        } else {
            statusText.setText("未支付");
            // Without an order, the info line is blank.
            infoText.setText(order == null ? "" : order.typename + "  待付 ¥" + order.actualmoney);
            doneButton.setText("完成");
            setResult(Activity.RESULT_CANCELED);
        }
    }

    @Override
    public void onClick(View v) {
        // Finishing hands back the result already set by onCreate or showOrder.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the query keeps showOrder from touching views after destruction.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            subscription = null;
        }
        super.onDestroy();
    }
}
