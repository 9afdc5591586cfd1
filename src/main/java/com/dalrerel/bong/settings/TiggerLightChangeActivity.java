/*
 * Lets the user rename one light. onCreate needs the "alias" and "mac" extras, fills the name
 * field with the alias and listens to edits. The top-bar action is shown only while the text is
 * non-empty and differs from the alias, and its clicks go to TiggerLightChangeSaveClickListener.
 * startChange runs ChangeNameTask with the new alias and the light's MAC behind a progress dialog,
 * and finishWithName returns the typed name.
 */
package com.dalrerel.bong.settings;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.BaseSupportActivity;

public class TiggerLightChangeActivity extends BaseSupportActivity implements TextWatcher
{

	EditText nameInput = null;
	private String alias = null;
	String mac = null;

	static void startChange(TiggerLightChangeActivity activity, String newAlias, String lightMac)
	{
		// The dialog is cancelable, so the user can dismiss it while ChangeNameTask is still
		// running.
		activity.progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.progress_change));
		activity.progressDialog.setCancelable(true);
		System.out.println("========================start=======");
		new ChangeNameTask(activity, newAlias, lightMac).execute();
	}

	/** Returns the edited name to the caller and closes the screen. */
	static void finishWithName(TiggerLightChangeActivity activity)
	{
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("change_name", activity.nameInput.getText().toString());
		intent.putExtras(bundle);
		// A caller reading the new name must match result code 100 and the extra key
		// "change_name".
		activity.setResult(100, intent);
		activity.finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_tigger_light_change);
		// On this path and on the missing-extras path the screen finishes before nameInput is set,
		// so finishWithName can only be used after a full setup.
		if (!sdk.user.isBongXOrXX())
		{
			dataStore.show("不能支持呢...");
			this.finish();
		}
		else
		{
			Bundle bundle = getIntent().getExtras();
			if (bundle != null)
			{
				alias = bundle.getString("alias");
				mac = bundle.getString("mac");
			}
			// Both extras are required; a missing or empty value shows a message and closes the
			// screen.
			if (TextUtils.isEmpty(mac) || TextUtils.isEmpty(alias))
			{
				dataStore.show("数据出差了，重试一下吧～");
				finish();
			}
			else
			{
				// The action starts hidden because the field opens with the unchanged alias.
				leftImageView.setVisibility(View.GONE);
				rightTextView.setVisibility(View.GONE);
				rightTextView.setText(R.string.bong_tl_complete);
				setTopBarTitle(R.string.bong_tl_change_title);
				nameInput = (EditText) findViewById(R.id.et_tigger_light_name);
				nameInput.setText(alias);
				nameInput.requestFocus();
				// The listener is added after setText, so filling in the alias does not fire
				// onTextChanged.
				nameInput.addTextChangedListener(this);
				rightTextView.setOnClickListener(new TiggerLightChangeSaveClickListener(this));
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// With alias "Desk", typing "Desk2" shows the action, while going back to "Desk" or
		// clearing the field hides it again.
		if (s != null && !s.toString().equals(""))
		{
			if (s.toString().equals(alias))
			{
				rightTextView.setVisibility(View.GONE);
			}
			else
			{
				rightTextView.setVisibility(View.VISIBLE);
			}
		}
		else
		{
			rightTextView.setVisibility(View.GONE);
		}

	}

	@Override
	public void afterTextChanged(Editable s)
	{
	}
}
