/*
 * Finds nearby lights by BLE scan and adds one to the user's account. onCreate fills knownMacs
 * from the "maclist" extra, starts the search animation and an LE scan reporting to
 * LeScanListener. postDevices passes found-device lists to the main-thread handler through
 * SearchListUpdater. Each row's connect button gets a DeviceItemClickListener. connectToDevice
 * connects with SearchBleConnectCallback, addUserToLight schedules AddDeviceRunnable six seconds
 * later, and saveLight runs AddDeviceTask. onDestroy removes the pending runnable, stops the scan
 * and disconnects.
 */
package com.dalrerel.bong.settings;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrerel.bong.R;
import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.ble.util.BleLog;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.BleManager;
import com.dalrerel.sdk.support.BongCommands;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TiggerLightSearchActivity extends BaseSupportActivity implements View.OnClickListener
{
	private ListView listView;
	SearchAdapter adapter = null;
	private ImageView searchIcon = null;
	private AnimationDrawable searchAnimation = null;
	LinearLayout searchingLayout = null;
	private BluetoothAdapter bluetoothAdapter;
	private BluetoothAdapter.LeScanCallback scanCallback;
	BleManager bleManager;
	ArrayList<DeviceItem> devices = new ArrayList<DeviceItem>();
	/**
	 * Each key maps to itself, so the map serves as a set of MACs the user already owns.
	 */
	HashMap<String, String> knownMacs = new HashMap<String, String>();
	ArrayList<String> pendingMacs = new ArrayList<String>();
	/**
	 * The handler is bound to the main looper, so list updates and the delayed add step run on the
	 * UI thread whichever thread posts them.
	 */
	Handler handler10 = new Handler(Looper.getMainLooper());
	/**
	 * Holds the most recently posted add step so that onDestroy can remove it.
	 */
	Runnable timeoutTask;

	/** Strips the colons, regroups the address into pairs and reverses the order of its six bytes. */
	static String reverseMac(String mac)
	{
		String result;
		if (mac != null)
		{
			result = mac.replace(":", "");
			String formatted;
			if (result != null)
			{
				StringBuffer buffer = new StringBuffer(result);
				StringBuffer stringBuffer2 = new StringBuffer();
				int len = buffer.length();
				for (int i = 0; i < len; i++)
				{
					stringBuffer2.append(buffer.charAt(i));
					if (i % 2 == 1 && i != len - 1)
					{
						stringBuffer2.append(":");
					}
				}
				formatted = stringBuffer2.toString();
			}
			else
			{
				formatted = result;
			}
			// For example, "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF", then is regrouped and
			// reversed to "FFEEDDCCBBAA", with no colons in the result.
			String[] parts = formatted.split(":");
			// Any address that does not split into exactly six parts comes back colon-free but
			// unreversed, so "AABBCC" stays "AABBCC". A null input returns null.
			if (parts != null && parts.length == 6)
			{
				StringBuffer reversed = new StringBuffer();
				for (int i = 5; i >= 0; i--)
				{
					reversed.append(parts[i]);
				}
				result = reversed.toString();
			}
		}
		else
		{
			result = mac;
		}
		return result;
	}

	static void connectToDevice(TiggerLightSearchActivity activity, BluetoothDevice device)
	{
		com.litesuits.android.b.a_2.a("BLEManager-search",
				"-----开始连接啦--------- address = " + device.getAddress());
		if (activity.bleManager == null)
		{
			activity.bleManager = new BleManager(activity);
		}
		// pendingMacs is emptied at the start of every connect attempt.
		activity.pendingMacs.clear();
		activity.showProgress(activity.getString(R.string.progress_connecting));
		BleManager manager = activity.bleManager;
		SearchBleConnectCallback callback = new SearchBleConnectCallback(activity, device);
		BleLog.log("BLEManager", "connectToBongXDirectly to " + device.getAddress());
		if (device != null)
		{
			manager.connectDevice(device.getAddress(), callback);
		}
	}

	static void addUserToLight(TiggerLightSearchActivity activity, String lightMac, String lightName)
	{
		com.litesuits.android.b.a_2.e("BLEManager-search", "user mac = " + sdk.user.getMac());
		// Both MACs are sent without colons, and the light MAC is also passed on in its original
		// form.
		String plainLightMac = lightMac.replace(":", "");
		String userMac = sdk.user.getMac().replace(":", "");
		String userAddCmd = BongCommands.userAddCommand(userMac);
		System.out.println("xxxx   userAddcmd = " + userAddCmd);
		// A successful write reaches AddBleWriteSuccessListener with the light's MAC and name;
		// failures go to AddBleErrorListener.
		BaseCommand command = new BaseCommand(userAddCmd, new AddBleWriteSuccessListener(activity, lightMac, lightName),
				new AddBleErrorListener(activity));
		com.litesuits.android.b.a_2.b("BLEManager-search", "等待添加～");
		// runs the add step after a delay of six seconds
		activity.timeoutTask = new AddDeviceRunnable(activity, userMac, plainLightMac, lightName, lightMac, command);
		// A second call before the first step runs overwrites timeoutTask, so onDestroy removes
		// only the newest posted step.
		activity.handler10.postDelayed(activity.timeoutTask, 6000L);
	}

	static void saveLight(TiggerLightSearchActivity activity, String mac, String userMac, String lightName)
	{
		new AddDeviceTask(activity, userMac, mac, lightName).execute();
	}

	static void postDevices(TiggerLightSearchActivity activity, ArrayList list)
	{
		// Callers on any thread can hand over a list; SearchListUpdater receives it as passed and
		// runs on the main looper.
		activity.handler10.post(new SearchListUpdater(activity, list));
	}

	/**
	 * Uses the same "alias" and "mac" keys as the manager screen when opening the setting screen.
	 */
	static void openSetting(TiggerLightSearchActivity activity, String alias, String mac)
	{
		Intent intent = new Intent(activity, TiggerLightSettingActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("alias", alias);
		bundle.putString("mac", mac);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_tigger_light_search);
		if (!sdk.user.isBongXOrXX())
		{
			dataStore.show("不能支持呢...");
			this.finish();
		}
		else
		{
			bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			// getDefaultAdapter returns null on hardware without Bluetooth, in which case the
			// screen closes after a message.
			if (bluetoothAdapter == null)
			{
				dataStore.show("蓝牙未开启!");
				this.finish();
			}
			else
			{
				Bundle bundle = getIntent().getExtras();
				if (bundle != null)
				{
					ArrayList<String> macList = bundle.getStringArrayList("maclist");
					if (macList != null)
					{
						for (String m : macList)
						{
							if (m != null)
							{
								knownMacs.put(m, m);
								com.litesuits.android.b.a_2.c("BLEManager-search", "mac list = " + m);
							}
						}
					}
				}
				leftImageView.setVisibility(View.GONE);
				rightTextView.setVisibility(View.GONE);
				setTopBarTitle(R.string.bong_tl_search_title);
				listView = (ListView) findViewById(R.id.lv_tigger_light_list);
				searchIcon = (ImageView) findViewById(R.id.iv_anim_search);
				// The icon's background must be an AnimationDrawable, or this cast throws.
				searchAnimation = (AnimationDrawable) searchIcon.getBackground();
				searchAnimation.start();
				adapter = new SearchAdapter(this);
				searchingLayout = (LinearLayout) findViewById(R.id.ll_searching);
				searchingLayout.setVisibility(View.VISIBLE);
				listView.setAdapter(adapter);
				scanCallback = new LeScanListener(this);
				// The callback is kept in a field because stopLeScan needs the same instance that
				// started the scan.
				bluetoothAdapter.startLeScan(scanCallback);
			}
		}
	}

	@Override
	public void onClick(View v)
	{
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (timeoutTask != null)
		{
			// Removing the delayed add step keeps it from running after the screen is gone.
			handler10.removeCallbacks(timeoutTask);
		}
		if (bluetoothAdapter != null)
		{
			bluetoothAdapter.stopLeScan(scanCallback);
		}
		if (bleManager != null)
		{
			bleManager.disconnect();
		}
	}

	final class DeviceItem
	{

		public BluetoothDevice device;
		public int rssi;

		DeviceItem(BluetoothDevice device, int rssi)
		{
			this.device = device;
			this.rssi = rssi;
		}
	}

	final class SearchItemHolder
	{

		public ImageView avatar;
		public TextView nameView;
		public Button connectButton;
	}

	public final class SearchAdapter extends BaseAdapter
	{
		final TiggerLightSearchActivity activity = TiggerLightSearchActivity.this;
		List<DeviceItem> items = null;
		private int layoutRes = R.layout.item_tigger_light_search;
		private LayoutInflater inflater;

		@Override
		public final Object getItem(int i)
		{
			return getItemAt(i);
		}

		public SearchAdapter(Context context)
		{
			super();
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public final int getCount()
		{
			return items == null ? 0 : items.size();
		}

		private DeviceItem getItemAt(int position)
		{
			return (items != null && position < items.size()) ? items.get(position) : null;
		}

		@Override
		public final long getItemId(int i)
		{
			return i;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent)
		{
			SearchItemHolder holder = null;
			if (convertView == null)
			{
				convertView = this.inflater.inflate(layoutRes, null);
				holder = new SearchItemHolder();
				holder.avatar = (ImageView) convertView.findViewById(R.id.iv_tl_avatar);
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_tl_name);
				holder.connectButton = (Button) convertView.findViewById(R.id.btn_tl_connect);
				convertView.setTag(holder);
			}
			else
			{
				holder = (SearchItemHolder) convertView.getTag();
			}
			DeviceItem item = getItemAt(position);
			if (item != null)
			{
				holder.nameView.setText("精灵灯");
				// A new listener per bind ties the button to this row's DeviceItem, since recycled
				// views may have shown another device.
				holder.connectButton.setOnClickListener(new DeviceItemClickListener(this, item));
			}
			return convertView;
		}
	}

	/**
	 * Same reuse rules as the manager screen's version; the dialog is never cancelable.
	 */
	final void showProgress(String msg)
	{
		if (progressDialog == null)
		{
			progressDialog = ProgressDialog.show(this, null, msg);
			progressDialog.setCancelable(false);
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
	}

	/** Shows the message directly on the main thread, otherwise hands it over to the main thread. */
	static void showToastSafely(TiggerLightSearchActivity activity, String msg)
	{
		// A thread without a looper gets null from myLooper and so counts as off the main thread.
		if (Looper.myLooper() == Looper.getMainLooper())
		{
			dataStore.showMessage(msg);
		}
		else
		{
			com.litesuits.common.d.e_2.a(new ToastRunnable(activity, msg));
		}
	}

}
