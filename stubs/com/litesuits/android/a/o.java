// Stand-in for the LiteSuits android-common cached task (obfuscated, not served as a jar):
// a p task whose result is kept as a file in the app's cache folder under a key and reused
// until it is older than the given time; o.a(key) drops a cached result.
package com.litesuits.android.a;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.concurrent.TimeUnit;

public abstract class o extends p<Object> {
    private static volatile File cacheDir;

    private final File dir;
    private final String key;
    private final long maxAgeMillis;

    public o(Context context, String key, long time, TimeUnit unit) {
        this.key = key;
        this.maxAgeMillis = unit.toMillis(time);
        this.dir = new File(context.getCacheDir(), "lite_task_cache");
        cacheDir = dir;
    }

    @Override
    protected abstract Serializable c() throws Exception;

    /** Drops the cached result of key, so the next run computes it again. */
    public static void a(String key) {
        File known = cacheDir;
        if (known != null) {
            fileOf(known, key).delete();
        }
    }

    private static File fileOf(File dir, String key) {
        return new File(dir, key.replaceAll("[^A-Za-z0-9_.-]", "_"));
    }

    @Override
    Object runInBackground() throws Exception {
        File file = fileOf(dir, key);
        if (file.isFile()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                long savedAt = in.readLong();
                Object value = in.readObject();
                if (System.currentTimeMillis() - savedAt < maxAgeMillis) {
                    return value;
                }
            } catch (Exception e) {
                Log.w("LiteTask", "unreadable cache for " + key, e);
            }
        }
        Serializable value = c();
        if (value != null) {
            dir.mkdirs();
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
                out.writeLong(System.currentTimeMillis());
                out.writeObject(value);
            } catch (Exception e) {
                Log.w("LiteTask", "cannot cache " + key, e);
                file.delete();
            }
        }
        return value;
    }
}
