/*
 * Builds the ApiRsaParams for API requests and decodes responses. Request maps have null or empty
 * values dropped, then pass through one or more of three steps: a digest signature from
 * signParams, RSA encryption with the SDK public key, and AES encryption with the SDK's AK string
 * through CryptoUtil. The build methods differ in which of these fill each field. Responses are
 * decrypted with the AK and then parsed into the requested model class.
 */
package com.dalrerel.sdk.codec;

import android.text.TextUtils;

import com.dalrerel.sdk.api.ApiRsaParams;
import com.dalrerel.sdk.helper.ParamEncoder;
import com.dalrerel.sdk.model.BaseModel;
import com.dalrerel.sdk.sdk.BongSdk;
import com.litesuits.common.d.f;
import com.litesuits.common.d.g;

import java.util.HashMap;
import java.util.Map;

import org.cryptonode.jncryptor.CryptorException;
import org.json.JSONObject;

/**
 * a builder of Api param
 */
public class ApiParamBuilder {

    /**
     * 对接口需要传递的参数(仅仅包含密钥和签名字段)
     *
     * @param params 参数集合
     */
    public static ApiRsaParams buildParams(Map<String, String> params) {

        // The signature and the RSA-encrypted JSON are both computed from the same map, so both
        // use the same non-empty values.
        return new ApiRsaParams(signParams(params), encryptParams(params));
    }

    /**
     * 对接口需要传递的参数
     *
     * @param params 参数集合
     * @param AK     key used for the sign
     */
    public static ApiRsaParams buildParamsWithKey(Map<String, String> params, String AK) {
        // The first field is whatever BongSdk.en returns for AK, not a signature over params.
        return new ApiRsaParams(BongSdk.en(AK), encryptParams(params));
    }

    /**
     * 对接口需要传递的参数
     *
     * @param params 参数集合
     */
    public static ApiRsaParams buildSignedParams(Map<String, String> params) {

        // The tag is written into the caller's own map before signing, so the signature and the
        // encrypted data both include it.
        params.put("clientTag", BongSdk.getInstance().clientTag);
        return new ApiRsaParams(signParams(params), encryptData(params), encryptUserId());
    }

    public static ApiRsaParams buildEncryptedParams(Map<String, String> params) {
        params.put("clientTag", BongSdk.getInstance().clientTag);
        String bongSign = signParams(params);
        // Unlike buildSignedParams, the data field here is plain JSON; only the AK is encrypted,
        // wrapped as {"key": AK} and sent as the fourth field.
        String data = new JSONObject(filterEmptyParams(params)).toString();
        String userId = encryptUserId();
        Map<String, String> emp = new HashMap<>();
        emp.put("key", BongSdk.getInstance().getAkString());
        String SecretKey = f.b(RsaKeys.encryptWithPublicKey(BongSdk.getInstance().publicKey, new JSONObject(emp).toString()));
        return new ApiRsaParams(bongSign, data, userId, SecretKey);


    }


    /**
     * 参数加密
     *
     * @param params
     */

    private static String encryptParams(Map<String, String> params) {
        // encryptWithPublicKey returns null when encryption throws, including when the JSON is too
        // long for a single PKCS#1 block.
        return f.b(RsaKeys.encryptWithPublicKey(BongSdk.getInstance().publicKey, new JSONObject(filterEmptyParams(params)).toString()));
    }

    /**
     * 使用AK 解密数据
     *
     * @param data data
     * @param AK   key
     * @param t    class
     * @param <T>  model type
     * @return {T extends BaseModel} instance of T
     */
    public static <T extends BaseModel> T decodeResponse(String data, String AK, Class<T> t) {
        T ret;
        String decryptData = null;
        try {
            // If decryption fails, decryptData stays null and is still handed to the parser below.
            decryptData = CryptoUtil.decrypt(data, AK);
            System.out.println("yyyy data = " + data);
        } catch (CryptorException e) {
            e.printStackTrace();
        }

        ret = (T) com.litesuits.http.data.b_2.a().a(decryptData, t);

        return ret;
    }

    /**
     * 使用默认密钥解密数据
     *
     * @param data data
     * @param t    class
     * @param <T>  model type
     * @return {T extends BaseModel} instance of T
     */
    public static <T extends BaseModel> T decodeResponseWithDefaultKey(String data, Class<T> t) {
        return decodeResponse(data, BongSdk.getInstance().getAkString(), t);
    }

    /**
     * 加密data
     *
     * @param params
     */
    public static String encryptData(Map<String, String> params) {

        String data = null;
        try {
            // Returns null if AES encryption throws a CryptorException.
            data = CryptoUtil.encrypt(new JSONObject(filterEmptyParams(params)).toString(), BongSdk.getInstance().getAkString());
        } catch (CryptorException e) {
            e.printStackTrace();
        }

        return data;
    }


    /**
     * 对参数集合进行签名
     *
     * @param params
     */
    public static String signParams(Map<String, String> params) {
        String k = BongSdk.ccc();

        Map<String, String> pp = new HashMap<String, String>();
        if (params != null && params.size() > 0) {
            for (String key : params.keySet()) {
                String v = params.get(key);
                // A value is signed only if it is non-null and non-empty, and any key equal to
                // "sign" in any case is skipped. For example, {a:"1", Sign:"x", b:""} signs only
                // a=1.
                if (v != null && !v.equals("") && !key.equalsIgnoreCase("sign"))
                    pp.put(key, v);
            }
        }
        String s = ParamEncoder.joinParams(pp);
        // The secret from BongSdk.ccc is appended after the joined pairs, so the digest covers
        // both.
        s += k;
        byte[] _sign = ParamEncoder.toBytes(s, "UTF-8");
        return f.b(g.a(_sign));
    }

    /**
     * 加密用户id
     */
    private static String encryptUserId() {
        return f.b(RsaKeys.encryptWithPublicKey(BongSdk.getInstance().publicKey, "" + BongSdk.getInstance().user.getId()));
    }

    public static String getUserIdToken()
    {
        BongSdk.getInstance();
        // Same result as encryptUserId, but the key comes from the static getPublicKey instead of
        // the instance's publicKey field.
        return f.b(RsaKeys.encryptWithPublicKey(BongSdk.getPublicKey(), "" + BongSdk.getInstance().user.getId()));
    }

    public static String encryptKey()
    {
            // The raw AK string is encrypted directly, not wrapped in JSON as buildEncryptedParams
            // does.
            return f.b(RsaKeys.encryptWithPublicKey(BongSdk.getInstance().publicKey, BongSdk.getInstance().getAkString()));

    }
    private static Map<String, String> filterEmptyParams(Map<String, String> params) {
        Map<String, String> ret = new HashMap<>();
        if (params != null && params.size() > 0) {
            for (String key : params.keySet()) {
                String v = params.get(key);
                // TextUtils.isEmpty is true for both null and "". The caller's map is left
                // unchanged, and an empty map is returned for null input.
                if (!TextUtils.isEmpty(v))
                    ret.put(key, v);
            }
        }
        return ret;
    }
}
