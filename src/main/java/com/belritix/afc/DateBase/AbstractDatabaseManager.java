/*
 * Base for table managers: a subclass supplies one greenDAO DAO and inherits load-all,
 * insert-or-replace and update calls that go straight to it.
 */
package com.belritix.afc.DateBase;

import com.belritix.afc.AFCApplication;

import org.greenrobot.greendao.AbstractDao;

import java.util.List;

/**
 * Des: 数据库管理基类，子类给出各自的 dao
 */

public abstract class AbstractDatabaseManager<T, K> {

    /**
     * AFCApplication 打开的数据库会话
     */
    DaoSession daoSession = AFCApplication.getDaoSession();

    /**
     * Called on every operation, so a subclass can return a DAO taken from daoSession.
     */
    abstract AbstractDao<T, K> getAbstractDao();

    public List<T> loadAll() {
        return getAbstractDao().loadAll();
    }

    public void insertOrReplace(T entity) {
        getAbstractDao().insertOrReplace(entity);
    }

    public void update(T entity) {
        getAbstractDao().update(entity);
    }
}
