/*
 * Builds one greenDAO session over a database and gives each of five entity types its own DAO,
 * backed by a private copy of that DAO's configuration. The constructor clones each DaoConfig from
 * the shared map and sets up its identity scope with the given type. It then builds the DAO
 * against that config and this session, and registers it under its entity class so the generic
 * session methods can find it. The getters hand out those same DAO instances, and
 * clearAllIdentityScopes empties the entity caches of all five configs at once.
 */
package com.sybelio.library.im_module.sdk.dao;

import com.sybelio.library.im_module.sdk.bean.YIMConversation;
import com.sybelio.library.im_module.sdk.bean.YIMFriendProfile;
import com.sybelio.library.im_module.sdk.bean.YIMGroupProfile;
import com.sybelio.library.im_module.sdk.bean.YIMMsg;
import com.sybelio.library.im_module.sdk.bean.YIMNotice;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class YIMDaoSession extends AbstractDaoSession {

    private final DaoConfig conversationConfig;
    private final DaoConfig friendConfig;
    private final DaoConfig groupConfig;
    private final DaoConfig msgConfig;
    private final DaoConfig noticeConfig;

    private final YIMConversationDao conversationDao;
    private final YIMFriendProfileDao friendProfileDao;
    private final YIMGroupProfileDao groupProfileDao;
    private final YIMMsgDao msgDao;
    private final YIMNoticeDao noticeDao;

    public YIMDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from any other session built from the
        // same map. The map must hold an entry for every one of the five DAO classes, or get
        // returns null and the clone call fails.
        conversationConfig = daoConfigMap.get(YIMConversationDao.class).clone();
        conversationConfig.initIdentityScope(type);

        friendConfig = daoConfigMap.get(YIMFriendProfileDao.class).clone();
        friendConfig.initIdentityScope(type);

        groupConfig = daoConfigMap.get(YIMGroupProfileDao.class).clone();
        groupConfig.initIdentityScope(type);

        msgConfig = daoConfigMap.get(YIMMsgDao.class).clone();
        msgConfig.initIdentityScope(type);

        noticeConfig = daoConfigMap.get(YIMNoticeDao.class).clone();
        noticeConfig.initIdentityScope(type);

        conversationDao = new YIMConversationDao(conversationConfig, this);
        friendProfileDao = new YIMFriendProfileDao(friendConfig, this);
        groupProfileDao = new YIMGroupProfileDao(groupConfig, this);
        msgDao = new YIMMsgDao(msgConfig, this);
        noticeDao = new YIMNoticeDao(noticeConfig, this);

        registerDao(YIMConversation.class, conversationDao);
        registerDao(YIMFriendProfile.class, friendProfileDao);
        registerDao(YIMGroupProfile.class, groupProfileDao);
        registerDao(YIMMsg.class, msgDao);
        registerDao(YIMNotice.class, noticeDao);
    }
    
    /**
     * Drops the cached entity instances, so later loads build fresh objects from the database; the
     * DAOs and their configs stay in place.
     */
    public void clearAllIdentityScopes(){
        conversationConfig.clearIdentityScope();
        friendConfig.clearIdentityScope();
        groupConfig.clearIdentityScope();
        msgConfig.clearIdentityScope();
        noticeConfig.clearIdentityScope();
    }

    public YIMConversationDao getConversationDao() {
        return conversationDao;
    }

    public YIMFriendProfileDao getFriendProfileDao() {
        return friendProfileDao;
    }

    public YIMGroupProfileDao getGroupProfileDao() {
        return groupProfileDao;
    }

    public YIMMsgDao getMsgDao() {
        return msgDao;
    }

    public YIMNoticeDao getNoticeDao() {
        return noticeDao;
    }

}
