package com.dalrerel.sdk.sdk.blur;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs avatars for the blurred header backgrounds (guide, profile, settings screens). Plain Java:
 * three box-blur passes each way, close to a Gaussian blur of the given radius, so it needs no
 * RenderScript and runs on every API level.
 */
public final class ImageBlur {

    private ImageBlur() {
    }

    /**
     * Returns a blurred ARGB_8888 copy of bitmap; the source is left as it is. A radius below 1
     * gives a plain copy, a null bitmap gives null. The context is not needed by this blur.
     */
    public static Bitmap blur(Context context, Bitmap bitmap, int radius) {
        if (bitmap == null) {
            return null;
        }
        Bitmap out = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1 || out == null) {
            return out;
        }
        int w = out.getWidth();
        int h = out.getHeight();
        int[] pixels = new int[w * h];
        int[] tmp = new int[w * h];
        out.getPixels(pixels, 0, w, 0, 0, w, h);
        // Three box passes of radius r blur about as much as a Gaussian with sigma sqrt(r(r+1)).
        int r = Math.max(1, radius / 2);
        for (int pass = 0; pass < 3; pass++) {
            boxPass(pixels, tmp, h, w, w, 1, r);
            boxPass(tmp, pixels, w, h, 1, w, r);
        }
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * One box blur along each of `lines` lines of `len` pixels; a line starts at line * lineStride
     * and its pixels are `step` apart. Pixels past the ends repeat the edge pixel.
     */
    private static void boxPass(int[] src, int[] dst, int lines, int len, int lineStride, int step, int r) {
        int div = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStride;
            int a = 0, red = 0, green = 0, blue = 0;
            for (int i = -r; i <= r; i++) {
                int p = src[base + Math.min(Math.max(i, 0), len - 1) * step];
                a += p >>> 24;
                red += (p >> 16) & 0xff;
                green += (p >> 8) & 0xff;
                blue += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                dst[base + i * step] = ((a / div) << 24) | ((red / div) << 16) | ((green / div) << 8) | (blue / div);
                int in = src[base + Math.min(i + r + 1, len - 1) * step];
                int outP = src[base + Math.max(i - r, 0) * step];
                a += (in >>> 24) - (outP >>> 24);
                red += ((in >> 16) & 0xff) - ((outP >> 16) & 0xff);
                green += ((in >> 8) & 0xff) - ((outP >> 8) & 0xff);
                blue += (in & 0xff) - (outP & 0xff);
            }
        }
    }
}
