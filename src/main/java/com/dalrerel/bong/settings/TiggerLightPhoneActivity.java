/*
 * Toggles one light through a direct BLE connection. onCreate requires the "mac" extra and wires
 * the switch row and the BongSwitchButton. A tap on the row sends
 * BongCommands.lightSwitchCommand(), and connectWithCommand lets other classes send any command
 * string the same way. connectToLight shows a progress dialog, puts the MAC into colon form, and
 * connects through a lazily created BleManager, leaving the rest to PhoneBleConnectCallback.
 * onDestroy disconnects.
 */
package com.dalrerel.bong.settings;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalrerel.bong.R;
import com.dalrerel.bong.view.BongSwitchButton;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.BleManager;
import com.dalrerel.sdk.support.BongCommands;

public class TiggerLightPhoneActivity extends BaseSupportActivity implements View.OnClickListener
{

	BleManager bleManager = null;
	private String mac = null;
	private RelativeLayout switchLayout = null;
	private BongSwitchButton switchButton = null;

	static void connectWithCommand(TiggerLightPhoneActivity activity, String sendStr)
	{
		activity.connectToLight(sendStr);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_tigger_light_phone);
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
				mac = bundle.getString("mac");
			}
			// Without a MAC there is nothing to connect to, so the screen shows a message and
			// closes.
			if (TextUtils.isEmpty(mac))
			{
				dataStore.show("数据出差了，重试一下吧～");
				finish();
			}
			else
			{
				leftImageView.setVisibility(View.GONE);
				rightTextView.setVisibility(View.GONE);
				setTopBarTitle(R.string.bong_tl_phone_title);
				switchLayout = (RelativeLayout) findViewById(R.id.rl_light_switch);
				switchButton = (BongSwitchButton) findViewById(R.id.tl_bongswitchbutton);
				switchLayout.setOnClickListener(this);
				// The switch always opens in the off position; this screen does not read its state
				// from the light.
				switchButton.setChecked(false);
				switchButton.setOnSwitchChangeListener(new PhoneSwitchChangeListener(this));
			}
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (bleManager != null)
		{
			bleManager.disconnect();
			bleManager = null;
		}
	}

	private void connectToLight(String sendStr)
	{
		if (mac != null)
		{
			String msg = getString(R.string.progress_connecting);
			// Unlike the list screens, this dialog is cancelable, so the user can dismiss it while
			// a connect is still in progress.
			if (progressDialog == null)
			{
				progressDialog = ProgressDialog.show(this, null, msg);
				progressDialog.setCancelable(true);
			}
			else if (!progressDialog.isShowing())
			{
				progressDialog.setMessage(msg);
				progressDialog.show();
			}
			else
			{
				progressDialog.setMessage(msg);
			}
			String address = mac;
			if (address != null)
			{
				// insert a colon after every second character
				StringBuffer buffer = new StringBuffer(address);
				StringBuffer stringBuffer2 = new StringBuffer();
				int len = buffer.length();

				// For example, "112233445566" becomes "11:22:33:44:55:66", and an odd-length "ABC"
				// becomes "AB:C" because index 1 is odd and not last.
				for (int i = 0; i < len; i++)
				{
					char c = buffer.charAt(i);
					stringBuffer2.append(c);
					if (i % 2 == 1)
					{
						if (i != len - 1)
						{
							stringBuffer2.append(":");
						}
					}
				}
				address = stringBuffer2.toString();
			}
			// The manager is created on the first connect and reused for later taps until
			// onDestroy disconnects it.
			if (bleManager == null)
			{
				bleManager = new BleManager(this);
			}
			// The callback receives the command to send and the colon-form address it connected
			// to.
			bleManager.connectDevice(address, new PhoneBleConnectCallback(this, sendStr, address));
		}
	}

	@Override
	public void onClick(View v)
	{
		connectToLight(BongCommands.lightSwitchCommand());
	}
}
