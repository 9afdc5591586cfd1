package com.dalrerel.sdk.helper;

import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Text forms of request parameters for signing (ApiParamBuilder.signParams).
 */
public final class ParamEncoder {

    private ParamEncoder() {
    }

    /**
     * Joins the entries as key=value pairs separated by '&', in ascending key order, so that the
     * client and the server build the same text from the same map whatever its iteration order.
     * For example {b=2, a=1} gives "a=1&b=2"; an empty or null map gives "".
     */
    public static String joinParams(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        return sb.toString();
    }

    /**
     * The text's bytes in the named charset; an unknown charset falls back to UTF-8.
     */
    public static byte[] toBytes(String text, String charset) {
        try {
            return text.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            return text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        }
    }
}
