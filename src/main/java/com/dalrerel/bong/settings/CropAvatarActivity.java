/*
 * Shows the picture named by the fileName extra, parsed as a content URI, in a cropper locked to a
 * 10:10 ratio. It first scales the picture down so neither side is over 2048 pixels. If the
 * picture cannot be opened or decoded, a hint is shown and the activity finishes. The crop button
 * goes to CropConfirmListener together with the cropper view. The static cachedBitmap with
 * getCachedBitmap gives one slot shared by every instance, and the ratio fields are written to and
 * read back from the instance state.
 */
package com.dalrerel.bong.settings;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import com.edmodo.cropper.CropImageView;
import com.dalrerel.bong.R;
import com.dalrerel.sdk.BaseSupportActivity;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class CropAvatarActivity extends BaseSupportActivity {
	private int aspectRatioX = 10;
	private int aspectRatioY = 10;

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("ASPECT_RATIO_X", aspectRatioX);
		outState.putInt("ASPECT_RATIO_Y", aspectRatioY);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		aspectRatioX = savedInstanceState.getInt("ASPECT_RATIO_X");
		aspectRatioY = savedInstanceState.getInt("ASPECT_RATIO_Y");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_crop_avatar);
		Intent intent = getIntent();
		String filePath = intent.getStringExtra("fileName");
		// Initialize components of the app
		final CropImageView cropImageView = (CropImageView) findViewById(R.id.CropImageView);
		cropImageView.b = aspectRatioX;
		cropImageView.a.setAspectRatioX(cropImageView.b);
		cropImageView.c = aspectRatioY;
		cropImageView.a.setAspectRatioY(cropImageView.c);
		cropImageView.setFixedAspectRatio(true);

		// Get intent, extract path to local image
		ContentResolver cr = this.getContentResolver();
		Bitmap bitmap = null;
		InputStream in = null;
		// Only FileNotFoundException is caught; it is logged and bitmap stays null. The stream is
		// closed in finally whether decoding worked or not, and a failing close is ignored.
		try {
			in = cr.openInputStream(Uri.parse(filePath));
			// decodeStream returns null for data it cannot decode, which leads to the same error
			// branch below as a missing file.
			bitmap = BitmapFactory.decodeStream(in);
		} catch (FileNotFoundException e) {
			com.litesuits.android.b.a_2.a("Exception", e.getMessage(), e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ignored) {
				}
			}
		}

		if (bitmap != null) {
            // Scaling happens only when a side is over 2048; the longer side becomes 2048 and the
            // other keeps the ratio. For 4000×3000, gh = 3000/4000×2048 = 1536 and both scales are
            // 0.512. For 1000×3000, gw truncates 682.67 to 682.
            if(bitmap.getWidth() > 2048 || bitmap.getHeight() > 2048)
            {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                int gw = 2048;//保持长边是2048
                int gh = 2048;
                if (width >= height) {
                    gh = (int) (1.0 * height / width * gw) ;
                }else{
                    gw = (int) (1.0 * width / height * gh) ;
                }
                float scaleWidth = (float)gw / (float)width; // 计算出需要缩放的比例
                float scaleHeight = (float)gh / (float)height;
                Matrix matrix = new Matrix();
                matrix.postScale(scaleWidth, scaleHeight);// 产生缩放后的Bitmap对象
                // createBitmap with the matrix produces the scaled bitmap. The original is
                // recycled right after, so only newBitmap may be used from here on.
                Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,matrix, true);
                bitmap.recycle();// 装载原始Bitmap的图片资源释放掉

               if(newBitmap!=null){
                   cropImageView.setImageBitmap(newBitmap);
                   cropImageView.invalidate();
               }else{
                   dataStore.show("图片加载出错了，换一张啊...");
                   finish();
               }

            }else{
                cropImageView.setImageBitmap(bitmap);
                cropImageView.invalidate();
            }

		} else {
			dataStore.show("图片加载出错了，换一张啊...");
			finish();
		}

		// Initialize Crop Button
		final Button cropButton = (Button) findViewById(R.id.Button_crop);
		cropButton.setOnClickListener(new CropConfirmListener(this,cropImageView));
	}

	/**
	 * Shared by all instances. getCachedBitmap returns it as it is, possibly null.
	 */
	static Bitmap cachedBitmap = null;

	public static Bitmap getCachedBitmap() {
		return cachedBitmap;
	}
}
