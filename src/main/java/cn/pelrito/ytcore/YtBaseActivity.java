package cn.pelrito.ytcore;

import android.app.Activity;

/**
 * Base of the ytcore screens (the third-party sign-in screen AuthActivity): a plain Activity.
 */
public class YtBaseActivity extends Activity {
}
