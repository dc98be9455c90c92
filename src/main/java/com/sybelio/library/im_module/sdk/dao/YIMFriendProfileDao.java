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
 * DAO of table "YIMFRIENDPROFILE": one row per YIMFriendProfile, complex fields stored through the bean's converters.
 */
public class YIMFriendProfileDao extends AbstractDao<YIMFriendProfile, Void> {

    public static final String TABLENAME = "YIMFRIENDPROFILE";

    public static class Properties {
        public final static Property Identifer = new Property(0, String.class, "identifer", false, "IDENTIFER");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USERID");
        public final static Property GroupId = new Property(2, String.class, "groupId", false, "GROUPID");
        public final static Property User = new Property(3, String.class, "user", false, "USER");
        public final static Property Remark = new Property(4, String.class, "remark", false, "REMARK");
        public final static Property Forbid = new Property(5, boolean.class, "forbid", false, "FORBID");
    }

    private final YIMFriendProfile.UserInfoConverter userConverter = new YIMFriendProfile.UserInfoConverter();

    public YIMFriendProfileDao(DaoConfig config) {
        super(config);
    }

    public YIMFriendProfileDao(DaoConfig config, YIMDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"YIMFRIENDPROFILE\" (\"IDENTIFER\" TEXT, \"USERID\" TEXT, \"GROUPID\" TEXT, \"USER\" TEXT, \"REMARK\" TEXT, \"FORBID\" INTEGER NOT NULL);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YIMFRIENDPROFILE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, YIMFriendProfile entity) {
        stmt.clearBindings();
        String identifer = entity.getIdentifer();
        if (identifer != null) {
            stmt.bindString(1, identifer);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(3, groupId);
        }
        String user = entity.getUser() == null ? null : userConverter.convertToDatabaseValue(entity.getUser());
        if (user != null) {
            stmt.bindString(4, user);
        }
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(5, remark);
        }
        stmt.bindLong(6, entity.getForbid() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, YIMFriendProfile entity) {
        stmt.clearBindings();
        String identifer = entity.getIdentifer();
        if (identifer != null) {
            stmt.bindString(1, identifer);
        }
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(3, groupId);
        }
        String user = entity.getUser() == null ? null : userConverter.convertToDatabaseValue(entity.getUser());
        if (user != null) {
            stmt.bindString(4, user);
        }
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(5, remark);
        }
        stmt.bindLong(6, entity.getForbid() ? 1L : 0L);
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public YIMFriendProfile readEntity(Cursor cursor, int offset) {
        return new YIMFriendProfile(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : userConverter.convertToEntityProperty(cursor.getString(offset + 3)),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.getShort(offset + 5) != 0);
    }

    @Override
    public void readEntity(Cursor cursor, YIMFriendProfile entity, int offset) {
        entity.setIdentifer(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUser(cursor.isNull(offset + 3) ? null : userConverter.convertToEntityProperty(cursor.getString(offset + 3)));
        entity.setRemark(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setForbid(cursor.getShort(offset + 5) != 0);
    }

    @Override
    protected final Void updateKeyAfterInsert(YIMFriendProfile entity, long rowId) {
        
        return null;
    }

    @Override
    public Void getKey(YIMFriendProfile entity) {
        return null;
    }

    @Override
    public boolean hasKey(YIMFriendProfile entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}