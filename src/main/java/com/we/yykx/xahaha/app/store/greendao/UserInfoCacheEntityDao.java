/*
 * Maps UserInfoCacheEntity to a three-column table keyed by a String: a key string, an info string
 * and a long update time. bindValues fills statement parameters 1 to 3, and readKey and readEntity
 * read cursor offsets 0 to 2 in the same order. The key is supplied by the entity rather than
 * generated, so inserts leave it unchanged. Table creation and removal run SQL pieced together
 * from Strings.resolve calls.
 */
package com.we.yykx.xahaha.app.store.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import unnamed.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import unnamed.DaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.Property;
import unnamed.Strings;
import unnamed.UserInfoCacheEntity;

public class UserInfoCacheEntityDao extends AbstractDao<UserInfoCacheEntity, String> {

    public static final String TABLENAME = Strings.resolve("");

    /**
     * Properties of entity UserInfoCacheEntity.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key; the ordinal order is the order both bindValues and
         * readEntity rely on.
         */
        public final static Property User_id = new Property(0, String.class, Strings.resolve(""), true, Strings.resolve(""));
        public final static Property User_info = new Property(1, String.class, Strings.resolve(""), false, Strings.resolve(""));
        public final static Property Update_time = new Property(2, long.class, Strings.resolve(""), false, Strings.resolve(""));
    }


    public UserInfoCacheEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Only the optional clause depends on ifNotExists; false contributes an empty piece
        // between the fixed parts.
        String constraint = ifNotExists? Strings.resolve(""): "";
        db.execSQL(Strings.resolve("") + constraint + Strings.resolve(""));
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = Strings.resolve("") + (ifExists ? Strings.resolve("") : "") + Strings.resolve("");
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, UserInfoCacheEntity entity) {
        // The statement may still hold the previous entity's values; clearing makes a skipped null
        // key or info a NULL parameter.
        stmt.clearBindings();
 
        String user_id = entity.getUserId();
        if (user_id != null) {
            stmt.bindString(1, user_id);
        }
 
        String user_info = entity.getUserInfo();
        if (user_info != null) {
            stmt.bindString(2, user_info);
        }
        // Always bound because it is a primitive long; 0 is stored when no time was set.
        stmt.bindLong(3, entity.getUpdateTime());
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, UserInfoCacheEntity entity) {
        // Same three bindings as the DatabaseStatement overload, for SQLiteStatement; keep them
        // identical.
        stmt.clearBindings();
 
        String user_id = entity.getUserId();
        if (user_id != null) {
            stmt.bindString(1, user_id);
        }
 
        String user_info = entity.getUserInfo();
        if (user_info != null) {
            stmt.bindString(2, user_info);
        }
        stmt.bindLong(3, entity.getUpdateTime());
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // A NULL key column is returned as null rather than an empty string.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserInfoCacheEntity readEntity(Cursor cursor, int offset) {
        // Offsets +0, +1 and +2 feed the constructor in the order user id, info, update time.
        UserInfoCacheEntity entity = new UserInfoCacheEntity(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.getLong(offset + 2)
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(UserInfoCacheEntity entity, long rowId) {
        // The string key is already on the entity, so the rowId argument is unused and nothing is
        // written back.
        return entity.getUserId();
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
