/*
 * Empty subclass that inherits every behaviour of the Umeng WeChat callback activity.
 */
package com.garlelio.prinonia.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
