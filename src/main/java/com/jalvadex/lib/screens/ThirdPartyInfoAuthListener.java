/*
 * Second step of third-party login: it adds the profile's screen name and a gender code to the
 * ThirdPartyInfo from the OAuth step. It then sends that object to AccountApi.thirdPartyLogin,
 * whose reply goes to the activity's LoginHandler.
 */
package com.jalvadex.lib.screens;

import com.jalvadex.lib.R;
import com.jalvadex.lib.http.AccountApi;
import com.jalvadex.lib.data.ThirdPartyInfo;
import com.jalvadex.lib.util.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class ThirdPartyInfoAuthListener implements UMAuthListener {

    final LoginActivity activity;
    
    final ThirdPartyInfo info;
    
    ThirdPartyInfoAuthListener(LoginActivity activity, ThirdPartyInfo info) {
        this.activity = activity;
        this.info = info;
    }
    
    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        switch (platform) {
            case QQ: {
                String username = data.get("screen_name");
                String gender = data.get("gender");
                info.setUsername(username);
                // QQ reports gender as text; only the value "男" maps to "0", and anything else
                // maps to "1".
                if (gender.equals("男")) {
                    info.setGender("0");
                } else {
                    info.setGender("1");
                }
            } break;
            case SINA: {
                String username = data.get("screen_name");
                String gender = data.get("gender");
                info.setUsername(username);
                // Sina reports gender as a code string; "1" becomes "0", and any other value, such
                // as "2", becomes "1".
                if (gender.equals("1")) {
                    info.setGender("0");
                } else {
                    info.setGender("1");
                }
            } break;
        }
        // Other platforms reach this call with no username or gender set.
        AccountApi.thirdPartyLogin(activity.context, activity.handler, info, true);
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
        ToastUtil.show(activity.context, activity.getString(R.string.get_info_error));
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        ToastUtil.show(activity.context, activity.getString(R.string.cancel));
    }

}
