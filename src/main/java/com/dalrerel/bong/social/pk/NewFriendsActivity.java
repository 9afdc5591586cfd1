/*
 * Shows incoming friend requests. Contacts passed from FriendsActivity go through three tasks that
 * share one result list: ResolveContactsTask, FetchContactInfoTask and ApplyContactsTask, while a
 * progress dialog shows. Opening resets the "msg_pk_new" counter that BongPksActivity checks
 * before calling PkState.refresh. Long presses go to ContactLongClickListener, a rejection is
 * confirmed through RejectFriendListener, and Back returns RESULT_OK.
 */
package com.dalrerel.bong.social.pk;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.dalrerel.bong.BaseActivity;
import com.dalrerel.sdk.ResourceIds.IdRes;
import com.dalrerel.curve.ResourceIds.LayoutIds;
import com.dalrerel.curve.ResourceIds.StringIds;
import com.dalrerel.bong.util.DialogHelper;
import com.dalrerel.bong.util.LayoutAnimations;
import com.dalrerel.bong.model.Contact;
import com.dalrerel.bong.sdk.BongSdk;
import com.dalrerel.sdk.sdk.common.UserCenter;

import java.util.ArrayList;

/**
 * 新的好友请求
 *
 */
public class NewFriendsActivity extends BaseActivity {
    private static final String TAG = ContactActivity.class.getSimpleName();
    NewFriendsAdapter adapter;
    private ListView listView;
    ProgressDialog progressDialog;

    /**
     * addContacts appends here and then notifies the adapter.
     */
    ArrayList<Contact> contacts = new ArrayList<>();

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.act_friends_list);
        listView = (ListView) findViewById(IdRes.listView);
        getRightText().setVisibility(View.GONE);
        getRightIcon().setVisibility(View.INVISIBLE);
        getTitleView().setText("新的朋友");
        adapter = new NewFriendsAdapter(this);
        listView.setAdapter(adapter);
        listView.setLayoutAnimation(LayoutAnimations.createLayoutAnimation(300,0.35f));
        listView.setOnItemLongClickListener(new ContactLongClickListener(this));
        // Unchecked cast; it is null when FriendsActivity passed no list, and loadContacts
        // receives it unchanged.
        ArrayList<Contact> extra = (ArrayList<Contact>) getIntent().getSerializableExtra("contacts");
        com.litesuits.a.b.a_2.c(TAG, "contacts: " + extra);
        loadContacts(extra);
        // Cleared once this screen opens, so the next BongPksActivity start will not refresh for
        // these requests.
        BongSdk.getInstance().cache.putInt("msg_pk_new", 0);
    }

    private void showRejectDialog(Contact contact) {
        if (contact != null) {
            AlertDialog.Builder builder = DialogHelper.createDialogBuilder(this,
                contact.getName(),
                "拒绝该好友的请求！");
            builder.setPositiveButton("确定", new RejectFriendListener(this, contact));
            builder.setNegativeButton("取消", null);
            Dialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    private void loadContacts(ArrayList<Contact> contacts) {
        // The first task gets both the incoming list and result; the later two get only result.
        ArrayList<Contact> result = new ArrayList<>();
        progressDialog = ProgressDialog.show(this, null, "正在加载中...");
        progressDialog.setCancelable(true);
        com.litesuits.a.a.aa.a().a(new ResolveContactsTask(this, contacts, result)).a(new FetchContactInfoTask(this, result)).a(new ApplyContactsTask(this, result));
    }

    @Override public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or it is not
        // delivered.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    private void addContacts(ArrayList<Contact> newContacts) {
        if (newContacts != null) {
            // Each batch is sorted on its own and appended after the existing rows, so the whole
            // list is not re-sorted.
            UserCenter.sortContacts(newContacts);
            contacts.addAll(newContacts);
            adapter.notifyDataSetChanged();
        }
    }

    private void sendFriendRequest(String bongNick, String screenName) {
        // A null or empty screen name sends nothing.
        if (!TextUtils.isEmpty(screenName)) {
            EMMessage pkMsg = EMMessage.createSendMessage(EMMessage.Type.TXT);
            pkMsg.addBody(new TextMessageBody(getString(StringIds.im_chat_new_friend_msg)));
            pkMsg.setAttribute("category", "10");
            pkMsg.setAttribute("type", "3");
            pkMsg.setAttribute("bongNick", bongNick);
            // The receipt is the recipient's screen name.
            pkMsg.setReceipt(screenName);
            try {
                EMChatManager.getInstance().sendMessage(pkMsg);
            } catch (EaseMobException e) {
                e.printStackTrace();
            }
        }
    }
}
