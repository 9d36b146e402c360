/*
 * Maps GiftDbEntity to a two-column table: a nullable Long key and a string column. bindValues and
 * readEntity share one column order. Unlike the string-keyed DAOs, an entity may be saved without
 * an id, and updateKeyAfterInsert then copies the row id SQLite assigned back into it. createTable
 * and dropTable build their SQL from Strings.resolve pieces.
 */
package com.we.yykx.xahaha.app.store.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import unnamed.AbstractDao;
import org.greenrobot.greendao.internal.DaoConfig;
import unnamed.DaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import unnamed.GiftDbEntity;
import org.greenrobot.greendao.Property;
import unnamed.Strings;

public class GiftDbEntityDao extends AbstractDao<GiftDbEntity, Long> {

    public static final String TABLENAME = Strings.resolve("");

    /**
     * Properties of entity GiftDbEntity.
    */
    public static class Properties {
        /**
         * A Long wrapper rather than a primitive long, so an entity not yet inserted can carry no
         * id.
         */
        public final static Property Id = new Property(0, Long.class, Strings.resolve(""), true, Strings.resolve(""));
        public final static Property Json = new Property(1, String.class, Strings.resolve(""), false, Strings.resolve(""));
    }


    public GiftDbEntityDao(DaoConfig config, DaoSession daoSession) {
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
    public final void bindValues(DatabaseStatement stmt, GiftDbEntity entity) {
        // Needed because the statement is reused: a null id or null json skips binding, and only a
        // cleared slot becomes NULL rather than holding the last entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // With a null id, parameter 1 stays NULL; the id is then filled in after insert by
        // updateKeyAfterInsert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(2, json);
        }
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, GiftDbEntity entity) {
        // Mirror of the DatabaseStatement overload for SQLiteStatement; both must bind the same
        // indexes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(2, json);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at the start of the entity's columns; NULL maps to null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public GiftDbEntity readEntity(Cursor cursor, int offset) {
        // Offsets +0 and +1 match Properties ordinals 0 and 1.
        GiftDbEntity entity = new GiftDbEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1)
        );
        return entity;
    }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(GiftDbEntity entity, long rowId) {
        // If the insert returned rowId 42, the entity's id becomes 42 and 42 is returned as its
        // key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
