// Stand-in for the LiteSuits lite-orm library (not served as a jar): the database of model objects, handing on to SQLite.
package com.litesuits.b.a;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stores model objects in SQLite, one table per class (see {@link EntityTable} for the mapping).
 * A class's table is made on its first use, and columns its class gained since are added then.
 * <p>
 * Saving is INSERT OR REPLACE: an object whose key (or UNIQUE column) is already stored replaces
 * that row; an AUTO_INCREMENT key that is 0 is assigned by SQLite and written back into the object.
 * Deleting and updating an object go by its primary key. All values go to SQLite as "?" arguments.
 * <p>
 * The file is opened on first use, from any thread. Failures are logged and reported as -1
 * (save), 0 (counts) or an empty list, as callers expect of this library.
 */
public class a_2 {
    private static final String TAG = "lite-orm";

    private final com.litesuits.b.a.c.f helper;
    private final Set<String> readyTables = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    /**
     * @param name     database file name
     * @param version  schema version; an older file is handed to the listener first
     * @param listener decides what to drop on an upgrade (may be null)
     */
    public a_2(Context context, String name, int version, com.litesuits.b.a.c.f.a_2 listener) {
        this.helper = new com.litesuits.b.a.c.f(context, name, version, listener);
    }

    private SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }

    private EntityTable table(SQLiteDatabase db, Class<?> claxx) {
        EntityTable t = EntityTable.of(claxx);
        // No lock of its own (a caller may hold a transaction): SQLite serialises the statements,
        // and two threads preparing the same table at once only repeat harmless DDL.
        if (!readyTables.contains(t.name)) {
            db.execSQL(t.createSql());
            Set<String> existing = new HashSet<String>();
            Cursor c = db.rawQuery("PRAGMA table_info(" + EntityTable.quote(t.name) + ")", null);
            try {
                int nameIdx = c.getColumnIndex("name");
                while (c.moveToNext()) {
                    existing.add(c.getString(nameIdx));
                }
            } finally {
                c.close();
            }
            for (EntityTable.Column col : t.columns) {
                if (!existing.contains(col.name)) {
                    try {
                        db.execSQL("ALTER TABLE " + EntityTable.quote(t.name) + " ADD COLUMN " + EntityTable.columnSql(col));
                    } catch (SQLException addedMeanwhile) {
                        Log.w(TAG, "column " + col.name + ": " + addedMeanwhile.getMessage());
                    }
                }
            }
            readyTables.add(t.name);
        }
        return t;
    }

    // ---- save ----

    /** Inserts or replaces the object's row; returns its row id, or -1 on failure. */
    public long save(Object entity) {
        if (entity == null) {
            return -1;
        }
        try {
            SQLiteDatabase db = db();
            return insert(db, table(db, entity.getClass()), entity);
        } catch (RuntimeException e) {
            Log.e(TAG, "save " + entity.getClass().getName() + " failed", e);
            return -1;
        }
    }

    /** Inserts or replaces every object in one transaction; returns how many were saved, or -1. */
    public int save(Collection<?> entities) {
        return eachInTransaction(entities, "save", -1, new RowWriter() {
            @Override
            public int write(SQLiteDatabase db, EntityTable t, Object entity) {
                return insert(db, t, entity) != -1 ? 1 : 0;
            }
        });
    }

    /** What one object adds to the count of a list operation. */
    private interface RowWriter {
        int write(SQLiteDatabase db, EntityTable t, Object entity);
    }

    /**
     * Writes every non-null object in one transaction and returns the summed count; 0 for no
     * objects, failed when the database can't be opened or a write throws.
     */
    private int eachInTransaction(Collection<?> entities, String what, int failed, RowWriter writer) {
        if (entities == null || entities.isEmpty()) {
            return 0;
        }
        SQLiteDatabase db;
        try {
            db = db();
        } catch (RuntimeException e) {
            Log.e(TAG, what + " list failed", e);
            return failed;
        }
        db.beginTransaction();
        try {
            int n = 0;
            for (Object entity : entities) {
                if (entity != null) {
                    n += writer.write(db, table(db, entity.getClass()), entity);
                }
            }
            db.setTransactionSuccessful();
            return n;
        } catch (RuntimeException e) {
            Log.e(TAG, what + " list failed", e);
            return failed;
        } finally {
            db.endTransaction();
        }
    }

    private static long insert(SQLiteDatabase db, EntityTable t, Object entity) {
        boolean assignKey = t.needsKey(entity);
        List<EntityTable.Column> cols = new ArrayList<EntityTable.Column>();
        for (EntityTable.Column c : t.columns) {
            if (!(assignKey && c == t.key)) {
                cols.add(c);
            }
        }
        StringBuilder sql = new StringBuilder("INSERT OR REPLACE INTO ").append(EntityTable.quote(t.name)).append(" (");
        StringBuilder marks = new StringBuilder();
        for (int k = 0; k < cols.size(); k++) {
            sql.append(k > 0 ? ", " : "").append(EntityTable.quote(cols.get(k).name));
            marks.append(k > 0 ? ", ?" : "?");
        }
        sql.append(") VALUES (").append(marks).append(')');
        SQLiteStatement st = db.compileStatement(sql.toString());
        try {
            for (int k = 0; k < cols.size(); k++) {
                EntityTable.bind(st, k + 1, EntityTable.value(cols.get(k), entity));
            }
            long rowId = st.executeInsert();
            if (assignKey && rowId != -1) {
                t.setKey(entity, rowId);
            }
            return rowId;
        } finally {
            st.close();
        }
    }

    // ---- delete ----

    /** Deletes the object's row by its primary key; returns the number of rows deleted. */
    public int delete(Object entity) {
        if (entity == null) {
            return 0;
        }
        try {
            SQLiteDatabase db = db();
            return deleteRow(db, table(db, entity.getClass()), entity);
        } catch (RuntimeException e) {
            Log.e(TAG, "delete " + entity.getClass().getName() + " failed", e);
            return 0;
        }
    }

    /** Deletes the rows of all the objects in one transaction; returns the number of rows deleted. */
    public int delete(Collection<?> entities) {
        return eachInTransaction(entities, "delete", 0, new RowWriter() {
            @Override
            public int write(SQLiteDatabase db, EntityTable t, Object entity) {
                return deleteRow(db, t, entity);
            }
        });
    }

    private static int deleteRow(SQLiteDatabase db, EntityTable t, Object entity) {
        if (t.key == null) {
            Log.w(TAG, t.claxx.getName() + " has no primary key; cannot delete one object");
            return 0;
        }
        SQLiteStatement st = db.compileStatement("DELETE FROM " + EntityTable.quote(t.name)
                + " WHERE " + EntityTable.quote(t.key.name) + " = ?");
        try {
            EntityTable.bind(st, 1, t.keyValue(entity));
            return st.executeUpdateDelete();
        } finally {
            st.close();
        }
    }

    /** Deletes every row of the class's table; returns the number of rows deleted. */
    public int a(Class<?> claxx) {
        try {
            SQLiteDatabase db = db();
            EntityTable t = table(db, claxx);
            SQLiteStatement st = db.compileStatement("DELETE FROM " + EntityTable.quote(t.name));
            try {
                return st.executeUpdateDelete();
            } finally {
                st.close();
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "delete all " + claxx.getName() + " failed", e);
            return 0;
        }
    }

    public int deleteAll(Class<?> claxx) {
        return a(claxx);
    }

    // ---- query ----

    /** Every row of the class's table. */
    public <T> ArrayList<T> b(Class<T> claxx) {
        return select(claxx, "", null, "");
    }

    public <T> ArrayList<T> query(Class<T> claxx) {
        return b(claxx);
    }

    /** The rows the query selects, as objects of its class. */
    @SuppressWarnings("unchecked")
    public <T> ArrayList<T> b(com.litesuits.b.a.b.c_2 query) {
        return (ArrayList<T>) select(query.getQueryClass(), query.whereSql(), query.whereArgs(), query.orderAndLimitSql());
    }

    /** The object whose primary key is id, or null. */
    public <T> T a(long id, Class<T> claxx) {
        EntityTable t = EntityTable.of(claxx);
        if (t.key == null) {
            Log.w(TAG, claxx.getName() + " has no primary key; cannot query by id");
            return null;
        }
        ArrayList<T> rows = select(claxx, " WHERE " + EntityTable.quote(t.key.name) + " = ?",
                new String[]{String.valueOf(id)}, " LIMIT 1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** How many rows the query's WHERE clause selects. */
    public long a(com.litesuits.b.a.b.c_2 query) {
        try {
            SQLiteDatabase db = db();
            EntityTable t = table(db, query.getQueryClass());
            return DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM " + EntityTable.quote(t.name)
                    + query.whereSql(), query.whereArgs());
        } catch (RuntimeException e) {
            Log.e(TAG, "count " + query.getQueryClass().getName() + " failed", e);
            return 0;
        }
    }

    @SuppressWarnings("unchecked")
    private <T> ArrayList<T> select(Class<T> claxx, String where, String[] args, String orderAndLimit) {
        ArrayList<T> list = new ArrayList<T>();
        try {
            SQLiteDatabase db = db();
            EntityTable t = table(db, claxx);
            Cursor c = db.rawQuery("SELECT * FROM " + EntityTable.quote(t.name) + where + orderAndLimit, args);
            try {
                while (c.moveToNext()) {
                    list.add((T) t.read(c));
                }
            } finally {
                c.close();
            }
        } catch (RuntimeException e) {
            Log.e(TAG, "query " + claxx.getName() + " failed", e);
        }
        return list;
    }

    // ---- update ----

    /**
     * Writes the given columns of each object's row (found by primary key), with the values in
     * columnsValue or, when it has none, the object's own; the objects are not changed. Returns
     * the number of rows updated.
     */
    public int a(Collection<?> entities, final com.litesuits.b.a.d.a_2 columnsValue) {
        return eachInTransaction(entities, "update", 0, new RowWriter() {
            @Override
            public int write(SQLiteDatabase db, EntityTable t, Object entity) {
                return updateRow(db, t, entity, columnsValue);
            }
        });
    }

    public int update(Collection<?> entities, com.litesuits.b.a.d.a_2 columnsValue) {
        return a(entities, columnsValue);
    }

    public int updateColumns(Collection<?> entities, com.litesuits.b.a.d.a_2 columnsValue) {
        return a(entities, columnsValue);
    }

    /** Updates one object's row like {@link #a(Collection, com.litesuits.b.a.d.a_2)}. */
    public int a(Object entity, com.litesuits.b.a.d.a_2 columnsValue, com.litesuits.b.a.d.b_2 conflict) {
        if (entity == null) {
            return 0;
        }
        try {
            SQLiteDatabase db = db();
            return updateRow(db, table(db, entity.getClass()), entity, columnsValue);
        } catch (RuntimeException e) {
            Log.e(TAG, "update " + entity.getClass().getName() + " failed", e);
            return 0;
        }
    }

    private static int updateRow(SQLiteDatabase db, EntityTable t, Object entity, com.litesuits.b.a.d.a_2 cv) {
        if (t.key == null) {
            Log.w(TAG, t.claxx.getName() + " has no primary key; cannot update one object");
            return 0;
        }
        String[] columns;
        Object[] values;
        if (cv != null) {
            columns = cv.getColumns();
            values = cv.getValues();
        } else {
            columns = new String[t.columns.size()];
            for (int k = 0; k < columns.length; k++) {
                columns[k] = t.columns.get(k).name;
            }
            values = null;
        }
        if (columns.length == 0) {
            return 0;
        }
        StringBuilder sql = new StringBuilder("UPDATE ").append(EntityTable.quote(t.name)).append(" SET ");
        for (int k = 0; k < columns.length; k++) {
            sql.append(k > 0 ? ", " : "").append(EntityTable.quote(columns[k])).append(" = ?");
        }
        sql.append(" WHERE ").append(EntityTable.quote(t.key.name)).append(" = ?");
        SQLiteStatement st = db.compileStatement(sql.toString());
        try {
            for (int k = 0; k < columns.length; k++) {
                Object v;
                if (values != null) {
                    v = EntityTable.toSql(values[k]);
                } else {
                    EntityTable.Column c = t.column(columns[k]);
                    if (c == null) {
                        throw new IllegalArgumentException(t.name + " has no column " + columns[k]);
                    }
                    v = EntityTable.value(c, entity);
                }
                EntityTable.bind(st, k + 1, v);
            }
            EntityTable.bind(st, columns.length + 1, t.keyValue(entity));
            return st.executeUpdateDelete();
        } finally {
            st.close();
        }
    }

    // ---- plain SQL ----

    /**
     * Runs the statement's SQL on the given database (the one being upgraded, when called from an
     * upgrade listener); returns false when SQLite refused it (e.g. DROP TABLE of a table never made).
     */
    public boolean a(SQLiteDatabase db, com.litesuits.b.a.c.a_2 statement) {
        synchronized (readyTables) {
            readyTables.clear();
        }
        try {
            db.execSQL(statement.b);
            return true;
        } catch (RuntimeException e) {
            Log.w(TAG, "SQL failed: " + statement.b + ": " + e);
            return false;
        }
    }
}
