/*
 * Looks up a user's avatar URL by id, loads and shrinks the image, and shows it in an ImageView.
 * c() produces the bitmap or null. a() places it only if the view's tag still holds this task's
 * user id, and shows the default avatar when the result is null.
 */
package com.dalrerel.sdk.sdk.common;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalrerel.sdk.ResourceIds;
import com.dalrerel.sdk.helper.BitmapUtils;
import com.dalrerel.sdk.sdk.BongSdk;
import com.litesuits.android.a.p;
import com.litesuits.android.b.a_2;

final class AvatarFetchTask      extends p {
        final long        userId;
        final boolean     compress;
        final ImageView   imageView;

        AvatarFetchTask(final long userId, final ImageView imageView) {
            super();
            this.userId = userId;
            this.compress = true;
            this.imageView = imageView;
        }

        protected final void a(final Object result, final Exception error)
  throws Exception {
            Bitmap bitmap = ((Bitmap) result);
            a_2.c(UserCenter.TAG,
                    "fuid\uff1a" + this.userId + " ,tag: " + this.imageView.getTag().toString());
            // Both branches first compare the view's tag with userId. If the view has been tagged
            // for another user since the task started, the result is dropped and the view is left
            // as it is.
            if(bitmap == null) {
                if(this.userId != ((Long) this.imageView.getTag()).longValue()) {
                    return;
                }

                this.imageView.setImageResource(ResourceIds.DrawableRes.avatar_def);
            } else {
                if(this.userId != ((Long) this.imageView.getTag()).longValue()) {
                    return;
                }

                this.imageView.setImageBitmap(bitmap);
            }
        }

        protected final Object c()
  throws Exception {
            String avatarUrl = UserCenter.fetchAvatarUrlByFuid("" + this.userId);
            Bitmap bitmap = null;
            if(TextUtils.isEmpty(avatarUrl)) {
                return bitmap;
            }

            String translatedUrl = BongSdk.getInstance().translate(avatarUrl);
            bitmap = ImageLoader.getInstance().loadImageSync(translatedUrl);
            // updateAvatar is called only once an image has actually loaded, and it receives the
            // translated URL rather than the looked-up one.
            if(bitmap != null) {
                BongSdk.getInstance().updateAvatar(this.userId, translatedUrl);
            }

            if(this.compress && bitmap != null) {
                Bitmap compressed = BitmapUtils.compress(bitmap);
                bitmap.recycle();
                bitmap = compressed;
            }

            return bitmap;
        }
}
