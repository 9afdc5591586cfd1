// Stand-in for b.a.a.a.b_2, a class of an unidentified obfuscated third-party library (no jar; the
// name carries no trace of its origin). Its only callers, BleSupportActivityGroup.stopSync() and
// BongDayFragment.postStopMust(), call a(activity, callback) right after telling the band
// "stop_must"; neither method has a caller. The stand-in runs the callback on the activity's UI
// thread while the activity is still alive.
package b.a.a.a;

import android.app.Activity;

public class b_2 {

    public void a(Activity activity, Runnable callback) {
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(callback);
        }
    }
}
