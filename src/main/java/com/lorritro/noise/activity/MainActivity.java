/*
 * Live noise meter screen. It opens the microphone, asks the server for per-band reference levels,
 * and then runs a background task that turns each audio buffer into one reading on the meter view.
 * MainHandler gets the reply on the main thread, may overwrite referenceLevels through
 * applyVolume, and then starts NoiseRecordTask, which reads audioRecord until onDestroy clears the
 * shared recording flag.
 */
package com.lorritro.noise.activity;

import android.content.Intent;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorritro.noise.R;
import com.lorritro.noise.tables.LoudnessMeter;
import com.lorritro.noise.velocimeter.VelocimeterView;
import com.jalvadex.lib.http.AccountApi;
import com.jalvadex.lib.base.BaseActivity;
import com.jalvadex.lib.data.NoiseVolume;
import com.jalvadex.lib.util.CryptoUtil;
import com.jalvadex.lib.util.ShareUtil;
import com.umeng.socialize.media.UMImage;

public class MainActivity extends BaseActivity {

	private VelocimeterView velocimeter;
	
	private AudioRecord audioRecord = null;
	/**
	 * Nineteen default reference levels, one for each bandLabels entry in the same order. They
	 * stay in use unless applyVolume replaces them with server values.
	 */
	private double[] referenceLevels = new double[] { -29.5, -31.7, -28, -27.5, -26.7, -29.1, -25.9, -26.1, -26.4, -24.9, -25.2,
			-26.8, -24.1, -23.5, -25.1, -22.2, -20.8, -20.7, -47.3 };

	@SuppressWarnings("unused")
	private String[] bandLabels = new String[] { "l2", "l3", "l3_", "l4", "l5", "l6", "l8", "l10", "l13", "l16", "l20", "l26",
			"l32", "l40", "l50", "l64", "l80", "l101", "l126" };

	private Handler messageHandler = new MainHandler(this);
	
	private int sampleRate = 16000;
	private int channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;
	private int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
	/**
	 * Bytes per read. At 16000 Hz mono 16-bit this is 2048 samples, about 128 ms of audio for each
	 * meter update.
	 */
	private int bufferSize = 4096;

	/**
	 * Volatile because onDestroy writes it on the main thread while the recording task reads it on
	 * a background thread.
	 */
	private volatile boolean recording = true;
	private boolean calibrated = false;
	
	TextView calibrationLabel;
    ProgressBar progressBar;
	
	/**
	 * Inner class, so it reads the activity's recorder, buffer size and reference levels. It is
	 * started only from MainHandler.
	 */
	class NoiseRecordTask extends AsyncTask<Void, Integer, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			byte[] noiseData = new byte[bufferSize];
			try {
				audioRecord.startRecording();
			} catch (IllegalStateException e) {
				e.printStackTrace();
				// No microphone to read: the loop below is skipped.
				recording = false;
			}

			// The loop ends after onDestroy clears recording, or at once without a microphone. Each
			// read blocks until audio is available and yields one meter update.
			while (recording) {
				audioRecord.read(noiseData, 0, bufferSize);
				
				// Each buffer is scored against the current referenceLevels, and the result is cut
				// toward zero to an int for the meter.
				publishProgress((int) new LoudnessMeter().computeNoiseLevel(noiseData, referenceLevels));
			}

			try {
				audioRecord.stop();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			}

			return null;
		}
		
		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			velocimeter.setValue(values[0], true);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.main_layout;
	}

	@Override
	protected void initViews() {
		titleBar.setBackVisible(false);
		initRecorder();
		velocimeter = (VelocimeterView) findView(R.id.velocimeter);
		calibrationLabel = (TextView) findView(R.id.isCalibration);
		progressBar = (ProgressBar) findView(R.id.progressBar);
		
		// Called last because MainHandler handles the reply and uses progressBar and
		// calibrationLabel, which are found just above.
		AccountApi.fetchNoiseVolume(context, messageHandler);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_share: {
				UMImage image = new UMImage(context, "http://203.0.113.10:8080/app/user/product/QR_code.png");
				ShareUtil.getInstance(this).share(null, null, "分贝仪，注册送红包！（http://www.app.example/）", image);
			}
			break;

			case R.id.action_about:{
				startActivity(new Intent(context, AboutActivity.class));
			}
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	public void initRecorder() {
		// This local bufferSize is the platform minimum and sizes only the recorder's internal
		// buffer. The task's reads use the 4096-byte field.
		int bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat);
		audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig, audioFormat, bufferSize);
	}

	/**
	 * Copies the nineteen server values into referenceLevels in bandLabels order. If one value
	 * fails to parse, the entries before it stay replaced.
	 */
	public void applyVolume(NoiseVolume.Volume volume) {
		referenceLevels[0] = parseLevel(volume.getL2());
		referenceLevels[1] = parseLevel(volume.getL3());
		referenceLevels[2] = parseLevel(volume.getL3_());
		referenceLevels[3] = parseLevel(volume.getL4());
		referenceLevels[4] = parseLevel(volume.getL5());
		referenceLevels[5] = parseLevel(volume.getL6());
		referenceLevels[6] = parseLevel(volume.getL8());
		referenceLevels[7] = parseLevel(volume.getL10());
		referenceLevels[8] = parseLevel(volume.getL13());
		referenceLevels[9] = parseLevel(volume.getL16());
		referenceLevels[10] = parseLevel(volume.getL20());
		referenceLevels[11] = parseLevel(volume.getL26());
		referenceLevels[12] = parseLevel(volume.getL32());
		referenceLevels[13] = parseLevel(volume.getL40());
		referenceLevels[14] = parseLevel(volume.getL50());
		referenceLevels[15] = parseLevel(volume.getL64());
		referenceLevels[16] = parseLevel(volume.getL80());
		referenceLevels[17] = parseLevel(volume.getL101());
		referenceLevels[18] = parseLevel(volume.getL126());
	}

	/**
	 * Decrypts one band value and parses it as a double. Text that is not numeric throws
	 * NumberFormatException.
	 */
	public double parseLevel(String str) {
		str.replace("\n", "");
		return Double.valueOf(CryptoUtil.decrypt(str, "YOUR_DECRYPTION_KEY"));
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing the flag ends the task's loop at its next check.
		recording = false;
		try {
			audioRecord.stop();
			audioRecord.release();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

}
