package com.dalrerel.sdk.helper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Bitmap helpers for avatars. Each method returns a new bitmap and leaves its argument intact, so
 * a caller may recycle the source afterwards.
 */
public final class BitmapUtils {

    /** The longest side an avatar keeps after compress. */
    private static final int MAX_AVATAR_SIDE = 200;

    private BitmapUtils() {
    }

    /**
     * A copy scaled down so that its longer side is at most 200 px, keeping the aspect ratio; a
     * smaller bitmap is copied at its own size.
     */
    public static Bitmap compress(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int longer = Math.max(width, height);
        if (longer <= MAX_AVATAR_SIDE) {
            return bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false);
        }
        float scale = (float) MAX_AVATAR_SIDE / longer;
        int w = Math.max(1, Math.round(width * scale));
        int h = Math.max(1, Math.round(height * scale));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    /**
     * The largest centred circle of the bitmap on a transparent square, as an ARGB_8888 bitmap
     * whose side is the bitmap's shorter side.
     */
    public static Bitmap toCircle(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int side = Math.min(width, height);
        Bitmap output = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        android.graphics.Matrix matrix = new android.graphics.Matrix();
        // Centres the shorter side: a 300x200 bitmap is shifted 50 px left.
        matrix.setTranslate(-(width - side) / 2f, -(height - side) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        float r = side / 2f;
        canvas.drawCircle(r, r, r, paint);
        return output;
    }

    /**
     * The system crop screen for the image at uri, cropped to a square and written back to the same
     * uri as a PNG of outputX x outputY pixels (the result is read from that file, not from the
     * returned Intent).
     */
    public static Intent createCropIntent(Uri uri, int outputX, int outputY) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        return intent;
    }
}
