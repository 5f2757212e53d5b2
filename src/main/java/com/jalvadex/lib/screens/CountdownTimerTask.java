/*
 * Timer-thread task that hands each scheduled tick to the UI thread, because the button it updates
 * may only be changed there.
 */
package com.jalvadex.lib.screens;

import java.util.TimerTask;

class CountdownTimerTask extends TimerTask {
    
    final ForgetPasswordActivity activity;

    CountdownTimerTask(ForgetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new CountdownTickRunnable(this));
    }
}
