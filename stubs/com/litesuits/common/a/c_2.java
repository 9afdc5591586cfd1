// Stand-in for the LiteSuits android-common keyguard helper (obfuscated, not served as a jar):
// a is the KeyguardManager, b a keyguard lock under the given tag; a() lets the keyguard back.
package com.litesuits.common.a;

import android.app.KeyguardManager;
import android.content.Context;

public class c_2 {
    public KeyguardManager a;
    public KeyguardManager.KeyguardLock b;

    public c_2(Context context, String tag) {
        a = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        b = a.newKeyguardLock(tag);
    }

    /** Re-enables the keyguard that b disabled. */
    public void a() {
        b.reenableKeyguard();
    }
}
