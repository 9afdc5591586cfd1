// Stand-in for the LiteSuits lite-http 1.x library (not served as a jar): URL-encoded form body.
package com.litesuits.http.g.a;

import com.litesuits.http.data.c_2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * A form body ({@code application/x-www-form-urlencoded; charset=utf-8}) of name/value pairs, in
 * list order: [("steps","100"),("time","1400000000")] is sent as {@code steps=100&time=1400000000}.
 */
public class h extends HttpBody {
    private final String form;

    public h(List<c_2> pairs) {
        StringBuilder sb = new StringBuilder();
        for (c_2 pair : pairs) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(encode(pair.getName())).append('=').append(encode(pair.getValue()));
        }
        this.form = sb.toString();
    }

    private static String encode(String s) {
        try {
            return s == null ? "" : URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String getContentType() {
        return "application/x-www-form-urlencoded; charset=utf-8";
    }

    @Override
    public byte[] getBytes() {
        return form.getBytes(StandardCharsets.UTF_8);
    }
}
