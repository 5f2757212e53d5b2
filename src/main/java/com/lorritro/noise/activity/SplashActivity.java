/*
 * Splash screen that hides the navigation bar and, after 3000 ms, opens MainActivity through
 * SplashTimeout.
 */
package com.lorritro.noise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lorritro.noise.R;
import com.jalvadex.lib.base.RootActivity;

public class SplashActivity extends RootActivity {

	private Handler handler = new Handler();

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_layou);

		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// Replaces any other visibility flags with the hide-navigation flag alone.
		params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		window.setAttributes(params);

		// The posted Runnable holds the activity, and onDestroy removes it if the screen closes
		// first.
		handler.postDelayed(new SplashTimeout(this), 3000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Back during the delay finishes the splash, and MainActivity is then not opened.
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * Finishing right after the start removes the splash, so back from MainActivity does not
	 * return to it.
	 */
	final void openMain() {
		startActivity(new Intent(context, MainActivity.class));
		finish();
	}

}
