/*
 * Logs debug messages under one tag, and only while ApiUrls.IS_DEBUG is set.
 */
package com.jalvadex.lib.util;

import android.util.Log;

import com.jalvadex.lib.ApiUrls;

public class LogUtil {

    public static void debug(String message) {
        if (ApiUrls.IS_DEBUG) {
            Log.d("jalvadex", message);
        }
    }
}
