/*
 * Lists the user's lights and lets them be opened, connected to or deleted. onCreate wires the
 * list and starts LoadDevicesTask behind a progress dialog. onResume refills the adapter from
 * ResultCache.getInstance().lightResults, leaves delete mode, and shows the edit action only for a
 * non-empty list. A row tap opens TiggerLightSettingActivity, and a long press asks to confirm
 * deletion. deleteLight runs DeleteDeviceTask, and removeFromList drops the entry from the shared
 * cached list and the adapter. startConnect creates bleManager lazily, and openSearch and
 * onDestroy disconnect it and clear it.
 */
package com.dalrerel.bong.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.BleManager;
import com.dalrerel.sdk.cache.ResultCache;
import com.dalrerel.sdk.model.TiggerLightResult;

import java.util.ArrayList;

public class TiggerLightManagerActivity extends BaseSupportActivity implements AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener
{

	private RelativeLayout addLayout = null;
	private ListView listView = null;
	TiggerLightAdapter adapter = null;
	BleManager bleManager = null;

	static void openSearch(TiggerLightManagerActivity activity)
	{
		// Any open light connection is closed before search opens, and the field is cleared so the
		// next startConnect builds a new manager.
		if (activity.bleManager != null)
		{
			activity.bleManager.disconnect();
			activity.bleManager = null;
		}
		Intent intent = new Intent(activity, TiggerLightSearchActivity.class);
		Bundle bundle = new Bundle();
		// The owned MACs go to the search screen under "maclist", where they fill its knownMacs
		// map; this is null when no list is loaded.
		bundle.putStringArrayList("maclist", activity.adapter.getMacList());
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	static void startConnect(TiggerLightManagerActivity activity, String lightMac)
	{
		if (lightMac != null)
		{
			activity.showProgress(activity.getString(R.string.progress_connecting));
			// userMac is the user's MAC without colons; BleConnectCallback receives it along with
			// the light MAC in both plain and colon form.
			String userMac = sdk.user.getMac().replace(":", "");
			String address;
			if (lightMac != null)
			{
				// insert a colon after every second character
				StringBuffer buffer = new StringBuffer(lightMac);
				StringBuffer stringBuffer2 = new StringBuffer();
				int len = buffer.length();
				// "AABBCCDDEEFF" has length 12, so colons follow indices 1, 3, 5, 7 and 9 but not
				// 11, giving "AA:BB:CC:DD:EE:FF".
				for (int i = 0; i < len; i++)
				{
					stringBuffer2.append(buffer.charAt(i));
					if (i % 2 == 1 && i != len - 1)
					{
						stringBuffer2.append(":");
					}
				}
				address = stringBuffer2.toString();
			}
			else
			{
				address = lightMac;
			}
			// One manager is reused across connects until openSearch or onDestroy clears it.
			if (activity.bleManager == null)
			{
				activity.bleManager = new BleManager(activity);
			}
			activity.bleManager.connectDevice(address, new BleConnectCallback(activity, userMac, lightMac, address));
		}
	}

	static void deleteLight(TiggerLightManagerActivity activity, String mac)
	{
		activity.showProgress(activity.getString(R.string.progress_deleting));
		new DeleteDeviceTask(activity, mac).execute();
	}

	static void removeFromList(TiggerLightManagerActivity activity, String mac)
	{
		// Nothing happens when no list has been loaded yet.
		if (activity.results != null)
		{
			for (TiggerLightResult result : activity.results)
			{
				// Only the first entry with a matching MAC is removed. The break is required,
				// because continuing a for-each over an ArrayList after remove would throw
				// ConcurrentModificationException.
				if (result != null && result.mac.equals(mac))
				{
					activity.results.remove(result);
					break;
				}
			}
			// The list is written back to the cache, so the next onResume, which reads the cache,
			// sees the removal.
			ResultCache.getInstance().lightResults = activity.results;
			activity.adapter.setItems(activity.results);
			// initTopBar runs after setItems so the list height is recomputed for the new row
			// count.
			activity.initTopBar();
			// The edit action stays visible only while at least one light remains.
			if (activity.results.size() > 0)
			{
				activity.rightTextView.setVisibility(View.VISIBLE);
				return;
			}
			activity.rightTextView.setVisibility(View.GONE);
			return;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_tigger_light_manage);
		setTopBarTitle(R.string.bong_tigger_light_title);
		if (!sdk.user.isBongXOrXX())
		{
			dataStore.show("不能支持呢...");
			this.finish();
		}
		else
		{
			addLayout = (RelativeLayout) findViewById(R.id.rl_tigger_light_add);
			listView = (ListView) findViewById(R.id.lv_tigger_light_list);
			adapter = new TiggerLightAdapter(this);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this);
			listView.setOnItemLongClickListener(this);
			addLayout.setOnClickListener(new ManagerActionClickListener(this));
			leftImageView.setVisibility(View.GONE);
			rightTextView.setText("编辑");
			// The edit action stays hidden until onResume or removeFromList finds at least one
			// light.
			rightTextView.setVisibility(View.GONE);
			rightTextView.setOnClickListener(new ManagerEditToggleClickListener(this));
			showProgress(getString(R.string.load_ing));
			new LoadDevicesTask(this).execute();
		}
	}

	ArrayList<TiggerLightResult> results = null;

	@Override
	public void onResume()
	{
		super.onResume();
		// results refers to the cache's own list, so later removals through removeFromList change
		// the cached list directly.
		results = ResultCache.getInstance().lightResults;
		rightTextView.setText("编辑");
		// Each return to the screen leaves delete mode and resets the action's label.
		adapter.setDeleteMode(false);
		if (results != null && adapter != null)
		{
			adapter.setItems(results);
			initTopBar();
			if (results.size() > 0)
			{
				rightTextView.setVisibility(View.VISIBLE);
			}
			else
			{
				rightTextView.setVisibility(View.GONE);
			}
		}
	}

	/** Sizes the list view to the full height of all its rows. */
	public final void initTopBar()
	{
		TiggerLightAdapter adapter = (TiggerLightAdapter) this.listView.getAdapter();
		if (adapter != null)
		{
			int totalHeight = 0;
			for (int i = 0, len = adapter.getCount(); i < len; i++)
			{
				// Every row is built and measured with unspecified size (measure(0, 0)), so its
				// natural height is used.
				View localView = adapter.getView(i, null, this.listView);
				localView.measure(0, 0);
				totalHeight += localView.getMeasuredHeight();
			}
			ViewGroup.LayoutParams localLayoutParams = this.listView.getLayoutParams();
			// Dividers sit only between rows, so n rows add n-1 divider heights. For example, 3
			// rows of 60 px with a 2 px divider give 180 + 4 = 184.
			int itemHeight = this.listView.getDividerHeight();
			itemHeight *= adapter.getCount() - 1;
			localLayoutParams.height = (totalHeight + itemHeight);
			this.listView.setLayoutParams(localLayoutParams);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		TiggerLightAdapter adapter = (TiggerLightAdapter) this.listView.getAdapter();
		if (adapter == null)
		{
			return;
		}
		TiggerLightResult item = adapter.getItemAt(position);
		String alias = item.alias;
		String mac = item.mac;
		// The row's alias and MAC are passed under the keys "alias" and "mac", the same keys
		// openSetting in the search screen uses.
		Intent intent = new Intent(this, TiggerLightSettingActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("alias", alias);
		bundle.putString("mac", mac);
		intent.putExtras(bundle);
		startActivity(intent);

	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
	{
		TiggerLightAdapter adapter = (TiggerLightAdapter) this.listView.getAdapter();
		if (adapter == null)
		{
			// Returning true consumes the long press, so no item click follows it.
			return true;
		}
		if (adapter.getItemAt(position) != null)
		{
			showDeleteDialog(adapter.getItemAt(position).mac);
		}
		return true;
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		if (bleManager != null)
		{
			// Disconnecting here keeps the BLE link from outliving the screen.
			bleManager.disconnect();
			bleManager = null;
		}
	}

	protected final void showDeleteDialog(String mac)
	{
		AlertDialog.Builder tDialog = new AlertDialog.Builder(this);
		tDialog.setMessage("确认删除精灵灯吗？");
		tDialog.setTitle("提示");
		// The confirm listener carries the MAC of the pressed row.
		tDialog.setPositiveButton("确认", new DeleteConfirmListener(this, mac));
		tDialog.setNegativeButton("取消", new DismissDialogListener(this));
		tDialog.create().show();
	}

	/**
	 * One dialog is reused. It is created non-cancelable the first time, shown again with the new
	 * message if hidden, and otherwise only gets its message swapped.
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

	private static final class ManagerItemHolder
	{

		TextView aliasView;
		ImageView lineView;
		RelativeLayout deleteLayout;
	}

	public final class TiggerLightAdapter extends BaseAdapter
	{
		final TiggerLightManagerActivity activity = TiggerLightManagerActivity.this;
		private LayoutInflater inflater;
		ArrayList<TiggerLightResult> items;
		boolean deleteMode = false;

		@Override
		public final Object getItem(int i)
		{
			return getItemAt(i);
		}

		public TiggerLightAdapter(Activity act)
		{
			super();
			this.inflater = LayoutInflater.from(act);
		}

		public final void setItems(ArrayList<TiggerLightResult> response)
		{
			// The adapter keeps the caller's list itself, so edits made through activity.results
			// show up on the next notifyDataSetChanged.
			this.items = response;
			notifyDataSetChanged();
		}

		@Override
		public final int getCount()
		{
			return items != null ? items.size() : 0;
		}

		public final TiggerLightResult getItemAt(int position)
		{
			// A position at or past the end gives null instead of throwing.
			return (items != null && position < items.size()) ? items.get(position) : null;
		}

		/**
		 * 设置编辑模式时，删除的选择框
		 */
		public final void setDeleteMode(boolean deleteMode)
		{
			this.deleteMode = deleteMode;
			notifyDataSetChanged();
		}

		/**
		 * Returns null when no list is set; otherwise returns the non-null MACs in list order.
		 */
		public final ArrayList<String> getMacList()
		{
			if (items != null)
			{
				ArrayList<String> content = new ArrayList<String>();
				for (TiggerLightResult r : items)
				{
					if (r.mac != null)
					{
						content.add(r.mac);
					}
				}
				return content;
			}
			return null;
		}

		@Override
		public final long getItemId(int i)
		{
			return i;
		}

		@Override
		public final View getView(int position, View convertView, ViewGroup parent)
		{
			if (convertView == null)
			{
				convertView = this.inflater.inflate(R.layout.item_tigger_light, parent, false);
			}
			// The holder is cached in the view's tag, so recycled rows skip the findViewById
			// lookups.
			ManagerItemHolder holder = (ManagerItemHolder) convertView.getTag();
			if (holder == null)
			{
				holder = new ManagerItemHolder();
				holder.aliasView = (TextView) convertView.findViewById(R.id.tv_tigger_light_alias);
				holder.lineView = (ImageView) convertView.findViewById(R.id.item_line);
				holder.deleteLayout = (RelativeLayout) convertView.findViewById(R.id.rl_delete);
				convertView.setTag(holder);
			}
			if (items != null && position < items.size())
			{
				TiggerLightResult lightResult = items.get(position);
				holder.aliasView.setText(lightResult.alias);
				// A fresh listener on every bind ties the delete button to this row's current
				// item, since a recycled view may have shown another light.
				holder.deleteLayout.setOnClickListener(new DeviceRemoveClickListener(this, lightResult));
			}
			// The separator line is hidden under the last row only.
			if (position == items.size() - 1)
			{
				holder.lineView.setVisibility(View.INVISIBLE);
			}
			else
			{
				holder.lineView.setVisibility(View.VISIBLE);
			}
			// Delete buttons follow deleteMode; setDeleteMode redraws every row when that mode
			// changes.
			if (deleteMode)
			{
				holder.deleteLayout.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.deleteLayout.setVisibility(View.GONE);
			}
			return convertView;
		}
	}

}
