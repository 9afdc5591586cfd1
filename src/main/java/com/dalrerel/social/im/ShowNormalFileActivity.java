/*
 * Shows a file from a chat message. It reads the FileMessageBody from the "msgbody" extra and
 * points localFile at its local path. It then starts a background thread running
 * DownloadFileRunnable with headers carrying a bearer access token, an optional share secret and
 * an octet-stream Accept type.
 */
package com.dalrerel.social.im;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.FileMessageBody;

import com.dalrerel.social.AppResources;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ShowNormalFileActivity extends ImBaseActivity{
	ProgressBar progressBar;
	File localFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppResources.Layout.activity_show_file);
		
		progressBar = (ProgressBar) findViewById(AppResources.Id.progressBar);
		//show file
		final FileMessageBody msgbody = getIntent().getParcelableExtra("msgbody");
		localFile = new File(msgbody.getLocalUrl());
		
		// ShareSecret
		Map<String, String> map = new HashMap<String, String>();
		String authorization = "Bearer " + EMChatManager.getInstance().getAccessToken();
		map.put("Authorization", authorization);
		// The share-secret header is sent only when the message carries a non-empty secret.
		if (!TextUtils.isEmpty(msgbody.getSecret())) {
		    map.put("share-secret", msgbody.getSecret());
		}
		// Accept
		map.put("Accept", "application/octet-stream");
		// The download runs on its own thread, so onCreate returns without waiting for it.
		new Thread(new DownloadFileRunnable(this,
				msgbody, map)).start();
	}
}
