/*
 * Maps Regions objects to the REGIONS table through greenDAO's AbstractDao. Each row has a
 * generated Id key plus a regionId, which is stored in a separate column named PK_ID that must be
 * non-null and unique. Writes bind the five fields by one-based index and reads rebuild them by
 * cursor offset, both in the column order Id, PK_ID, REGION_CODE, P_TITLE_KEY, PRIORITY. Only Id
 * and regionCode may be null; the three numeric fields are always written. After an insert, the
 * row id is copied into Id.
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
 * DAO for table "REGIONS".
 */
public class RegionsDao extends AbstractDao<Regions, Long> {

    public static final String TABLENAME = "REGIONS";

    /**
     * Properties of entity Regions.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "Id", true, "Id");
        /**
         * Java name regionId, column PK_ID; despite the column name, this is separate from the Id
         * primary key at ordinal 0.
         */
        public final static Property RegionId = new Property(1, long.class, "regionId", false, "PK_ID");
        public final static Property RegionCode = new Property(2, String.class, "regionCode", false, "REGION_CODE");
        /**
         * long property backed by a NOT NULL INTEGER column.
         */
        public final static Property PTitleKey = new Property(3, long.class, "pTitleKey", false, "P_TITLE_KEY");
        public final static Property Priority = new Property(4, int.class, "priority", false, "PRIORITY");
    }


    public RegionsDao(DaoConfig config) {
        super(config);
    }

    public RegionsDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // PK_ID is NOT NULL UNIQUE, so each regionId appears at most once and inserting a repeat
        // fails, while Id remains the table's actual primary key.
        db.execSQL("CREATE TABLE " + constraint + "\"REGIONS\" (" +
                "\"Id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Id
                "\"PK_ID\" INTEGER NOT NULL UNIQUE ," + // 1: regionId
                "\"REGION_CODE\" TEXT," + // 2: regionCode
                "\"P_TITLE_KEY\" INTEGER NOT NULL ," + // 3: pTitleKey
                "\"PRIORITY\" INTEGER NOT NULL );"); // 4: priority
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REGIONS\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Regions entity) {
        // regionId, pTitleKey and priority are primitives and are always bound, to parameters 2, 4
        // and 5. Only Id (parameter 1) and regionCode (parameter 3) can be left NULL by the clear.
        stmt.clearBindings();

        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getRegionId());

        String regionCode = entity.getRegionCode();
        if (regionCode != null) {
            stmt.bindString(3, regionCode);
        }
        stmt.bindLong(4, entity.getPTitleKey());
        stmt.bindLong(5, entity.getPriority());
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Regions entity) {
        // Same bindings as the DatabaseStatement overload, for a raw SQLiteStatement; both must
        // keep the same indexes.
        stmt.clearBindings();

        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
        stmt.bindLong(2, entity.getRegionId());

        String regionCode = entity.getRegionCode();
        if (regionCode != null) {
            stmt.bindString(3, regionCode);
        }
        stmt.bindLong(4, entity.getPTitleKey());
        stmt.bindLong(5, entity.getPriority());
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the Id column at the start of this entity's columns, returning null when it is
        // NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Regions readEntity(Cursor cursor, int offset) {
        // The constructor receives Id, regionId, regionCode, priority, pTitleKey in that order, so
        // priority is read from offset+4 before pTitleKey from offset+3. The offset, not the
        // argument position, picks each column, so reordering the constructor's parameters means
        // moving these offsets with it.
        Regions entity = new Regions(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
                cursor.getLong(offset + 1), // regionId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // regionCode
                cursor.getInt(offset + 4), // priority
                cursor.getLong(offset + 3) // pTitleKey
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Regions entity, int offset) {
        // The setter path reads the columns in table order but assigns each field from the same
        // offset as the constructor path, so pTitleKey comes from offset+3 and priority from
        // offset+4.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRegionId(cursor.getLong(offset + 1));
        entity.setRegionCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPTitleKey(cursor.getLong(offset + 3));
        entity.setPriority(cursor.getInt(offset + 4));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(Regions entity, long rowId) {
        // Id is the INTEGER PRIMARY KEY and so the rowid; copying the row id in makes the object's
        // key match its stored row.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(Regions entity) {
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
    public boolean hasKey(Regions entity) {
        // A Regions object with a null Id has not been inserted yet.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows updates and in-place refreshes of Regions objects.
        return true;
    }

}
