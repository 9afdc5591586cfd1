/*
 * Loads the current user's avatar bitmap through UserCenter and shows it on a GuiderPageFragment.
 * The bitmap goes into the given ImageView, and a copy blurred with radius 15 goes into the
 * fragment's mBlurImage view at 0.85 alpha.
 */
package com.dalrerel.curve.curve;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.sdk.blur.ImageBlur;
import com.dalrerel.sdk.sdk.common.UserCenter;

final class AvatarLoadTask extends com.litesuits.android.a.n {

  final ImageView imageView;

  final GuiderPageFragment fragment;

  AvatarLoadTask(GuiderPageFragment fragment, ImageView imageView) {
    this.fragment = fragment;
    this.imageView = imageView;
  }

  @Override
  protected final void a(Object result, Exception e) throws Exception {
    Bitmap avatar = (Bitmap) result;
    if (avatar != null) {
      imageView.setImageBitmap(avatar);
      ImageView blurImage = (ImageView) fragment.findView(R.id.mBlurImage);
      blurImage.setAlpha(0.85F);
      blurImage.setImageBitmap(ImageBlur.blur(fragment.getActivity(), avatar, 15));
    } else {
      imageView.setImageResource(R.drawable.avatar_def);
    }
  }

  @Override
  protected final Object b() throws Exception {
    return UserCenter.getAvatarBitmap(fragment.bongSdk.user.getId(), true);
  }
}
