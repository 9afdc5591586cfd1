/*
 * Holds one message and shows it as a toast through SdkHolder.dataStore each time it runs.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.sdk.SdkHolder;

final class ToastRunnable implements Runnable {

	final TiggerLightSearchActivity activity;
	final String message;
	
	ToastRunnable(TiggerLightSearchActivity pactivity, String pmessage) {
		this.activity = pactivity;
		this.message = pmessage;
	}

	@Override
	public void run() {
		SdkHolder.dataStore.showToast(message);
	}

}
