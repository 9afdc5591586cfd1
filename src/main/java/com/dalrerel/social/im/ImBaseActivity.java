/*
 * Base activity extended by the group screens. It keeps a NotificationManager for subclasses,
 * tells EMChatManager when an activity resumes, and calls com.umeng.a.f in onStart and onResume.
 */
package com.dalrerel.social.im;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.easemob.chat.EMChatManager;

public class ImBaseActivity extends FragmentActivity {
    protected NotificationManager notificationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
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

    /**
     * Takes a View so it can serve as a click handler; subclasses override it.
     */
    public void back(View view) {
        finish();
    }
}
