/*
 * Shows incoming friend requests and addable bong users in a ListView backed by the requests list.
 * onCreate takes the contacts passed in the intent. It shares one empty requestContacts list among
 * two loading tasks and a FriendsRefreshRunnable, then runs them through a litesuits executor with
 * a CountDownLatch. addContacts appends new entries and notifies the adapter. Each row's button
 * and avatar carry their Contact in the view tag for the shared listeners.
 */
package com.dalrerel.social.social.friends;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.exceptions.EaseMobException;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.helper.AnimationFactory;
import com.dalrerel.sdk.helper.DialogUtils;
import com.dalrerel.sdk.model.Contact;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.sdk.common.UserCenter;
import com.dalrerel.social.AppResources;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * 好友请求列表显示Activity
 */
public class NewFriendsActivity extends BaseSupportActivity {

	ArrayList<Contact> requests = new ArrayList<Contact>();
	RequestAdapter requestAdapter;
	ProgressDialog progressDialog;
	private ListView listView;
	private static final String logTag = ContactActivity.class.getSimpleName();

	// 确认拒绝该好友请求
	static void confirmReject(NewFriendsActivity activity, Contact contact) {
		// A null contact shows nothing. Otherwise a dialog opens whose confirm button hands the
		// contact to NewFriendDeleteClickListener and whose cancel button only closes it.
		if (contact != null) {
			AlertDialog.Builder builder = DialogUtils.createDialogBuilder(activity, contact.getName(), "拒绝该好友的请求！");
			builder.setPositiveButton("确定", new NewFriendDeleteClickListener(activity, contact));
			builder.setNegativeButton("取消", null);
			Dialog dialog = builder.create();
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
		}
	}

	static void addContacts(NewFriendsActivity activity, ArrayList<Contact> list) {
		if (list != null) {
			// The list goes through UserCenter.sortContacts before its entries are appended.
			// requests is added to, not replaced, so each call puts rows after those already
			// shown. A null list changes nothing.
			UserCenter.sortContacts(list);
			activity.requests.addAll(list);
			activity.requestAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppResources.Layout.act_friends_list);
		listView = (ListView) findViewById(AppResources.Id.listView);

		rightTextView.setVisibility(View.GONE);
		rightImageView.setVisibility(View.INVISIBLE);
		titleView.setText("新的朋友");

		requestAdapter = new RequestAdapter();
		listView.setAdapter(requestAdapter);

		listView.setLayoutAnimation(AnimationFactory.createLayoutAnimation());
		listView.setOnItemLongClickListener(new NewFriendLongClickListener(this));

		// Null when FriendsActivity had no contacts assigned; it is passed on to LoadContactsTask
		// as is.
		final ArrayList<Contact> contacts = (ArrayList<Contact>) getIntent().getSerializableExtra("contacts");
		com.litesuits.android.b.a_2.c(logTag, "contacts: " + contacts);
		// Starts empty and is shared by both tasks and the refresher built below.
		final ArrayList<Contact> requestContacts = new ArrayList<Contact>();

		progressDialog = ProgressDialog.show(this, null, "正在加载中...");
		progressDialog.setCancelable(true);
		// 联系人数据
		final LoadContactsTask loadContacts = new LoadContactsTask(this, contacts, requestContacts);
		// 好友请求列表
		final LoadFriendRequestsTask loadRequests = new LoadFriendRequestsTask(this, requestContacts);
		// 并行任务
		final com.litesuits.android.a.r.a_2 executor = new com.litesuits.android.a.r.a_2().a(loadContacts).a(loadRequests);
		// 刷新数据
		final FriendsRefreshRunnable refresher = new FriendsRefreshRunnable(this, requestContacts);
		// Throws if the executor's b flag is already true, then sets it, so this start sequence
		// can run only once per executor. The latch count comes from executor.a.size().
		if (executor.b) {
			throw new RuntimeException("CyclicBarrierExecutor only can start once.");
		}
		executor.b = true;
		CountDownLatch latch = new CountDownLatch(executor.a.size());
		new com.litesuits.android.a.s(executor, latch, refresher).c();
		executor.a(latch);
		// 更新数据
		BongSdk.getInstance().preferences.putInt("msg_pk_new", 0);
	}

	@Override
	public void onBackPressed() {
		// Set before super, which finishes the activity, so FriendsActivity receives RESULT_OK.
		// Its onActivityResult checks only the request code.
		setResult(RESULT_OK);
		super.onBackPressed();
	}

	// 通过环信给对方发送新好友消息
	static void sendNewFriendMessage(NewFriendsActivity activity, String nick, String receipt) {
		// A null or empty receipt sends nothing. The "category", "type" and "bongNick" attributes
		// travel with the text body. A failed send is only printed, so the caller never learns of
		// it.
		if (!TextUtils.isEmpty(receipt)) {
			EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
			message.addBody(new TextMessageBody(activity.getString(AppResources.String.im_chat_new_friend_msg)));
			message.setAttribute("category", "10");
			message.setAttribute("type", "3");
			message.setAttribute("bongNick", nick);
			message.setReceipt(receipt);
			try {
				EMChatManager.getInstance().sendMessage(message);
			} catch (EaseMobException e) {
				e.printStackTrace();
			}
		}
	}

	final class RequestViewHolder {
		public ImageView statusIcon;
		public Button actionButton;
		public TextView nameView;
		public TextView descView;
		public TextView topLabel;
		public ImageView avatar;
	}

	final class RequestAdapter extends BaseAdapter {
		final NewFriendsActivity activity = NewFriendsActivity.this;

		/**
		 * Each shared listener finds its contact through the tag that getView sets on the button
		 * and the avatar.
		 */
		View.OnClickListener actionListener = new ContactClickListener(this);
		View.OnClickListener avatarListener = new ContactProfileClickListener(this);

		public final Contact getContact(int i) {
			return requests.get(i);
		}

		@Override
		public final int getCount() {
			return requests.size();
		}

		@Override
		public final Object getItem(int i) {
			return getContact(i);
		}

		@Override
		public final long getItemId(int i) {
			return 0;
		}

		@Override
		public final View getView(int i, View convertView, ViewGroup parent) {
			RequestViewHolder holder;
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(AppResources.Layout.li_info_list, null);
				holder = new RequestViewHolder();
				holder.statusIcon = (ImageView) convertView.findViewById(AppResources.Id.mImageView);
				holder.actionButton = (Button) convertView.findViewById(AppResources.Id.mButton);
				holder.nameView = (TextView) convertView.findViewById(AppResources.Id.mEtName);
				holder.descView = (TextView) convertView.findViewById(AppResources.Id.mTvDes);
				holder.topLabel = (TextView) convertView.findViewById(AppResources.Id.mTvTop);
				holder.avatar = (ImageView) convertView.findViewById(AppResources.Id.mIvAvatar);
				holder.actionButton.setOnClickListener(actionListener);
				holder.avatar.setOnClickListener(avatarListener);
				convertView.setTag(holder);
			} else {
				holder = (RequestViewHolder) convertView.getTag();
			}

			Contact entry = getContact(i);
			if (entry != null) {
				holder.nameView.setText(entry.phoneName);
				holder.topLabel.setVisibility(View.GONE);
				// Reset on every bind because views are recycled. In this list the status icon is
				// never shown and the button always is.
				holder.statusIcon.setVisibility(View.GONE);
				holder.actionButton.setVisibility(View.VISIBLE);
				holder.actionButton.setTag(entry);
				holder.avatar.setTag(entry);
				// BongUser gets an add button and BongUserInRequest an accept button. Any other
				// type keeps the recycled button's text and colors.
				switch (entry.userType) {
					case BongUser:
						holder.descView.setText("正在使用bong");
						holder.actionButton.setText("添加");
						holder.actionButton.setTextColor(NewFriendsActivity.this.getResources().getColorStateList(AppResources.Drawable2.friend_add_text_color));
						holder.actionButton.setBackgroundResource(AppResources.Drawable2.btn_add_friend);
						break;
					case BongUserInRequest:
						holder.descView.setText("请求加你为好友");
						holder.actionButton.setText("接受");
						holder.actionButton.setTextColor(NewFriendsActivity.this.getResources().getColorStateList(AppResources.Drawable2.friend_accept_text_color));
						holder.actionButton.setBackgroundResource(AppResources.Drawable2.btn_accept_friend);
						break;
					default:
						break;
				}
			}

			return convertView;
		}
	}

}
