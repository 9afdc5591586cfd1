// Stand-in for the Umeng social SDK's single-sign-on handler (obfuscated name
// com.umeng.socialize.sso.y): takes the result of a platform's sign-in activity. No platform
// sign-in exists here (see com.umeng.socialize.bean.aw), so none is ever handed out.
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class y {

    /** Delivers onActivityResult of the sign-in request. */
    public abstract void a(int requestCode, int resultCode, Intent data);
}
