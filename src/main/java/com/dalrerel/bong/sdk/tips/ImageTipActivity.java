/*
 * Shows a full-screen tip overlay made of an image and optional top and bottom text, all given as
 * resource ids in the launching intent's extras. The tips type extra picks where the image is
 * placed. A tap anywhere closes it with RESULT_OK, and if no usable content was passed the
 * activity finishes at once without showing anything.
 */
package com.dalrerel.bong.sdk.tips;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrerel.sdk.ResourceIds.IdRes;
import com.dalrerel.curve.ResourceIds.LayoutIds;
/*******
 * @功能描述 : 显示图片浮层
 */

public class ImageTipActivity extends Activity {
    public static int tipsRequestCode = 0x1431;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, otherwise Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(LayoutIds.act_image_tips);
        ImageView imgView = (ImageView) findViewById(IdRes.img_tips);
        TextView topView = (TextView) findViewById(IdRes.tv_top_tips);
        TextView bottomView = (TextView) findViewById(IdRes.tv_bottom_tips);

        // Missing extras default to -1, which fails every "> 0" test below, so an absent id counts
        // as not supplied.
        int imgRes = getIntent().getIntExtra("resource_id", -1);
        int topId = getIntent().getIntExtra("top_text_id", -1);
        int bottomId = getIntent().getIntExtra("bottom_text_id", -1);
        final Intent i = getIntent();

        // A missing type defaults to 0, which matches no switch case, so the image keeps the
        // layout params from the layout file.
        int tipsType = i.getIntExtra("tips_type_id", 0);

        // Text alone is only shown with a positive tips type; for example, top_text_id set but
        // tips_type_id absent gives type 0, and the activity finishes.
        if (imgRes > 0 || ((topId > 0 || bottomId > 0) && tipsType > 0)) {
            if (imgRes > 0) {
                imgView.setBackgroundResource(imgRes);
            }
            // Texts that are not supplied are set to an empty string, so no placeholder text from
            // the layout stays visible.
            topView.setText(topId > 0 ? getString(topId) : "");
            bottomView.setText(bottomId > 0 ? getString(bottomId) : "");
            // These new params replace the image's layout params in cases 1 to 4, so any rules set
            // in the layout XML are dropped.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            switch (tipsType) {
                case 1:
                    params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    imgView.setLayoutParams(params);
                    break;
                case 2:
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                    // Pixel offset from the top edge, 50px when the extra is missing.
                    int topMarginPix = i.getIntExtra("top_margin_pix", 50);
                    params.topMargin = topMarginPix;
                    imgView.setLayoutParams(params);
                    break;
                case 3:
                    params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                    // The extra named left_margin_pix is applied as the right margin, which places
                    // the image 200px in from the right edge by default.
                    int leftMarginPix = i.getIntExtra("left_margin_pix", 200);
                    params.rightMargin = leftMarginPix;
                    imgView.setLayoutParams(params);
                    break;
                case 4:
                    params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    imgView.setLayoutParams(params);
                    break;
            }
        } else {
            finish();
        }
    }

    /*** 点击屏幕任意位置关闭提示 */
    public void onClickAnyWhere(View view) {
        // The result is set before finish so that a caller using startActivityForResult receives
        // RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }
}
