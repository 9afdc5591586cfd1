// Stand-in for the Umeng social share SDK's service (not served as a jar; sharing to QQ/WeChat/
// Weibo is not rebuilt). Keeps the content and image of the next share; openShare hands the text
// to Android's own share sheet (ACTION_SEND chooser) instead of Umeng's share board.
// Get one from UMServiceFactory.
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.aw;
import com.umeng.socialize.media.UMImage;

public interface UMSocialService {

    void setShareContent(String content);

    void setShareMedia(UMImage image);

    /** Opens the share sheet for the content set before. */
    void openShare(Activity activity, boolean forceLogin);

    /** The share configuration (obfuscated getter). */
    aw a();
}
