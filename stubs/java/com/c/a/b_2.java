// Stand-in for the xUtils 2 library (under its shrunk names, as the textbook module calls it): DbUtils, a small reflection mapper over SQLite.
package com.c.a;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.c.a.c.b.e_2;
import com.c.a.c.c.f_2;
import com.c.a.c.c.g_2;
import com.c.a.c.c.i_2;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class b_2 {
    private static final Map<String, b_2> instances = new HashMap<>();
    private final a_2 config;
    private SQLiteDatabase database;

    /** Database settings (DaoConfig). */
    public static class a_2 {
        final Context context;
        String dir;
        String name = "xUtils.db";
        int version = 1;
        b_3 upgrade;

        public a_2(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public void a(String name) {
            this.name = name;
        }

        public void b(String dir) {
            this.dir = dir;
        }

        public void a(int version) {
            this.version = version;
        }

        public void a(b_3 listener) {
            this.upgrade = listener;
        }

        public String e() {
            return name;
        }

        File file() {
            if (dir == null || dir.isEmpty()) return context.getDatabasePath(name);
            return new File(dir, name);
        }
    }

    /** DbUpgradeListener. */
    public interface b_3 {
        void onUpgrade(b_2 db, int oldVersion, int newVersion);
    }

    private b_2(a_2 config) {
        this.config = config;
    }

    public static synchronized b_2 a(a_2 config) {
        String key = config.file().getAbsolutePath();
        b_2 db = instances.get(key);
        if (db == null) {
            db = new b_2(config);
            instances.put(key, db);
        }
        return db;
    }

    public static b_2 a(Context context) {
        return a(new a_2(context));
    }

    public static b_2 a(Context context, String dir, String name, int version, b_3 listener) {
        a_2 config = new a_2(context);
        config.b(dir);
        config.a(name);
        config.a(version);
        if (listener != null) config.a(listener);
        return a(config);
    }

    public static b_2 a(Context context, String name) {
        a_2 config = new a_2(context);
        config.a(name);
        return a(config);
    }

    synchronized SQLiteDatabase db() {
        if (database == null || !database.isOpen()) {
            File file = config.file();
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            database = SQLiteDatabase.openOrCreateDatabase(file, null);
            int old = database.getVersion();
            if (old != config.version) {
                if (old != 0 && config.upgrade != null) config.upgrade.onUpgrade(this, old, config.version);
                database.setVersion(config.version);
            }
        }
        return database;
    }

    // ---- mapping ----

    static String table(Class<?> type) {
        com.lidroid.xutils.db.annotation.Table t = type.getAnnotation(com.lidroid.xutils.db.annotation.Table.class);
        return t != null && !t.name().isEmpty() ? t.name() : type.getName().replace('.', '_');
    }

    static Field idField(Class<?> type) {
        for (Field f : fields(type)) {
            if (f.getAnnotation(com.lidroid.xutils.db.annotation.Id.class) != null) return f;
        }
        for (Field f : fields(type)) if (f.getName().equals("id") || f.getName().equals("_id")) return f;
        return null;
    }

    static String column(Field f) {
        com.lidroid.xutils.db.annotation.Column c = f.getAnnotation(com.lidroid.xutils.db.annotation.Column.class);
        if (c != null) return c.column();
        com.lidroid.xutils.db.annotation.Id id = f.getAnnotation(com.lidroid.xutils.db.annotation.Id.class);
        if (id != null && !id.column().isEmpty()) return id.column();
        return f.getName();
    }

    static String sqlType(Class<?> t) {
        e_2 conv = com.c.a.c.b.f_2.a(t);
        if (conv != null) return conv.getColumnDbType().name();
        if (t == String.class || t == char.class || t == Character.class) return "TEXT";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        if (t == byte[].class) return "BLOB";
        if (t.isPrimitive() || Number.class.isAssignableFrom(t) || t == Boolean.class || t == java.util.Date.class) return "INTEGER";
        return null;
    }

    static List<Field> fields(Class<?> type) {
        List<Field> out = new ArrayList<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
                if (f.getName().equals("handler")) continue;
                if (f.getAnnotation(com.lidroid.xutils.db.annotation.Transient.class) != null) continue;
                if (sqlType(f.getType()) == null) continue;
                f.setAccessible(true);
                out.add(f);
            }
        }
        return out;
    }

    private void ensureTable(Class<?> type) {
        StringBuilder sb = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table(type)).append("\" (");
        Field id = idField(type);
        boolean first = true;
        if (id != null) {
            boolean auto = id.getType() == int.class || id.getType() == long.class || id.getType() == Integer.class || id.getType() == Long.class;
            sb.append('"').append(column(id)).append('"').append(auto ? " INTEGER PRIMARY KEY AUTOINCREMENT" : " TEXT PRIMARY KEY");
            first = false;
        }
        for (Field f : fields(type)) {
            if (f.equals(id)) continue;
            if (!first) sb.append(", ");
            sb.append('"').append(column(f)).append("\" ").append(sqlType(f.getType()));
            first = false;
        }
        db().execSQL(sb.append(')').toString());
    }

    private static Object toColumn(Field f, Object v) {
        if (v == null) return null;
        e_2 conv = com.c.a.c.b.f_2.a(f.getType());
        if (conv != null) return conv.fieldValue2ColumnValue(v);
        if (v instanceof Boolean) return (Boolean) v ? 1 : 0;
        if (v instanceof java.util.Date) return ((java.util.Date) v).getTime();
        return v;
    }

    private static ContentValues values(Object entity, List<Field> fs, Field id, boolean withId) throws Exception {
        ContentValues cv = new ContentValues();
        for (Field f : fs) {
            if (f.equals(id) && !withId) continue;
            Object v = toColumn(f, f.get(entity));
            String c = column(f);
            if (v == null) cv.putNull(c);
            else if (v instanceof Integer) cv.put(c, (Integer) v);
            else if (v instanceof Long) cv.put(c, (Long) v);
            else if (v instanceof Short) cv.put(c, (Short) v);
            else if (v instanceof Byte) cv.put(c, (Byte) v);
            else if (v instanceof Float) cv.put(c, (Float) v);
            else if (v instanceof Double) cv.put(c, (Double) v);
            else if (v instanceof byte[]) cv.put(c, (byte[]) v);
            else cv.put(c, String.valueOf(v));
        }
        return cv;
    }

    private static boolean emptyId(Object v) {
        return v == null || (v instanceof Number && ((Number) v).longValue() == 0);
    }

    private static <T> T read(Class<T> type, Cursor cursor) throws Exception {
        T obj = type.newInstance();
        for (Field f : fields(type)) {
            int i = cursor.getColumnIndex(column(f));
            if (i < 0 || cursor.isNull(i)) continue;
            Class<?> t = f.getType();
            e_2 conv = com.c.a.c.b.f_2.a(t);
            if (conv != null) f.set(obj, conv.getFieldValue(cursor, i));
            else if (t == String.class) f.set(obj, cursor.getString(i));
            else if (t == int.class || t == Integer.class) f.set(obj, cursor.getInt(i));
            else if (t == long.class || t == Long.class) f.set(obj, cursor.getLong(i));
            else if (t == short.class || t == Short.class) f.set(obj, cursor.getShort(i));
            else if (t == boolean.class || t == Boolean.class) f.set(obj, cursor.getInt(i) != 0);
            else if (t == float.class || t == Float.class) f.set(obj, cursor.getFloat(i));
            else if (t == double.class || t == Double.class) f.set(obj, cursor.getDouble(i));
            else if (t == byte[].class) f.set(obj, cursor.getBlob(i));
            else if (t == java.util.Date.class) f.set(obj, new java.util.Date(cursor.getLong(i)));
        }
        return obj;
    }

    // ---- DbUtils calls ----

    /** saveOrUpdate */
    public synchronized void a(Object entity) throws com.c.a.d.b_2 {
        try {
            Class<?> type = entity.getClass();
            ensureTable(type);
            List<Field> fs = fields(type);
            Field id = idField(type);
            Object idValue = id == null ? null : id.get(entity);
            if (id != null && !emptyId(idValue)) {
                db().insertWithOnConflict('"' + table(type) + '"', null, values(entity, fs, id, true), SQLiteDatabase.CONFLICT_REPLACE);
            } else {
                long row = db().insert('"' + table(type) + '"', null, values(entity, fs, id, false));
                if (id != null && row >= 0) {
                    if (id.getType() == int.class || id.getType() == Integer.class) id.set(entity, (int) row);
                    else if (id.getType() == long.class || id.getType() == Long.class) id.set(entity, row);
                }
            }
        } catch (Exception e) {
            throw new com.c.a.d.b_2(e);
        }
    }

    /** saveOrUpdateAll */
    public synchronized void a(List<?> entities) throws com.c.a.d.b_2 {
        if (entities == null) return;
        for (Object o : entities) a(o);
    }

    /** save */
    public void c(Object entity) throws com.c.a.d.b_2 {
        a(entity);
    }

    /** update (all columns when none are named) */
    public synchronized void a(Object entity, String... columns) throws com.c.a.d.b_2 {
        try {
            Class<?> type = entity.getClass();
            ensureTable(type);
            Field id = idField(type);
            if (id == null || emptyId(id.get(entity))) {
                a(entity);
                return;
            }
            ContentValues cv = values(entity, fields(type), id, false);
            if (columns != null && columns.length > 0) {
                ContentValues only = new ContentValues();
                for (String c : columns) if (cv.containsKey(c)) only.put(c, cv.getAsString(c));
                cv = only;
            }
            db().update('"' + table(type) + '"', cv, '"' + column(id) + "\"=?", new String[]{String.valueOf(id.get(entity))});
        } catch (Exception e) {
            throw new com.c.a.d.b_2(e);
        }
    }

    private Cursor query(f_2 selector, String what) {
        ensureTable(selector.a);
        StringBuilder sql = new StringBuilder("SELECT ").append(what).append(" FROM \"").append(table(selector.a)).append('"');
        if (!selector.whereSql().isEmpty()) sql.append(" WHERE ").append(selector.whereSql());
        if (selector.order != null) sql.append(" ORDER BY ").append(selector.order);
        if (selector.limit >= 0) sql.append(" LIMIT ").append(selector.limit);
        if (selector.offset >= 0) sql.append(" OFFSET ").append(selector.offset);
        return db().rawQuery(sql.toString(), selector.whereArgs());
    }

    /** findFirst */
    @SuppressWarnings("unchecked")
    public synchronized <T> T a(f_2 selector) throws com.c.a.d.b_2 {
        try (Cursor c = query(selector, "*")) {
            return c.moveToFirst() ? (T) read(selector.a, c) : null;
        } catch (Exception e) {
            throw new com.c.a.d.b_2(e);
        }
    }

    /** findAll */
    @SuppressWarnings("unchecked")
    public synchronized <T> List<T> b(f_2 selector) throws com.c.a.d.b_2 {
        List<T> out = new ArrayList<>();
        try (Cursor c = query(selector, "*")) {
            while (c.moveToNext()) out.add((T) read(selector.a, c));
        } catch (Exception e) {
            throw new com.c.a.d.b_2(e);
        }
        return out;
    }

    /** findAll(Class) */
    public <T> List<T> b(Class<T> type) throws com.c.a.d.b_2 {
        return b(f_2.a(type));
    }

    /** count */
    public synchronized long c(f_2 selector) throws com.c.a.d.b_2 {
        try (Cursor c = query(selector, "COUNT(*)")) {
            return c.moveToFirst() ? c.getLong(0) : 0;
        } catch (Exception e) {
            throw new com.c.a.d.b_2(e);
        }
    }

    public synchronized void delete(Object entity) throws com.c.a.d.b_2 {
        try {
            Class<?> type = entity.getClass();
            ensureTable(type);
            Field id = idField(type);
            db().delete('"' + table(type) + '"', '"' + column(id) + "\"=?", new String[]{String.valueOf(id.get(entity))});
        } catch (Exception e) {
            throw new com.c.a.d.b_2(e);
        }
    }

    public synchronized void delete(Class<?> type, i_2 where) throws com.c.a.d.b_2 {
        ensureTable(type);
        f_2 s = f_2.a(type).a(where);
        db().delete('"' + table(type) + '"', s.whereSql().isEmpty() ? null : s.whereSql(), s.whereArgs());
    }

    /** deleteAll(Class) */
    public synchronized void g(Class<?> type) throws com.c.a.d.b_2 {
        ensureTable(type);
        db().delete('"' + table(type) + '"', null, null);
    }

    public synchronized void dropTable(Class<?> type) throws com.c.a.d.b_2 {
        a("DROP TABLE IF EXISTS \"" + table(type) + "\"");
    }

    /** tableIsExist */
    public synchronized boolean f(Class<?> type) throws com.c.a.d.b_2 {
        try (Cursor c = db().rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name=?", new String[]{table(type)})) {
            return c.moveToFirst() && c.getInt(0) > 0;
        }
    }

    /** execNonQuery */
    public synchronized void a(String sql) throws com.c.a.d.b_2 {
        try {
            db().execSQL(sql);
        } catch (Exception e) {
            throw new com.c.a.d.b_2(e);
        }
    }

    /** execQuery */
    public synchronized Cursor b(String sql) throws com.c.a.d.b_2 {
        try {
            return db().rawQuery(sql, null);
        } catch (Exception e) {
            throw new com.c.a.d.b_2(e);
        }
    }

    /** findDbModelAll */
    public synchronized List<com.c.a.c.d.c_2> b(g_2 sqlInfo) throws com.c.a.d.b_2 {
        List<com.c.a.c.d.c_2> out = new ArrayList<>();
        try (Cursor c = db().rawQuery(sqlInfo.a, null)) {
            while (c.moveToNext()) {
                com.c.a.c.d.c_2 row = new com.c.a.c.d.c_2();
                for (int i = 0; i < c.getColumnCount(); i++) row.b.put(c.getColumnName(i), c.getString(i));
                out.add(row);
            }
        } catch (Exception e) {
            throw new com.c.a.d.b_2(e);
        }
        return out;
    }

    /** close */
    public synchronized void d() {
        if (database != null) database.close();
        database = null;
    }
}
