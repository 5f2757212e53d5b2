/*
 * First step of third-party login: it takes the OAuth result from the share SDK and records the
 * platform type, uid and token in a new ThirdPartyInfo on the activity. It then asks for the
 * user's profile. Errors and cancellation only show a toast, which ends the flow.
 */
package com.jalvadex.lib.screens;

import com.jalvadex.lib.R;
import com.jalvadex.lib.data.ThirdPartyInfo;
import com.jalvadex.lib.util.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

class ThirdPartyAuthListener implements UMAuthListener {
    
    final LoginActivity activity;
    
    ThirdPartyAuthListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        // A new object on each completion, so values from an earlier attempt never carry over.
        activity.thirdPartyInfo = new ThirdPartyInfo();
        switch (platform) {
            case QQ: {
                String uid = data.get("uid");
                String token = data.get("access_token");
                activity.thirdPartyInfo.setUid(uid);
                activity.thirdPartyInfo.setToken(token);
                activity.thirdPartyInfo.setType("QQ");
            } break;
            case SINA: {
                String uid = data.get("uid");
                String token = data.get("access_token");
                activity.thirdPartyInfo.setUid(uid);
                activity.thirdPartyInfo.setToken(token);
                activity.thirdPartyInfo.setType("WeiBo");
            } break;
            // WeChat gets only a type; no uid or token is copied.
            case WEIXIN: {
                activity.thirdPartyInfo.setType("WeiXin");
            } break;
            default:
                activity.thirdPartyInfo.setType("UnKnow");
                break;
        }
        // The same object is passed on, so the profile step adds to what was stored here.
        activity.requestPlatformInfo(activity.thirdPartyInfo, platform);
    }

    @Override
    public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
        ToastUtil.show(activity.context, activity.getString(R.string.do_oauth_error));
    }

    @Override
    public void onCancel(SHARE_MEDIA platform, int action) {
        ToastUtil.show(activity.context, activity.getString(R.string.cancel));
    }

}
