/*
 * Opens the Umeng share panel for an activity with a title, link, text and image. getInstance
 * builds a new ShareUtil on each call, so calls share no state.
 */
package com.jalvadex.lib.util;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMImage;

public class ShareUtil {

    private final Activity activity;

    private ShareUtil(Activity activity) {
        this.activity = activity;
    }

    public static ShareUtil getInstance(Activity activity) {
        return new ShareUtil(activity);
    }

    public void share(String title, String url, String content, UMImage image) {
        new ShareAction(activity).withTitle(title).withTargetUrl(url).withText(content).withMedia(image).open();
    }
}
