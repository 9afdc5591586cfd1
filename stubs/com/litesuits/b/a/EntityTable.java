// Stand-in for the LiteSuits lite-orm library (not served as a jar): how a model class maps to a table.
package com.litesuits.b.a;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.google.gson.Gson;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The table of one model class, read from its fields and their annotations (both obfuscations of
 * the library: {@code com.litesuits.b.a.a.*} and {@code com.litesuits.c.a.a.*}).
 * <ul>
 * <li>Table name: {@code @j}/{@code @m}, else the class name with '.' → '_'.</li>
 * <li>Columns: every non-static, non-transient field of the class and its superclasses, except
 * those marked ignore ({@code @f}/{@code @g}); name from {@code @c_2}, else the field name.</li>
 * <li>Primary key: {@code @i}/{@code @k}; AUTO_INCREMENT gives INTEGER PRIMARY KEY AUTOINCREMENT,
 * BY_MYSELF a plain PRIMARY KEY. {@code @l}/{@code @o} makes the column UNIQUE.</li>
 * <li>Types: integers, booleans (1/0) and Dates (ms) are INTEGER, float/double REAL, String, char
 * and enums (by name) TEXT, byte[] BLOB; any other type is stored as JSON TEXT (Gson).</li>
 * </ul>
 */
final class EntityTable {
    private static final Map<Class<?>, EntityTable> CACHE = new ConcurrentHashMap<Class<?>, EntityTable>();
    private static final Gson GSON = new Gson();

    final Class<?> claxx;
    final String name;
    final List<Column> columns;
    final Column key;
    final boolean autoKey;

    static final class Column {
        final Field field;
        final String name;
        final boolean unique;

        Column(Field field, String name, boolean unique) {
            this.field = field;
            this.name = name;
            this.unique = unique;
            field.setAccessible(true);
        }
    }

    private EntityTable(Class<?> claxx) {
        this.claxx = claxx;
        com.litesuits.b.a.a.j table = claxx.getAnnotation(com.litesuits.b.a.a.j.class);
        com.litesuits.c.a.a.m oldTable = claxx.getAnnotation(com.litesuits.c.a.a.m.class);
        this.name = table != null ? table.a() : oldTable != null ? oldTable.a() : claxx.getName().replace('.', '_');

        List<Class<?>> chain = new ArrayList<Class<?>>();
        for (Class<?> c = claxx; c != null && c != Object.class; c = c.getSuperclass()) {
            chain.add(0, c);
        }
        Map<String, Column> byName = new LinkedHashMap<String, Column>();
        Column keyColumn = null;
        boolean auto = false;
        for (Class<?> c : chain) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || field.isAnnotationPresent(com.litesuits.b.a.a.f.class)
                        || field.isAnnotationPresent(com.litesuits.c.a.a.g.class)) {
                    continue;
                }
                com.litesuits.b.a.a.c_2 col = field.getAnnotation(com.litesuits.b.a.a.c_2.class);
                com.litesuits.c.a.a.c_2 oldCol = field.getAnnotation(com.litesuits.c.a.a.c_2.class);
                String columnName = col != null ? col.a() : oldCol != null ? oldCol.a() : field.getName();
                boolean unique = field.isAnnotationPresent(com.litesuits.b.a.a.l.class)
                        || field.isAnnotationPresent(com.litesuits.c.a.a.o.class);
                Column column = new Column(field, columnName, unique);
                byName.remove(columnName);
                byName.put(columnName, column);
                com.litesuits.b.a.a.i pk = field.getAnnotation(com.litesuits.b.a.a.i.class);
                com.litesuits.c.a.a.k oldPk = field.getAnnotation(com.litesuits.c.a.a.k.class);
                if (pk != null || oldPk != null) {
                    keyColumn = column;
                    auto = (pk != null ? pk.a() == com.litesuits.b.a.a.i.a_2.AUTO_INCREMENT
                            : oldPk.a() == com.litesuits.c.a.a.l.AUTO_INCREMENT) && isInteger(field.getType());
                }
            }
        }
        if (byName.isEmpty()) {
            throw new IllegalArgumentException(claxx.getName() + " has no field to store");
        }
        this.columns = new ArrayList<Column>(byName.values());
        // A class without a primary-key annotation gets no key in this stub, so deleting, updating
        // or querying by id then does nothing. lite-orm instead takes a field named id or _id as
        // the key, and fails when it finds neither.
        this.key = keyColumn;
        this.autoKey = auto;
    }

    /** The table of a model class; JDK, Android, array and primitive classes are no models. */
    static EntityTable of(Class<?> claxx) {
        EntityTable table = CACHE.get(claxx);
        if (table == null) {
            String n = claxx.getName();
            if (claxx.isPrimitive() || claxx.isArray() || claxx.isInterface() || n.startsWith("java.")
                    || n.startsWith("javax.") || n.startsWith("android.")) {
                throw new IllegalArgumentException(n + " is not a model class");
            }
            table = new EntityTable(claxx);
            CACHE.put(claxx, table);
        }
        return table;
    }

    private static boolean isInteger(Class<?> t) {
        return t == int.class || t == long.class || t == short.class || t == byte.class
                || t == Integer.class || t == Long.class || t == Short.class || t == Byte.class;
    }

    static String quote(String identifier) {
        return '"' + identifier.replace("\"", "\"\"") + '"';
    }

    static String sqlType(Class<?> t) {
        if (isInteger(t) || t == boolean.class || t == Boolean.class || Date.class.isAssignableFrom(t)) {
            return "INTEGER";
        }
        if (t == float.class || t == double.class || t == Float.class || t == Double.class) {
            return "REAL";
        }
        if (t == byte[].class) {
            return "BLOB";
        }
        return "TEXT";
    }

    String createSql() {
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(quote(name)).append(" (");
        for (int k = 0; k < columns.size(); k++) {
            Column c = columns.get(k);
            if (k > 0) {
                sb.append(", ");
            }
            sb.append(columnSql(c));
            if (c == key) {
                sb.append(autoKey ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
            if (c.unique && c != key) {
                sb.append(" UNIQUE");
            }
        }
        return sb.append(')').toString();
    }

    static String columnSql(Column c) {
        return quote(c.name) + ' ' + sqlType(c.field.getType());
    }

    Column column(String columnName) {
        for (Column c : columns) {
            if (c.name.equals(columnName)) {
                return c;
            }
        }
        return null;
    }

    /** The entity's key value as stored, or null. */
    Object keyValue(Object entity) {
        return key == null ? null : value(key, entity);
    }

    /** true when SQLite must assign the key on insert (auto key still 0 or null). */
    boolean needsKey(Object entity) {
        if (!autoKey) {
            return false;
        }
        Object v = value(key, entity);
        return v == null || ((Number) v).longValue() == 0;
    }

    void setKey(Object entity, long rowId) {
        try {
            Class<?> t = key.field.getType();
            if (t == int.class || t == Integer.class) {
                key.field.set(entity, (int) rowId);
            } else if (t == short.class || t == Short.class) {
                key.field.set(entity, (short) rowId);
            } else if (t == byte.class || t == Byte.class) {
                key.field.set(entity, (byte) rowId);
            } else {
                key.field.set(entity, rowId);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The field's value as SQLite stores it: Long, Double, String, byte[] or null. */
    static Object value(Column c, Object entity) {
        Object v;
        try {
            v = c.field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return toSql(v, c.field);
    }

    private static Object toSql(Object v, Field field) {
        if (v == null) {
            return null;
        }
        if (v instanceof Boolean) {
            return ((Boolean) v) ? 1L : 0L;
        }
        if (v instanceof Float || v instanceof Double) {
            return ((Number) v).doubleValue();
        }
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        if (v instanceof Date) {
            return ((Date) v).getTime();
        }
        if (v instanceof String || v instanceof byte[]) {
            return v;
        }
        if (v instanceof Character) {
            return String.valueOf(v);
        }
        if (v instanceof Enum) {
            return ((Enum<?>) v).name();
        }
        // Any other field type is written as Gson JSON text here, and read back the same way.
        // lite-orm instead stores Serializable values as Java-serialized bytes in a BLOB column.
        return field == null ? String.valueOf(v) : GSON.toJson(v, field.getGenericType());
    }

    /** A value given by the app (e.g. a ColumnsValue entry) as SQLite stores it. */
    static Object toSql(Object v) {
        return toSql(v, null);
    }

    static void bind(SQLiteStatement st, int index, Object v) {
        if (v == null) {
            st.bindNull(index);
        } else if (v instanceof Long) {
            st.bindLong(index, (Long) v);
        } else if (v instanceof Double) {
            st.bindDouble(index, (Double) v);
        } else if (v instanceof byte[]) {
            st.bindBlob(index, (byte[]) v);
        } else {
            st.bindString(index, v.toString());
        }
    }

    /** A new object of the class filled from the cursor's current row. */
    Object read(Cursor cursor) {
        Object entity = newInstance(claxx);
        for (Column c : columns) {
            int idx = cursor.getColumnIndex(c.name);
            if (idx < 0) {
                continue;
            }
            try {
                readField(cursor, idx, c.field, entity);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return entity;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void readField(Cursor cursor, int idx, Field f, Object entity) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (cursor.isNull(idx)) {
            if (!t.isPrimitive()) {
                f.set(entity, null);
            }
            return;
        }
        if (t == int.class || t == Integer.class) {
            f.set(entity, cursor.getInt(idx));
        } else if (t == long.class || t == Long.class) {
            f.set(entity, cursor.getLong(idx));
        } else if (t == short.class || t == Short.class) {
            f.set(entity, cursor.getShort(idx));
        } else if (t == byte.class || t == Byte.class) {
            f.set(entity, (byte) cursor.getInt(idx));
        } else if (t == boolean.class || t == Boolean.class) {
            f.set(entity, cursor.getLong(idx) != 0);
        } else if (t == double.class || t == Double.class) {
            f.set(entity, cursor.getDouble(idx));
        } else if (t == float.class || t == Float.class) {
            f.set(entity, cursor.getFloat(idx));
        } else if (t == String.class) {
            f.set(entity, cursor.getString(idx));
        } else if (t == char.class || t == Character.class) {
            String s = cursor.getString(idx);
            if (s.length() > 0) {
                f.set(entity, s.charAt(0));
            }
        } else if (t == byte[].class) {
            f.set(entity, cursor.getBlob(idx));
        } else if (Date.class.isAssignableFrom(t)) {
            f.set(entity, new Date(cursor.getLong(idx)));
        } else if (t.isEnum()) {
            f.set(entity, Enum.valueOf((Class<? extends Enum>) t, cursor.getString(idx)));
        } else {
            f.set(entity, GSON.fromJson(cursor.getString(idx), f.getGenericType()));
        }
    }

    /**
     * A new object: by the no-argument constructor, or else by the constructor with the fewest
     * parameters, given zeros, false and nulls (the row's values are written over them after).
     */
    static Object newInstance(Class<?> claxx) {
        Constructor<?>[] ctors = claxx.getDeclaredConstructors();
        Arrays.sort(ctors, new Comparator<Constructor<?>>() {
            @Override
            public int compare(Constructor<?> x, Constructor<?> y) {
                return x.getParameterTypes().length - y.getParameterTypes().length;
            }
        });
        RuntimeException last = null;
        for (Constructor<?> ctor : ctors) {
            Class<?>[] types = ctor.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int k = 0; k < types.length; k++) {
                args[k] = defaultValue(types[k]);
            }
            try {
                ctor.setAccessible(true);
                return ctor.newInstance(args);
            } catch (Exception e) {
                last = new IllegalStateException("cannot make " + claxx.getName() + " with " + ctor, e);
            }
        }
        throw last != null ? last : new IllegalStateException("no constructor in " + claxx.getName());
    }

    private static Object defaultValue(Class<?> t) {
        if (!t.isPrimitive()) {
            return null;
        }
        if (t == boolean.class) {
            return false;
        }
        if (t == char.class) {
            return '\0';
        }
        if (t == long.class) {
            return 0L;
        }
        if (t == double.class) {
            return 0d;
        }
        if (t == float.class) {
            return 0f;
        }
        if (t == short.class) {
            return (short) 0;
        }
        if (t == byte.class) {
            return (byte) 0;
        }
        return 0;
    }
}
