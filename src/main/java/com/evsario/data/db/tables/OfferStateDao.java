/*
 * Maps OfferState objects, each an offerId paired with an int state, to rows of the OFFER_STATES
 * table through greenDAO's AbstractDao. The column order Id, OFFER_ID, STATE is shared by the
 * Properties ordinals, the CREATE TABLE list, the one-based bind indexes and the cursor offsets,
 * and it must stay the same in all of them. After an insert, the generated row id is written back
 * into the entity.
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
 * DAO for table "OFFER_STATES".
 */
public class OfferStateDao extends AbstractDao<OfferState, Long> {

    public static final String TABLENAME = "OFFER_STATES";

    /**
     * Properties of entity OfferState.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "Id", true, "Id");
        public final static Property OfferId = new Property(1, String.class, "offerId", false, "OFFER_ID");
        /**
         * int state maps to a NOT NULL INTEGER column, so it is always bound and read without an
         * isNull check.
         */
        public final static Property State = new Property(2, int.class, "state", false, "STATE");
    }


    public OfferStateDao(DaoConfig config) {
        super(config);
    }

    public OfferStateDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // OFFER_ID is UNIQUE, so the table holds at most one state row per non-null offerId. A
        // plain insert of a duplicate offerId fails the constraint, so changing an offer's state
        // means updating its existing row.
        db.execSQL("CREATE TABLE " + constraint + "\"OFFER_STATES\" (" +
                "\"Id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Id
                "\"OFFER_ID\" TEXT UNIQUE ," + // 1: offerId
                "\"STATE\" INTEGER NOT NULL );"); // 2: state
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFFER_STATES\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, OfferState entity) {
        // Clearing makes a skipped nullable parameter NULL rather than a value left from an
        // earlier bind. Id binds to parameter 1, offerId (ordinal 1) to parameter 2, and state
        // always to parameter 3.
        stmt.clearBindings();

        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        String offerId = entity.getOfferId();
        if (offerId != null) {
            stmt.bindString(2, offerId);
        }
        stmt.bindLong(3, entity.getState());
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OfferState entity) {
        // Same bindings as the DatabaseStatement overload, for a raw SQLiteStatement; the two must
        // stay identical.
        stmt.clearBindings();

        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        String offerId = entity.getOfferId();
        if (offerId != null) {
            stmt.bindString(2, offerId);
        }
        stmt.bindLong(3, entity.getState());
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public OfferState readEntity(Cursor cursor, int offset) {
        // Reads columns offset, offset+1 and offset+2; with offset 0 the state comes from column
        // 2.
        OfferState entity = new OfferState(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // offerId
                cursor.getInt(offset + 2) // state
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, OfferState entity, int offset) {
        // Overwrites all three fields of an existing object, using the same offsets as the
        // constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOfferId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setState(cursor.getInt(offset + 2));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(OfferState entity, long rowId) {
        // Id is the INTEGER PRIMARY KEY and therefore the rowid, so the insert's row id becomes
        // the entity's key.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(OfferState entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(OfferState entity) {
        // A null Id marks an OfferState that has not been inserted yet.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
