// Stand-in for the UMeng social sign-in service (QQ, Weibo), which can't be had here. No QQ or
// Weibo app is on this device, so every request answers onError, unless a test has set the answer
// that the platform gives instead.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class UMShareAPI {

    private static Map<String, String> answer;

    public static void setAnswer(Map<String, String> platformAnswer) {
        answer = platformAnswer;
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        reply(platform, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        reply(platform, listener);
    }

    private void reply(SHARE_MEDIA platform, UMAuthListener listener) {
        if (answer == null) {
            listener.onError(platform, 0, new IllegalStateException("no " + platform + " app installed"));
        } else {
            listener.onComplete(platform, 0, answer);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No platform app runs here, so no result comes back to hand on.
    }
}
