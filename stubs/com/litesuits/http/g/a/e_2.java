// Stand-in for the LiteSuits lite-http 1.x library (not served as a jar): JSON request body.
package com.litesuits.http.g.a;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.nio.charset.StandardCharsets;

/**
 * A JSON body ({@code application/json; charset=utf-8}). A String is sent as it is (it is taken
 * to be JSON already); any other object is written with Gson, without its null fields and without
 * fields marked {@link com.litesuits.http.g.b.d_2} or {@link com.litesuits.http.g.b.e}. For
 * example {@code new e_2(new ApiRsaParams(sign, data))} sends {"data":"…","sign":"…"}.
 */
public class e_2 extends HttpBody {
    private static final Gson GSON = new GsonBuilder()
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    return f.getAnnotation(com.litesuits.http.g.b.d_2.class) != null
                            || f.getAnnotation(com.litesuits.http.g.b.e.class) != null;
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            })
            .create();

    private final String json;

    public e_2(Object content) {
        this.json = content instanceof String ? (String) content : GSON.toJson(content);
    }

    @Override
    public String getContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBytes() {
        return json.getBytes(StandardCharsets.UTF_8);
    }
}
