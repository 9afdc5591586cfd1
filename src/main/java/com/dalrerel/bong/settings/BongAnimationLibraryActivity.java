/*
 * Shows the SDK's animations in a grid and lets the user switch the grid into edit mode. onCreate
 * fills AnimationAdapter from sdk.getAnimations(), wires the edit label and item taps, then sends
 * the animation library command, whose replies go to three callback objects. A RESULT_OK return
 * for request 6689 reloads the grid from the SDK.
 */
package com.dalrerel.bong.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dalrerel.ble.command.ResponseCommand;
import com.dalrerel.bong.R;
import com.dalrerel.bong.adapter.AnimationAdapter;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.support.BongCommands;

public class BongAnimationLibraryActivity extends BaseSupportActivity {
    private String TAG = BongAnimationLibraryActivity.class.getSimpleName();
    AnimationAdapter adapter;
    private GridView gridView;
    /**
     * Defaults to 0, which onCreate gives the adapter as its selected index; onClickEditor sets it
     * to -1 when editing starts.
     */
    int selectedPosition;
    boolean editing;
    private TextView editView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_select_animation);
        setTopBarTitle("动画库");


        adapter = new AnimationAdapter(this);
        gridView = (GridView) findViewById(R.id.gridView);
        adapter.selectedIndex = selectedPosition;
        adapter.addItems(sdk.getAnimations());
        gridView.setAdapter(adapter);

        editView = (TextView) findViewById(R.id.tv_edit);
        editView.setOnClickListener(new AnimationEditorClickListener(this));

        gridView.setOnItemClickListener(new AnimationItemClickListener(this));

        // bleCallback is a field initializer, so it already exists when onCreate sends it here.
        sdk.sendCommand(bleCallback);
    }
    private ResponseCommand bleCallback = new ResponseCommand(BongCommands.animationLibraryCommand(), new AnimationLibraryBleCallback(this), new AnimationLibraryProgressCallback(this), new AnimationLibraryDataCallback(this));

    public void onClickEditor(View view) {
        // The new mode is the opposite of the label's selected state: on the first tap the label
        // is unselected, so editing becomes true, the label becomes selected and the adapter
        // redraws in editable mode.
        editing = !view.isSelected();
        view.setSelected(editing);
        adapter.editable = editing;
        adapter.notifyDataSetChanged();
        if (editing) {
            selectedPosition = -1;
            editView.setText("取消编辑");
        } else {
            editView.setText("编辑显示");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 6689 && resultCode == RESULT_OK) {
            // Clearing first stops the reloaded animations from being added after the old ones;
            // setting the adapter again rebinds the grid.
            adapter.clear();
            adapter.addItems(sdk.getAnimations());
            gridView.setAdapter(adapter);
        }

    }
}
