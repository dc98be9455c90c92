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
 * DAO of table "YIMGROUPPROFILE": one row per YIMGroupProfile, complex fields stored through the bean's converters.
 */
public class YIMGroupProfileDao extends AbstractDao<YIMGroupProfile, Void> {

    public static final String TABLENAME = "YIMGROUPPROFILE";

    public static class Properties {
        public final static Property Identifer = new Property(0, String.class, "identifer", false, "IDENTIFER");
        public final static Property GroupId = new Property(1, String.class, "groupId", false, "GROUPID");
        public final static Property GroupInfo = new Property(2, String.class, "groupInfo", false, "GROUPINFO");
        public final static Property UserList = new Property(3, String.class, "userList", false, "USERLIST");
    }

    private final YIMGroupProfile.GroupInfoConverter groupInfoConverter = new YIMGroupProfile.GroupInfoConverter();
    private final YIMGroupProfile.GroupUserListConverter userListConverter = new YIMGroupProfile.GroupUserListConverter();

    public YIMGroupProfileDao(DaoConfig config) {
        super(config);
    }

    public YIMGroupProfileDao(DaoConfig config, YIMDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"YIMGROUPPROFILE\" (\"IDENTIFER\" TEXT, \"GROUPID\" TEXT, \"GROUPINFO\" TEXT, \"USERLIST\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YIMGROUPPROFILE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, YIMGroupProfile entity) {
        stmt.clearBindings();
        String identifer = entity.getIdentifer();
        if (identifer != null) {
            stmt.bindString(1, identifer);
        }
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(2, groupId);
        }
        String groupInfo = entity.getGroupInfo() == null ? null : groupInfoConverter.convertToDatabaseValue(entity.getGroupInfo());
        if (groupInfo != null) {
            stmt.bindString(3, groupInfo);
        }
        String userList = entity.getUserList() == null ? null : userListConverter.convertToDatabaseValue(entity.getUserList());
        if (userList != null) {
            stmt.bindString(4, userList);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, YIMGroupProfile entity) {
        stmt.clearBindings();
        String identifer = entity.getIdentifer();
        if (identifer != null) {
            stmt.bindString(1, identifer);
        }
        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(2, groupId);
        }
        String groupInfo = entity.getGroupInfo() == null ? null : groupInfoConverter.convertToDatabaseValue(entity.getGroupInfo());
        if (groupInfo != null) {
            stmt.bindString(3, groupInfo);
        }
        String userList = entity.getUserList() == null ? null : userListConverter.convertToDatabaseValue(entity.getUserList());
        if (userList != null) {
            stmt.bindString(4, userList);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public YIMGroupProfile readEntity(Cursor cursor, int offset) {
        return new YIMGroupProfile(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : groupInfoConverter.convertToEntityProperty(cursor.getString(offset + 2)),
                cursor.isNull(offset + 3) ? null : userListConverter.convertToEntityProperty(cursor.getString(offset + 3)));
    }

    @Override
    public void readEntity(Cursor cursor, YIMGroupProfile entity, int offset) {
        entity.setIdentifer(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGroupId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupInfo(cursor.isNull(offset + 2) ? null : groupInfoConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setUserList(cursor.isNull(offset + 3) ? null : userListConverter.convertToEntityProperty(cursor.getString(offset + 3)));
    }

    @Override
    protected final Void updateKeyAfterInsert(YIMGroupProfile entity, long rowId) {
        
        return null;
    }

    @Override
    public Void getKey(YIMGroupProfile entity) {
        return null;
    }

    @Override
    public boolean hasKey(YIMGroupProfile entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}