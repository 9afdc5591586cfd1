/*
 * Base activity for the friend screens. It applies a white theme, keeps a NotificationManager for
 * subclasses, tells EMChatManager when an activity resumes, and calls com.umeng.a.f in onStart and
 * onResume.
 */
package com.dalrerel.social.im;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.dalrerel.bong.R;

public class ImFriendBaseActivity extends FragmentActivity {
	protected NotificationManager notificationManager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme must be set before super.onCreate and any setContentView, or the views are
		// built with the old theme.
		setTheme(R.style.BongTheme_White);
		super.onCreate(savedInstanceState);
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        EMChatManager.getInstance().activityResumed();
		com.umeng.a.f.b(this);
    }

	@Override
	protected void onStart() {
		super.onStart();
		com.umeng.a.f.a(this);
	}
	public void back(View view) {
		finish();
	}
}
