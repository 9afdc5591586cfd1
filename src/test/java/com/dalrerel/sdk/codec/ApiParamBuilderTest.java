/*
 * Builds request bodies with ApiParamBuilder and checks them with the server's own keys. Unsigned
 * requests are MD5-signed with the salt and RSA-encrypted for the server, while signed requests
 * carry the user's id as an RSA token and their data encrypted with the user's ak, the same key
 * that then decodes an answer.
 */
package com.dalrerel.sdk.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalrerel.apiserver.ServerKeys;
import com.dalrerel.bong.BongTestRunner;
import com.dalrerel.sdk.api.ApiRsaParams;
import com.dalrerel.sdk.model.SecUserStepTargetResult;
import com.dalrerel.sdk.model.User;
import com.dalrerel.sdk.sdk.BongSdk;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

/** Requests that ApiParamBuilder signs and encrypts read back with the API server's own keys. */
@RunWith(BongTestRunner.class)
@Config(application = Application.class)
public class ApiParamBuilderTest {
    private BongSdk sdk;

    @Before
    public void setUp() {
        sdk = new BongSdk(RuntimeEnvironment.getApplication());
    }

    /**
     * Reverses the client's RSA step: the hex text is turned into bytes and decrypted with the
     * server's PKCS#8 private key, given in Base64, under PKCS#1 padding.
     */
    private static String decryptWithServerKey(String hex) throws Exception {
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(ServerKeys.PRIVATE_KEY))));
        return new String(rsa.doFinal(Hex.decodeHex(hex.toCharArray())), StandardCharsets.UTF_8);
    }

    @Test
    public void plainParamsAreSignedWithTheSaltAndEncryptedForTheServer() throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobileNumber", "13800000000");
        params.put("authCode", "1234");
        params.put("empty", "");

        ApiRsaParams body = ApiParamBuilder.buildParams(params);

        // The sign covers only non-empty params, sorted by key and joined as key=value with &,
        // with the salt appended before hashing; authCode sorts before mobileNumber.
        assertEquals(DigestUtils.md5Hex("authCode=1234&mobileNumber=13800000000" + ServerKeys.SIGN_SALT), body.sign);
        JSONObject data = new JSONObject(decryptWithServerKey(body.data));
        assertEquals("13800000000", data.getString("mobileNumber"));
        assertEquals("1234", data.getString("authCode"));
        // Exactly two fields, so the empty param is left out of the encrypted data as well.
        assertEquals(2, data.length());
    }

    @Test
    public void signedParamsCarryTheUserAndAnswersDecodeWithItsKey() throws Exception {
        User user = new User().setId(42).setLoginName("13800000000");
        user.setAk("0123456789abcdef");
        // The signed builder takes its token and encryption key from this user, so the user must
        // be set first.
        sdk.setUser(user);
        Map<String, String> params = new HashMap<String, String>();
        params.put("date", "2026-12-16");

        ApiRsaParams body = ApiParamBuilder.buildSignedParams(params);

        assertEquals("42", decryptWithServerKey(body.token));
        JSONObject data = new JSONObject(CryptoUtil.decrypt(body.data, "0123456789abcdef"));
        assertEquals("2026-12-16", data.getString("date"));
        // clientTag is added by the builder; for the sign only its form, 32 lowercase hex digits,
        // is checked, not what it covers.
        assertEquals("android", data.getString("clientTag"));
        assertTrue(body.sign.matches("[0-9a-f]{32}"));

        // An answer encrypted with the same ak decodes into the result type, so the default key
        // here is the current user's ak.
        String answer = CryptoUtil.encrypt("{\"targetStep\":8000}", "0123456789abcdef");
        assertEquals(8000, ApiParamBuilder.decodeResponseWithDefaultKey(answer, SecUserStepTargetResult.class).targetStep);
    }
}
