/*
 * Loads a user's avatar bitmap into UserAvatarActivity's avatarView. c fetches the bitmap with
 * UserCenter.getAvatarBitmap for the stored user id. a takes a Bitmap or null and either shows it
 * or falls back to the bundled default avatar.
 */
package com.dalrerel.bong.settings;

import android.graphics.Bitmap;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.helper.BitmapUtils;
import com.dalrerel.sdk.sdk.common.UserCenter;
import com.litesuits.android.a.p;

final class LoadAvatarTask extends p {
    final UserAvatarActivity activity;
    final boolean circular;
    final long userId;

    LoadAvatarTask(UserAvatarActivity userAvatarActivity, long j) {
        this.activity = userAvatarActivity;
        this.userId = j;
        // Fixed to true, so a loaded avatar is always cropped to a circle with
        // BitmapUtils.toCircle.
        this.circular = true;
    }

    @Override
    protected final void a(Object obj, Exception exception) throws Exception {
        Bitmap bitmap = (Bitmap) obj;
        if (bitmap != null) {
            if (this.circular) {
                this.activity.avatarView.setImageBitmap(BitmapUtils.toCircle(bitmap));
            } else {
                this.activity.avatarView.setImageBitmap(bitmap);
            }
        } else {
            this.activity.avatarView.setImageResource(R.drawable.avatar_def);
        }
    }

    @Override
    protected final Object c() throws Exception {
        return UserCenter.getAvatarBitmap(this.userId, false);
    }
}
