// Stand-in for the LiteSuits lite-orm library (not served as a jar): the SQLite open helper, with its upgrade listener.
package com.litesuits.b.a.c;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database file. Tables are not made here: the database makes each model's table on its
 * first use. On a version change the {@link a_2} listener decides what to drop.
 */
public class f extends SQLiteOpenHelper {
    /** Told when the file's version is older than the one asked for. */
    public interface a_2 {
        void a(SQLiteDatabase db, int oldVersion, int newVersion);
    }

    private final a_2 listener;

    public f(Context context, String name, int version, a_2 listener) {
        super(context, name, null, version);
        this.listener = listener;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        android.util.Log.i("lite-orm", "created database " + getDatabaseName() + "; tables are made on first use");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        android.util.Log.i("lite-orm", "upgrading " + getDatabaseName() + " from " + oldVersion + " to " + newVersion);
        if (listener != null) {
            listener.a(db, oldVersion, newVersion);
        }
    }
}
