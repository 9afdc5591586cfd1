/*
 * Friend search screen. onCreate starts LoadRecommendationsTask, which the package-private
 * contacts and countText fields are open to. The search button calls searchUser through
 * SearchClickListener, which turns the input into a phone number, refuses the user's own number
 * and otherwise starts SearchUserTask. clickNew passes the contacts to NewFriendsActivity, and its
 * return hides the count badge.
 */
package com.dalrerel.bong.social.pk;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrerel.bong.BaseActivity;
import com.dalrerel.sdk.ResourceIds.IdRes;
import com.dalrerel.curve.ResourceIds.LayoutIds;
import com.dalrerel.bong.util.DialogHelper;
import com.dalrerel.bong.model.Contact;
import com.dalrerel.bong.sdk.BongSdk;
import com.dalrerel.sdk.sdk.common.UserCenter;

import java.util.ArrayList;

/**
 * 搜索好友
 */
public class FriendsActivity extends BaseActivity {
    static final String TAG = FriendsActivity.class.getSimpleName();
    ArrayList<Contact> contacts;
    private EditText searchInput;
    private ImageView searchButton;

    TextView countText;
    ProgressDialog progressDialog;

    @Override public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(LayoutIds.act_add_friends);
	searchInput = (EditText) findViewById(IdRes.editText);
	searchButton = (ImageView) findViewById(IdRes.mIvSearch);
	countText = (TextView) findViewById(IdRes.mTvNum);
	searchButton.setOnClickListener(new SearchClickListener(this));
	getRightText().setVisibility(View.GONE);
	getRightIcon().setVisibility(View.INVISIBLE);
	getTitleView().setText("好友");
	loadRecommendations();
    }

    private void loadRecommendations() {
	new LoadRecommendationsTask(this).execute();
    }

    public void clickNew(View view) {
	Intent intent = new Intent(this, NewFriendsActivity.class);
	// Sent as a serializable extra; a null list reaches NewFriendsActivity as null, and every
	// Contact must serialize at runtime.
	intent.putExtra("contacts", contacts);
	startActivityForResult(intent, 1);
	// Setting RESULT_OK lets BongPksActivity, which opened this screen with request code 1,
	// refresh its pages when the user returns.
	setResult(RESULT_OK);
    }

    @Override public void onBackPressed() {
	super.onBackPressed();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	// Hides the badge for any result code once NewFriendsActivity returns.
	if (requestCode == 1) {
	    countText.setVisibility(View.GONE);
	}
    }

    public void clickContact(View view) {
	Intent intent = new Intent(this, ContactActivity.class);
	startActivity(intent);
    }

    public void clickShare(View view) {
	new ShareTask(this).execute();
    }

    final void searchUser() {
	String input = searchInput.getText().toString();
	// Only input from which UserCenter.extractPhoneNumber gets a number is searched; null leads to
	// the "user does not exist" message.
	String loginName = UserCenter.extractPhoneNumber(input);
	if (loginName != null) {
	    // Compared with the signed-in user's login name, so searching for yourself shows a joke
	    // message instead of a request.
	    if (loginName.equals(BongSdk.getInstance().getUser().getLoginName())) {
		showMessage(input, "没准给哥点小费，就能查到自己了，嘘，不要告诉别人");
	    } else {
		new SearchUserTask(this, loginName, input).execute();
	    }
	} else {
	    showMessage(input, "该用户不存在");
	}
    }

    private void showMessage(String title, String message) {
	AlertDialog.Builder b = DialogHelper.createDialogBuilder(this, title, message);
	b.setPositiveButton("确定", null);
	b.setCancelable(true);
	b.show();
    }

}
