/*
 * Takes bitmap snapshots of views through the drawing cache, returning null when any step throws.
 * captureWebView and captureViewCopy return independent copies, while captureView returns the
 * view's own cache bitmap and leaves the cache enabled.
 */
package com.dalrerel.sdk.support;

import android.graphics.Bitmap;
import android.view.View;

import com.tencent.smtt.sdk.WebView;

public class ViewCapture {
    private static String TAG = ViewCapture.class.getSimpleName();


    /**
     * capture the WebView.
     */
    public static Bitmap captureWebView(WebView webview) {
        Bitmap screen = null;
        try {
            webview.setDrawingCacheEnabled(true);
            // The copy is made before the cache is disabled, since disabling the cache discards
            // it.
            screen = Bitmap.createBitmap(webview.getDrawingCache());
            webview.setDrawingCacheEnabled(false);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return screen;
    }

    public static Bitmap captureView(View currentView) {
        Bitmap screen = null;
        try {
            // Turning the cache off and on first drops any stale cache, so buildDrawingCache draws
            // the current contents.
            currentView.setDrawingCacheEnabled(false);
            currentView.setDrawingCacheEnabled(true);
            currentView.buildDrawingCache();
            screen = currentView.getDrawingCache();
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return screen;
    }

    public static Bitmap captureViewCopy(View currentView) {
        Bitmap screen = null;
        try {
            currentView.setDrawingCacheEnabled(false);
            currentView.setDrawingCacheEnabled(true);
            currentView.buildDrawingCache();
            Bitmap bmp = currentView.getDrawingCache(false);
            screen = bmp.copy(Bitmap.Config.ARGB_8888, false);
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return screen;

    }


}
