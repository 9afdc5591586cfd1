/*
 * Loads an avatar from a given URL and falls back to looking up the user's avatar URL by id. It
 * then shrinks the image and shows it in an ImageView if the view's tag still equals the user id.
 * With cache set, a shown bitmap is also stored in UserCenter.avatars under that id.
 */
package com.dalrerel.sdk.sdk.common;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalrerel.sdk.ResourceIds;
import com.dalrerel.sdk.helper.BitmapUtils;
import com.litesuits.android.a.p;
import com.litesuits.android.b.a_2;

final class AvatarLoadTask extends p {
final boolean cache;
final boolean        compress;
final ImageView imageView;
final String url;
    final long                       userId;

    AvatarLoadTask(final String url, final long userId, final ImageView imageView, final boolean cache) {
        super();
        this.url = url;
        this.userId = userId;
        this.compress = true;
        this.imageView = imageView;
        this.cache = cache;
    }

    protected final void a(final Object result, final Exception error)
 throws Exception {
        Bitmap bitmap = ((Bitmap) result);
        a_2.c(UserCenter.TAG,
                "fuid\uff1a" + this.userId + " ,tag: " + this.imageView.getTag().toString());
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
            // Caching happens only after the tag check passes, so a result dropped for a re-tagged
            // view is not stored either.
            if(this.cache) {
                UserCenter.avatars.put(Long.valueOf(this.userId),
                        new UserCenter.Avatar(bitmap));
            }
        }
    }

    protected final Object c()
 throws Exception {
        Bitmap bitmap = ImageLoader.getInstance().loadImageSync(this.url);
        if(bitmap == null) {
            // The looked-up URL goes straight to loadImageSync. An empty lookup returns null,
            // which a() turns into the default avatar.
            String avatarUrl = UserCenter.fetchAvatarUrlByFuid("" + this.userId);
            if(TextUtils.isEmpty(avatarUrl)) {
                return null;
            }

            bitmap = ImageLoader.getInstance().loadImageSync(avatarUrl);
        }

        // compress is always true here, and the original bitmap is recycled once the compressed
        // copy replaces it.
        if(this.compress && bitmap != null) {
            Bitmap compressed = BitmapUtils.compress(bitmap);
            bitmap.recycle();
            bitmap = compressed;
        }

        return bitmap;
    }
}
