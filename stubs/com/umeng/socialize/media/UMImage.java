// Stand-in for the Umeng social SDK's share image: a bitmap, an image URL or a drawable of the
// app, kept for the share it is set on (see com.umeng.socialize.controller.UMSocialService).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    private final Bitmap bitmap;
    private final String url;
    private final int resId;

    public UMImage(Context context, Bitmap bitmap) {
        this(bitmap, null, 0);
    }

    public UMImage(Context context, String url) {
        this(null, url, 0);
    }

    public UMImage(Context context, int resId) {
        this(null, null, resId);
    }

    private UMImage(Bitmap bitmap, String url, int resId) {
        this.bitmap = bitmap;
        this.url = url;
        this.resId = resId;
    }

    @Override
    public String toString() {
        if (bitmap != null) {
            return "UMImage[bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight() + "]";
        }
        return url != null ? "UMImage[" + url + "]" : "UMImage[drawable 0x" + Integer.toHexString(resId) + "]";
    }
}
