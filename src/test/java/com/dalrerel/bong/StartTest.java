/*
 * Checks startup the way a phone does it: BongApp's wiring of the SDK, its two services and the IM
 * command receiver, then the launcher's intro and the buttons that start login and registration,
 * then the one-second delayed jump of a user already set on the SDK to the main tab. findText
 * locates a view by its visible string. clickAndGetStarted clicks it and reads the activity it
 * started from Robolectric's started-activity queue. classOf turns any intent's component into its
 * Class.
 */
package com.dalrerel.bong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrerel.bong.app.BongApp;
import com.dalrerel.bong.gps.services.LbsBaiDuService;
import com.dalrerel.bong.login.LoginActivity;
import com.dalrerel.bong.login.WelcomeActivity;
import com.dalrerel.bong.reg.Reg1PhoneActivity;
import com.dalrerel.curve.curve.BongDayActivity;
import com.dalrerel.sdk.model.User;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.service.BongDaemonService;
import com.easemob.chat.EMChatManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

/** The app starts as a phone starts it: BongApp from the manifest, then the launcher. */
@RunWith(BongTestRunner.class)
public class StartTest {

    /**
     * This is a depth-first search that returns the first TextView whose characters equal text
     * exactly. It returns null when none matches.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Class<?> clickAndGetStarted(Activity activity, int textRes) {
        // If no view shows the string, findText gives null and performClick throws, failing the
        // test.
        findText(activity.getWindow().getDecorView(), activity.getString(textRes)).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so each call reports
        // only what was started since the previous call.
        return classOf(shadowOf(activity).getNextStartedActivity());
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A component class that cannot be loaded becomes a test failure instead of a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    @Test
    public void bongAppStartsTheSdkTheServicesAndTheImReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BongApp);
        assertTrue(BongSdk.getInstance().context == app);
        // Started services come off the queue in start order, so these two lines also require
        // BongDaemonService to start before LbsBaiDuService.
        assertEquals(BongDaemonService.class, classOf(shadowOf(app).getNextStartedService()));
        assertEquals(LbsBaiDuService.class, classOf(shadowOf(app).getNextStartedService()));
        Intent command = new Intent(EMChatManager.getInstance().getCmdMessageBroadcastAction());
        // A receiver must be registered for the IM library's command-message broadcast action.
        assertFalse(shadowOf(app).getReceiversForIntent(command).isEmpty());
    }

    @Test
    public void theLauncherShowsTheFourPageIntroWhoseButtonsOpenLoginAndRegister() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(WelcomeActivity.class, classOf(launch));
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        assertEquals(4, ((ViewPager) welcome.findViewById(R.id.viewPager)).getAdapter().getCount());

        // Each click pops exactly one started activity, so the register check is not confused by
        // the login activity started before it.
        assertEquals(LoginActivity.class, clickAndGetStarted(welcome, R.string.login));
        assertEquals(Reg1PhoneActivity.class, clickAndGetStarted(welcome, R.string.regist));
    }

    @Test
    public void aLoggedInUserReachesTheHomeTabAfterASecond() {
        User user = new User().setId(7).setLoginName("13800000000");
        user.setAk("0123456789abcdef");
        BongSdk.getInstance().setUser(user);
        // With a user set on the SDK beforehand, the launcher starts nothing at once.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertNull(shadowOf(welcome).getNextStartedActivity());

        // This advances the main looper's clock by one second and runs the tasks that come due.
        // Only then is TabActivity started.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(TabActivity.class, classOf(next));
        TabActivity tab = Robolectric.buildActivity(TabActivity.class, next).setup().get();
        // The tab host's embedded current activity is the day view, i.e. the home tab.
        assertTrue(tab.getLocalActivityManager().getCurrentActivity() instanceof BongDayActivity);
    }
}
