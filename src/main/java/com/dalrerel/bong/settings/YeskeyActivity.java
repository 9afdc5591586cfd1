/*
 * Shows the Yeskey app list, with a switch for the feature and per-row install or select controls.
 * onCreate wires the list, a hidden footer, the switch and the adapter, then starts
 * YeskeyLoadTask. It also registers a PackageReceiver for package broadcasts, which onDestroy
 * unregisters. YesAppAdapter draws each YesApp in yesApps. Installed or isEnvetAuthOnly apps show
 * a checkbox tied to SdkHolder's selectedYesApps. All other apps show a download button whose text
 * follows the download manager's state.
 */
package com.dalrerel.bong.settings;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrerel.bong.R;
import com.dalrerel.bong.receiver.PackageReceiver;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.yes.YesApp;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.views.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class YeskeyActivity extends BaseSupportActivity {
    private LoadingView footerView;
    private CheckBox openCheckBox;

    private ListView listView;
    YesAppAdapter adapter;
    LoadingView retryView;
    /**
     * This is the adapter's backing list. getCount and getItem read it directly, so any change
     * must be followed by notifyDataSetChanged.
     */
    ArrayList<YesApp> yesApps = new ArrayList<YesApp>();
    HashMap<String, String> pkgLabels = new HashMap<String, String>();
    LinkedHashMap<String, YesApp> selectedApps = new LinkedHashMap<String, YesApp>();
    final static Object TAG = YeskeyActivity.class.getSimpleName();

    private PackageReceiver packageReceiver;
    /**
     * Set true right after the receiver is registered and false after onDestroy unregisters it.
     */
    boolean registered = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_yeskey);
        setTopBarTitle(R.string.yes_work);

        listView = (ListView) findViewById(R.id.listView);
        footerView = new LoadingView(this);
        // The footer is added with isSelectable false, so it never acts as a clickable row. It is
        // added before setAdapter and starts hidden.
        listView.addFooterView(footerView, null, false);
        footerView.setVisibility(View.GONE);

        openCheckBox = (CheckBox) findViewById(R.id.sbOpen);
        // The box is checked when isYeskeyEnabled is false, so its checked state is the inverse of
        // that flag.
        openCheckBox.setChecked(!BongSdk.isYeskeyEnabled());
        openCheckBox.setOnCheckedChangeListener(new YeskeyToggleListener(this));

        adapter = new YesAppAdapter();
        listView.setAdapter(adapter);

        // The image loader is initialised here, before any row can call ImageLoader.getInstance to
        // show an icon.
        BongSdk.initImageLoader();
        loadYesApps();

        // 注册广播
        packageReceiver = new PackageReceiver();
        Context context = this.activity;
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PACKAGE_ADDED");
        filter.addAction("android.intent.action.PACKAGE_REMOVED");
        filter.addAction("android.intent.action.PACKAGE_CHANGED");
        filter.addAction("android.intent.action.PACKAGE_REPLACED");
        filter.addAction("android.intent.action.PACKAGE_RESTARTED");
        filter.addAction("android.intent.action.PACKAGE_INSTALL");
        filter.addAction("android.intent.action.PACKAGE_VERIFIED");
        // Package broadcasts carry a package: URI, so without this data scheme the filter would
        // match none of them.
        filter.addDataScheme("package");
        context.registerReceiver(packageReceiver, filter);
        // The receiver's listener is assigned only after registerReceiver has returned.
        packageReceiver.listener = new YeskeyPackageListener(this);
        registered = true;

        // A second LoadingView is built over the list view. Its retry listener is a
        // YeskeyClickListener, and it starts by showing the loading text.
        retryView = new LoadingView(YeskeyActivity.this, listView);
        retryView.setOnRetryListener(new YeskeyClickListener(this));
        retryView.showLoading(R.string.load_ing);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rows read selectedYesApps and download state from SdkHolder, so they are rebound in case
        // those changed while the screen was hidden.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that onCreate registered and clears registered to match.
        activity.unregisterReceiver(packageReceiver);
        registered = false;
    }

    final void loadYesApps() {
        // Every call starts a fresh YeskeyLoadTask with no arguments.
        new YeskeyLoadTask(YeskeyActivity.this).c(new Object[0]);
    }

    /**
     * Draws rows for yesApps. Each row's download button, checkbox and middle area share one click
     * listener and carry the row's YesApp as their tag, so the listener can tell which app was
     * clicked.
     */
    final class YesAppAdapter extends BaseAdapter {
        final YeskeyActivity host = YeskeyActivity.this;

        View.OnClickListener clickListener = new YeskeyItemClickListener(this);
        /**
         * Handed to the download manager for rows whose download is in progress.
         */
        com.litesuits.http.d.d_2 downloadListener = new DownloadCallback(this);

        class ViewHolder {
            public ImageView icon;
            public TextView name;
            public TextView description;
            public Button downloadButton;
            public CheckBox selectBox;
            public View midView;
        }

        @Override
        public int getCount() {
            return yesApps.size();
        }

        private YesApp getYesApp(int position) {
            return yesApps.get(position);
        }

        @Override
        public Object getItem(int position) {
            return getYesApp(position);
        }

        @Override
        public long getItemId(int position) {
            // The item id is just the position, so it changes whenever yesApps is reordered.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Inflation, findViewById and listener wiring happen only for new views. Recycled
            // views reuse the holder kept in their tag, and their listeners stay attached.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_yes_app, null);
                viewHolder = new ViewHolder();
                viewHolder.downloadButton = (Button) convertView.findViewById(R.id.btDownload);
                viewHolder.icon = (ImageView) convertView.findViewById(R.id.ivIcon);
                viewHolder.name = (TextView) convertView.findViewById(R.id.tvName);
                viewHolder.description = (TextView) convertView.findViewById(R.id.tvDes);
                viewHolder.selectBox = (CheckBox) convertView.findViewById(R.id.cbSelect);
                viewHolder.midView = convertView.findViewById(R.id.midView);
                viewHolder.downloadButton.setOnClickListener(clickListener);
                viewHolder.selectBox.setOnClickListener(clickListener);
                viewHolder.midView.setOnClickListener(clickListener);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            YesApp yesApp = getYesApp(position);
            // Tags are reset on every bind because a recycled view may have shown a different app.
            viewHolder.downloadButton.setTag(yesApp);
            viewHolder.selectBox.setTag(yesApp);
            viewHolder.midView.setTag(yesApp);
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(yesApp.getIconUrl(), viewHolder.icon);

            viewHolder.name.setText(yesApp.getName());
            viewHolder.description.setText(yesApp.getDescript());
            // Installed or isEnvetAuthOnly apps get a checkbox in place of the download button.
            // Any other app gets the reverse.
            if (yesApp.isInstalled() || yesApp.isEnvetAuthOnly()) {
                // 选择是否开启的button
                viewHolder.downloadButton.setVisibility(View.GONE);
                viewHolder.selectBox.setVisibility(View.VISIBLE);

                // A row counts as selected when selectedYesApps has a non-null value for its package
                // name.
                if (SdkHolder.sdk.selectedYesApps.get(yesApp.getPackageName()) != null) {
                    viewHolder.selectBox.setChecked(true);
                } else {
                    viewHolder.selectBox.setChecked(false);
                }
                // The checkbox is disabled while isYeskeyEnabled is false, so the selection cannot
                // change then.
                viewHolder.selectBox.setEnabled(BongSdk.isYeskeyEnabled());
            } else {
                viewHolder.downloadButton.setVisibility(View.VISIBLE);
                viewHolder.selectBox.setVisibility(View.GONE);
                // 下载状态的button
                if (SdkHolder.sdk.getDownloadManager().isDownloaded(yesApp.getPackageName())) {

                    viewHolder.downloadButton.setText(R.string.isnstall);
                } else if (SdkHolder.sdk.getDownloadManager().isDownloading(yesApp.getPackageName())) {

                    // On each bind of a downloading row, download is called again with the same
                    // package, URL and this adapter's listener.
                    SdkHolder.sdk.getDownloadManager().download(yesApp.getPackageName(), yesApp.getDownUrl(), downloadListener);
                    if (yesApp.getTotalLenght() > 0L) {
                        // Progress is a whole percentage. For example, 512 of 2048 bytes gives
                        // 51200 / 2048 = 25, shown as "25%". Multiplying before dividing keeps
                        // small ratios from truncating to 0, and the length check above prevents
                        // division by zero.
                        long progress = (yesApp.getLoadLenght() * 100L) / yesApp.getTotalLenght();
                        viewHolder.downloadButton.setText(progress + "%");
                    } else {
                        viewHolder.downloadButton.setText(R.string.downloading);
                    }
                } else {
                    viewHolder.downloadButton.setText(R.string.download);
                }

            }
            return convertView;
        }
    }
}
