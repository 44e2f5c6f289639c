/*
 * Builds a greenDAO session over one Database for three entity DAOs. For each DAO it clones the
 * config from the supplied map, sets up the clone's identity scope with the given type, creates
 * the DAO bound to this session and registers it under its entity class. Callers reach the DAOs
 * through the getters, and clear() empties all three identity scopes at once.
 */
package com.belritix.afc.DateBase;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userTableDaoConfig;
    private final DaoConfig testTableDaoConfig;
    private final DaoConfig newsTableDaoConfig;

    private final UserTableDao userTableDao;
    private final TestTableDao testTableDao;
    private final NewsTableDao newsTableDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold an entry for each DAO class, or get() returns null and clone() throws
        // NullPointerException. The identity scope is set on the clone, not on the map's entry.
        userTableDaoConfig = daoConfigMap.get(UserTableDao.class).clone();
        userTableDaoConfig.initIdentityScope(type);

        testTableDaoConfig = daoConfigMap.get(TestTableDao.class).clone();
        testTableDaoConfig.initIdentityScope(type);

        newsTableDaoConfig = daoConfigMap.get(NewsTableDao.class).clone();
        newsTableDaoConfig.initIdentityScope(type);

        userTableDao = new UserTableDao(userTableDaoConfig, this);
        testTableDao = new TestTableDao(testTableDaoConfig, this);
        newsTableDao = new NewsTableDao(newsTableDaoConfig, this);

        // Registering under the entity class lets the base session pick this DAO for generic calls
        // made with a UserTable object.
        registerDao(UserTable.class, userTableDao);
        registerDao(TestTable.class, testTableDao);
        registerDao(NewsTable.class, newsTableDao);
    }
    
    /**
     * Drops the entities cached in each identity scope, so later queries cannot hand back those
     * instances.
     */
    public void clear() {
        userTableDaoConfig.clearIdentityScope();
        testTableDaoConfig.clearIdentityScope();
        newsTableDaoConfig.clearIdentityScope();
    }

    public UserTableDao getUserTableDao() {
        return userTableDao;
    }

    public TestTableDao getTestTableDao() {
        return testTableDao;
    }

    public NewsTableDao getNewsTableDao() {
        return newsTableDao;
    }

}
