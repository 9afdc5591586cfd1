/*
 * Shows the app's version name and, on a button tap, starts an EMChat log upload behind a progress
 * dialog. onCreate sets this activity as the upload button's click listener, and onClick routes
 * that button's id to uploadLog2, which passes a callback holding this activity to the SDK.
 */
package com.dalrerel.social.im;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.easemob.chat.EMChat;
import com.dalrerel.sdk.ResourceIds.IdRes;
import com.dalrerel.curve.ResourceIds.LayoutIds;
public class DiagnoseActivity extends ImBaseActivity implements View.OnClickListener
{
	private TextView versionView;
	private Button uploadButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_diagnose);
	    versionView = (TextView) findViewById(IdRes.tv_version);
        uploadButton = (Button) findViewById(IdRes.button_uploadlog);
		uploadButton.setOnClickListener(this);
		
		// Any failure reading the version falls back to showing "未设置".
		String version = "";
		try
		{
			version = getVersionName();
		} catch (Exception ignored)
		{
		}
		// TextUtils.isEmpty also treats a null versionName as empty, so a missing version shows
		// the fallback too.
		if (!TextUtils.isEmpty(version))
		{
			versionView.setText("V" + version);
		} else
		{
			versionView.setText("未设置");
		}
		
	}
	
	@Override
	public void back(View view)
	{
		finish();
	}
	
	private String getVersionName() throws PackageManager.NameNotFoundException
	{
		// Flags 0 requests the plain package info, which is enough for versionName.
		return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
	}

	@Override public void onClick(View v)
	{
		if (v.getId() == IdRes.button_uploadlog)
		{
			uploadLog2();
		}
	}

    /**
     * Created on the first upload and reused by later ones.
     */
    ProgressDialog progressDialog;

    /**
     * 提交日志
     */
    public void uploadLog2()
    {
        if (progressDialog == null)
            progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("上传日志中...");
        // Because the dialog is not cancelable, neither back nor an outside tap closes it while
        // the upload runs.
        progressDialog.setCancelable(false);
        progressDialog.show();

        EMChat.getInstance().uploadLog(new UploadLogCallback(this));
    }
}
