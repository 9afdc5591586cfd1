/*
 * Lets the user choose which apps to lock and set the lock password. selectedApps starts as a copy
 * of the SDK's alApps map, and only yesOpen puts it back on BongSdk and saves it under
 * "key_al_apps". onCreate shows a spinner, empties appList and starts InstalledAppsLoader, while
 * AppLockAdapter draws appList with one AppLock per row. setPsd opens AppLockActivity with request
 * code 1, and onActivityResult stores the returned password under "key_al_secret".
 */
package com.dalrerel.bong.settings;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.lock.AppLockActivity;
import com.dalrerel.sdk.model.BaseModel;
import com.dalrerel.sdk.sdk.BongSdk;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class AppLockChoiceActivity extends BaseSupportActivity {

    ProgressDialog progressDialog8;

    /**
     * LinkedHashMap.clone makes a shallow copy, so adding or removing entries here leaves the
     * SDK's map alone until yesOpen assigns this copy to it.
     */
    LinkedHashMap<String, Integer> selectedApps = (LinkedHashMap<String, Integer>) sdk.alApps.clone();

    ArrayList<AppLock> appList = new ArrayList<AppLock>();
    private ListView listView;
    AppLockAdapter adapter = new AppLockAdapter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_app_lock_choice);

        setTopBarTitle(R.string.setting_choice_app);

        listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(adapter);

        progressDialog8 = new ProgressDialog(this);
        progressDialog8.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog8.setMessage(getString(R.string.load_ing));
        progressDialog8.show();

        // Emptying the list and notifying the adapter before the loader starts leaves the ListView
        // blank instead of drawing rows from a stale list.
        appList.clear();
        adapter.notifyDataSetChanged();
        InstalledAppsLoader task = new InstalledAppsLoader(this);
        task.executeTask(new Object[0]);

    }

    public void yesOpen(View view) {
        if (selectedApps != null) {
            // The null check covers only this assignment; the save below runs either way.
            BongSdk.instance.alApps = selectedApps;

        }
        sdk.preferences.putObject("key_al_apps", selectedApps, null);
        finish();
    }

    public void setPsd(View view) {
        Intent i = new Intent(this, AppLockActivity.class);
        i.putExtra("key_lock_setnew", true);
        i.putExtra("key_lock_can_back", true);
        // Sends set-new mode, a usable back action and the stored secret, or an empty string when
        // none is saved; the result comes back to onActivityResult with request code 1.
        i.putExtra("key_lock_psd", sdk.preferences.getString("key_al_secret", ""));
        startActivityForResult(i, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is tested, so any request that returns RESULT_OK has its
        // "key_lock_psd" extra stored as the secret; setPsd is the only request started in this
        // class.
        if (resultCode == RESULT_OK) {
            sdk.preferences.putString("key_al_secret", data.getStringExtra("key_lock_psd"));
        }
    }

    /**
     * One row of the list: package, label, icon, and the checked state that the row's checkbox
     * shows.
     */
    class AppLock extends BaseModel {
        public String pkg;
        public String name;
        public Drawable icon;
        public boolean isChecked;
    }

    final class AppLockAdapter extends BaseAdapter {
        final AppLockChoiceActivity activity = AppLockChoiceActivity.this;
        /**
         * One listener serves every row's checkbox and middle view; it can read the row's AppLock
         * from the tag that getView sets on the clicked view.
         */
        View.OnClickListener clickListener = new AppLockClickListener(this);

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final Object getItem(int position) {
            return getAppLock(position);
        }

        @Override
        public final int getCount() {
            return appList.size();
        }

        final class ViewHolder {
            public CheckBox checkBox;
            public ImageView icon;
            public TextView nameView;
            public TextView descView;
            public View middleView;
        }

        private AppLock getAppLock(int index) {
            return appList.get(index);
        }

        @Override
        public final View getView(final int position, View view, ViewGroup parent) {
            final ViewHolder holder;
            // Each row is inflated once and then reused; the holder kept as the view's tag means
            // recycled rows skip the findViewById calls.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.li_app_lock, null);
                holder = new ViewHolder();

                holder.icon = (ImageView) view.findViewById(R.id.ivIcon);
                holder.nameView = (TextView) view.findViewById(R.id.tvName);
                holder.descView = (TextView) view.findViewById(R.id.tvDes);
                holder.checkBox = (CheckBox) view.findViewById(R.id.cbSelect);
                holder.middleView = view.findViewById(R.id.midView);
                holder.checkBox.setOnClickListener(clickListener);
                holder.middleView.setOnClickListener(clickListener);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            AppLock item = getAppLock(position);

            // Tags and checked state are set on every bind because a recycled view may have shown
            // another item before; without this a click or the checkbox would reflect the wrong
            // AppLock.
            holder.checkBox.setTag(item);
            holder.middleView.setTag(item);
            holder.nameView.setText(item.name);

            holder.checkBox.setChecked(item.isChecked);

            holder.icon.setImageDrawable(item.icon);

            return view;
        }

    }
}
