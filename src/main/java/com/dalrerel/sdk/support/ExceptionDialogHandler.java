/*
 * Shows an error dialog on an Activity when one of three overridden superclass hooks runs: a() for
 * a client error, b() for a network error and c() for a server error. Each sets errorResId and,
 * only when the activity is non-null, shows a tips dialog whose confirm button calls the given
 * listener.
 */
package com.dalrerel.sdk.support;

import android.app.Activity;
import android.content.DialogInterface;

import com.dalrerel.sdk.ResourceIds;
import com.dalrerel.sdk.helper.DialogUtils;

public final class ExceptionDialogHandler extends com.litesuits.http.h.a.a_2 {
	/**
	 * Holds the message of the latest dialog; each hook sets it right before showing.
	 */
	private int errorResId = ResourceIds.StringRes.exp_client;
	private Activity activity;
	private DialogInterface.OnClickListener listener;

	// 通过一个上下文对象创建
	public ExceptionDialogHandler(Activity activity, DialogInterface.OnClickListener listener) {
		this.activity = activity;
		this.listener = listener;
	}

	@Override
	protected final void a() {
		errorResId = ResourceIds.StringRes.exp_client;
		if (activity != null) {
			DialogUtils
					.createDialogBuilderFromRes(activity, ResourceIds.StringRes.tips, errorResId)
					.setPositiveButton(ResourceIds.StringRes.sure, listener)
					.show();
		}
	}

	@Override
	protected final void b() {
		errorResId = ResourceIds.StringRes.exp_network;
		if (activity != null) {
			DialogUtils
					.createDialogBuilderFromRes(activity, ResourceIds.StringRes.tips, errorResId)
					.setPositiveButton(ResourceIds.StringRes.sure, listener)
					.show();
		}
	}

	@Override
	protected final void c() {
		errorResId = ResourceIds.StringRes.exp_server;
		if (activity != null) {
			DialogUtils
					.createDialogBuilderFromRes(activity, ResourceIds.StringRes.tips, errorResId)
					.setPositiveButton(ResourceIds.StringRes.sure, listener)
					.show();
		}
	}

}
