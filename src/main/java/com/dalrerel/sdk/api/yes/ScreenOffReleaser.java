/*
 * Screen-off callback that NetApp.lightAndUnlockScreen hands to a ScreenReceiver, holding that
 * receiver, the context and the lock objects created there. On b() it calls receiver.a(context),
 * then wakeLock.b() and keyguardLock.a() for whichever is non-null; a() does nothing.
 */
package com.dalrerel.sdk.api.yes;

import android.content.Context;

import com.litesuits.android.b.a_2;
import com.litesuits.common.a.c_2;
import com.litesuits.common.a.g;
import com.litesuits.common.receiver.ScreenReceiver;

final class ScreenOffReleaser implements ScreenReceiver.a_2
{
    final NetApp app;
    final ScreenReceiver receiver;
    final Context context;
    final g wakeLock;
    final c_2 keyguardLock;

    ScreenOffReleaser(NetApp app, ScreenReceiver receiver, Context context, g wakeLock, c_2 keyguardLock)
    {
        this.app = app;
        this.receiver = receiver;
        this.context = context;
        this.wakeLock = wakeLock;
        this.keyguardLock = keyguardLock;
    }

    @Override
    public final void a()
    {
    }

    /** 屏幕关闭时解注册，并释放电源锁和键盘锁 */
    @Override
    public final void b()
    {
        try
        {
            receiver.a(context);
            a_2.c(NetApp.TAG, "\u5C4F\u5E55\u5173\uFF0C\u89E3\u6CE8\u518C\u5566\u3002\u3002\u3002");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally{
            if (wakeLock != null) {
                wakeLock.b();
            }
            if (keyguardLock != null) {
                keyguardLock.a();
            }
        }
    }
}
