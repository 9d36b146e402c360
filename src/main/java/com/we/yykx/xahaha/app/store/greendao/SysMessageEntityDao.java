/*
 * Maps SysMessageEntity to a seven-column table: a nullable Long key, an int type, a string
 * message, a long send time, two booleans and a string. Booleans go in as integers 1 or 0 and come
 * back as true when nonzero. The nullable string and key columns are bound only when present.
 * After an insert, the row id becomes the entity's id. Bind indexes, Properties ordinals and
 * cursor offsets follow one order and must change together.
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
import unnamed.SysMessageEntity;

public class SysMessageEntityDao extends AbstractDao<SysMessageEntity, Long> {

    public static final String TABLENAME = Strings.resolve("");

    /**
     * Properties of entity SysMessageEntity.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 6 equal the cursor offsets in readEntity; the bind indexes in bindValues
         * are each ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, Strings.resolve(""), true, Strings.resolve(""));
        public final static Property Type = new Property(1, int.class, Strings.resolve(""), false, Strings.resolve(""));
        public final static Property Msg = new Property(2, String.class, Strings.resolve(""), false, Strings.resolve(""));
        public final static Property Send_time = new Property(3, long.class, Strings.resolve(""), false, Strings.resolve(""));
        public final static Property Read = new Property(4, boolean.class, Strings.resolve(""), false, Strings.resolve(""));
        public final static Property Handled = new Property(5, boolean.class, Strings.resolve(""), false, Strings.resolve(""));
        public final static Property Belong = new Property(6, String.class, Strings.resolve(""), false, Strings.resolve(""));
    }


    public SysMessageEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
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
    public final void bindValues(DatabaseStatement stmt, SysMessageEntity entity) {
        // Clearing first makes any skipped nullable slot (id, msg, belong) NULL instead of
        // carrying over the prior entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The int type widens to long without loss; it is always bound, so it is never NULL.
        stmt.bindLong(2, entity.getType());
 
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(3, msg);
        }
        // Send time is a primitive and always bound; an unset time is stored as 0.
        stmt.bindLong(4, entity.getSendTime());
        // The two flags are written as integers; for example read=true, handled=false binds 1 at
        // index 5 and 0 at index 6.
        stmt.bindLong(5, entity.isRead() ? 1L: 0L);
        stmt.bindLong(6, entity.isHandled() ? 1L: 0L);
 
        String belong = entity.getBelong();
        if (belong != null) {
            stmt.bindString(7, belong);
        }
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, SysMessageEntity entity) {
        // Mirror of the DatabaseStatement overload for the Android statement type; the seven
        // indexes must match it exactly.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());
 
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(3, msg);
        }
        stmt.bindLong(4, entity.getSendTime());
        stmt.bindLong(5, entity.isRead() ? 1L: 0L);
        stmt.bindLong(6, entity.isHandled() ? 1L: 0L);
 
        String belong = entity.getBelong();
        if (belong != null) {
            stmt.bindString(7, belong);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block; a NULL column gives null, which lets
        // an unsaved row be told apart from id 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SysMessageEntity readEntity(Cursor cursor, int offset) {
        // Arguments run in column order from offset+0 to offset+6.
        SysMessageEntity entity = new SysMessageEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.getInt(offset + 1),
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
            cursor.getLong(offset + 3),
            cursor.getShort(offset + 4) != 0,
            cursor.getShort(offset + 5) != 0,
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6)
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(SysMessageEntity entity, long rowId) {
        // Copies the assigned row id into the entity; for rowId 7 the entity's id becomes 7 and 7
        // is returned.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
