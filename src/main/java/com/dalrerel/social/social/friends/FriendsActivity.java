/*
 * Friends screen. A search box looks a user up by phone number, and handlers open the
 * friend-request screen, the phone contacts list and a share task. The contacts field is handed to
 * NewFriendsActivity through the intent, but this class never assigns it.
 */
package com.dalrerel.social.social.friends;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.helper.DialogUtils;
import com.dalrerel.sdk.model.Contact;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.sdk.common.UserCenter;
import com.dalrerel.social.AppResources;

import java.util.ArrayList;

public class FriendsActivity extends BaseSupportActivity {

	ArrayList<Contact> contacts;
	ProgressDialog progressDialog;
	static final String logTag = FriendsActivity.class.getSimpleName();

	TextView countView;
	EditText searchInput;

	private ImageView searchButton;

	// 按输入内容查找用户，查到自己或查不到时直接提示
	static void searchFriend(FriendsActivity activity) {
		String input = activity.searchInput.getText().toString();
		String loginName = UserCenter.extractPhoneNumber(input);
		// A null result from extractPhoneNumber shows "user does not exist". A number equal to the
		// signed-in login name shows a joke message. Any other number starts FindUserTask with
		// both the number and the raw input, which is also the dialog title.
		if (loginName != null) {
			if (loginName.equals(BongSdk.getInstance().user.getLoginName())) {
				activity.showMessage(input, "没准给哥点小费，就能查到自己了，嘘，不要告诉别人");
			} else {
				new FindUserTask(activity, loginName, input).c(new Object[0]);
			}
		} else {
			activity.showMessage(input, "该用户不存在");
		}
	}

	/**
	 * A static route to the private showMessage, callable from elsewhere in the package.
	 */
	static void showAlert(FriendsActivity activity, String title, String message) {
		activity.showMessage(title, message);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppResources.Layout.act_add_friends);
		searchInput = (EditText) findViewById(AppResources.Id.editText);
		searchButton = (ImageView) findViewById(AppResources.Id.mIvSearch);
		countView = (TextView) findViewById(AppResources.Id.mTvNum);

		searchButton.setOnClickListener(new FriendsRefreshClickListener(this));
		rightTextView.setVisibility(View.GONE);
		rightImageView.setVisibility(View.INVISIBLE);
		titleView.setText("好友");

		new FriendListLoadTask(this).c(new Object[0]);
	}

	public void clickNew(View view) {
		Intent intent = new Intent(this, NewFriendsActivity.class);
		// Sent as a Serializable and read back by NewFriendsActivity with getSerializableExtra. It
		// is null if nothing assigned it before this click.
		intent.putExtra("contacts", this.contacts);
		startActivityForResult(intent, 1);
		// Marks the result OK so BongPksActivity rebuilds its pages once this screen closes.
		setResult(RESULT_OK);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			// Hides the new-request count on any return from the request screen, whatever the
			// result code.
			countView.setVisibility(View.GONE);
		}
	}

	public void clickContact(View view) {
		startActivity(new Intent(this, ContactActivity.class));
	}


	public void clickShare(View view) {
		new ShareCardTask(this).c();
	}

	private void showMessage(String title, String message) {
		AlertDialog.Builder builder = DialogUtils.createDialogBuilder(this, title, message);
		builder.setPositiveButton("确定", null);
		builder.setCancelable(true);
		builder.show();
	}

}
