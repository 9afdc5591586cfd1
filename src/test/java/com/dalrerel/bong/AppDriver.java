package com.dalrerel.bong;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dalrerel.apiserver.ApiServer;
import com.dalrerel.bong.login.LoginActivity;
import com.dalrerel.bong.login.WelcomeActivity;
import com.dalrerel.bong.reg.Reg1PhoneActivity;
import com.dalrerel.bong.reg.Reg2CodeActivity;
import com.dalrerel.bong.reg.Reg3PsdActivity;
import com.dalrerel.bong.reg.Reg6NameActivity;
import com.dalrerel.bong.settings.UserAimActivity;
import com.dalrerel.bong.settings.UserInfoActivity;
import com.dalrerel.bong.settings.UserWeightAimActivity;
import com.dalrerel.sdk.sdk.BongSdk;
import com.litesuits.android.a.g;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Drives the app through its own screens as a person would (types into its views, presses its
 * buttons, follows the screens it starts), for the tests and the README's start command.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /**
     * Runs the main Looper, its clock moving as time passes, until the condition holds (the app's
     * requests run in the background; its timers and the band's answers are posted to the Looper).
     */
    public static <T> T waitFor(Callable<T> condition) throws Exception {
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            T value = condition.call();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Waits until the app's background tasks have ended and their results have reached the main
     * Looper, so that a load the app started on its own (the login's, say) can't bring back an
     * older copy of what the test changes next. The pool counts a task as active only once its
     * thread has taken it up, so a task handed to the pool just now looks idle for a moment: the
     * quiet must last five turns of waitFor in a row.
     */
    public static void settled() throws Exception {
        ThreadPoolExecutor tasks = ReflectionHelpers.getStaticField(g.class, "POOL");
        int[] quiet = {0};
        waitFor(() -> (quiet[0] = tasks.getActiveCount() == 0 && tasks.getQueue().isEmpty()
                && shadowOf(Looper.getMainLooper()).isIdle() ? quiet[0] + 1 : 0) >= 5);
    }

    /** The screen of this class that the app starts next, built from its intent (other screens it starts are passed over). */
    public static <A extends Activity> A next(Activity from, Class<A> expected) throws Exception {
        Intent intent = waitFor(() -> {
            Intent started = shadowOf(from).getNextStartedActivity();
            while (started != null && (started.getComponent() == null
                    || !expected.getName().equals(started.getComponent().getClassName()))) {
                started = shadowOf(from).getNextStartedActivity();
            }
            return started;
        });
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Whether the app has started a screen of this class (the started screens are taken off the queue). */
    public static boolean started(Activity from, Class<?> screen) {
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The message of the dialog the screen shows (not a progress dialog), which is then closed. */
    public static String dialogMessage() throws Exception {
        AlertDialog dialog = waitFor(() -> {
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            return latest != null && latest.isShowing() && !(latest instanceof ProgressDialog) ? latest : null;
        });
        dialog.dismiss();
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    /** An SMS as the phone's radio hands it on: one GSM deliver PDU, text in UCS-2. */
    public static void receiveSms(Activity activity, String text) {
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(new byte[]{0x00, 0x04, 0x0b, (byte) 0x81, 0x01, 0x06, (byte) 0x89, 0x67, 0x45, (byte) 0xf3,
                0x00, 0x08, 0x62, 0x21, 0x61, 0x51, 0x34, 0x00, 0x00, (byte) body.length}, 0, 20);
        pdu.write(body, 0, body.length);
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[]{pdu.toByteArray()});
        activity.sendBroadcast(sms);
    }

    /** Sends phone from the registration's phone screen; the code screen, once the SMS code went out. */
    public static Reg2CodeActivity requestCode(Reg1PhoneActivity reg1, String phone) throws Exception {
        type(reg1, R.id.mEtPhone, phone);
        reg1.send(null);
        Reg2CodeActivity reg2 = next(reg1, Reg2CodeActivity.class);
        waitFor(() -> ApiServer.lastSms(phone));
        return reg2;
    }

    /**
     * Registers phone from the launcher through the whole wizard; returns the screen that was left
     * last. The API server stand-in serves the whole test run, so each test registers a phone (and
     * binds a band MAC) of its own.
     */
    public static Reg6NameActivity register(String phone, String password, String name) throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.clickRegist(null);
        Reg2CodeActivity reg2 = requestCode(next(welcome, Reg1PhoneActivity.class), phone);
        String code = ApiServer.lastSms(phone);
        receiveSms(reg2, "您的验证码是" + code + "(bong验证码)");
        waitFor(() -> code.equals(((EditText) reg2.findViewById(R.id.mEtCode)).getText().toString()));
        reg2.clickSubmit(null);
        Reg3PsdActivity reg3 = next(reg2, Reg3PsdActivity.class);
        type(reg3, R.id.mEtPsd, password);
        type(reg3, R.id.mEtPsdSure, password);
        reg3.clickNext(null);
        UserInfoActivity info = next(reg3, UserInfoActivity.class);
        info.clickNext(null);
        UserWeightAimActivity weight = next(info, UserWeightAimActivity.class);
        weight.clickNext(null);
        UserAimActivity aim = next(weight, UserAimActivity.class);
        aim.clickNext(null);
        Reg6NameActivity reg6 = next(aim, Reg6NameActivity.class);
        type(reg6, R.id.mEtUserName, name);
        reg6.clickNext(null);
        return reg6;
    }

    /** Logs out as the app does, which opens the login screen. */
    public static LoginActivity logout(Activity from) throws Exception {
        BongSdk.getInstance().logout2();
        return next(from, LoginActivity.class);
    }

    public static TabActivity login(LoginActivity login, String phone, String password) throws Exception {
        type(login, R.id.editTextUsername, phone);
        type(login, R.id.editTextPassword, password);
        login.clickLogin(null);
        return next(login, TabActivity.class);
    }
}
