/*
 * Drives the account screens against ApiServer and checks both the app's BongSdk state and the
 * accounts ApiServer holds. The tests cover registration, login, password reset by SMS code, phone
 * change, refused inputs, and a session ended by a login elsewhere. The AppDriver helpers link the
 * steps. register returns the wizard's last screen, next returns the activity a screen started,
 * and type fills a field. SMS codes are read back with ApiServer.lastSms. Each test uses its own
 * phone numbers.
 */
package com.dalrerel.bong.login;

import static com.dalrerel.bong.AppDriver.dialogMessage;
import static com.dalrerel.bong.AppDriver.login;
import static com.dalrerel.bong.AppDriver.logout;
import static com.dalrerel.bong.AppDriver.next;
import static com.dalrerel.bong.AppDriver.register;
import static com.dalrerel.bong.AppDriver.requestCode;
import static com.dalrerel.bong.AppDriver.started;
import static com.dalrerel.bong.AppDriver.type;
import static com.dalrerel.bong.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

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
import com.dalrerel.sdk.codec.ApiParamBuilder;
import com.dalrerel.sdk.login.QQLoginActivity;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.sdk.endpoints.ApiUrls;
import com.dalrerel.sdk.sdk.tips.LoginTipsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** The account jobs from the launcher's screens, against the API server stand-in. */
@RunWith(BongTestRunner.class)
public class AccountsTest {

    @Test
    public void aNewPhoneRegistersThroughTheWizardAndLandsLoggedIn() throws Exception {
        // register stops at Reg6NameActivity, and next confirms that it moves on to the tabs.
        Reg6NameActivity last = register("13900000001", "secret1", "小明");
        next(last, TabActivity.class);
        assertTrue(BongSdk.getInstance().user.isLogin());
        assertEquals("小明", BongSdk.getInstance().user.getName());
        assertEquals("13900000001", BongSdk.getInstance().user.getLoginName());
        // The account must also exist on the server with this password.
        assertTrue(ApiServer.hasAccount("13900000001", "secret1"));
    }

    @Test
    public void aRegisteredPhoneLogsInFromTheLoginScreen() throws Exception {
        LoginActivity login = logout(next(register("13900000002", "secret2", "小红"), TabActivity.class));
        login(login, "13900000002", "secret2");
        assertEquals("小红", BongSdk.getInstance().user.getName());
        // A login stores the phone under "phone" in BongSdk's preferences.
        assertEquals("13900000002", BongSdk.getInstance().preferences.getString("phone", ""));
    }

    @Test
    public void aResetPasswordTakesEffectForTheNextLogin() throws Exception {
        LoginActivity login = logout(next(register("13900000003", "secret3", "小刚"), TabActivity.class));
        // Click handlers are called directly with a null view throughout.
        login.clickForgetPsw(null);
        PsdReset1PhoneActivity step1 = next(login, PsdReset1PhoneActivity.class);
        type(step1, R.id.mEtPhone, "13900000003");
        step1.send(null);
        PsdReset2CodeActivity step2 = next(step1, PsdReset2CodeActivity.class);
        // The code must be read from the SMS sent to this phone, not typed blindly.
        String code = waitFor(() -> ApiServer.lastSms("13900000003"));
        type(step2, R.id.mEtCode, code);
        step2.clickSubmit(null);
        PsdReset3InputNewActivity step3 = next(step2, PsdReset3InputNewActivity.class);
        type(step3, R.id.mEtPsd, "newsecret");
        type(step3, R.id.mEtPsdSure, "newsecret");
        step3.clickNext(null);
        // Setting the new password signs the user in and lands on the tabs.
        next(step3, TabActivity.class);
        assertTrue(ApiServer.hasAccount("13900000003", "newsecret"));
        // After the reset the old password no longer opens the account.
        assertFalse(ApiServer.hasAccount("13900000003", "secret3"));
    }

    @Test
    public void aChangedPhoneIsTheNextLoginName() throws Exception {
        next(register("13900000004", "secret4", "小李"), TabActivity.class);
        // The phone change screen is built directly while the newly registered user is logged in.
        ModifyPhoneActivity modify = Robolectric.buildActivity(ModifyPhoneActivity.class).setup().get();
        type(modify, R.id.mEtPhone, "13900000005");
        modify.findViewById(R.id.mBtnSendCode).performClick();
        String code = waitFor(() -> ApiServer.lastSms("13900000005"));
        type(modify, R.id.mEtCode, code);
        modify.nextStep(null);
        ModifyPhoneCheckPasswordActivity check = next(modify, ModifyPhoneCheckPasswordActivity.class);
        // The check step asks for the old phone and its password.
        type(check, R.id.mEtPhone, "13900000004");
        type(check, R.id.mEtPsd, "secret4");
        check.nextStep(null);
        // A phone change ends the session and returns to the login screen.
        LoginActivity login = next(check, LoginActivity.class);
        assertTrue(ApiServer.hasAccount("13900000005", "secret4"));
        assertFalse(ApiServer.hasAccount("13900000004", "secret4"));
        // The new phone is the working login name.
        login(login, "13900000005", "secret4");
    }

    @Test
    public void theScreensRefuseBadPhonesWrongCodesWrongPasswordsAndTakenPhones() throws Exception {
        Reg1PhoneActivity reg1 = Robolectric.buildActivity(Reg1PhoneActivity.class).setup().get();
        // This covers an empty phone, a 7-digit phone and an 11-digit phone starting with 2. Each
        // must raise the phone_invalid dialog without opening the code step.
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
        // The login button enabled again means the failed request has finished.
        waitFor(() -> login.loginButton.isEnabled());
        assertFalse(BongSdk.getInstance().user.isLogin());
        login.clickQQLogin(null);
        QQLoginActivity qq = next(login, QQLoginActivity.class);
        // The QQ screen finishes, and the user is still logged out.
        waitFor(qq::isFinishing);
        assertFalse(BongSdk.getInstance().user.isLogin());

        // The registered phone is refused at the code check, and so is a wrong code.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.clickRegist(null);
        // A code can be requested for a taken phone, and the refusal only comes at the code check.
        Reg2CodeActivity reg2 = requestCode(next(welcome, Reg1PhoneActivity.class), "13900000007");
        type(reg2, R.id.mEtCode, ApiServer.lastSms("13900000007"));
        reg2.clickSubmit(null);
        assertEquals("该手机号已注册", dialogMessage());

        // reg1 from the first block is reused for a fresh phone.
        Reg2CodeActivity reg2Fresh = requestCode(reg1, "13900000008");
        // This picks a code that cannot be the one sent: 000000, unless the SMS itself was 000000,
        // in which case 111111.
        type(reg2Fresh, R.id.mEtCode, "000000".equals(ApiServer.lastSms("13900000008")) ? "111111" : "000000");
        reg2Fresh.clickSubmit(null);
        assertEquals("验证码错误或已过期", dialogMessage());
        assertFalse(started(reg2Fresh, Reg3PsdActivity.class));
    }

    @Test
    public void aLoginOnAnotherPhoneEndsThisSessionWithTheTip() throws Exception {
        // Registered (the wizard moves on to the tabs), but no home tab: its own day fetch would meet the other login first.
        Reg6NameActivity reg6 = register("13900000009", "secret9", "小周");
        // The test only waits for the tab screen's intent and never builds that screen.
        waitFor(() -> started(reg6, TabActivity.class));
        Map<String, String> params = new HashMap<String, String>();
        params.put("loginName", "13900000009");
        params.put("password", "secret9");
        BongSdk sdk = BongSdk.getInstance();
        // This logs the same account in again with another key, as a second phone would.
        assertTrue(sdk.requestSecure(ApiUrls.LOGIN, ApiParamBuilder.buildParamsWithKey(params, "anotherPhoneKey1")).isOk());

        // The config fetch meets the newer login, which should end this session and start
        // LoginTipsActivity.
        sdk.fetchServerConfig();
        Intent tip = waitFor(() -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Intents without a component are skipped, and null keeps waitFor polling.
            return started != null && started.getComponent() != null
                    && LoginTipsActivity.class.getName().equals(started.getComponent().getClassName()) ? started : null;
        });
        // The app's user must already be logged out when the tip appears.
        assertFalse(sdk.user.isLogin());
        // The tip activity is built from the captured intent so its dialog shows.
        Robolectric.buildActivity(LoginTipsActivity.class, tip).setup();
        assertEquals("您的账号已在其他设备登录", dialogMessage());
    }
}
