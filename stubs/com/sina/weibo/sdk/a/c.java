// Stand-in for the Sina Weibo SDK (sign-in is not rebuilt): the listener that an authorisation reports to.
package com.sina.weibo.sdk.a;

import android.os.Bundle;

public interface c {

    void onComplete(Bundle values);

    void onWeiboException(Exception e);

    void onCancel();
}
