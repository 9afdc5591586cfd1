package com.dalrerel.bong.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.dalrerel.apiserver.ApiServer;
import com.dalrerel.bong.BongTestRunner;
import com.dalrerel.bong.R;
import com.dalrerel.bong.TabActivity;
import com.dalrerel.bong.password.PsdReset1PhoneActivity;
import com.dalrerel.bong.password.PsdReset2CodeActivity;
import com.dalrerel.bong.password.PsdReset3InputNewActivity;
import com.dalrerel.bong.reg.Reg1PhoneActivity;
import com.dalrerel.bong.reg.Reg2CodeActivity;
import com.dalrerel.bong.reg.Reg3PsdActivity;
import com.dalrerel.bong.reg.Reg6NameActivity;
import com.dalrerel.bong.settings.ModifyPhoneActivity;
import com.dalrerel.bong.settings.ModifyPhoneCheckPasswordActivity;
import com.dalrerel.bong.settings.UserAimActivity;
import com.dalrerel.bong.settings.UserInfoActivity;
import com.dalrerel.bong.settings.UserWeightAimActivity;
import com.dalrerel.sdk.codec.ApiParamBuilder;
import com.dalrerel.sdk.login.QQLoginActivity;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.sdk.endpoints.ApiUrls;
import com.dalrerel.sdk.sdk.tips.LoginTipsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/** The account jobs from the launcher's screens, against the API server stand-in. */
@RunWith(BongTestRunner.class)
public class AccountsTest {

    /** Runs the main Looper until the condition holds (the app's requests run in the background). */
    private static <T> T waitFor(Callable<T> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = condition.call();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** The screen of this class that the app starts next, built from its intent (other screens it starts are passed over). */
    private static <A extends Activity> A next(Activity from, Class<A> expected) throws Exception {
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
    private static boolean started(Activity from, Class<?> screen) {
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The message of the dialog the screen shows (not a progress dialog), which is then closed. */
    private static String dialogMessage() throws Exception {
        AlertDialog dialog = waitFor(() -> {
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            return latest != null && latest.isShowing() && !(latest instanceof ProgressDialog) ? latest : null;
        });
        dialog.dismiss();
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    /** An SMS as the phone's radio hands it on: one GSM deliver PDU, text in UCS-2. */
    private static void receiveSms(Activity activity, String text) {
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
    private static Reg2CodeActivity requestCode(Reg1PhoneActivity reg1, String phone) throws Exception {
        type(reg1, R.id.mEtPhone, phone);
        reg1.send(null);
        Reg2CodeActivity reg2 = next(reg1, Reg2CodeActivity.class);
        waitFor(() -> ApiServer.lastSms(phone));
        return reg2;
    }

    /** Registers phone from the launcher through the whole wizard; returns the screen that was left last. */
    private static Reg6NameActivity register(String phone, String password, String name) throws Exception {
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
    private static LoginActivity logout(Activity from) throws Exception {
        BongSdk.getInstance().logout2();
        return next(from, LoginActivity.class);
    }

    private static TabActivity login(LoginActivity login, String phone, String password) throws Exception {
        type(login, R.id.editTextUsername, phone);
        type(login, R.id.editTextPassword, password);
        login.clickLogin(null);
        return next(login, TabActivity.class);
    }

    @Test
    public void aNewPhoneRegistersThroughTheWizardAndLandsLoggedIn() throws Exception {
        Reg6NameActivity last = register("13900000001", "secret1", "小明");
        next(last, TabActivity.class);
        assertTrue(BongSdk.getInstance().user.isLogin());
        assertEquals("小明", BongSdk.getInstance().user.getName());
        assertEquals("13900000001", BongSdk.getInstance().user.getLoginName());
        assertTrue(ApiServer.hasAccount("13900000001", "secret1"));
    }

    @Test
    public void aRegisteredPhoneLogsInFromTheLoginScreen() throws Exception {
        LoginActivity login = logout(next(register("13900000002", "secret2", "小红"), TabActivity.class));
        login(login, "13900000002", "secret2");
        assertEquals("小红", BongSdk.getInstance().user.getName());
        assertEquals("13900000002", BongSdk.getInstance().preferences.getString("phone", ""));
    }

    @Test
    public void aResetPasswordTakesEffectForTheNextLogin() throws Exception {
        LoginActivity login = logout(next(register("13900000003", "secret3", "小刚"), TabActivity.class));
        login.clickForgetPsw(null);
        PsdReset1PhoneActivity step1 = next(login, PsdReset1PhoneActivity.class);
        type(step1, R.id.mEtPhone, "13900000003");
        step1.send(null);
        PsdReset2CodeActivity step2 = next(step1, PsdReset2CodeActivity.class);
        String code = waitFor(() -> ApiServer.lastSms("13900000003"));
        type(step2, R.id.mEtCode, code);
        step2.clickSubmit(null);
        PsdReset3InputNewActivity step3 = next(step2, PsdReset3InputNewActivity.class);
        type(step3, R.id.mEtPsd, "newsecret");
        type(step3, R.id.mEtPsdSure, "newsecret");
        step3.clickNext(null);
        next(step3, TabActivity.class);
        assertTrue(ApiServer.hasAccount("13900000003", "newsecret"));
        assertFalse(ApiServer.hasAccount("13900000003", "secret3"));
    }

    @Test
    public void aChangedPhoneIsTheNextLoginName() throws Exception {
        next(register("13900000004", "secret4", "小李"), TabActivity.class);
        ModifyPhoneActivity modify = Robolectric.buildActivity(ModifyPhoneActivity.class).setup().get();
        type(modify, R.id.mEtPhone, "13900000005");
        modify.findViewById(R.id.mBtnSendCode).performClick();
        String code = waitFor(() -> ApiServer.lastSms("13900000005"));
        type(modify, R.id.mEtCode, code);
        modify.nextStep(null);
        ModifyPhoneCheckPasswordActivity check = next(modify, ModifyPhoneCheckPasswordActivity.class);
        type(check, R.id.mEtPhone, "13900000004");
        type(check, R.id.mEtPsd, "secret4");
        check.nextStep(null);
        LoginActivity login = next(check, LoginActivity.class);
        assertTrue(ApiServer.hasAccount("13900000005", "secret4"));
        assertFalse(ApiServer.hasAccount("13900000004", "secret4"));
        login(login, "13900000005", "secret4");
    }

    @Test
    public void theScreensRefuseBadPhonesWrongCodesWrongPasswordsAndTakenPhones() throws Exception {
        Reg1PhoneActivity reg1 = Robolectric.buildActivity(Reg1PhoneActivity.class).setup().get();
        for (String phone : new String[]{"", "1390000", "23900000006"}) {
            type(reg1, R.id.mEtPhone, phone);
            reg1.send(null);
            assertEquals(reg1.getString(R.string.phone_invalid), dialogMessage());
            assertFalse(started(reg1, Reg2CodeActivity.class));
        }

        LoginActivity login = logout(next(register("13900000007", "secret7", "小王"), TabActivity.class));
        type(login, R.id.editTextUsername, "13900000007");
        type(login, R.id.editTextPassword, "wrongpassword");
        login.clickLogin(null);
        waitFor(() -> login.loginButton.isEnabled());
        assertFalse(BongSdk.getInstance().user.isLogin());
        login.clickQQLogin(null);
        QQLoginActivity qq = next(login, QQLoginActivity.class);
        waitFor(qq::isFinishing);
        assertFalse(BongSdk.getInstance().user.isLogin());

        // The registered phone is refused at the code check, and so is a wrong code.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.clickRegist(null);
        Reg2CodeActivity reg2 = requestCode(next(welcome, Reg1PhoneActivity.class), "13900000007");
        type(reg2, R.id.mEtCode, ApiServer.lastSms("13900000007"));
        reg2.clickSubmit(null);
        assertEquals("该手机号已注册", dialogMessage());

        Reg2CodeActivity reg2Fresh = requestCode(reg1, "13900000008");
        type(reg2Fresh, R.id.mEtCode, "000000".equals(ApiServer.lastSms("13900000008")) ? "111111" : "000000");
        reg2Fresh.clickSubmit(null);
        assertEquals("验证码错误或已过期", dialogMessage());
        assertFalse(started(reg2Fresh, Reg3PsdActivity.class));
    }

    @Test
    public void aLoginOnAnotherPhoneEndsThisSessionWithTheTip() throws Exception {
        next(register("13900000009", "secret9", "小周"), TabActivity.class);
        Map<String, String> params = new HashMap<String, String>();
        params.put("loginName", "13900000009");
        params.put("password", "secret9");
        BongSdk sdk = BongSdk.getInstance();
        assertTrue(sdk.requestSecure(ApiUrls.LOGIN, ApiParamBuilder.buildParamsWithKey(params, "anotherPhoneKey1")).isOk());

        sdk.fetchServerConfig();
        Intent tip = waitFor(() -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return started != null && started.getComponent() != null
                    && LoginTipsActivity.class.getName().equals(started.getComponent().getClassName()) ? started : null;
        });
        assertFalse(sdk.user.isLogin());
        Robolectric.buildActivity(LoginTipsActivity.class, tip).setup();
        assertEquals("您的账号已在其他设备登录", dialogMessage());
    }
}
