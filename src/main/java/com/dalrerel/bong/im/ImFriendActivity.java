/*
 * Contacts screen that hosts ImListFragment, adds a "我" button to the title bar, and listens for
 * new-message and command broadcasts from the chat SDK. Both receivers are registered in onCreate
 * and unregistered in onDestroy. The friend list refreshes on resume when the shared
 * friendsLoading flag is set, or when a child screen started with ImListFragment.REQUEST_CODE
 * returns RESULT_OK. The back key sends the task to the background and finishes this screen with
 * RESULT_OK.
 */
package com.dalrerel.bong.im;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.dalrerel.sdk.ResourceIds.IdRes;
import com.dalrerel.curve.ResourceIds.LayoutIds;
import com.dalrerel.bong.sdk.BongSdk;

public class ImFriendActivity extends ImFragmentActivity {
    ImListFragment imListFragment;
    private NewMessageReceiver newMessageReceiver;
    private BroadcastReceiver cmdMessageReceiver = new CmdMessageReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_im_list);

        if (savedInstanceState == null) {
            imListFragment = new ImListFragment();
            getSupportFragmentManager().beginTransaction().add(IdRes.fragment_container, imListFragment).commit();
        } else {
            // After recreation, the restored fragment is looked up so that imListFragment is not
            // null in onResume and onActivityResult.
            imListFragment = (ImListFragment) getSupportFragmentManager().findFragmentById(IdRes.fragment_container);
        }

        ((TextView) findViewById(IdRes.mTvTitle)).setText("通讯录");
        TextView textView = (TextView) findViewById(IdRes.mTvRight);
        textView.setVisibility(View.VISIBLE);
        textView.setText("我");
        textView.setOnLongClickListener(new MeLongClickListener(this));
        textView.setOnClickListener(new MeClickListener(this));

        newMessageReceiver = new NewMessageReceiver(this);
        IntentFilter intentFilter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
        // Priority 3 lets this receiver run ahead of lower-priority receivers of the same ordered
        // broadcast.
        intentFilter.setPriority(3);
        registerReceiver(newMessageReceiver, intentFilter);

        IntentFilter cmdIntentFilter = new IntentFilter(EMChatManager.getInstance().getCmdMessageBroadcastAction());
        cmdIntentFilter.setPriority(3);
        registerReceiver(cmdMessageReceiver, cmdIntentFilter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each unregister has its own try, so an exception from the first still lets the second
        // run.
        try {
            unregisterReceiver(newMessageReceiver);
        } catch (Exception e) {
        }
        try {
            unregisterReceiver(cmdMessageReceiver);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (BongSdk.getInstance().friendsLoading.getAndSet(false))
            imListFragment.refreshFriends();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // moveTaskToBack(false) moves the task only when this is its root activity; finish
            // then ends this screen either way.
            moveTaskToBack(false);
            setResult(RESULT_OK);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code or result falls through to the superclass instead of refreshing
        // the list.
        if (resultCode == RESULT_OK && requestCode == ImListFragment.REQUEST_CODE) {
            imListFragment.refreshFriends();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }
}
