package com.jalvadex.lib.screens;

import android.os.Handler;
import android.os.Message;

import com.jalvadex.lib.R;
import com.jalvadex.lib.data.Reply;
import com.jalvadex.lib.util.ToastUtil;

class RegisterHandler extends Handler {

    final RegisterActivity activity;

    RegisterHandler(RegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * 2008: auth code reply; 2005: registered; 2006 and 2009: failed, with the server's reason
     * when there is one.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Reply reply = (Reply) msg.obj;
        switch (msg.what) {
        case 2005:
            ToastUtil.show(activity.context, activity.getString(R.string.reg_success));
            activity.finish();
            break;
        case 2008:
            if (reply.getRspCode() == 0) {
                ToastUtil.show(activity.context, activity.getString(R.string.register_code_success));
                break;
            }
            // a refused code shows the server's reason, as 2006 and 2009 do
        case 2006:
        case 2009:
            ToastUtil.show(activity.context, reply != null ? reply.getRspDesc() : activity.getString(R.string.reg_request_fail));
            break;
        }
    }
}
