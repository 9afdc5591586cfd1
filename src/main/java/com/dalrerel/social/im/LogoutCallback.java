/*
 * Holds the settings fragment and its logout dialog. Only onSuccess acts, posting
 * LogoutFinishRunnable to the UI thread of the fragment's activity; onError and onProgress have
 * empty bodies.
 */
package com.dalrerel.social.im;

import android.app.ProgressDialog;

import com.easemob.EMCallBack;

final class LogoutCallback implements EMCallBack {
	final ConversationSettingsFragment fragment;
	final ProgressDialog progressDialog;

	LogoutCallback(ConversationSettingsFragment fragment, ProgressDialog pd) {
		this.fragment = fragment;
		this.progressDialog = pd;
	}

	@Override
	public final void onError(int code, String message) {
	}

	@Override
	public final void onProgress(int progress, String status) {
	}

	@Override
	public final void onSuccess() {
		fragment.getActivity().runOnUiThread(new LogoutFinishRunnable(this));
	}
}
