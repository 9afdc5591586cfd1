/*
 * Binds BongAnimationInfo items to preview-circle rows and picks a corner icon from the item's
 * status, the adapter-wide editable flag and the row view's own selected state. A holder stored in
 * the view tag caches the preview and icon views, so a recycled row skips the findViewById
 * lookups. Setting editable does not redraw anything by itself, so callers change it and then
 * refresh the list.
 */
package com.dalrerel.bong.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.model.BongAnimationInfo;
import com.dalrerel.sdk.views.BongWatchCirclePreviewView;

public final class AnimationAdapter extends ListBaseAdapter<BongAnimationInfo> {


    public int selectedIndex = -1;
    private final Context context;
    private LayoutInflater inflater;

    final class AnimationViewHolder {
        public BongWatchCirclePreviewView previewView;
        public ImageView editorIcon;
    }

    /**
     * When true, every row whose status is not negative shows the edit icon in place of the
     * selected mark, and every preview is put in edit mode.
     */
    public boolean editable = false;

    public AnimationAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        AnimationViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            //使用自定义的 select_animation_item_view 作为布局
            convertView = inflater.inflate(R.layout.select_animation_item_view, null);
            viewHolder = new AnimationViewHolder();
            //获取 select_animation_item_view 中的控件
            viewHolder.previewView = (BongWatchCirclePreviewView) convertView.findViewById(R.id.cv_bong_watch_preview);
            viewHolder.editorIcon = (ImageView) convertView.findViewById(R.id.iv_editor);
            //设置控件集到convertView
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AnimationViewHolder) convertView.getTag();
        }
        BongAnimationInfo animationInfo = getItem(position);
        // A negative status wins over editable and selection, so the row always shows the add
        // icon; for example, status -1 with editable true still gets icon_add.
        if (animationInfo.status < 0) { //新建
            viewHolder.editorIcon.setImageResource(R.drawable.icon_add);
            viewHolder.editorIcon.setVisibility(View.VISIBLE);
        } else {
            if (editable) { //编辑
                viewHolder.editorIcon.setImageResource(R.drawable.icon_edit);
                viewHolder.editorIcon.setVisibility(View.VISIBLE);
            } else if (convertView.isSelected()) { //选中
                viewHolder.editorIcon.setImageResource(R.drawable.icon_selected);
                viewHolder.editorIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.editorIcon.setVisibility(View.INVISIBLE);
            }
        }
        viewHolder.previewView.setEditEnable(editable);
        // The outer circle is drawn only for a positive status, so status 0 gets neither the add
        // icon nor the circle.
        viewHolder.previewView.setHasOutCircle(animationInfo.status > 0);
        viewHolder.previewView.setMapColor(animationInfo.getShowColors());
        return convertView;
    }
}
