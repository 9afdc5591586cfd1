// Part of the stand-in for the app's API server: one request as the app's ApiParamBuilder writes it,
// read back (RSA fields with ServerKeys.PRIVATE_KEY, AES data under the key it names, the sign with
// ServerKeys.SIGN_SALT), and the reply in the envelope that the app decodes.
package com.dalrerel.apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.cryptonode.jncryptor.AES256JNCryptor;
import org.cryptonode.jncryptor.CryptorException;
import org.cryptonode.jncryptor.JNCryptor;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;

/**
 * The body is JSON {sign, data, token, dataRSA}. Four shapes reach the server:
 * <ul>
 * <li>token set (signed calls): token is the user id under RSA; data is the parameters' JSON under
 * the user's AK (AES), or plain JSON when dataRSA carries {"key": AK} under RSA; sign is the MD5 sign.</li>
 * <li>data is a JSON object {key, data} (registration): key is the AK under RSA, data the
 * parameters under that AK; sign is the MD5 sign.</li>
 * <li>sign of 32 hex digits: data is the parameters' JSON under RSA, and the sign is checked.</li>
 * <li>any other sign (login): the sign is the client's key under RSA, data the parameters under RSA.</li>
 * </ul>
 * A reply's data is encrypted under the request's key: the user's AK, or the key the request brought.
 */
final class ApiRequest {
    private static final JNCryptor AES = new AES256JNCryptor(100);
    private static final PrivateKey PRIVATE_KEY = privateKey();

    final Map<String, String> params = new HashMap<String, String>();
    /** The signed-in account of a token request; null otherwise. */
    final AccountStore.Account account;
    /** The key the reply's data is encrypted with; null when the request brought none. */
    final String key;
    final String host;

    ApiRequest(String body, String host, AccountStore store) throws ApiError {
        this.host = host;
        JsonObject json = parse(body);
        String sign = text(json, "sign");
        String data = text(json, "data");
        String token = text(json, "token");
        String dataRsa = text(json, "dataRSA");
        if (data == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "请求无数据");
        }
        if (token != null) {
            account = store.byId(parseId(rsa(token)));
            if (account == null || account.ak == null) {
                throw new ApiError(ApiError.NEED_LOGIN, "请重新登录");
            }
            key = account.ak;
            if (dataRsa != null) {
                if (!account.ak.equals(text(parse(rsa(dataRsa)), "key"))) {
                    throw new ApiError(ApiError.NEED_LOGIN, "您的账号已在其他设备登录");
                }
                readParams(data);
            } else {
                readParams(aes(data, key, ApiError.NEED_LOGIN));
            }
            checkSign(sign);
        } else if (data.startsWith("{")) {
            JsonObject sealed = parse(data);
            account = null;
            key = rsa(text(sealed, "key"));
            readParams(aes(text(sealed, "data"), key, ApiError.BAD_REQUEST));
            checkSign(sign);
        } else {
            account = null;
            readParams(rsa(data));
            if (sign != null && sign.matches("[0-9a-f]{32}")) {
                key = null;
                checkSign(sign);
            } else {
                key = rsa(sign);
            }
        }
    }

    /** The parameter, or an error naming it when it is missing or empty. */
    String require(String name) throws ApiError {
        String value = params.get(name);
        if (value == null || value.isEmpty()) {
            throw new ApiError(ApiError.BAD_REQUEST, "缺少参数 " + name);
        }
        return value;
    }

    /** The signed-in account; a request without one must log in again. */
    AccountStore.Account account() throws ApiError {
        if (account == null) {
            throw new ApiError(ApiError.NEED_LOGIN, "请重新登录");
        }
        return account;
    }

    /** The reply envelope {code, message, data}: data, when there is some, as JSON under the key. */
    String reply(int code, String message, JsonElement payload) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("message", message);
        if (payload != null && key != null) {
            try {
                out.addProperty("data", hex(AES.encryptData(payload.toString().getBytes(StandardCharsets.UTF_8),
                        key.toCharArray())));
            } catch (CryptorException e) {
                throw new IllegalStateException(e);
            }
        }
        return out.toString();
    }

    static String md5(byte[] bytes) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(bytes));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    static byte[] unhex(String hex) throws ApiError {
        if (hex == null || hex.length() % 2 != 0) {
            throw new ApiError(ApiError.BAD_REQUEST, "数据格式错误");
        }
        byte[] out = new byte[hex.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(hex.charAt(2 * i), 16);
            int lo = Character.digit(hex.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new ApiError(ApiError.BAD_REQUEST, "数据格式错误");
            }
            out[i] = (byte) (hi << 4 | lo);
        }
        return out;
    }

    /** The sign is the MD5 of the non-empty parameters but "sign", key=value joined by '&' in key order, and the salt. */
    private void checkSign(String sign) throws ApiError {
        StringBuilder joined = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
            if (!e.getValue().isEmpty() && !e.getKey().equalsIgnoreCase("sign")) {
                joined.append(joined.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
            }
        }
        joined.append(ServerKeys.SIGN_SALT);
        if (!md5(joined.toString().getBytes(StandardCharsets.UTF_8)).equals(sign)) {
            throw new ApiError(ApiError.BAD_REQUEST, "签名错误");
        }
    }

    private void readParams(String json) throws ApiError {
        for (Map.Entry<String, JsonElement> e : parse(json).entrySet()) {
            JsonElement v = e.getValue();
            params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
    }

    private static JsonObject parse(String json) throws ApiError {
        try {
            return JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(ApiError.BAD_REQUEST, "数据格式错误");
        }
    }

    private static String text(JsonObject json, String name) {
        JsonElement v = json.get(name);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    private static long parseId(String text) throws ApiError {
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.NEED_LOGIN, "请重新登录");
        }
    }

    private static String rsa(String hex) throws ApiError {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, PRIVATE_KEY);
            return new String(cipher.doFinal(unhex(hex)), StandardCharsets.UTF_8);
        } catch (java.security.GeneralSecurityException e) {
            throw new ApiError(ApiError.BAD_REQUEST, "数据无法解密");
        }
    }

    private static String aes(String hex, String key, int failure) throws ApiError {
        try {
            return new String(AES.decryptData(unhex(hex), key.toCharArray()), StandardCharsets.UTF_8);
        } catch (CryptorException e) {
            throw new ApiError(failure, failure == ApiError.NEED_LOGIN ? "您的账号已在其他设备登录" : "数据无法解密");
        }
    }

    private static PrivateKey privateKey() {
        try {
            return KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.getDecoder().decode(ServerKeys.PRIVATE_KEY)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
