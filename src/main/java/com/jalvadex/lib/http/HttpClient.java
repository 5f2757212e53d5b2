/*
 * Sends every request as a form POST through one AsyncHttpClient held by the static singleton, and
 * maps its text response handler onto JsonCallback. A success passes the body to onSuccess; a
 * failure passes the error body and status code to onResponseCode.
 */
package com.jalvadex.lib.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Form POSTs through one shared AsyncHttpClient. Replies arrive on the calling thread's looper.
 */
public class HttpClient {

    private static final HttpClient INSTANCE = new HttpClient();

    /**
     * Created once along with the singleton; every request goes through it.
     */
    private final AsyncHttpClient client = new AsyncHttpClient();

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    public void request(Context context, RequestParams params, String url, final JsonCallback callback) {
        client.post(context, url, params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                callback.onSuccess(responseString);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callback.onResponseCode(responseString, statusCode);
            }
        });
    }
}
