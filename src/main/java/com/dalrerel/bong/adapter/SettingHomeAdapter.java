/*
 * Builds the settings home list: six fixed rows. The first row shows the user's device and its
 * battery; the others show a static icon and title. Rows are recycled through a SettingViewHolder
 * kept in the view tag. Every getView rereads the BongSdk singleton (theme, bound device,
 * battery), so notifyDataSetChanged is enough to refresh the device row after that state changes.
 * Battery appears as text for isBongII devices and otherwise as a bar whose width is a fraction of
 * the battery_width dimension.
 */
package com.dalrerel.bong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.model.BaseModel2;
import com.dalrerel.sdk.model.Bong;
import com.dalrerel.sdk.model.BongProductInfo;
import com.dalrerel.sdk.model.SensorInfo;
import com.dalrerel.sdk.sdk.BongSdk;

import java.util.ArrayList;

public class SettingHomeAdapter extends BaseAdapter {

    private Context context;
    /**
     * Log tag for the device info trace and the battery error message.
     */
    private String tag = SettingHomeAdapter.class.getSimpleName();

    private ArrayList<SettingInfo> settings = new ArrayList<SettingInfo>();

    public SettingHomeAdapter(Context context) {
        super();
        this.context = context;
        // Row 0's title and bongName are the defaults shown when no device is bound. Its
        // batteryStr and batteryPercent are never read by getView, because row 0 takes battery
        // data from the SDK. The int 10 widens to a float.
        settings.add(new SettingInfo(R.drawable.setting_unbind, "我的设备", "立即绑定", "正常", 10));
        // getView treats position 0 as the device row, so the device entry must stay first in this
        // list.
        settings.add(new SettingInfo(R.drawable.setting_app, "发现", "", "", 0f));
        settings.add(new SettingInfo(R.drawable.setting_smart_home, "智能家居", "", "", 0f));
        settings.add(new SettingInfo(R.drawable.setting_message, "提醒中心", "", "", 0f));
        settings.add(new SettingInfo(R.drawable.setting_trigger, "个人目标", "", "", 0f));
        settings.add(new SettingInfo(R.drawable.setting_setting, "通用设置", "", "", 0f));
    }

    @Override
    public int getCount() {
        return settings.size();
    }

    @Override
    public Object getItem(int position) {
        return getSettingInfo(position);
    }

    private SettingInfo getSettingInfo(int position) {
        return settings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final SettingViewHolder viewHolder;
        // Only a new view gets its children looked up; a recycled view returns the holder created
        // with it.
        if (convertView == null) {
            LayoutInflater inflater;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so layout attributes on the item's root are not applied
            // and the list supplies default params.
            convertView = inflater.inflate(R.layout.setting_home_item_view, null);
            viewHolder = new SettingViewHolder();
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.mIcon);
            viewHolder.title = (TextView) convertView.findViewById(R.id.mTvTitle);
            viewHolder.bongName = (TextView) convertView.findViewById(R.id.mTvBongName);
            viewHolder.batteryText = (TextView) convertView.findViewById(R.id.mTvBattery);
            viewHolder.batteryView = convertView.findViewById(R.id.mBatteryView);
            viewHolder.batteryContainer = convertView.findViewById(R.id.mBatteryViewContainer);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SettingViewHolder) convertView.getTag();
        }
        // The background is set on every bind, so a recycled row follows a theme change.
        if (BongSdk.getInstance().getTheme().isBlack()) {
            convertView.setBackgroundResource(R.color.bkg_common_black);
        } else {
            convertView.setBackgroundResource(R.color.bkg_common_white);
        }
        SettingInfo info = getSettingInfo(position);
        if (info != null) {
            // The device row is chosen by position, not by the contents of info.
            if (position == 0) {// 我的设备
                Bong bong = BongSdk.getInstance().user.getBong();
                // -1 stands for no device; a bound look also needs a type above 0.
                int productId = bong != null ? bong.getType() : -1;
                // All three conditions must hold to show the bound device. For example, a Bong
                // object with type 0 still shows the bind prompt from the constructor defaults.
                if (bong != null && productId > 0 && BongSdk.getInstance().user.isBindBong()) {
                    viewHolder.title.setText(info.title);
                    viewHolder.bongName.setText(bong.getBongName());
                    BongProductInfo p = BongSdk.getInstance().getProductById(productId);
                    // Clearing the background removes the setting_device_bg that the unbound look
                    // may have left on a reused row.
                    viewHolder.icon.setBackgroundResource(0);
                    // The catalogue product's icon is preferred; the bong's own iconUrl is used
                    // when getProductById finds no product for the type.
                    if (p != null) {
                        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(p.iconUrl, viewHolder.icon);
                    } else {
                        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(bong.getIconUrl(), viewHolder.icon);
                    }
                } else {
                    // 显示立即绑定
                    viewHolder.icon.setImageResource(info.icon);
                    // The unbound look uses a drawable resource plus a framed background. Both
                    // branches set title and name, so a reused row never keeps another row's text.
                    viewHolder.icon.setBackgroundResource(R.drawable.setting_device_bg);
                    viewHolder.title.setText(info.title);
                    viewHolder.bongName.setText(info.bongName);
                }
                // 设置BONG电池信息
                TextView batteryText = viewHolder.batteryText;
                View batteryView = viewHolder.batteryView;
                View batteryViewContainer = viewHolder.batteryContainer;
                BongSdk bongSdk = BongSdk.getInstance();
                // isBongII devices show a text level with the bar container hidden; every other
                // device shows the bar and hides the text.
                if (bongSdk.user.isBongII()) {
                    batteryViewContainer.setVisibility(View.GONE);
                    batteryText.setVisibility(View.VISIBLE);
                    SensorInfo sInfo = bongSdk.getSensorInfo();
                    com.litesuits.android.b.a_2.c(tag, "DeviceInfo: " + sInfo);
                    if (sInfo != null) {
                        // battey_adc is compared inclusively against the low and normal thresholds
                        // from dynamicData. With low 10 and normal 20, for example, 10 reads low,
                        // 15 normal and 21 full.
                        if (sInfo.battey_adc <= bongSdk.dynamicData.getBattery().getLow()) {// 低电量
                            batteryText.setText(R.string.battery_low);
                            batteryText.setTextColor(context.getResources().getColor(R.color.red_battery));
                        } else if (sInfo.battey_adc <= bongSdk.dynamicData.getBattery().getNormal()) {// 一般电量
                            batteryText.setText(R.string.battery_normal);
                            batteryText.setTextColor(context.getResources().getColor(R.color.green_battery));
                        } else {
                            batteryText.setText(R.string.battery_full);
                            batteryText.setTextColor(context.getResources().getColor(R.color.green_battery));
                        }
                    } else {
                        // With no sensor info, the row shows the unknown text in yellow.
                        batteryText.setText(R.string.battery_unknown);
                        batteryText.setTextColor(context.getResources().getColor(R.color.yellow_battery));
                    }
                } else {
                    batteryViewContainer.setVisibility(View.VISIBLE);
                    batteryText.setVisibility(View.GONE);
                    // -1 means no known level; any value that is not above 0 leaves the bar width
                    // untouched.
                    double batteryPercent = -1;
                    // For X or XX devices the raw value is divided by 100. For example, 8 gives
                    // 0.08, which is at most 0.1, so a tip shows and the bar turns red. A value of
                    // 0 or below gives no tip, a green bar and no width change.
                    if (bongSdk.user.isBongXOrXX()) {
                        int bat = bongSdk.getBatteryAdc();
                        batteryPercent = bat / 100.0;
                        if (batteryPercent > 0 && batteryPercent <= 0.1f) {
                            bongSdk.errorListener.showTip(R.string.app_tips_battery);
                            batteryView.setBackgroundColor(context.getResources().getColor(R.color.red_battery));
                        } else {
                            batteryView.setBackgroundColor(context.getResources().getColor(R.color.green_battery));
                        }
                    } else {
                        // Levels below 7 show a fixed 0.2 bar in red plus a tip. Levels of 7 or
                        // more are divided by 29, so 15 gives about 0.52. A negative level keeps
                        // -1 and sets no width; -2 is also logged as an error.
                        final int batteryLevel = bongSdk.getBatteryLevel();
                        if (batteryLevel >= 0) {
                            if (batteryLevel < 7) {
                                batteryPercent = 0.2f;
                                bongSdk.errorListener.showTip(R.string.app_tips_battery);
                                batteryView.setBackgroundColor(context.getResources().getColor(R.color.red_battery));
                            } else {
                                batteryView.setBackgroundColor(context.getResources().getColor(R.color.green_battery));
                                batteryPercent = batteryLevel / 29f;
                            }
                        } else if (batteryLevel == -2) {
                            com.litesuits.android.b.a_2.e(tag, "电量信息错误");
                        }
                    }
                    // Clamped so the bar never exceeds battery_width, for example for levels above
                    // 29 or X readings above 100.
                    if (batteryPercent > 1) {
                        batteryPercent = 1f;
                    }
                    if (batteryPercent > 0) {
                        int width = context.getResources().getDimensionPixelSize(R.dimen.battery_width);
                        ViewGroup.LayoutParams lp = batteryView.getLayoutParams();
                        // Rounded to the nearest pixel: a battery_width of 100 px at about 0.52
                        // gives 52.
                        lp.width = (int) (width * batteryPercent + 0.5);
                        batteryView.setLayoutParams(lp);
                    }
                }
            } else {
                // The other rows reset the icon background and hide the bar container, undoing
                // what row 0 may have set on a recycled view.
                viewHolder.icon.setImageResource(info.icon);
                viewHolder.icon.setBackgroundResource(0);
                viewHolder.title.setText(info.title);
                viewHolder.bongName.setText(info.bongName);
                // batteryStr is empty for every row except the first, so this clears battery text
                // left on a reused row.
                viewHolder.batteryText.setText(info.batteryStr);
                viewHolder.batteryContainer.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Non-static inner class, so each instance keeps a reference to the adapter. It extends
     * BaseModel2 and holds the display data for one row.
     */
    public class SettingInfo extends BaseModel2 {

        public SettingInfo(int icon, String title, String bongName, String batteryStr, float batteryPercent) {
            super();
            this.icon = icon;
            this.title = title;
            this.bongName = bongName;
            this.batteryStr = batteryStr;
            this.batteryPercent = batteryPercent;
        }

        public int icon;
        public String title;
        public String bongName;
        public String batteryStr;
        public float batteryPercent;
    }

    /**
     * Non-static inner class caching the six child views of a row; it is stored as that row's tag.
     */
    final class SettingViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView bongName;
        public TextView batteryText;
        public View batteryView;
        public View batteryContainer;
    }

}
