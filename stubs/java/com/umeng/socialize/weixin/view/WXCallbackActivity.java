// Stand-in for the UMeng WeChat callback screen, which can't be had here. No WeChat app is on this
// device, so there is no reply to hand on: the screen starts and finishes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
