/*
 * Full-screen tip screen that shows an image plus top and bottom texts, all named by resource ids
 * in its intent extras. It places the image according to tips_type_id and returns RESULT_OK when
 * onClickAnyWhere is called.
 */
package com.dalrerel.sdk.sdk.tips;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrerel.sdk.ResourceIds;

public class ImageTipActivity extends Activity {
    public static int requestCode = 5169;

    public ImageTipActivity() {
        super();
    }

    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature 1 is Window.FEATURE_NO_TITLE and flag 1024 is FLAG_FULLSCREEN, so there is no
        // title bar and no status bar.
        this.requestWindowFeature(1);
        this.getWindow().setFlags(1024, 1024);
        this.setContentView(ResourceIds.LayoutRes.act_image_tips);
        ImageView imageView = (ImageView) this.findViewById(ResourceIds.IdRes.img_tips);
        TextView topView = (TextView) this.findViewById(ResourceIds.IdRes.tv_top_tips);
        TextView bottomView = (TextView) this.findViewById(ResourceIds.IdRes.tv_bottom_tips);
        int resourceId = this.getIntent().getIntExtra("resource_id", -1);
        int topTextId = this.getIntent().getIntExtra("top_text_id", -1);
        int bottomTextId = this.getIntent().getIntExtra("bottom_text_id", -1);
        Intent intent = this.getIntent();
        int tipsType = this.getIntent().getIntExtra("tips_type_id", 0);
        // The screen closes at once unless it has an image, or has at least one text together with
        // a positive tipsType. For example, no image, a top text and tipsType 0 finishes the
        // activity.
        if(resourceId <= 0 && (topTextId <= 0 && bottomTextId <= 0 || tipsType <= 0)) {
            this.finish();
            return;
        }

        if(resourceId > 0) {
            imageView.setBackgroundResource(resourceId);
        }
        // A missing id yields an empty string, so the view is cleared instead of keeping any text
        // from the layout.
        String topText = topTextId <= 0?"":this.getString(topTextId);
        topView.setText(topText);
        String bottomText = bottomTextId <= 0?"":this.getString(bottomTextId);
        bottomView.setText(bottomText);
        // -2 is WRAP_CONTENT for both sizes. These params replace the image's own only for types 1
        // to 4, and any other type keeps the layout's params.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
        // Position the image according to the tips type
        switch(tipsType) {
            // Rule 13 is CENTER_IN_PARENT, 14 is CENTER_HORIZONTAL, 15 is CENTER_VERTICAL and 11
            // is ALIGN_PARENT_RIGHT, each set to -1 (TRUE). Types 1 and 4 lay out identically.
            case 1: {
                params.addRule(13, -1);
                imageView.setLayoutParams(params);
                break;
            }
            case 2: {
                params.addRule(14, -1);
                params.topMargin = intent.getIntExtra("top_margin_pix", 50);
                imageView.setLayoutParams(params);
                break;
            }
            case 3: {
                params.addRule(15, -1);
                params.addRule(11, -1);
                // Type 3 reads the extra named left_margin_pix into rightMargin, 200 pixels by
                // default, measured from the right edge the image is aligned to.
                params.rightMargin = intent.getIntExtra("left_margin_pix", 200);
                imageView.setLayoutParams(params);
                break;
            }
            case 4: {
                params.addRule(13, -1);
                imageView.setLayoutParams(params);
                break;
            }
            default:
                break;
        }
    }

    public void onClickAnyWhere(final View view) {
        // -1 is Activity.RESULT_OK.
        this.setResult(-1);
        this.finish();
    }
}
