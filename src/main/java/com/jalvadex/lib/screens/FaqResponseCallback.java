/*
 * Receives the reply to a common-question page request. After the superclass has handled a
 * successful reply, it hands the body to FaqActivity.parseFaq; onResponseCode only delegates.
 */
package com.jalvadex.lib.screens;

import com.jalvadex.lib.http.JsonCallback;

class FaqResponseCallback extends JsonCallback {
    final FaqActivity owner;

    FaqResponseCallback(FaqActivity activity) {
        super();

        owner = activity;
    }

    @Override
    public void onResponseCode(String result, int responseCode) {
        super.onResponseCode(result, responseCode);
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        owner.parseFaq(result);
    }
}
