/*
 * Maps Email objects to rows of the EMAIL table for greenDAO. createTable and dropTable manage the
 * table, bindValues writes an entity's five fields into insert or update statements, and
 * readEntity builds a new entity or refills an existing one from a cursor. All of these use the
 * same column order (Id, PK_ID, CONFIRM, EMAIL, CODE), so bind index n and cursor offset n-1 refer
 * to the same field. After an insert, updateKeyAfterInsert stores the new row id on the entity,
 * which is how hasKey and getKey later see it as saved.
 */
package com.evsario.data.db.tables;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "EMAIL".
 */
public class EmailDao extends AbstractDao<Email, Long> {

    public static final String TABLENAME = "EMAIL";

    /**
     * Properties of entity Email.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 follow the column order in createTable and the cursor offsets in
         * readEntity; ItemId is backed by the PK_ID column, and only Id is marked as the primary
         * key.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "Id");
        public final static Property ItemId = new Property(1, long.class, "itemId", false, "PK_ID");
        public final static Property Confirm = new Property(2, String.class, "confirm", false, "CONFIRM");
        public final static Property Email = new Property(3, String.class, "email", false, "EMAIL");
        public final static Property Code = new Property(4, String.class, "code", false, "CODE");
    }


    public EmailDao(DaoConfig config) {
        super(config);
    }
    
    public EmailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL starts CREATE TABLE IF NOT EXISTS "EMAIL", so calling it
        // when the table exists does nothing instead of raising an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"EMAIL\" (" + //
                "\"Id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Id
                "\"PK_ID\" INTEGER NOT NULL UNIQUE ," + // 1: itemId
                "\"CONFIRM\" TEXT," + // 2: confirm
                "\"EMAIL\" TEXT," + // 3: email
                "\"CODE\" TEXT);"); // 4: code
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EMAIL\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Email entity) {
        // Clearing first matters because a null field is skipped rather than bound, and a
        // parameter left unbound is NULL; without this, a null confirm could reuse the previous
        // entity's value. A null Id likewise goes in as NULL, and SQLite then assigns the next
        // AUTOINCREMENT key.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getItemId());
 
        String confirm = entity.getConfirm();
        if (confirm != null) {
            stmt.bindString(3, confirm);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(4, email);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(5, code);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Email entity) {
        // Same binding as the DatabaseStatement overload above, on a raw Android statement; the
        // two must stay in step.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getItemId());
 
        String confirm = entity.getConfirm();
        if (confirm != null) {
            stmt.bindString(3, confirm);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(4, email);
        }
 
        String code = entity.getCode();
        if (code != null) {
            stmt.bindString(5, code);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so the same code can read from a
        // cursor that holds other columns first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Email readEntity(Cursor cursor, int offset) {
        Email entity = new Email( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.getLong(offset + 1), // itemId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // confirm
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // email
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // code
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Email entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // itemId is read without a null check because the column is NOT NULL.
        entity.setItemId(cursor.getLong(offset + 1));
        entity.setConfirm(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEmail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCode(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(Email entity, long rowId) {
        // rowId is the SQLite row id, which for an INTEGER PRIMARY KEY column is the Id itself, so
        // the entity now holds its new key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Email entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Email entity) {
        // Unlike getKey, this needs a non-null entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run updates on existing Email rows.
        return true;
    }
    
}
