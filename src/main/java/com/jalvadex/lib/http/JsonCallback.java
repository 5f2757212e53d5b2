package com.jalvadex.lib.http;

import com.jalvadex.lib.util.LogUtil;

/**
 * Receives the reply of HttpClient.request. Subclasses override what they need; the base bodies
 * only log.
 */
public class JsonCallback {

    /**
     * HTTP failure: the error body (may be null) and the status code, 0 when there was no
     * connection.
     */
    public void onResponseCode(String result, int responseCode) {
        LogUtil.debug("response code " + responseCode + ": " + result);
    }

    public void onSuccess(String result) {
        LogUtil.debug("response: " + result);
    }
}
