/*
 * Checks for a newer app version and shows an update dialog on the tab activity when one is found.
 * a() fetches the version record for "android". a(Object) checks the record, compares versions and
 * builds a dialog with an HTML description, a title tagged with the version and either mandatory
 * or optional buttons. Any exception while building the dialog is printed and ignored.
 */
package com.dalrerel.bong;

import android.app.AlertDialog;
import android.text.Html;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.version.ApkVerResult;
import com.litesuits.android.a.q;

final class AppUpdateTask extends q {
	final TabActivity activity;
	AppUpdateTask(TabActivity activity) {
		this.activity = activity;
	}
	@Override
	protected final void a(Object result) {
		ApkVerResult vr = (ApkVerResult) result;
		final TabActivity host = this.activity;
		try{
			if (vr != null && vr.hasResultAndCheckLogin()){
				final ApkVerResult.ApkInfo info = vr.resultMap;
				if (info != null){
					// The dialog is built only when compareVersion returns a negative value; zero
					// or positive results show nothing.
					if (ApkVerResult.ApkInfo.compareVersion(TabActivity.sdk.sessionKey, info.version) < 0){
						String str = host.getString(R.string.app_update_tips) + "("+info.version+")";
						String str1 = info.description;
						AlertDialog.Builder localBuilder = new AlertDialog.Builder(host);
                        if (str1 != null) {
                            String text = str1;
                            localBuilder.setMessage(Html.fromHtml(text));
                        }
						if (str != null) {
							localBuilder.setTitle(str);
						}
						String str2 = null;
						// A mandatory update gets no negative button and cannot be cancelled,
						// which leaves only the positive button that opens the URL.
						if (info.isMustUpdate(TabActivity.sdk.sessionKey)){
							str2 = host.getString(R.string.app_update_must);
							localBuilder.setCancelable(false);
						}else{
							str2 = host.getString(R.string.app_update_sure);
							localBuilder.setNegativeButton(R.string.app_update_cancel, null);
						}
						localBuilder.setPositiveButton(str2, new AppUpdateClickListener(host, info, host));
						// show() is skipped on a finishing activity, because a dialog attached to
						// a dying window would fail to show.
						if (!host.isFinishing()) {
							localBuilder.show();
						}
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	protected final Object a() {
		return SdkHolder.sdk.fetchApkVersion("android");
	}
}
