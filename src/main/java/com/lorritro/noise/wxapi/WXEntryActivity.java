/*
 * Relies entirely on the social library's WXCallbackActivity for handling callbacks and adds
 * nothing of its own.
 */
package com.lorritro.noise.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
