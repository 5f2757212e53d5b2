// Stand-in for the UMeng social share service, which can't be had here: it opens the system share
// sheet with the text instead of the service's own panel.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.media.UMImage;

public class ShareAction {

    private final Activity activity;
    private final StringBuilder text = new StringBuilder();
    private String title;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    private ShareAction addLine(String line) {
        if (line != null) {
            text.append(text.length() > 0 ? "\n" : "").append(line);
        }
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withText(String content) {
        return addLine(content);
    }

    public ShareAction withTargetUrl(String url) {
        return addLine(url);
    }

    public ShareAction withMedia(UMImage image) {
        return addLine(image == null ? null : image.toUrl());
    }

    public void open() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        activity.startActivity(Intent.createChooser(send, title));
    }
}
