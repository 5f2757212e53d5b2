/*
 * Turns AccountApi replies into actions on the reset screen. A successful code send starts the
 * countdown and a 2009 message stops it. Reset success or failure shows a toast, and the screen
 * closes on success.
 */
package com.jalvadex.lib.screens;

import android.os.Handler;
import android.os.Message;

import com.jalvadex.lib.R;
import com.jalvadex.lib.data.AuthCode;
import com.jalvadex.lib.util.ToastUtil;

class ForgetPasswordHandler extends Handler {
    
    final ForgetPasswordActivity activity;
    
    ForgetPasswordHandler(ForgetPasswordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 2008:
            AuthCode authCode = (AuthCode) msg.obj;
            // A non-zero response code skips the countdown and the toast, so the button stays
            // enabled for a retry.
            if (authCode.getRspCode() == 0) {
                ToastUtil.show(activity.context, activity.getString(R.string.register_code_success));
                activity.startCountdown();
            }
            break;
        case 2009:
            activity.stopCountdown();
            break;
        case 2014:
            ToastUtil.show(activity.context, activity.getString(R.string.forget_success));
            activity.finish();
            break;
        case 2015:
            ToastUtil.show(activity.context, activity.getString(R.string.forget_fail));
            break;
        }
    }
}
