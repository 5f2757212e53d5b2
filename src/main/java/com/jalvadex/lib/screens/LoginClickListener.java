/*
 * Avatar click handler on the logged-out user center; it opens the login screen for a result under
 * LOGIN_REQUEST_CODE, so a successful login refreshes that screen.
 */
package com.jalvadex.lib.screens;

import android.content.Intent;
import android.view.View;

class LoginClickListener implements View.OnClickListener {
    
    private final UserCenterActivity activity;
    
    LoginClickListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity.context, LoginActivity.class);
        activity.startActivityForResult(i, UserCenterActivity.LOGIN_REQUEST_CODE);
    }

}
