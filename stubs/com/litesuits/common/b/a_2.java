// Stand-in for the LiteSuits android-common preferences keeper (obfuscated, not served as a
// jar), the type of the sdk's preferences: values in a SharedPreferences file. Numbers,
// booleans and strings are stored as such; other objects are serialized (optionally through a
// b_2 cipher) and kept as Base64 text. Storing null removes the key.
package com.litesuits.common.b;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import com.litesuits.common.b.a.b_2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class a_2 {
    private static final String TAG = "Preferences";
    /** Marks a stored string as a serialized object. */
    private static final String OBJECT_MARK = "lite-obj:";

    private final SharedPreferences sp;

    public a_2(Context context, String fileName) {
        sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    // ----- writing -----

    /** Stores value under key by its type; null removes the key. */
    public void b(String key, Object value) {
        SharedPreferences.Editor editor = sp.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            editor.putInt(key, ((Number) value).intValue());
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float || value instanceof Double) {
            editor.putFloat(key, ((Number) value).floatValue());
        } else if (value instanceof CharSequence) {
            editor.putString(key, value.toString());
        } else {
            String text = encode(value, null);
            if (text == null) {
                return;
            }
            editor.putString(key, text);
        }
        editor.apply();
    }

    public void put(String key, Object value) {
        b(key, value);
    }

    /** Stores an object, serialized and passed through cipher when one is given. */
    public void a(String key, Object value, b_2 cipher) {
        if (value == null) {
            sp.edit().remove(key).apply();
            return;
        }
        String text = encode(value, cipher);
        if (text != null) {
            sp.edit().putString(key, text).apply();
        }
    }

    public void putObject(String key, Object value, b_2 cipher) {
        a(key, value, cipher);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void saveInt(String key, int value) {
        putInt(key, value);
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    // ----- reading -----

    /**
     * The value under key: a stored object is deserialized (through cipher when one is given),
     * anything else is returned as stored; null when the key is absent or unreadable.
     */
    public Object a(String key, b_2 cipher) {
        Object value = sp.getAll().get(key);
        if (value instanceof String && ((String) value).startsWith(OBJECT_MARK)) {
            return decode((String) value, cipher);
        }
        return value;
    }

    public int a(String key, int defValue) {
        return getInt(key, defValue);
    }

    public long a(String key, long defValue) {
        return getLong(key, defValue);
    }

    public boolean a(String key, boolean defValue) {
        return getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        Object value = sp.getAll().get(key);
        return value instanceof Number ? ((Number) value).intValue() : defValue;
    }

    public long getLong(String key, long defValue) {
        Object value = sp.getAll().get(key);
        return value instanceof Number ? ((Number) value).longValue() : defValue;
    }

    public boolean getBoolean(String key, boolean defValue) {
        Object value = sp.getAll().get(key);
        return value instanceof Boolean ? (Boolean) value : defValue;
    }

    public String getString(String key, String defValue) {
        Object value = sp.getAll().get(key);
        if (value == null) {
            return defValue;
        }
        return value instanceof String && ((String) value).startsWith(OBJECT_MARK) ? defValue : String.valueOf(value);
    }

    // ----- object form -----

    private static String encode(Object value, b_2 cipher) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            byte[] data = bytes.toByteArray();
            if (cipher != null) {
                data = cipher.a(data);
            }
            return OBJECT_MARK + Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e(TAG, "cannot store " + value.getClass().getName(), e);
            return null;
        }
    }

    private static Object decode(String text, b_2 cipher) {
        try {
            byte[] data = Base64.decode(text.substring(OBJECT_MARK.length()), Base64.NO_WRAP);
            if (cipher != null) {
                data = cipher.b(data);
            }
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Log.e(TAG, "cannot read a stored object", e);
            return null;
        }
    }
}
