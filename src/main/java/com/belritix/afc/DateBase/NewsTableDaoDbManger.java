/*
 * Ties the generic database manager to NewsTable by returning the session's NewsTableDao as its
 * DAO.
 */
package com.belritix.afc.DateBase;

import org.greenrobot.greendao.AbstractDao;

/**
 * Des:消息表数据库管理
 */

public class NewsTableDaoDbManger extends AbstractDatabaseManager<NewsTable,Long> {

    @Override
    AbstractDao<NewsTable, Long> getAbstractDao() {
        return daoSession.getNewsTableDao();
    }
}
