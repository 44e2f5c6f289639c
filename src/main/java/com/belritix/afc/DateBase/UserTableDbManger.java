/*
 * Ties the generic database manager to UserTable by returning the session's UserTableDao as its
 * DAO.
 */
package com.belritix.afc.DateBase;

import org.greenrobot.greendao.AbstractDao;

/**
 * Des: 用户表管理类
 */

public class UserTableDbManger extends AbstractDatabaseManager<UserTable, Long> {


    @Override
    AbstractDao<UserTable, Long> getAbstractDao() {
        return daoSession.getUserTableDao();
    }


}
