/*
 * Runs one countdown tick on the UI thread: it takes one second off the activity's count, shows
 * the new count on the code button, and ends the countdown at zero.
 */
package com.jalvadex.lib.screens;

import com.jalvadex.lib.R;

class CountdownTickRunnable implements Runnable {
    
    final CountdownTimerTask task;

    CountdownTickRunnable(CountdownTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.remainingSeconds--;
        String hint = task.activity.getString(R.string.register_code_timer);
        task.activity.codeButton.setText(String.format(hint, task.activity.remainingSeconds));
        // At zero the text just set is replaced by stopCountdown, which also resets the count.
        if (task.activity.remainingSeconds <= 0) {
            task.activity.stopCountdown();
        }
    }
}
