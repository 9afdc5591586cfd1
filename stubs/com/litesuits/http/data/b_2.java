// Stand-in for the LiteSuits lite-http 1.x library (not served as a jar): the JSON helper, handing on to Gson.
package com.litesuits.http.data;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Shared JSON converter: {@code b_2.a().a(json, Class)} reads, {@code b_2.a().a(object)} writes.
 */
public final class b_2 {
    private static final b_2 INSTANCE = new b_2();

    private final Gson gson = new Gson();

    private b_2() {
    }

    public static b_2 a() {
        return INSTANCE;
    }

    /** Reads JSON text into the class; null for null text or text that is not valid for it. */
    public <T> T a(String json, Class<T> claxx) {
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, claxx);
        } catch (JsonParseException e) {
            android.util.Log.w("lite-http", "JSON parse failed for " + claxx.getName() + ": " + e);
            return null;
        }
    }

    /** Writes the object as JSON text. */
    public String a(Object object) {
        return gson.toJson(object);
    }
}
