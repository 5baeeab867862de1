/*
 * Plain stand-in for the Umeng share SDK's WeChat callback activity, which no registry serves. It
 * reports nothing anywhere: WeChat's share and auth answers are taken from the intent and the
 * activity closes.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.common.app.AppInfo;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Base of the app's wxapi.WXEntryActivity: WeChat starts it with the result of a share or an auth
 * request. The stand-in hands the intent to the WeChat SDK, made with the app's WeChat id (setting
 * wechat_app_id), and finishes once it has been read.
 */
public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {

    protected IWXAPI mWxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWxApi = WXAPIFactory.createWXAPI(getApplicationContext(),
                AppInfo.getSetting(this, com.common.R.string.wechat_app_id, "wechat_app_id"));
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(intent);
    }

    protected void handleIntent(Intent intent) {
        // An intent WeChat did not send is not handled; the activity has nothing to show.
        if (intent == null || !mWxApi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        finish();
    }
}
