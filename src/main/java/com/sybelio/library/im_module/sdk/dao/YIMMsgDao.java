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
 * DAO of table "YIMMSG": one row per YIMMsg, complex fields stored through the bean's converters.
 */
public class YIMMsgDao extends AbstractDao<YIMMsg, Void> {

    public static final String TABLENAME = "YIMMSG";

    public static class Properties {
        public final static Property Identifer = new Property(0, String.class, "identifer", false, "IDENTIFER");
        public final static Property MsgId = new Property(1, int.class, "msgId", false, "MSGID");
        public final static Property Peer = new Property(2, String.class, "peer", false, "PEER");
        public final static Property UniqueId = new Property(3, String.class, "uniqueId", false, "UNIQUEID");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        public final static Property Status = new Property(5, Integer.class, "status", false, "STATUS");
        public final static Property Type = new Property(6, Integer.class, "type", false, "TYPE");
        public final static Property ReplyTo = new Property(7, String.class, "replyTo", false, "REPLYTO");
        public final static Property At = new Property(8, String.class, "at", false, "AT");
        public final static Property Content = new Property(9, String.class, "content", false, "CONTENT");
        public final static Property Sender = new Property(10, String.class, "sender", false, "SENDER");
        public final static Property Receiver = new Property(11, String.class, "receiver", false, "RECEIVER");
        public final static Property NickName = new Property(12, String.class, "nickName", false, "NICKNAME");
        public final static Property Avatar = new Property(13, String.class, "avatar", false, "AVATAR");
        public final static Property SendType = new Property(14, int.class, "sendType", false, "SENDTYPE");
        public final static Property CreatedTime = new Property(15, long.class, "createdTime", false, "CREATEDTIME");
        public final static Property Notice = new Property(16, String.class, "notice", false, "NOTICE");
        public final static Property IsRevoke = new Property(17, boolean.class, "isRevoke", false, "ISREVOKE");
        public final static Property AtUserIds = new Property(18, String.class, "atUserIds", false, "ATUSERIDS");
        public final static Property AudioSeconds = new Property(19, int.class, "audioSeconds", false, "AUDIOSECONDS");
        public final static Property RevokeUserId = new Property(20, String.class, "revokeUserId", false, "REVOKEUSERID");
    }

    private final YIMMsg.MsgStatusConverter statusConverter = new YIMMsg.MsgStatusConverter();
    private final YIMMsg.MsgTypeConverter typeConverter = new YIMMsg.MsgTypeConverter();
    private final YIMMsg.NoticeMsgConverter noticeConverter = new YIMMsg.NoticeMsgConverter();
    private final YIMMsg.AtUserConverter atUserIdsConverter = new YIMMsg.AtUserConverter();

    public YIMMsgDao(DaoConfig config) {
        super(config);
    }

    public YIMMsgDao(DaoConfig config, YIMDaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"YIMMSG\" (\"IDENTIFER\" TEXT, \"MSGID\" INTEGER NOT NULL, \"PEER\" TEXT, \"UNIQUEID\" TEXT, \"URL\" TEXT, \"STATUS\" INTEGER, \"TYPE\" INTEGER, \"REPLYTO\" TEXT, \"AT\" TEXT, \"CONTENT\" TEXT, \"SENDER\" TEXT, \"RECEIVER\" TEXT, \"NICKNAME\" TEXT, \"AVATAR\" TEXT, \"SENDTYPE\" INTEGER NOT NULL, \"CREATEDTIME\" INTEGER NOT NULL, \"NOTICE\" TEXT, \"ISREVOKE\" INTEGER NOT NULL, \"ATUSERIDS\" TEXT, \"AUDIOSECONDS\" INTEGER NOT NULL, \"REVOKEUSERID\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"YIMMSG\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, YIMMsg entity) {
        stmt.clearBindings();
        String identifer = entity.getIdentifer();
        if (identifer != null) {
            stmt.bindString(1, identifer);
        }
        stmt.bindLong(2, entity.getMsgId());
        String peer = entity.getPeer();
        if (peer != null) {
            stmt.bindString(3, peer);
        }
        String uniqueId = entity.getUniqueId();
        if (uniqueId != null) {
            stmt.bindString(4, uniqueId);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
        Integer status = entity.getStatus() == null ? null : statusConverter.convertToDatabaseValue(entity.getStatus());
        if (status != null) {
            stmt.bindLong(6, status);
        }
        Integer type = entity.getType() == null ? null : typeConverter.convertToDatabaseValue(entity.getType());
        if (type != null) {
            stmt.bindLong(7, type);
        }
        String replyTo = entity.getReplyTo();
        if (replyTo != null) {
            stmt.bindString(8, replyTo);
        }
        String at = entity.getAt();
        if (at != null) {
            stmt.bindString(9, at);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(10, content);
        }
        String sender = entity.getSender();
        if (sender != null) {
            stmt.bindString(11, sender);
        }
        String receiver = entity.getReceiver();
        if (receiver != null) {
            stmt.bindString(12, receiver);
        }
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(13, nickName);
        }
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(14, avatar);
        }
        stmt.bindLong(15, entity.getSendType());
        stmt.bindLong(16, entity.getCreatedTime());
        String notice = entity.getNotice() == null ? null : noticeConverter.convertToDatabaseValue(entity.getNotice());
        if (notice != null) {
            stmt.bindString(17, notice);
        }
        stmt.bindLong(18, entity.getIsRevoke() ? 1L : 0L);
        String atUserIds = entity.getAtUserIds() == null ? null : atUserIdsConverter.convertToDatabaseValue(entity.getAtUserIds());
        if (atUserIds != null) {
            stmt.bindString(19, atUserIds);
        }
        stmt.bindLong(20, entity.getAudioSeconds());
        String revokeUserId = entity.getRevokeUserId();
        if (revokeUserId != null) {
            stmt.bindString(21, revokeUserId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, YIMMsg entity) {
        stmt.clearBindings();
        String identifer = entity.getIdentifer();
        if (identifer != null) {
            stmt.bindString(1, identifer);
        }
        stmt.bindLong(2, entity.getMsgId());
        String peer = entity.getPeer();
        if (peer != null) {
            stmt.bindString(3, peer);
        }
        String uniqueId = entity.getUniqueId();
        if (uniqueId != null) {
            stmt.bindString(4, uniqueId);
        }
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
        Integer status = entity.getStatus() == null ? null : statusConverter.convertToDatabaseValue(entity.getStatus());
        if (status != null) {
            stmt.bindLong(6, status);
        }
        Integer type = entity.getType() == null ? null : typeConverter.convertToDatabaseValue(entity.getType());
        if (type != null) {
            stmt.bindLong(7, type);
        }
        String replyTo = entity.getReplyTo();
        if (replyTo != null) {
            stmt.bindString(8, replyTo);
        }
        String at = entity.getAt();
        if (at != null) {
            stmt.bindString(9, at);
        }
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(10, content);
        }
        String sender = entity.getSender();
        if (sender != null) {
            stmt.bindString(11, sender);
        }
        String receiver = entity.getReceiver();
        if (receiver != null) {
            stmt.bindString(12, receiver);
        }
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(13, nickName);
        }
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(14, avatar);
        }
        stmt.bindLong(15, entity.getSendType());
        stmt.bindLong(16, entity.getCreatedTime());
        String notice = entity.getNotice() == null ? null : noticeConverter.convertToDatabaseValue(entity.getNotice());
        if (notice != null) {
            stmt.bindString(17, notice);
        }
        stmt.bindLong(18, entity.getIsRevoke() ? 1L : 0L);
        String atUserIds = entity.getAtUserIds() == null ? null : atUserIdsConverter.convertToDatabaseValue(entity.getAtUserIds());
        if (atUserIds != null) {
            stmt.bindString(19, atUserIds);
        }
        stmt.bindLong(20, entity.getAudioSeconds());
        String revokeUserId = entity.getRevokeUserId();
        if (revokeUserId != null) {
            stmt.bindString(21, revokeUserId);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public YIMMsg readEntity(Cursor cursor, int offset) {
        return new YIMMsg(
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
                cursor.getInt(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : statusConverter.convertToEntityProperty(cursor.getInt(offset + 5)),
                cursor.isNull(offset + 6) ? null : typeConverter.convertToEntityProperty(cursor.getInt(offset + 6)),
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7),
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9),
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12),
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13),
                cursor.getInt(offset + 14),
                cursor.getLong(offset + 15),
                cursor.isNull(offset + 16) ? null : noticeConverter.convertToEntityProperty(cursor.getString(offset + 16)),
                cursor.getShort(offset + 17) != 0,
                cursor.isNull(offset + 18) ? null : atUserIdsConverter.convertToEntityProperty(cursor.getString(offset + 18)),
                cursor.getInt(offset + 19),
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
    }

    @Override
    public void readEntity(Cursor cursor, YIMMsg entity, int offset) {
        entity.setIdentifer(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMsgId(cursor.getInt(offset + 1));
        entity.setPeer(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUniqueId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStatus(cursor.isNull(offset + 5) ? null : statusConverter.convertToEntityProperty(cursor.getInt(offset + 5)));
        entity.setType(cursor.isNull(offset + 6) ? null : typeConverter.convertToEntityProperty(cursor.getInt(offset + 6)));
        entity.setReplyTo(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAt(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setContent(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSender(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setReceiver(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setNickName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAvatar(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSendType(cursor.getInt(offset + 14));
        entity.setCreatedTime(cursor.getLong(offset + 15));
        entity.setNotice(cursor.isNull(offset + 16) ? null : noticeConverter.convertToEntityProperty(cursor.getString(offset + 16)));
        entity.setIsRevoke(cursor.getShort(offset + 17) != 0);
        entity.setAtUserIds(cursor.isNull(offset + 18) ? null : atUserIdsConverter.convertToEntityProperty(cursor.getString(offset + 18)));
        entity.setAudioSeconds(cursor.getInt(offset + 19));
        entity.setRevokeUserId(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
    }

    @Override
    protected final Void updateKeyAfterInsert(YIMMsg entity, long rowId) {
        
        return null;
    }

    @Override
    public Void getKey(YIMMsg entity) {
        return null;
    }

    @Override
    public boolean hasKey(YIMMsg entity) {
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}