/*
 * Shows the band animations from the sdk in a grid and can pass a chosen model back to the caller.
 * onCreate reads the current and original notify settings from the intent and preselects the
 * current animation, and an edit toggle switches the adapter into edit mode. Results from the two
 * child screens either reload the grid or forward their model and close this screen.
 */
package com.dalrerel.bong.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dalrerel.bong.R;
import com.dalrerel.bong.adapter.AnimationAdapter;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.model.BongNotifySettingInfo;

public class SelectBongAnimationActivity extends BaseSupportActivity {
    private String tag = SelectBongAnimationActivity.class.getSimpleName();
    private GridView gridView;
    private TextView editText;
    AnimationAdapter adapter;
    boolean editing;
    int animationIndex;
    BongNotifySettingInfo connectSetting;
    BongNotifySettingInfo orgConnectSetting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_select_animation);
        // onCreate dereferences connectSetting at once, so the starting intent must carry this
        // extra.
        connectSetting = (BongNotifySettingInfo) getIntent().getSerializableExtra("key_for_connect_setting");
        orgConnectSetting = (BongNotifySettingInfo) getIntent().getSerializableExtra("key_for_org_connect_setting");
        animationIndex = connectSetting.getAnimationIndex();
        setTopBarTitle("选择动画");
        rightTextView.setText("下一步");
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setOnClickListener(new SelectAnimationNextClickListener(this));
        adapter = new AnimationAdapter(this);
        gridView = (GridView) findViewById(R.id.gridView);
        // The adapter position is one less than the stored index, so index 3 marks position 2 and
        // index 0 gives -1.
        adapter.selectedIndex = animationIndex - 1;
        adapter.addItems(sdk.getAnimations());
        gridView.setAdapter(adapter);
        editText = (TextView) findViewById(R.id.tv_edit);
        editText.setOnClickListener(new EditorClickListener(this));
        gridView.setOnItemClickListener(new SelectAnimationItemClickListener(this));
    }

    public void onClickEditor(View view) {
        // Edit mode is the inverse of the button's current selected state, so each tap toggles it;
        // leaving edit mode does not restore animationIndex.
        editing = !view.isSelected();
        view.setSelected(editing);
        adapter.editable = editing;
        adapter.notifyDataSetChanged();
        if (editing) {
            animationIndex = -1;
            editText.setText("取消编辑");
        } else {
            editText.setText("编辑显示");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After an edit, the list is reloaded from the sdk and the adapter is reattached so the
        // grid redraws from the top.
        if (requestCode == 6689 && resultCode == Activity.RESULT_OK) {
            adapter.clear();
            adapter.addItems(sdk.getAnimations());
            gridView.setAdapter(adapter);
        } else if (requestCode == 6690&&resultCode==Activity.RESULT_OK) {
            // A model returned by the child screen is forwarded unchanged under the same key, and
            // this screen closes with RESULT_OK.
            Bundle bundle = new Bundle();
            bundle.putSerializable("key_for_model", data.getSerializableExtra("key_for_model"));
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
