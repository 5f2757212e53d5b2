/*
 * Delayed task posted by SplashActivity that calls its openMain when it runs.
 */
package com.lorritro.noise.activity;

class SplashTimeout implements Runnable {

	final SplashActivity activity;

	SplashTimeout(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.openMain();
	}
	
}
