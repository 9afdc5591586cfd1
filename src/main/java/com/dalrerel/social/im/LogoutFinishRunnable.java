/*
 * On the UI thread, dismisses the logout dialog first and then finishes the activity that hosts
 * the settings fragment.
 */
package com.dalrerel.social.im;

final class LogoutFinishRunnable implements Runnable {
	final LogoutCallback callback;

	LogoutFinishRunnable(LogoutCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		callback.progressDialog.dismiss();
		callback.fragment.getActivity().finish();
	}
}
