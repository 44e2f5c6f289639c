/*
 * Ties the generic database manager to TestTable by returning the session's TestTableDao as its
 * DAO.
 */
package com.belritix.afc.DateBase;

import org.greenrobot.greendao.AbstractDao;

/**
 * Des: testtable dao数据库管理类
 */

public class TestTableDbManger extends AbstractDatabaseManager<TestTable,Long> {
    @Override
    AbstractDao<TestTable, Long> getAbstractDao() {
        return daoSession.getTestTableDao();
    }
}
