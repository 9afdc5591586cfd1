/*
 * c() calls sendAddFriend on the SDK with arg1 and arg2, and a() turns a result string into
 * feedback for the activity. Result "1", "2", any other code, or a value for which b_2.a returns
 * true each close the progress dialog and show a matching toast. Result "0" goes to initAdd
 * instead.
 */
package com.dalrerel.social.im;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.bong.R;

final class AddFriendTask extends com.litesuits.android.a.p {
	final SelectFriendForResultActivity activity;
	final String arg1;
	final String arg2;
	final String arg3;

	AddFriendTask(SelectFriendForResultActivity activity, String arg1, String arg2, String arg3) {
		this.activity = activity;
		this.arg1 = arg1;
		this.arg2 = arg2;
		this.arg3 = arg3;
	}

	@Override
	protected final void a(Object object, Exception exception) throws Exception {
		// object is cast to String, so it must be null or a String. The exception argument is
		// never read.
		String resultCode = (String) object;
		com.litesuits.android.b.a_2.c("TiggerLight.SelectFriendForResultActivity", "添加朋友 结果 resultcode = " + resultCode);
		if (com.litesuits.common.a.b_2.a(resultCode)) {
			activity.dismissProgressDialog();
			SdkHolder.dataStore.showToast(R.string.add_user_failed);
		} else if ("0".equals(resultCode)) {
			// "0" means success. initAdd takes over, so the dialog stays open here.
			SelectFriendForResultActivity.initAdd(activity);
		} else if ("1".equals(resultCode)) {
			activity.dismissProgressDialog();
			SdkHolder.dataStore.showToast(R.string.add_user_have_added);
		} else if ("2".equals(resultCode)) {
			activity.dismissProgressDialog();
			SdkHolder.dataStore.showToast(R.string.add_user_no_permission);
		} else {
			activity.dismissProgressDialog();
			SdkHolder.dataStore.showToast(R.string.add_user_failed);
		}
	}

	@Override
	protected final Object c() throws Exception {
		return SdkHolder.sdk.sendAddFriend(arg1, arg2);
	}
}
