/*
 * Lists phone contacts in a ListView and shows how each stands toward the user: already a friend,
 * a bong user who can be added, a number not on bong who can be invited, or a request waiting for
 * approval. The adapter reads the activity's contacts list live, so whatever fills it must call
 * notifyDataSetChanged for rows to appear. A group header is drawn on a row by comparing it with
 * the row before it.
 */
package com.dalrerel.social.social.friends;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.helper.AnimationFactory;
import com.dalrerel.sdk.model.FriendContact;
import com.dalrerel.social.AppResources;

import java.util.ArrayList;

/**
 * 手机通讯录联系人列表显示Activity
 */
public class ContactActivity extends BaseSupportActivity {

	/**
	 * Read live by ContactAdapter. Order matters because each row's header depends on the contact
	 * before it.
	 */
	ArrayList<FriendContact> contacts = new ArrayList<FriendContact>();

	ContactAdapter contactAdapter;
	ProgressDialog progressDialog;
	static final String logTag = ContactActivity.class.getSimpleName();
	/**
	 * Shown in the header of row 0 when that row is a bong user. It is read at bind time, so a new
	 * value shows only once that row is bound again.
	 */
	int inviteCount = 0;

	private ListView listView;
	View emptyView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppResources.Layout.act_friends_list);
		listView = (ListView) findViewById(AppResources.Id.listView);

		rightTextView.setVisibility(View.GONE);
		rightImageView.setVisibility(View.INVISIBLE);
		titleView.setText("通讯录");

		contactAdapter = new ContactAdapter();
		listView.setAdapter(contactAdapter);

		// 设置空View
		ViewGroup parent = (ViewGroup) listView.getParent();
		emptyView = getLayoutInflater().inflate(AppResources.Layout.contact_empty_view, parent, false);
		parent.addView(emptyView);
		listView.setEmptyView(emptyView);
		// setEmptyView makes the empty view visible at once for the still-empty adapter. Hiding it
		// here keeps it out of sight until the adapter next reports a change.
		emptyView.setVisibility(View.GONE);

		listView.setLayoutAnimation(AnimationFactory.createLayoutAnimation());
		listView.setOnItemClickListener(new ContactItemClickListener(this));

		new ContactLoadTask(this).c(new Object[0]);
	}

	final class ContactViewHolder {
		public ImageView statusIcon;
		public Button actionButton;
		public TextView nameView;
		public TextView descView;
		public TextView topLabel;
		public ImageView avatar;
	}

	final class ContactAdapter extends BaseAdapter {
		final ContactActivity activity = ContactActivity.this;
		/**
		 * One listener is shared by every row's button. It tells rows apart through the
		 * FriendContact stored in the button tag in getView.
		 */
		View.OnClickListener inviteClickListener = new ContactInviteClickListener(this);

		private FriendContact getContact(int i) {
			return contacts.get(i);
		}

		@Override
		public final int getCount() {
			return contacts.size();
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
			ContactViewHolder holder;
			// A row is inflated and its holder stored as the tag only once; later binds reuse
			// both. Every field set below must therefore be reset for each row.
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(AppResources.Layout.li_info_list, null);
				holder = new ContactViewHolder();
				holder.statusIcon = (ImageView) convertView.findViewById(AppResources.Id.mImageView);
				holder.actionButton = (Button) convertView.findViewById(AppResources.Id.mButton);
				holder.nameView = (TextView) convertView.findViewById(AppResources.Id.mEtName);
				holder.descView = (TextView) convertView.findViewById(AppResources.Id.mTvDes);
				holder.topLabel = (TextView) convertView.findViewById(AppResources.Id.mTvTop);
				holder.avatar = (ImageView) convertView.findViewById(AppResources.Id.mIvAvatar);
				holder.actionButton.setOnClickListener(inviteClickListener);
				convertView.setTag(holder);
			} else {
				holder = (ContactViewHolder) convertView.getTag();
			}

			// 设置 Item 内容
			FriendContact entry = getContact(i);
			if (entry != null) {
				holder.nameView.setText(entry.phoneName);
				// Hidden first because a recycled row may still show its last contact's header.
				// Each case turns it back on only for the first row of its group.
				holder.topLabel.setVisibility(View.GONE);
				holder.actionButton.setTag(entry);
				int currentStatus = entry.status;
				// Statuses -250 and -220 hide the button and show the status icon; 200/210 and
				// 0/100 show an add or invite button. Any other value leaves the text, button and
				// icon as the recycled view last had them.
				switch (currentStatus) {
					// bong好友
					case -250:
						holder.descView.setText("bong好友");
						holder.actionButton.setVisibility(View.INVISIBLE);
						holder.statusIcon.setVisibility(View.VISIBLE);

						// Example: a friend at row 4 gets the header when row 3's isWaitAgree() is
						// true. If that call returns false, row 4 shows no header.
						if (i == 0 || (i > 0) && getContact(i - 1).isWaitAgree()) {
							holder.topLabel.setVisibility(View.VISIBLE);
							holder.topLabel.setText("已经是bong好友");
						}
						break;
					// bong用户
					case 200:
					case 210:
						holder.descView.setText("正在使用bong");
						holder.actionButton.setText("添加");
						holder.actionButton.setVisibility(View.VISIBLE);
						holder.statusIcon.setVisibility(View.INVISIBLE);
						holder.actionButton.setTextColor(ContactActivity.this.getResources().getColorStateList(AppResources.Drawable2.friend_add_text_color));
						holder.actionButton.setBackgroundResource(AppResources.Drawable2.btn_add_friend);

						// Only row 0 can get this header; the other groups also check the previous
						// row.
						if (i == 0) {
							holder.topLabel.setVisibility(View.VISIBLE);
							holder.topLabel.setText("有 " + inviteCount + " 位电话联系人已经注册bong，快去添加好友吧。");
						}
						break;
					// 未注册bong用户
					case 0:
					case 100:
						holder.descView.setText("手机通讯录");
						holder.actionButton.setText("邀请");
						holder.statusIcon.setVisibility(View.INVISIBLE);
						holder.actionButton.setVisibility(View.VISIBLE);
						holder.actionButton.setTextColor(ContactActivity.this.getResources().getColorStateList(AppResources.Drawable2.friend_invite_text_color));
						holder.actionButton.setBackgroundResource(AppResources.Drawable2.btn_invite_friend);

						if (i == 0 || (i > 0) && getContact(i - 1).isBongUser()) {
							holder.topLabel.setVisibility(View.VISIBLE);
							holder.topLabel.setText("邀请你其他好友加入bong吧，大家一起来PK！");
						}
						break;
					//等待对方验证
					case -220:
						holder.descView.setText("等待对方验证");
						holder.actionButton.setVisibility(View.INVISIBLE);
						holder.statusIcon.setVisibility(View.VISIBLE);

						if (i == 0 || (i > 0) && getContact(i - 1).isNotBongUser()) {
							holder.topLabel.setVisibility(View.VISIBLE);
							holder.topLabel.setText("等待对方验证");
						}
						break;
					default:
						break;
				}
			}

			return convertView;
		}
	}
}
