// Stand-in for the xUtils 2 library: DbUtils, a small reflection mapper over SQLite.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.db.converter.ColumnConverter;
import com.lidroid.xutils.db.converter.ColumnConverterFactory;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.SqlInfo;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.db.table.DbModel;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DbUtils {
    private static final Map<String, DbUtils> instances = new HashMap<>();
    private final DaoConfig config;
    private SQLiteDatabase database;

    public static class DaoConfig {
        final Context context;
        String dir;
        String name = "xUtils.db";
        int version = 1;
        DbUpgradeListener upgrade;

        public DaoConfig(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public void setDbName(String name) {
            this.name = name;
        }

        public void setDbDir(String dir) {
            this.dir = dir;
        }

        public void setDbVersion(int version) {
            this.version = version;
        }

        public void setDbUpgradeListener(DbUpgradeListener listener) {
            this.upgrade = listener;
        }

        public String getDbName() {
            return name;
        }

        File file() {
            if (dir == null || dir.isEmpty()) return context.getDatabasePath(name);
            return new File(dir, name);
        }
    }

    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    private DbUtils(DaoConfig config) {
        this.config = config;
    }

    public static synchronized DbUtils create(DaoConfig config) {
        String key = config.file().getAbsolutePath();
        DbUtils db = instances.get(key);
        if (db == null) {
            db = new DbUtils(config);
            instances.put(key, db);
        }
        return db;
    }

    public static DbUtils create(Context context) {
        return create(new DaoConfig(context));
    }

    public static DbUtils create(Context context, String dir, String name, int version, DbUpgradeListener listener) {
        DaoConfig config = new DaoConfig(context);
        config.setDbDir(dir);
        config.setDbName(name);
        config.setDbVersion(version);
        if (listener != null) config.setDbUpgradeListener(listener);
        return create(config);
    }

    public static DbUtils create(Context context, String name) {
        DaoConfig config = new DaoConfig(context);
        config.setDbName(name);
        return create(config);
    }

    public DbUtils configAllowTransaction(boolean allow) {
        return this;
    }

    public DbUtils configDebug(boolean debug) {
        return this;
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
        ColumnConverter conv = ColumnConverterFactory.getColumnConverter(t);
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
        ColumnConverter conv = ColumnConverterFactory.getColumnConverter(f.getType());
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
            ColumnConverter conv = ColumnConverterFactory.getColumnConverter(t);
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

    public synchronized void saveOrUpdate(Object entity) throws DbException {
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
            throw new DbException(e);
        }
    }

    public synchronized void saveOrUpdateAll(List<?> entities) throws DbException {
        if (entities == null) return;
        for (Object o : entities) saveOrUpdate(o);
    }

    public void save(Object entity) throws DbException {
        saveOrUpdate(entity);
    }

    public void saveAll(List<?> entities) throws DbException {
        saveOrUpdateAll(entities);
    }

    /** update (all columns when none are named) */
    public synchronized void update(Object entity, String... columns) throws DbException {
        try {
            Class<?> type = entity.getClass();
            ensureTable(type);
            Field id = idField(type);
            if (id == null || emptyId(id.get(entity))) {
                saveOrUpdate(entity);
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
            throw new DbException(e);
        }
    }

    private Cursor query(Selector selector, String what) {
        ensureTable(selector.entityType);
        StringBuilder sql = new StringBuilder("SELECT ").append(what).append(" FROM \"").append(table(selector.entityType)).append('"');
        if (!selector.whereSql().isEmpty()) sql.append(" WHERE ").append(selector.whereSql());
        if (selector.order != null) sql.append(" ORDER BY ").append(selector.order);
        if (selector.limit >= 0) sql.append(" LIMIT ").append(selector.limit);
        if (selector.offset >= 0) sql.append(" OFFSET ").append(selector.offset);
        return db().rawQuery(sql.toString(), selector.whereArgs());
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T findFirst(Selector selector) throws DbException {
        try (Cursor c = query(selector, "*")) {
            return c.moveToFirst() ? (T) read(selector.entityType, c) : null;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> List<T> findAll(Selector selector) throws DbException {
        List<T> out = new ArrayList<>();
        try (Cursor c = query(selector, "*")) {
            while (c.moveToNext()) out.add((T) read(selector.entityType, c));
        } catch (Exception e) {
            throw new DbException(e);
        }
        return out;
    }

    public <T> List<T> findAll(Class<T> type) throws DbException {
        return findAll(Selector.from(type));
    }

    public synchronized long count(Selector selector) throws DbException {
        try (Cursor c = query(selector, "COUNT(*)")) {
            return c.moveToFirst() ? c.getLong(0) : 0;
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void delete(Object entity) throws DbException {
        if (entity instanceof List) {
            for (Object o : (List<?>) entity) deleteEntity(o);
        } else if (entity != null) {
            deleteEntity(entity);
        }
    }

    private synchronized void deleteEntity(Object entity) throws DbException {
        try {
            Class<?> type = entity.getClass();
            ensureTable(type);
            Field id = idField(type);
            db().delete('"' + table(type) + '"', '"' + column(id) + "\"=?", new String[]{String.valueOf(id.get(entity))});
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public synchronized void delete(Class<?> type, WhereBuilder where) throws DbException {
        ensureTable(type);
        Selector s = Selector.from(type).where(where);
        db().delete('"' + table(type) + '"', s.whereSql().isEmpty() ? null : s.whereSql(), s.whereArgs());
    }

    public synchronized void deleteAll(Class<?> type) throws DbException {
        ensureTable(type);
        db().delete('"' + table(type) + '"', null, null);
    }

    public synchronized void dropTable(Class<?> type) throws DbException {
        execNonQuery("DROP TABLE IF EXISTS \"" + table(type) + "\"");
    }

    public synchronized boolean tableIsExist(Class<?> type) throws DbException {
        try (Cursor c = db().rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type='table' AND name=?", new String[]{table(type)})) {
            return c.moveToFirst() && c.getInt(0) > 0;
        }
    }

    public synchronized void execNonQuery(String sql) throws DbException {
        try {
            db().execSQL(sql);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public synchronized Cursor execQuery(String sql) throws DbException {
        try {
            return db().rawQuery(sql, null);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public synchronized List<DbModel> findDbModelAll(SqlInfo sqlInfo) throws DbException {
        List<DbModel> out = new ArrayList<>();
        try (Cursor c = db().rawQuery(sqlInfo.sql, null)) {
            while (c.moveToNext()) {
                DbModel row = new DbModel();
                for (int i = 0; i < c.getColumnCount(); i++) row.dataMap.put(c.getColumnName(i), c.getString(i));
                out.add(row);
            }
        } catch (Exception e) {
            throw new DbException(e);
        }
        return out;
    }

    public synchronized void close() {
        if (database != null) database.close();
        database = null;
    }
}
