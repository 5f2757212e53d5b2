/*
 * Handles the reply to the reference-level request on the main thread. Every message hides the
 * progress bar, and codes 2020 and 2021 each set the calibration label and start a
 * NoiseRecordTask. Code 2020 first loads the levels from msg.obj.
 */
package com.lorritro.noise.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lorritro.noise.R;
import com.jalvadex.lib.data.NoiseVolume;

class MainHandler extends Handler {

    final MainActivity activity;

    MainHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.progressBar.setVisibility(View.GONE);
        switch (msg.what) {

            case 2020:
                NoiseVolume nv = (NoiseVolume) msg.obj;
                // Uses only the first device entry. An empty list throws before the label changes
                // or recording starts.
                activity.applyVolume(nv.getNoiseDeviceVolumes().get(0));

                activity.calibrationLabel.setText(activity.getResources().getString(R.string.test_noise_true));
                activity.new NoiseRecordTask().execute();
                break;

            case 2021:
                activity.calibrationLabel.setText(activity.getResources().getString(R.string.test_noise_false));
                activity.calibrationLabel.setTextColor(activity.getResources().getColor(R.color.red));

                activity.new NoiseRecordTask().execute();
                break;
        }
    }

}
