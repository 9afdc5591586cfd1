// Stand-in for the Umeng social share SDK's service factory: one UMSocialService per descriptor,
// which keeps the share content set on it (see UMSocialService).
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

import com.umeng.socialize.bean.aw;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.h;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one share service per descriptor, made on first request; its openShare sends only the
 * stored text to Android's ACTION_SEND chooser and ignores the image and forceLogin, unlike Umeng,
 * which opens its own share board.
 */
public class UMServiceFactory {
    private static final String TAG = "UMSocialService";
    private static final Map<String, UMSocialService> services = new HashMap<String, UMSocialService>();

    public static synchronized UMSocialService getUMSocialService(String descriptor) {
        UMSocialService service = services.get(descriptor);
        if (service == null) {
            service = new Service(descriptor);
            services.put(descriptor, service);
        }
        return service;
    }

    private static final class Service implements UMSocialService {
        private final String descriptor;
        private final aw config = new aw();
        private String content;
        private UMImage image;

        Service(String descriptor) {
            this.descriptor = descriptor;
        }

        @Override
        public void setShareContent(String content) {
            this.content = content;
        }

        @Override
        public void setShareMedia(UMImage image) {
            this.image = image;
        }

        @Override
        public aw a() {
            return config;
        }

        @Override
        public void openShare(Activity activity, boolean forceLogin) {
            if (h.a) {
                Log.i(TAG, descriptor + " openShare: " + content + " / " + image);
            }
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, content != null ? content : "");
            try {
                activity.startActivity(Intent.createChooser(send, null));
            } catch (ActivityNotFoundException e) {
                Log.w(TAG, "nothing can share text here", e);
            }
        }
    }
}
