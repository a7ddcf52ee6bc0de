/*
 * Sets up the greenDAO session for the LAST_MESSAGE table. The constructor copies the shared
 * per-DAO config, gives the copy the requested identity scope, builds the single LastMessageDao
 * over it and registers that DAO for LastMessage. clear() empties the copy's identity scope, which
 * drops the entities this session has cached.
 */
package com.soltalia.qyyz.model.greendao;

import com.soltalia.qyyz.model.LastMessage;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig lastMessageDaoConfig;

    private final LastMessageDao lastMessageDao;


    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope separate from other sessions built from the
        // same map.
        lastMessageDaoConfig = daoConfigMap.get(LastMessageDao.class).clone();
        lastMessageDaoConfig.initIdentityScope(type);

        lastMessageDao = new LastMessageDao(lastMessageDaoConfig, this);

        registerDao(LastMessage.class, lastMessageDao);
    }

    public void clear() {
        lastMessageDaoConfig.clearIdentityScope();
    }

    public LastMessageDao getLastMessageDao() {
        return lastMessageDao;
    }

}
