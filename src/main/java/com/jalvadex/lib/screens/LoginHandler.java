/*
 * Passes AccountApi login replies to LoginActivity. Codes 2001 and 2003 carry a UserInfo from
 * third-party and password login; 2002 and 2004 show the same error toast; other codes are
 * ignored.
 */
package com.jalvadex.lib.screens;

import android.os.Handler;
import android.os.Message;

import com.jalvadex.lib.R;
import com.jalvadex.lib.data.UserInfo;
import com.jalvadex.lib.util.ToastUtil;

class LoginHandler extends Handler {
    
    final LoginActivity activity;

    LoginHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override      
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 2001:
            UserInfo thirdInfo = (UserInfo) msg.obj;
            activity.onLoginResult(thirdInfo, null);
            break;
        case 2002:
            ToastUtil.show(activity.context, activity.getString(R.string.login_error));
            break;
        case 2003:
            UserInfo userInfo = (UserInfo) msg.obj;
            // Reads the password field when the message is handled, which is the value from the
            // latest doLogin call.
            activity.onLoginResult(userInfo, activity.password);
            break;
        case 2004:
            ToastUtil.show(activity.context, activity.getString(R.string.login_error));
            break;
        }
    }
}
