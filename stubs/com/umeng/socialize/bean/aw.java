// Stand-in for the Umeng social SDK's share configuration (obfuscated name
// com.umeng.socialize.bean.aw): finds the sign-in handler waiting for an activity result.
// QQ/WeChat/Weibo sign-in is not available here, so no request code has a handler.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.y;

public class aw {

    /** The handler for requestCode, or null when no sign-in is waiting for it. */
    public static y a(int requestCode) {
        return null;
    }
}
