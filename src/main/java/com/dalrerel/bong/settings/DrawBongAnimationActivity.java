/*
 * Lets the user paint four animation frames and preview them side by side. Each frame is a
 * SparseIntArray of twelve slots holding palette color indexes. onCreate loads the frames from the
 * BongAnimationInfo in the intent, or fills them with zeros. It then gives the editor circle the
 * frame held in mapColors, gives each preview its own frame, and builds the initial selection.
 * Palette taps change selectedColorIndex. The editor's clock-selection events go to
 * ColorSelectListener, and the Save text goes to AnimationStartListener. Both listeners receive
 * this activity and so share its fields and the two device commands built when the activity is
 * constructed.
 */
package com.dalrerel.bong.settings;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.ble.command.ResponseCommand;
import com.dalrerel.bong.R;
import com.dalrerel.bong.view.BongCircleView;
import com.dalrerel.bong.view.BongWatchCircleView;
import com.dalrerel.sdk.BaseSupportActivity;
import com.dalrerel.sdk.model.BongAnimationInfo;
import com.dalrerel.sdk.support.BongCommands;
import com.dalrerel.sdk.views.BongWatchCirclePreviewView;

public class DrawBongAnimationActivity extends BaseSupportActivity implements View.OnClickListener {
    private BongCircleView colorCircle1, colorCircle2, colorCircle3, colorCircle4, colorCircle5, colorCircle6,
            colorCircle10, selectedCircle;
    private View clearButton;
    BongWatchCircleView bongWatchCircle;
    private String TAG = DrawBongAnimationActivity.class.getSimpleName();
    int position, selectedColorIndex, pendingState;
    SparseIntArray mapColors, colorMap1 = new SparseIntArray(), colorMap2 = new SparseIntArray(), colorMap3 = new SparseIntArray(), colorMap4 = new SparseIntArray();
    private BongWatchCirclePreviewView watchPreview1, watchPreview2, watchPreview3, watchPreview4;
    View selectedPreview;
    private BongAnimationInfo animationInfo;

    // 标记为等待状态并返回该状态
    static int markPendingState(DrawBongAnimationActivity activity) {
        activity.pendingState = 1;
        return 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_setting_bong_animation);
        setTopBarTitle("设置动画");
        rightTextView.setText("保存");
        rightTextView.setVisibility(View.VISIBLE);
        // Defaults to 1 when the caller sent no position extra.
        position = getIntent().getIntExtra("key_for_position", 1);
        animationInfo = (BongAnimationInfo) getIntent().getSerializableExtra("key_for_model");
        rightTextView.setOnClickListener(new AnimationStartListener(this));
        // This call comes after the string title set above, so this resource title is the one that
        // stays.
        setTopBarTitle(R.string.tab_common_mobile_notify);
        //选色面板
        colorCircle1 = (BongCircleView) findViewById(R.id.cv_color_1);
        colorCircle2 = (BongCircleView) findViewById(R.id.cv_color_2);
        colorCircle3 = (BongCircleView) findViewById(R.id.cv_color_3);
        colorCircle4 = (BongCircleView) findViewById(R.id.cv_color_4);
        colorCircle5 = (BongCircleView) findViewById(R.id.cv_color_5);
        colorCircle6 = (BongCircleView) findViewById(R.id.cv_color_6);
        colorCircle10 = (BongCircleView) findViewById(R.id.cv_color_10);
        clearButton = findViewById(R.id.btn_clear);
        //预览
        watchPreview1 = (BongWatchCirclePreviewView) findViewById(R.id.cv_bong_watch_preview_1);
        watchPreview2 = (BongWatchCirclePreviewView) findViewById(R.id.cv_bong_watch_preview_2);
        watchPreview3 = (BongWatchCirclePreviewView) findViewById(R.id.cv_bong_watch_preview_3);
        watchPreview4 = (BongWatchCirclePreviewView) findViewById(R.id.cv_bong_watch_preview_4);
        // 编辑框
        bongWatchCircle = (BongWatchCircleView) findViewById(R.id.cv_bong_watch);

        colorCircle1.setOnClickListener(this);
        colorCircle2.setOnClickListener(this);
        colorCircle3.setOnClickListener(this);
        colorCircle4.setOnClickListener(this);
        colorCircle5.setOnClickListener(this);
        colorCircle6.setOnClickListener(this);
        colorCircle10.setOnClickListener(this);
        watchPreview1.setOnClickListener(previewClickListener);
        watchPreview2.setOnClickListener(previewClickListener);
        watchPreview3.setOnClickListener(previewClickListener);
        watchPreview4.setOnClickListener(previewClickListener);
        // Starting state: the first palette circle is selected, index 1 is the active color and
        // the first preview is selected. The fields must match the views' selected flags, because
        // onClick relies on selectedCircle to clear the previous selection.
        colorCircle1.setSelected(true);
        watchPreview1.setSelected(true);
        selectedColorIndex = 1;
        selectedCircle = colorCircle1;
        selectedPreview = watchPreview1;
        bongWatchCircle.setOnClockSelectedListener(new ColorSelectListener(this));

        if (animationInfo != null) {
            // Frames are read by index 0 to 3, one for each preview.
            colorMap1 = animationInfo.getColorsByIndex(0);
            colorMap2 = animationInfo.getColorsByIndex(1);
            colorMap3 = animationInfo.getColorsByIndex(2);
            colorMap4 = animationInfo.getColorsByIndex(3);
        } else {
            // Without a model, every frame gets twelve slots set to 0, which is the index chosen
            // by the cv_color_10 circle.
            for (int i = 0; i < 12; i++) {
                colorMap1.put(i, 0);
                colorMap2.put(i, 0);
                colorMap3.put(i, 0);
                colorMap4.put(i, 0);
            }
        }
        // The editor starts on the same SparseIntArray object that is handed to the first preview.
        mapColors = colorMap1;
        bongWatchCircle.setMapColor(mapColors);
        watchPreview1.setMapColor(colorMap1);
        watchPreview2.setMapColor(colorMap2);
        watchPreview3.setMapColor(colorMap3);
        watchPreview4.setMapColor(colorMap4);
        watchPreview1.setHasOutCircle(true);
        watchPreview2.setHasOutCircle(true);
        watchPreview3.setHasOutCircle(true);
        watchPreview4.setHasOutCircle(true);
        // Only redraws the editor and the four previews, now that their maps are set.
        initTopBar();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the screen started with request 6690 returns OK, that result is passed to this
        // screen's caller and this screen closes.
        if (requestCode == 6690 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        boolean selected = v.isSelected();
        // Tapping a different circle deselects the previous one first, so at most one circle stays
        // selected after a switch.
        if (selectedCircle != null && selectedCircle.getId() != viewId) {
            selectedCircle.setSelected(false);
        }
        switch (viewId) {
            case R.id.cv_color_1:
                // The index changes only when the tapped circle was not already selected. Tapping
                // the selected circle again turns its highlight off but keeps selectedColorIndex,
                // so tapping color 3 twice leaves index 3 active with nothing highlighted.
                if (!selected)
                    selectedColorIndex = 1;
                break;
            case R.id.cv_color_2:
                if (!selected)
                    selectedColorIndex = 2;
                break;
            case R.id.cv_color_3:
                if (!selected)
                    selectedColorIndex = 3;
                break;
            case R.id.cv_color_4:
                if (!selected)
                    selectedColorIndex = 4;
                break;
            case R.id.cv_color_5:
                if (!selected)
                    selectedColorIndex = 5;
                break;
            case R.id.cv_color_6:
                if (!selected)
                    selectedColorIndex = 6;
                break;
            case R.id.cv_color_10:
                // The tenth circle maps to index 0, the same value used to fill empty frames.
                if (!selected)
                    selectedColorIndex = 0;
                break;
            default:
                break;
        }
        v.setSelected(!selected);
        // The cast assumes that only BongCircleView palette circles are registered with this
        // listener.
        selectedCircle = (BongCircleView) v;
    }

    final void initTopBar() {
        bongWatchCircle.invalidate();
        watchPreview1.invalidate();
        watchPreview2.invalidate();
        watchPreview3.invalidate();
        watchPreview4.invalidate();

    }

    /**
     * Field initializers run at construction, before onCreate, so these objects capture this
     * activity while none of its views exist yet.
     */
    private View.OnClickListener previewClickListener = new PreviewClickListener(this);
    /**
     * Built once for each activity instance. colorSyncRequest pairs the animation command with
     * empty, error and build callbacks. settingSyncRequest pairs the animation-sync command with a
     * step sender and an error toast.
     */
    ResponseCommand colorSyncRequest = new ResponseCommand(BongCommands.animationCommand(),
            new AnimationEmptyCallback(this), new ErrorReportCallback(this),
            new AnimationBuildCallback(this));
    BaseCommand settingSyncRequest = new BaseCommand(BongCommands.animationSyncCommand(),
            new AnimationStepSender(this), new ErrorToastCallback(this));
}
