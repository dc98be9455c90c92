package com.sybelio.library.im_module.sdk.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.sybelio.library.im_module.sdk.bean.*;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of table "YIMNOTICE": one row per YIMNotice, complex fields stored through the bean's converters.
 */
public class YIMNoticeDao extends AbstractDao<YIMNotice, Long> {

    public static final String TABLENAME = "YIMNOTICE";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Identifer = new Property(1, String.class, "identifer", false, "IDENTIFER");
        public final static Property GroupId = new Property(2, String.class, "groupId", false, "GROUPID");
        public final static Property NoticeId = new Property(3, int.class, "noticeId", false, "NOTICEID");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property CreateTime = new Property(5, long.class, "createTime", false, "CREATETIME");
        public final static Property IsRevoked = new Property(6, boolean.class, "isRevoked", false, "ISREVOKED");
        public final static Property IsReaded = new Property(7, boolean.class, "isReaded", false, "ISREADED");
    }


    public YIMNoticeDao(DaoConfig config) {
        super(config);
    }

    public YIMNoticeDao(DaoConfig config, YIMDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"YIMNOTICE\" (\"ID\" INTEGER PRIMARY KEY, \"IDENTIFER\" TEXT, \"GROUPID\" TEXT, \"NOTICEID\" INTEGER NOT NULL, \"CONTENT\" TEXT, \"CREATETIME\" INTEGER NOT NULL, \"ISREVOKED\" INTEGER NOT NULL, \"ISREADED\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YIMNOTICE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, YIMNotice entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String identifer = entity.getIdentifer();
        if (identifer != null) {
            stmt.bindString(2, identifer);
        }
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(3, groupId);
        }
        stmt.bindLong(4, entity.getNoticeId());
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
        stmt.bindLong(6, entity.getCreateTime());
        stmt.bindLong(7, entity.getIsRevoked() ? 1L : 0L);
        stmt.bindLong(8, entity.getIsReaded() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, YIMNotice entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        String identifer = entity.getIdentifer();
        if (identifer != null) {
            stmt.bindString(2, identifer);
        }
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(3, groupId);
        }
        stmt.bindLong(4, entity.getNoticeId());
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
        stmt.bindLong(6, entity.getCreateTime());
        stmt.bindLong(7, entity.getIsRevoked() ? 1L : 0L);
        stmt.bindLong(8, entity.getIsReaded() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public YIMNotice readEntity(Cursor cursor, int offset) {
        return new YIMNotice(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.getInt(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.getLong(offset + 5),
                cursor.getShort(offset + 6) != 0,
                cursor.getShort(offset + 7) != 0);
    }

    @Override
    public void readEntity(Cursor cursor, YIMNotice entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdentifer(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNoticeId(cursor.getInt(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreateTime(cursor.getLong(offset + 5));
        entity.setIsRevoked(cursor.getShort(offset + 6) != 0);
        entity.setIsReaded(cursor.getShort(offset + 7) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(YIMNotice entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(YIMNotice entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    public boolean hasKey(YIMNotice entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}