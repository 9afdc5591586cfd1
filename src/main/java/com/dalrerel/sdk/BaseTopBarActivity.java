/*
 * Wires an optional header bar into the activities built on it. Each setContentView overload looks
 * up the header views after the layout is attached and gives the left image and left text one
 * shared BackClickListener. Results from started activities are also passed to the SSO handler
 * that aw.a returns for the request code.
 */
package com.dalrerel.sdk;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrerel.sdk.ResourceIds.IdRes;
import com.dalrerel.sdk.helper.ShareUtil;
import com.umeng.socialize.bean.aw;
import com.umeng.socialize.controller.UMSocialService;

/**
 * 顶部有header的activity的基类，头部设置很常用，放到基类里统一处理
 */

public abstract class BaseTopBarActivity extends FragmentActivity {

    public View headerView;
    public ImageView leftImageView;
    public ImageView rightImageView;
    public TextView titleView;
    public TextView rightTextView;
    public TextView leftTextView;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initTopBar();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        initTopBar();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        initTopBar();
    }

    private void initTopBar() {
        // This runs after every setContentView, so the views already exist. Without mLlHeader the
        // view fields keep their earlier values (null the first time), and setTopBarTitle must not
        // be called.
        headerView = findViewById(IdRes.mLlHeader);
        if (headerView != null) {
            // A layout that has mLlHeader must also contain mIvLeft and mTvLeft, because both get
            // a listener without a null check.
            leftImageView = (ImageView) findViewById(IdRes.mIvLeft);
            rightImageView = (ImageView) findViewById(IdRes.mIvRight);
            titleView = (TextView) findViewById(IdRes.mTvTitle);
            rightTextView = (TextView) findViewById(IdRes.mTvRight);
            leftTextView = (TextView) findViewById(IdRes.mTvLeft);
            BackClickListener backListener  = new BackClickListener(this);
            leftImageView.setOnClickListener(backListener);
            leftTextView.setOnClickListener(backListener);
        }
    }

    public void setTopBarTitle(int resId) {
        titleView.setText(resId);
    }

    public void setTopBarTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMSocialService mController = ShareUtil.socialService;
        // Skipped when ShareUtil.socialService is not set. Otherwise mController.a() runs, and the
        // handler from aw.a for this request code, if there is one, gets the result.
        if (mController != null) {
            mController.a();
            com.umeng.socialize.sso.y mSsoHandler = aw
                    .a(requestCode);
            if(mSsoHandler != null){
                mSsoHandler.a(requestCode, resultCode, data);
            }
        }
    }

}
