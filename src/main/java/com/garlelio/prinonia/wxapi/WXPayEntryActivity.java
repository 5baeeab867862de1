/*
 * Launches a WeChat Pay request for an order passed in the starting intent and reports the outcome
 * to the caller through the activity result. onCreate reads the order parcel, creates the API
 * client with the order's app id, and leaves with a toast if WeChat is not installed. On a fresh
 * start it sends the pay request. When a new intent arrives, onNewIntent keeps the order extra on
 * it and hands it to the API client, which calls onResp. onResp sets RESULT_OK or RESULT_CANCELED
 * and finishes.
 */
package com.garlelio.prinonia.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.BaseActivity;
import com.common.utils.ToastManager;
import com.core.bean.PayBean;
import com.nc.homesecondary.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

@Route(path = "/secondary/aty/WXPayEntryActivity")
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    /**
     * Intent key for the order; onCreate reads it and onNewIntent copies it onto each new intent.
     */
    private static final String EXTRA_PAY_ORDER = "key_key_pay_order_info";

    private IWXAPI wxApi;

    /**
     * Builds a PayReq from the order's signed fields, with a fixed package value, and returns
     * whether sendReq accepted it; onCreate ignores that result.
     */
    boolean sendPayRequest(PayBean.DataBean order) {
        wxApi.registerApp(order.appId);
        PayReq request = new PayReq();
        request.appId = order.appId;
        request.partnerId = order.partnerId;
        request.prepayId = order.prepayId;
        request.nonceStr = order.nonceStr;
        request.timeStamp = order.timestamp;
        request.packageValue = "Sign=WXPay";
        request.sign = order.sign;
        return wxApi.sendReq(request);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_entry);

        // The extra must be present, because order.appId is read immediately to create the client.
        PayBean.DataBean order = getIntent().getParcelableExtra(EXTRA_PAY_ORDER);
        wxApi = WXAPIFactory.createWXAPI(this, order.appId);

        if (!wxApi.isWXAppInstalled()) {
            ToastManager.show("没有安装微信");
            finish();
            return;
        }
        // Runs only on first creation, so recreating the activity does not send the payment again.
        if (savedInstanceState == null) {
            sendPayRequest(order);
            // 处理微信回调
            wxApi.handleIntent(getIntent(), this);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Copies the order onto the incoming intent before setIntent, so later getIntent calls
        // still find it.
        intent.putExtra(EXTRA_PAY_ORDER, (Parcelable) getIntent().getParcelableExtra(EXTRA_PAY_ORDER));
        setIntent(intent);

        wxApi.handleIntent(intent, this);
    }

    //微信支付回调
    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type are ignored and leave the activity open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                setResult(Activity.RESULT_OK);
                ToastManager.show("支付成功");
                finish();
            } else {
                ToastManager.show("支付失败");
                setResult(Activity.RESULT_CANCELED);
                finish();
            }

        }
    }

    /**
     * Requests coming from WeChat are not handled.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }
}
