package com.dalrerel.bong;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app as a phone does (BongApp from the manifest, then the launcher) and prints what the
 * launcher shows; then a new user registers and logs in, and it prints what the main screen shows.
 * Writes target/launcher.png and target/main.png where Robolectric's native graphics run. Run by the
 * README's start command, not by the test suite.
 */
@RunWith(BongTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewPager && ((ViewPager) view).getAdapter() != null) {
            System.out.println("  [pages: " + ((ViewPager) view).getAdapter().getCount() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void screenshot(View screen, String path) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File png = new File(path);
            FileOutputStream out = new FileOutputStream(png);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("Screenshot: " + png.getPath());
        } catch (RuntimeException | LinkageError | IOException noNativeGraphics) {
            System.out.println("No screenshot: " + noNativeGraphics);
        }
    }

    @Test
    public void launch() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity launcher = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        View screen = launcher.getWindow().getDecorView();
        System.out.println(RuntimeEnvironment.getApplication().getClass().getSimpleName() + " started; "
                + launcher.getClass().getSimpleName() + " shows:");
        printTexts(screen);
        screenshot(screen, "target/launcher.png");

        // A new user signs up through the registration screens (the code comes from the API server
        // stand-in's SMS gateway) and is logged in to the main screen.
        Activity main = AppDriver.next(AppDriver.register("13800138000", "123456", "bong"), TabActivity.class);
        System.out.println("Registered 13800138000 and logged in; " + main.getClass().getSimpleName() + " shows:");
        printTexts(main.getWindow().getDecorView());
        screenshot(main.getWindow().getDecorView(), "target/main.png");
    }
}
