package com.dalrerel.bong.im;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

public class ImageGridActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (e().a(ImageGridActivity.class.getSimpleName()) == null) {
			FragmentTransaction transaction = e().a();
			ImageGridFragment fragment = new ImageGridFragment();
			// This tag is the same simple-name string used in the null check above, so the two
			// must change together.
			transaction.a(android.R.id.content, fragment,
					ImageGridActivity.class.getSimpleName());
			transaction.b();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
