package com.dalrerel.sdk.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;

import java.io.ByteArrayOutputStream;

/**
 * Sharing: links, images and screenshots through the Umeng share service, and web pages straight
 * to WeChat. socialService is the service of the last share, which BaseTopBarActivity hands the
 * activity results of a platform sign-in to.
 */
public final class ShareUtil {

    /** The Umeng share service's descriptor. */
    private static final String DESCRIPTOR = "com.umeng.share";
    /** The app's id at WeChat's open platform. */
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    /** WeChat takes thumbnails up to 32 KB; 100 px squares stay below that. */
    private static final int WX_THUMB_SIZE = 100;

    public static UMSocialService socialService;

    private ShareUtil() {
    }

    /**
     * The share service, kept in socialService for the sign-in results of the share.
     */
    public static UMSocialService getSocialService(Activity activity) {
        socialService = UMServiceFactory.getUMSocialService(DESCRIPTOR);
        return socialService;
    }

    /**
     * Sets the next share of service: the text is title, content and url on separate lines (parts
     * that are empty are left out) and image goes with it when not null.
     */
    public static void postShareContent(UMSocialService service, String url, String title, String content, UMImage image) {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{title, content, url}) {
            if (!TextUtils.isEmpty(part) && part.trim().length() > 0) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(part.trim());
            }
        }
        service.setShareContent(text.toString());
        if (image != null) {
            service.setShareMedia(image);
        }
    }

    /**
     * Shares the link url with title and content and the image at imageUrl (none when empty).
     */
    public static void shareImageUrl(Activity activity, String url, String title, String content, String imageUrl) {
        UMSocialService service = getSocialService(activity);
        postShareContent(service, url, title, content, TextUtils.isEmpty(imageUrl) ? null : new UMImage(activity, imageUrl));
        service.openShare(activity, false);
    }

    /**
     * Shares the link url with title and content and the app's drawable imageRes.
     */
    public static void shareImageResource(Activity activity, String url, String title, String content, int imageRes) {
        UMSocialService service = getSocialService(activity);
        postShareContent(service, url, title, content, imageRes > 0 ? new UMImage(activity, imageRes) : null);
        service.openShare(activity, false);
    }

    /**
     * Shares a picture (a screenshot or a chart); nothing is shared when bitmap is null.
     */
    public static void shareBitmap(Activity activity, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        UMSocialService service = getSocialService(activity);
        postShareContent(service, null, "bong", null, new UMImage(activity, bitmap));
        service.openShare(activity, false);
    }

    /**
     * Sends the web page url to a WeChat chat, with title, description and the app's drawable
     * thumbRes as its thumbnail. False when WeChat did not take it.
     */
    public static boolean shareToWeixin(Activity activity, String url, String title, String description, int thumbRes) {
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = page;
        message.title = title;
        message.description = description;
        Bitmap thumb = thumbRes > 0 ? BitmapFactory.decodeResource(activity.getResources(), thumbRes) : null;
        if (thumb != null) {
            Bitmap scaled = Bitmap.createScaledBitmap(thumb, WX_THUMB_SIZE, WX_THUMB_SIZE, true);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            scaled.compress(Bitmap.CompressFormat.PNG, 100, out);
            message.thumbData = out.toByteArray();
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        return getWxApi(activity).sendReq(req);
    }

    /**
     * The WeChat API handle, registered with the app's id.
     */
    public static IWXAPI getWxApi(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID);
        api.registerApp(WX_APP_ID);
        return api;
    }
}
