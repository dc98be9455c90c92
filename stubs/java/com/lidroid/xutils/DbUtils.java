// Stand-in for the xUtils 2 library: DbUtils, handing on to the shrunk-name DbUtils (com.c.a.b_2) that does the work.
package com.lidroid.xutils;

import android.content.Context;
import android.database.Cursor;

import com.c.a.b_2;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class DbUtils {
    private final b_2 db;

    private DbUtils(b_2 db) {
        this.db = db;
    }

    public static class DaoConfig extends b_2.a_2 {
        public DaoConfig(Context context) {
            super(context);
        }

        public void setDbName(String name) {
            a(name);
        }

        public void setDbVersion(int version) {
            a(version);
        }

        public void setDbDir(String dir) {
            b(dir);
        }

        public void setDbUpgradeListener(final DbUpgradeListener listener) {
            a(new b_2.b_3() {
                @Override
                public void onUpgrade(b_2 db, int oldVersion, int newVersion) {
                    listener.onUpgrade(new DbUtils(db), oldVersion, newVersion);
                }
            });
        }
    }

    public interface DbUpgradeListener {
        void onUpgrade(DbUtils db, int oldVersion, int newVersion);
    }

    public static DbUtils create(b_2.a_2 config) {
        return new DbUtils(b_2.a(config));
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

    public DbUtils configAllowTransaction(boolean allow) {
        return this;
    }

    public DbUtils configDebug(boolean debug) {
        return this;
    }

    private static DbException wrap(com.c.a.d.b_2 e) {
        return new DbException(e.getCause() != null ? e.getCause() : e);
    }

    public <T> T findFirst(Selector selector) throws DbException {
        try {
            return db.a(selector.selector);
        } catch (com.c.a.d.b_2 e) {
            throw wrap(e);
        }
    }

    public <T> List<T> findAll(Selector selector) throws DbException {
        try {
            return db.b(selector.selector);
        } catch (com.c.a.d.b_2 e) {
            throw wrap(e);
        }
    }

    public <T> List<T> findAll(Class<T> type) throws DbException {
        return findAll(Selector.from(type));
    }

    public long count(Selector selector) throws DbException {
        try {
            return db.c(selector.selector);
        } catch (com.c.a.d.b_2 e) {
            throw wrap(e);
        }
    }

    public void save(Object entity) throws DbException {
        try {
            db.a(entity);
        } catch (com.c.a.d.b_2 e) {
            throw wrap(e);
        }
    }

    public void saveOrUpdate(Object entity) throws DbException {
        save(entity);
    }

    public void saveAll(List<?> entities) throws DbException {
        try {
            db.a(entities);
        } catch (com.c.a.d.b_2 e) {
            throw wrap(e);
        }
    }

    public void update(Object entity, String... columns) throws DbException {
        try {
            db.a(entity, columns);
        } catch (com.c.a.d.b_2 e) {
            throw wrap(e);
        }
    }

    public void delete(Object entity) throws DbException {
        try {
            if (entity instanceof List) {
                for (Object o : (List<?>) entity) db.delete(o);
            } else if (entity != null) {
                db.delete(entity);
            }
        } catch (com.c.a.d.b_2 e) {
            throw wrap(e);
        }
    }

    public void delete(Class<?> type, WhereBuilder where) throws DbException {
        try {
            db.delete(type, where.where);
        } catch (com.c.a.d.b_2 e) {
            throw wrap(e);
        }
    }

    public void deleteAll(Class<?> type) throws DbException {
        try {
            db.g(type);
        } catch (com.c.a.d.b_2 e) {
            throw wrap(e);
        }
    }

    public void dropTable(Class<?> type) throws DbException {
        try {
            db.dropTable(type);
        } catch (com.c.a.d.b_2 e) {
            throw wrap(e);
        }
    }

    public Cursor execQuery(String sql) throws DbException {
        try {
            return db.b(sql);
        } catch (com.c.a.d.b_2 e) {
            throw wrap(e);
        }
    }

    public void execNonQuery(String sql) throws DbException {
        try {
            db.a(sql);
        } catch (com.c.a.d.b_2 e) {
            throw wrap(e);
        }
    }

    /** findFirst with a selector of the library's short names. */
    public <T> T a(com.c.a.c.c.f_2 selector) throws com.c.a.d.b_2 {
        return db.a(selector);
    }

    /** findAll with a selector of the library's short names. */
    public <T> List<T> b(com.c.a.c.c.f_2 selector) throws com.c.a.d.b_2 {
        return db.b(selector);
    }

    /** saveOrUpdate under its short name. */
    public void a(Object entity) throws com.c.a.d.b_2 {
        db.a(entity);
    }

    public void close() {
        db.d();
    }
}
