/*
 * greenDAO mapping between UserTable entities and USER_TABLE, an integer _id key plus fourteen
 * TEXT columns. Column positions are fixed by the Properties ordinals, and the same order runs
 * through createTable, the bind slots in bindValues (ordinal plus one) and the cursor offsets in
 * both readEntity methods, so all four must change together. Inserts leave a null id unbound so
 * SQLite assigns one, and updateKeyAfterInsert copies it back into the entity.
 */
package com.belritix.afc.DateBase;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "USER_TABLE".
*/
public class UserTableDao extends AbstractDao<UserTable, Long> {

    /**
     * Matches the quoted table name in createTable and dropTable; a rename must change all three.
     */
    public static final String TABLENAME = "USER_TABLE";

    /**
     * Properties of entity UserTable.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id carries the primary-key flag; its column is _id, the row-id name Android cursor
         * adapters expect.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "UserId", false, "USER_ID");
        public final static Property Phone = new Property(2, String.class, "Phone", false, "PHONE");
        public final static Property NickName = new Property(3, String.class, "NickName", false, "NICK_NAME");
        public final static Property Avatar = new Property(4, String.class, "Avatar", false, "AVATAR");
        public final static Property Password = new Property(5, String.class, "Password", false, "PASSWORD");
        public final static Property OpenId = new Property(6, String.class, "OpenId", false, "OPEN_ID");
        /**
         * The Java property name is purseAddress while the others start upper-case; the column is
         * still PURSE_ADDRESS.
         */
        public final static Property PurseAddress = new Property(7, String.class, "purseAddress", false, "PURSE_ADDRESS");
        public final static Property IsProducer = new Property(8, String.class, "IsProducer", false, "IS_PRODUCER");
        public final static Property ProducerId = new Property(9, String.class, "ProducerId", false, "PRODUCER_ID");
        public final static Property Address = new Property(10, String.class, "Address", false, "ADDRESS");
        public final static Property Timestamp = new Property(11, String.class, "Timestamp", false, "TIMESTAMP");
        public final static Property Token = new Property(12, String.class, "Token", false, "TOKEN");
        /**
         * Stored as String like every field here, so values such as IsLogin and MsgCount compare
         * as text in queries, not as numbers.
         */
        public final static Property IsLogin = new Property(13, String.class, "IsLogin", false, "IS_LOGIN");
        /**
         * The last ordinal, 14, makes 15 columns including the key.
         */
        public final static Property MsgCount = new Property(14, String.class, "MsgCount", false, "MSG_COUNT");
    }


    public UserTableDao(DaoConfig config) {
        super(config);
    }
    
    public UserTableDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Without IF NOT EXISTS, creating a table that already exists makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals, since reads use fixed offsets 0 to
        // 14.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_TABLE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: UserId
                "\"PHONE\" TEXT," + // 2: Phone
                "\"NICK_NAME\" TEXT," + // 3: NickName
                "\"AVATAR\" TEXT," + // 4: Avatar
                "\"PASSWORD\" TEXT," + // 5: Password
                "\"OPEN_ID\" TEXT," + // 6: OpenId
                "\"PURSE_ADDRESS\" TEXT," + // 7: purseAddress
                "\"IS_PRODUCER\" TEXT," + // 8: IsProducer
                "\"PRODUCER_ID\" TEXT," + // 9: ProducerId
                "\"ADDRESS\" TEXT," + // 10: Address
                "\"TIMESTAMP\" TEXT," + // 11: Timestamp
                "\"TOKEN\" TEXT," + // 12: Token
                "\"IS_LOGIN\" TEXT," + // 13: IsLogin
                "\"MSG_COUNT\" TEXT);"); // 14: MsgCount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table fails; DevOpenHelper passes true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_TABLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserTable entity) {
        // Clears all 15 slots so fields that are null in this entity do not keep values bound for
        // an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Slots are 1-based, one above the ordinal: id is ordinal 0 and goes to slot 1.
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(3, phone);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(5, avatar);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            // Each value is bound exactly as the getter returns it; nothing is transformed before
            // writing.
            stmt.bindString(6, password);
        }
 
        String openId = entity.getOpenId();
        if (openId != null) {
            stmt.bindString(7, openId);
        }
 
        String purseAddress = entity.getPurseAddress();
        if (purseAddress != null) {
            stmt.bindString(8, purseAddress);
        }
 
        String isProducer = entity.getIsProducer();
        if (isProducer != null) {
            stmt.bindString(9, isProducer);
        }
 
        String producerId = entity.getProducerId();
        if (producerId != null) {
            stmt.bindString(10, producerId);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(11, address);
        }
 
        // Timestamp is a string too, so it is stored in whatever text form the caller set.
        String timestamp = entity.getTimestamp();
        if (timestamp != null) {
            stmt.bindString(12, timestamp);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(13, token);
        }
 
        String isLogin = entity.getIsLogin();
        if (isLogin != null) {
            stmt.bindString(14, isLogin);
        }
 
        String msgCount = entity.getMsgCount();
        if (msgCount != null) {
            // Last slot: MsgCount is ordinal 14, so it binds to slot 15 here and is read at offset
            // + 14.
            stmt.bindString(15, msgCount);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserTable entity) {
        // Lets the platform-statement path reuse the same binding logic.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset, without building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserTable readEntity(Cursor cursor, int offset) {
        // Arguments follow column order 0 to 14, each NULL column becoming a null field; with
        // offset 0, cursor column 12 fills Token.
        UserTable entity = new UserTable( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // UserId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Phone
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // NickName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // Avatar
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Password
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // OpenId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // purseAddress
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // IsProducer
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // ProducerId
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // Address
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // Timestamp
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // Token
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // IsLogin
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // MsgCount
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserTable entity, int offset) {
        // Refills an existing entity in place; every field is overwritten, set to null where the
        // column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAvatar(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPassword(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOpenId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPurseAddress(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsProducer(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setProducerId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAddress(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setTimestamp(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setToken(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setIsLogin(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMsgCount(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserTable entity, long rowId) {
        // The new row id replaces any earlier id in the entity and is also returned to greenDAO.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserTable entity) {
        // A null entity has no key; hasKey, by contrast, needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserTable entity) {
        // A set id counts as already stored, which greenDAO's save() uses to choose update over
        // insert.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Marks these entities as updatable, so update() may be called for them.
        return true;
    }
    
}
