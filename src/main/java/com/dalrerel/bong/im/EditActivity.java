/*
 * Shows an edit field with an optional "title" and optional starting "data" from the intent. save
 * returns the edited text under the same "data" key with RESULT_OK. Leaving without save gives the
 * caller RESULT_CANCELED.
 */
package com.dalrerel.bong.im;

import com.dalrerel.social.im.ImBaseActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrerel.sdk.ResourceIds.IdRes;
import com.dalrerel.curve.ResourceIds.LayoutIds;
public class EditActivity extends ImBaseActivity
{
	
	private EditText editText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_edit);
		editText = (EditText) findViewById(IdRes.edittext);
		String title = getIntent().getStringExtra("title");
		String data = getIntent().getStringExtra("data");
		if (title != null)
		{
			((TextView) findViewById(IdRes.tv_title)).setText(title);
		}
		if (data != null)
		{
			editText.setText(data);
		}
		
		// Puts the cursor after any preset text; the length is 0 when no data was passed.
		editText.setSelection(editText.length());
	}
	
	public void save(View view)
	{
		// Returns the text even when it is empty.
		setResult(RESULT_OK, new Intent().putExtra("data", editText.getText().toString()));
		finish();
	}
	
}
