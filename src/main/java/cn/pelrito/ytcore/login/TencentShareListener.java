package cn.pelrito.ytcore.login;

import android.util.Log;

import com.tencent.tauth.UiError;

/**
 * The result of a QQ share started from AuthActivity: logged, then the screen closes.
 */
final class TencentShareListener implements com.tencent.tauth.b_2 {
    final AuthActivity activity;

    TencentShareListener(AuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object response) {
        Log.i("AuthActivity", "QQ share done: " + response);
        activity.finish();
    }

    @Override
    public void onError(UiError error) {
        Log.w("AuthActivity", "QQ share failed: " + error);
        activity.finish();
    }

    @Override
    public void onCancel() {
        activity.finish();
    }
}
