/*
 * Maps NewsTable objects to the NEWS_TABLE SQLite table for greenDAO. Properties describes each
 * column by index, Java field and column name, and createTable and dropTable issue the DDL. The
 * bindValues overloads write an entity's fields into statement parameters 1 to 8, while readKey
 * and readEntity read the same columns back from a cursor starting at an offset. The id column is
 * the key: after an insert, the row id is written back into the entity, which is how a new entity
 * gets its key.
 */
package com.belritix.afc.DateBase;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "NEWS_TABLE".
*/
public class NewsTableDao extends AbstractDao<NewsTable, Long> {

    /**
     * Must match the quoted table name used in the create and drop SQL below.
     */
    public static final String TABLENAME = "NEWS_TABLE";

    /**
     * Properties of entity NewsTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 7 match the cursor offsets in readEntity and are one less than the bind
         * indexes in bindValues. Java names differ from column names; for example, mNewsId is
         * stored in column newsId.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MNewsId = new Property(1, String.class, "mNewsId", false, "newsId");
        public final static Property MType = new Property(2, String.class, "mType", false, "type");
        public final static Property MPicUrl = new Property(3, String.class, "mPicUrl", false, "picUrl");
        public final static Property MUrl = new Property(4, String.class, "mUrl", false, "url");
        public final static Property MTimesTamp = new Property(5, String.class, "mTimesTamp", false, "timestamp");
        public final static Property NTitle = new Property(6, String.class, "nTitle", false, "title");
        public final static Property ProductId = new Property(7, String.class, "productId", false, "productId");
    }


    public NewsTableDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used by DaoSession, which passes in its cloned config.
     */
    public NewsTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "NEWS_TABLE" (...), so an
        // existing table does not cause an error; with false, SQLite raises one.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY, SQLite uses it as the rowid and assigns a value when
        // the insert leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"NEWS_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"newsId\" TEXT," + // 1: mNewsId
                "\"type\" TEXT," + // 2: mType
                "\"picUrl\" TEXT," + // 3: mPicUrl
                "\"url\" TEXT," + // 4: mUrl
                "\"timestamp\" TEXT," + // 5: mTimesTamp
                "\"title\" TEXT," + // 6: nTitle
                "\"productId\" TEXT);"); // 7: productId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that does not exist makes SQLite raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEWS_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NewsTable entity) {
        // Null fields are skipped rather than bound, so clearing first stops a reused statement
        // from keeping the previous entity's value in that slot. Cleared slots bind as SQL NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // When id is null, slot 1 stays NULL, so SQLite generates the key on insert.
            stmt.bindLong(1, id);
        }
 
        String mNewsId = entity.getMNewsId();
        if (mNewsId != null) {
            stmt.bindString(2, mNewsId);
        }
 
        String mType = entity.getMType();
        if (mType != null) {
            stmt.bindString(3, mType);
        }
 
        String mPicUrl = entity.getMPicUrl();
        if (mPicUrl != null) {
            stmt.bindString(4, mPicUrl);
        }
 
        String mUrl = entity.getMUrl();
        if (mUrl != null) {
            stmt.bindString(5, mUrl);
        }
 
        String mTimesTamp = entity.getMTimesTamp();
        if (mTimesTamp != null) {
            stmt.bindString(6, mTimesTamp);
        }
 
        String nTitle = entity.getNTitle();
        if (nTitle != null) {
            stmt.bindString(7, nTitle);
        }
 
        String productId = entity.getProductId();
        if (productId != null) {
            stmt.bindString(8, productId);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NewsTable entity) {
        // Same bindings as the DatabaseStatement overload, but for a raw Android SQLiteStatement.
        // A column change has to be made in both overloads.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mNewsId = entity.getMNewsId();
        if (mNewsId != null) {
            stmt.bindString(2, mNewsId);
        }
 
        String mType = entity.getMType();
        if (mType != null) {
            stmt.bindString(3, mType);
        }
 
        String mPicUrl = entity.getMPicUrl();
        if (mPicUrl != null) {
            stmt.bindString(4, mPicUrl);
        }
 
        String mUrl = entity.getMUrl();
        if (mUrl != null) {
            stmt.bindString(5, mUrl);
        }
 
        String mTimesTamp = entity.getMTimesTamp();
        if (mTimesTamp != null) {
            stmt.bindString(6, mTimesTamp);
        }
 
        String nTitle = entity.getNTitle();
        if (nTitle != null) {
            stmt.bindString(7, nTitle);
        }
 
        String productId = entity.getProductId();
        if (productId != null) {
            stmt.bindString(8, productId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column and returns null for SQL NULL instead of calling getLong on
        // it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NewsTable readEntity(Cursor cursor, int offset) {
        // The offset lets this entity's columns start anywhere in the row. With offset 3, id comes
        // from column 3 and productId from column 10. Each isNull check keeps a missing value as
        // null.
        NewsTable entity = new NewsTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mNewsId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // mPicUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mTimesTamp
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // nTitle
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // productId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NewsTable entity, int offset) {
        // Fills an existing instance in place and overwrites every field, setting it to null where
        // the row holds NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMNewsId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMPicUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMTimesTamp(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setNTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setProductId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(NewsTable entity, long rowId) {
        // Copies the SQLite row id into the entity, so hasKey returns true afterwards. The
        // returned value is the key the base class then uses.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(NewsTable entity) {
        // A null entity gives a null key here, while hasKey calls getId on its argument directly.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NewsTable entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true marks entities of this DAO as ones whose rows can be updated.
        return true;
    }
    
}
