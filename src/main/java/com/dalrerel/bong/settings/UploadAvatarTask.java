/*
 * Uploads a new avatar file for UserAvatarActivity. c calls UserCenter.uploadAvatar and returns
 * its Boolean. a dismisses the progress dialog and, on success, replaces the cached avatar in
 * UserCenter and in the image loader's disk and memory caches before calling refreshAvatar.
 */
package com.dalrerel.bong.settings;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.sdk.common.UserCenter;
import com.litesuits.android.a.p;

import java.io.File;

final class UploadAvatarTask extends p {
    final UserAvatarActivity activity;
    final File avatarFile;

    UploadAvatarTask(UserAvatarActivity userAvatarActivity, File file) {
        this.activity = userAvatarActivity;
        this.avatarFile = file;
    }

    @Override
    protected final void a(Object obj, Exception exception) throws Exception {
        Boolean bool = (Boolean) obj;
        this.activity.progressDialog.dismiss();
        if (exception != null || !bool.booleanValue()) {
            SdkHolder.sdk.options.handle(exception);
        } else {
            String avatarUrl = SdkHolder.sdk.getAvatarUrl(String.valueOf(SdkHolder.sdk.user.getId()));
            // Removing the user's entry from UserCenter.avatars keeps a later load from returning
            // the old bitmap.
            UserCenter.avatars.remove(Long.valueOf(SdkHolder.sdk.user.id));
            SdkHolder.dataStore.showToast(R.string.update_avatar_suc);
            // The image is decoded from the activity's avatarFile field, not from this task's own
            // avatarFile.
            Bitmap decodeFile = BitmapFactory.decodeFile(this.activity.avatarFile.getAbsolutePath());
            // Put the new avatar into the disk and memory image caches
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().getDiskCache().save(avatarUrl, decodeFile);
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().getMemoryCache().put(avatarUrl, decodeFile);
            // This runs after both caches hold the new image under the avatar URL, so the refresh
            // can pick it up.
            this.activity.refreshAvatar();
        }
    }

    @Override
    protected final Object c() throws Exception {
        return UserCenter.uploadAvatar(this.avatarFile);
    }
}
