/*
 * Shows a bottom action sheet that asks whether to leave a group, with a hint line and an exit
 * button. Tapping exit (logout) returns RESULT_OK to the caller and closes the sheet. Cancel, or
 * any touch that reaches the activity, closes it without setting a result.
 */
package com.dalrerel.bong.im;

import com.dalrerel.social.im.ImBaseActivity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalrerel.sdk.ResourceIds.IdRes;
import com.dalrerel.curve.ResourceIds.LayoutIds;
import com.dalrerel.curve.ResourceIds.StringIds;
public class ExitGroupDialog extends ImBaseActivity {
	private TextView hintText;
	private Button exitButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.logout_actionsheet);
		hintText = (TextView) findViewById(IdRes.tv_text);
		exitButton = (Button) findViewById(IdRes.btn_exit);
		hintText.setText(StringIds.exit_group_hint);
		// An optional "deleteToast" extra replaces the default hint, so callers can reuse the same
		// sheet with different wording.
		String deleteToast = getIntent().getStringExtra("deleteToast");
		if(deleteToast != null) {
			hintText.setText(deleteToast);
		}
		exitButton.setText(StringIds.exit_group);
	}

	public void logout(View view) {
		setResult(RESULT_OK);
		finish();
	}
	
	public void cancel(View view) {
		finish();
	}
	
	@Override
	public boolean onTouchEvent (MotionEvent event) {
		finish();
		return true;
	}
}
