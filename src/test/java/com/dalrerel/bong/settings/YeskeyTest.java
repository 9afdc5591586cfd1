package com.dalrerel.bong.settings;

import static com.dalrerel.bong.AppDriver.next;
import static com.dalrerel.bong.AppDriver.register;
import static com.dalrerel.bong.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrerel.bong.BongTestRunner;
import com.dalrerel.bong.R;
import com.dalrerel.bong.TabActivity;
import com.dalrerel.sdk.api.yes.YesApp;
import com.dalrerel.sdk.sdk.BongSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/** The Yes key's partner apps: listed from the server, an installed one picked, one installed meanwhile. */
@RunWith(BongTestRunner.class)
public class YeskeyTest {

    private static void install(Context context, String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = "1.0";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    /** The row of the app with this package, as the list binds it now. */
    private static View row(YeskeyActivity screen, String pkg) {
        ListView list = (ListView) screen.findViewById(R.id.listView);
        for (int i = 0; i < screen.adapter.getCount(); i++) {
            if (pkg.equals(((YesApp) screen.adapter.getItem(i)).getPackageName())) {
                return screen.adapter.getView(i, null, list);
            }
        }
        return null;
    }

    @Test
    public void anInstalledPartnerAppIsPickedAndOneInstalledMeanwhileBecomesPickable() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.example.camera");
        TabActivity tab = next(register("13900005351", "secret", "小叶"), TabActivity.class);

        // Common settings → Yes key: the partner apps from the server.
        YeskeyActivity screen = BandFeaturesTest.fromHub(tab, c -> c.clickYeskey(null), YeskeyActivity.class);
        waitFor(() -> screen.adapter.getCount() == 2);
        assertEquals(View.VISIBLE, row(screen, "com.example.music").findViewById(R.id.btDownload).getVisibility());

        // The user switches the Yes key on and picks the camera.
        screen.findViewById(R.id.sbOpen).performClick();
        assertTrue(BongSdk.isYeskeyEnabled());
        row(screen, "com.example.camera").findViewById(R.id.cbSelect).performClick();
        assertEquals("com.example.camera", BongSdk.getInstance().selectedYesApps.keySet().iterator().next());

        // The music app gets installed while the list is open: it can be picked now, and a notice asks to authorise it.
        install(app, "com.example.music");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.music")));
        waitFor(() -> row(screen, "com.example.music").findViewById(R.id.cbSelect).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(screen, "com.example.music").findViewById(R.id.btDownload).getVisibility());
        assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    @Test
    public void aPartnerAppIsDownloadedFromTheServerAndHandedToTheInstaller() throws Exception {
        TabActivity tab = next(register("13900005801", "secret", "小叶"), TabActivity.class);
        YeskeyActivity screen = BandFeaturesTest.fromHub(tab, c -> c.clickYeskey(null), YeskeyActivity.class);
        waitFor(() -> screen.adapter.getCount() == 2);
        row(screen, "com.example.music").findViewById(R.id.btDownload).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The APK (3 072 000 bytes, the size the list told) is saved and the system installer opened with it
        // (the app's other starts on the shared queue are passed over).
        Intent installer = waitFor(() -> {
            for (Intent i; (i = shadowOf(screen).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_VIEW.equals(i.getAction())) {
                    return i;
                }
            }
            return null;
        });
        assertEquals(3072000, new File(installer.getData().getPath()).length());
        assertEquals("安装", ((TextView) row(screen, "com.example.music").findViewById(R.id.btDownload)).getText().toString());
    }
}
