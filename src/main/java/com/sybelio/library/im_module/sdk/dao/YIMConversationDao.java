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
 * DAO of table "YIMCONVERSATION": one row per YIMConversation, complex fields stored through the bean's converters.
 */
public class YIMConversationDao extends AbstractDao<YIMConversation, Void> {

    public static final String TABLENAME = "YIMCONVERSATION";

    public static class Properties {
        public final static Property Identifer = new Property(0, String.class, "identifer", false, "IDENTIFER");
        public final static Property Peer = new Property(1, String.class, "peer", false, "PEER");
        public final static Property Type = new Property(2, Integer.class, "type", false, "TYPE");
        public final static Property UnReadNum = new Property(3, long.class, "unReadNum", false, "UNREADNUM");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property StartMsgId = new Property(5, int.class, "startMsgId", false, "STARTMSGID");
        public final static Property IsExpire = new Property(6, boolean.class, "isExpire", false, "ISEXPIRE");
        public final static Property LastMsgId = new Property(7, int.class, "lastMsgId", false, "LASTMSGID");
        public final static Property HasAtInfo = new Property(8, boolean.class, "hasAtInfo", false, "HASATINFO");
        public final static Property AtInfouserType = new Property(9, String.class, "atInfouserType", false, "ATINFOUSERTYPE");
    }

    private final YIMConversation.ConversationConverter typeConverter = new YIMConversation.ConversationConverter();

    public YIMConversationDao(DaoConfig config) {
        super(config);
    }

    public YIMConversationDao(DaoConfig config, YIMDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"YIMCONVERSATION\" (\"IDENTIFER\" TEXT, \"PEER\" TEXT, \"TYPE\" INTEGER, \"UNREADNUM\" INTEGER NOT NULL, \"NAME\" TEXT, \"STARTMSGID\" INTEGER NOT NULL, \"ISEXPIRE\" INTEGER NOT NULL, \"LASTMSGID\" INTEGER NOT NULL, \"HASATINFO\" INTEGER NOT NULL, \"ATINFOUSERTYPE\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YIMCONVERSATION\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, YIMConversation entity) {
        stmt.clearBindings();
        String identifer = entity.getIdentifer();
        if (identifer != null) {
            stmt.bindString(1, identifer);
        }
        String peer = entity.getPeer();
        if (peer != null) {
            stmt.bindString(2, peer);
        }
        Integer type = entity.getType() == null ? null : typeConverter.convertToDatabaseValue(entity.getType());
        if (type != null) {
            stmt.bindLong(3, type);
        }
        stmt.bindLong(4, entity.getUnReadNum());
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
        stmt.bindLong(6, entity.getStartMsgId());
        stmt.bindLong(7, entity.getIsExpire() ? 1L : 0L);
        stmt.bindLong(8, entity.getLastMsgId());
        stmt.bindLong(9, entity.getHasAtInfo() ? 1L : 0L);
        String atInfouserType = entity.getAtInfouserType();
        if (atInfouserType != null) {
            stmt.bindString(10, atInfouserType);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, YIMConversation entity) {
        stmt.clearBindings();
        String identifer = entity.getIdentifer();
        if (identifer != null) {
            stmt.bindString(1, identifer);
        }
        String peer = entity.getPeer();
        if (peer != null) {
            stmt.bindString(2, peer);
        }
        Integer type = entity.getType() == null ? null : typeConverter.convertToDatabaseValue(entity.getType());
        if (type != null) {
            stmt.bindLong(3, type);
        }
        stmt.bindLong(4, entity.getUnReadNum());
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
        stmt.bindLong(6, entity.getStartMsgId());
        stmt.bindLong(7, entity.getIsExpire() ? 1L : 0L);
        stmt.bindLong(8, entity.getLastMsgId());
        stmt.bindLong(9, entity.getHasAtInfo() ? 1L : 0L);
        String atInfouserType = entity.getAtInfouserType();
        if (atInfouserType != null) {
            stmt.bindString(10, atInfouserType);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public YIMConversation readEntity(Cursor cursor, int offset) {
        return new YIMConversation(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : typeConverter.convertToEntityProperty(cursor.getInt(offset + 2)),
                cursor.getLong(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.getInt(offset + 5),
                cursor.getShort(offset + 6) != 0,
                cursor.getInt(offset + 7),
                cursor.getShort(offset + 8) != 0,
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    public void readEntity(Cursor cursor, YIMConversation entity, int offset) {
        entity.setIdentifer(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setPeer(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : typeConverter.convertToEntityProperty(cursor.getInt(offset + 2)));
        entity.setUnReadNum(cursor.getLong(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStartMsgId(cursor.getInt(offset + 5));
        entity.setIsExpire(cursor.getShort(offset + 6) != 0);
        entity.setLastMsgId(cursor.getInt(offset + 7));
        entity.setHasAtInfo(cursor.getShort(offset + 8) != 0);
        entity.setAtInfouserType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected final Void updateKeyAfterInsert(YIMConversation entity, long rowId) {
        
        return null;
    }

    @Override
    public Void getKey(YIMConversation entity) {
        return null;
    }

    @Override
    public boolean hasKey(YIMConversation entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}