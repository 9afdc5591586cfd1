/*
 * Binds BongHiInfo entries to rows that show a source icon, a target friend's avatar and nickname,
 * an on/off switch and action texts. The switch and the nickname button are tagged with the row's
 * BongHiInfo and wired to the listeners passed to the constructor, so those callbacks get the
 * touched entry from the view tag. Entries whose fuid is not positive show an add icon and hide
 * the nickname and the switch.
 */
package com.dalrerel.bong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrerel.bong.R;
import com.dalrerel.bong.view.BongSwitchButton;
import com.dalrerel.sdk.model.BongHiInfo;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.sdk.common.UserCenter;

public final class HiAdapter extends ListBaseAdapter<BongHiInfo> implements View.OnLongClickListener {

    final class HiViewHolder {
        ImageView fromIcon;
        ImageView toIcon;
        TextView tips;
        TextView hiTips;
        TextView actionName;
        Button nickName;
        TextView name;
        BongSwitchButton switchButton;
    }

    private final Context context;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;
    private BongSwitchButton.OnSwitchChangeListener switchListener;

    public HiAdapter(Context context, View.OnClickListener clickListener,
                     BongSwitchButton.OnSwitchChangeListener switchListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
        this.switchListener = switchListener;

    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_hi_setting, parent, false);
        }

        HiViewHolder vh = (HiViewHolder) convertView.getTag();
        if (vh == null) {
            vh = new HiViewHolder();
            vh.hiTips = (TextView) convertView.findViewById(R.id.tv_hi_tips);
            vh.actionName = (TextView) convertView.findViewById(R.id.tv_action_name);
            vh.tips = (TextView) convertView.findViewById(R.id.tv_tips);
            vh.name = (TextView) convertView.findViewById(R.id.tv_name);
            vh.nickName = (Button) convertView.findViewById(R.id.tv_nick_name);
            vh.fromIcon = (ImageView) convertView.findViewById(R.id.iv_from);
            vh.toIcon = (ImageView) convertView.findViewById(R.id.iv_to);
            vh.switchButton = (BongSwitchButton) convertView.findViewById(R.id.mSwitchButton);
            convertView.setTag(vh);
        }
        BongHiInfo hiInfo = getItem(position);
        // The cell value picks the tip line: 1 and 20 each get their own text, and any other value
        // removes the line with GONE so it takes no space.
        if (1 == hiInfo.cell) {
            vh.hiTips.setText(R.string.bong_hi_friend_by_bong);
            vh.hiTips.setVisibility(View.VISIBLE);
        } else if (20 == hiInfo.cell) {
            vh.hiTips.setText(R.string.bong_hi_friend_by_auto);
            vh.hiTips.setVisibility(View.VISIBLE);
        } else {
            vh.hiTips.setVisibility(View.GONE);
        }
        vh.switchButton.setChecked(hiInfo.iSOpen());
        // The tag and the listener are set again on every bind because a recycled row still holds
        // the previous item.
        vh.switchButton.setTag(hiInfo);
        vh.switchButton.setOnSwitchChangeListener(switchListener);
        vh.fromIcon.setImageResource(hiInfo.getFromImageResource());

        // A positive fuid means a friend is set, and the avatar is loaded from the SDK URL for
        // that id. Otherwise INVISIBLE hides the nickname and the switch but, unlike GONE, keeps
        // their space.
        if (0 < hiInfo.fuid) {
            UserCenter.loadAvatar(vh.toIcon, hiInfo.fuid, BongSdk.getInstance().getAvatarUrl(hiInfo.fuid), true);
            vh.nickName.setText(hiInfo.getNote());
            vh.nickName.setVisibility(View.VISIBLE);
            vh.switchButton.setVisibility(View.VISIBLE);
        } else {
            vh.toIcon.setImageResource(R.drawable.event_add);
            vh.nickName.setVisibility(View.INVISIBLE);
            vh.switchButton.setVisibility(View.INVISIBLE);
        }
        vh.fromIcon.setOnLongClickListener(this);
        vh.actionName.setText(hiInfo.getActionName());
        vh.tips.setText(hiInfo.getActionTips());
        vh.name.setText(hiInfo.getActionOperate());
        vh.nickName.setTag(hiInfo);
        vh.nickName.setOnClickListener(clickListener);
        return convertView;
    }

    /**
     * Returns false, so the long click is not consumed and counts as unhandled.
     */
    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}
