/*
 * Hosts an ImageGrid fragment as the whole content view, added once under this activity's simple
 * class name as its tag; activity results go straight to the superclass.
 */
package com.dalrerel.bong.im;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.dalrerel.social.im.ImageGrid;

public class ImageGridActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The tag lookup keeps a recreated activity, whose fragment manager already holds the
		// earlier grid, from adding a second one on top.
		if (getSupportFragmentManager().findFragmentByTag(ImageGridActivity.class.getSimpleName()) == null) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			ImageGrid fragment = new ImageGrid();
			transaction.add(android.R.id.content, fragment,
					ImageGridActivity.class.getSimpleName());
			transaction.commit();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
