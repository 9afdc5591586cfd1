// Stand-in for the edmodo cropper library (com.edmodo.cropper, not served as a jar): shows a bitmap
// fitted into the view with a movable, resizable crop window over it (field `a`, the overlay) and
// cuts the part of the bitmap under that window. Fields `b` and `c` hold the aspect ratio the
// caller last gave the overlay.
package com.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class CropImageView extends FrameLayout {

    /** The crop window drawn over the image. */
    public final CropOverlayView a;
    /** Aspect ratio width, as handed to the overlay. */
    public int b = 1;
    /** Aspect ratio height, as handed to the overlay. */
    public int c = 1;

    private final ImageView imageView;
    private final RectF imageRect = new RectF();
    private Bitmap bitmap;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        a = new CropOverlayView(context);
        addView(a, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        updateImageRect();
    }

    public void setFixedAspectRatio(boolean fixed) {
        a.setFixedAspectRatio(fixed);
    }

    /** The part of the bitmap under the crop window, at the bitmap's own resolution. */
    public Bitmap getCroppedImage() {
        RectF window = a.window;
        if (bitmap == null || imageRect.isEmpty() || window.isEmpty()) {
            return null;
        }
        float scale = bitmap.getWidth() / imageRect.width();
        int x = Math.max(0, Math.round((window.left - imageRect.left) * scale));
        int y = Math.max(0, Math.round((window.top - imageRect.top) * scale));
        int width = Math.min(bitmap.getWidth() - x, Math.round(window.width() * scale));
        int height = Math.min(bitmap.getHeight() - y, Math.round(window.height() * scale));
        if (width <= 0 || height <= 0) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, x, y, width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateImageRect();
    }

    /**
     * Where the fitted bitmap lies in the view. Before the first layout the bitmap's own bounds
     * are used, so a crop taken then is still a valid window over the bitmap.
     */
    private void updateImageRect() {
        if (bitmap == null) {
            imageRect.setEmpty();
        } else if (getWidth() == 0 || getHeight() == 0) {
            imageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        } else {
            float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
            float w = bitmap.getWidth() * scale;
            float h = bitmap.getHeight() * scale;
            imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        }
        a.setImageRect(imageRect);
    }
}
