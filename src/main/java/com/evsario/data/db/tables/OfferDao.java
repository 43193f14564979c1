/*
 * Maps Offer objects to rows of the OFFERS table for greenDAO's AbstractDao. It creates and drops
 * the table, binds an Offer's 21 fields to statement parameters for writes, and rebuilds an Offer
 * from cursor columns for reads. All of these depend on one shared column order: the Properties
 * ordinals, the CREATE TABLE column list, the bind indexes (ordinal plus one) and the cursor
 * offsets. Changing one without the others shifts values into the wrong columns. Reference-typed
 * fields may be null and are written as NULL. The int, double, long and boolean fields map to NOT
 * NULL columns and are always written. After an insert, the generated row id is stored back into
 * the Offer's Id.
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
 * DAO for table "OFFERS".
 */
public class OfferDao extends AbstractDao<Offer, Long> {

    /**
     * Table name constant; the SQL in createTable and dropTable spells out the literal "OFFERS"
     * instead of using it, so a rename has to change every place.
     */
    public static final String TABLENAME = "OFFERS";

    /**
     * Properties of entity Offer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, marked by the true flag, and maps to the mixed-case column
         * "Id". Each ordinal equals the column's position in the CREATE TABLE list and its offset
         * in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "Id");
        /**
         * Java name offerId, column OFFER_ID, which the table declares UNIQUE.
         */
        public final static Property OfferId = new Property(1, String.class, "offerId", false, "OFFER_ID");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property SelectionMode = new Property(3, String.class, "selectionMode", false, "SELECTION_MODE");
        public final static Property BannerUrl = new Property(4, String.class, "bannerUrl", false, "BANNER_URL");
        public final static Property BannerText = new Property(5, String.class, "bannerText", false, "BANNER_TEXT");
        public final static Property CategoryId = new Property(6, String.class, "categoryId", false, "CATEGORY_ID");
        public final static Property CategoryText = new Property(7, String.class, "categoryText", false, "CATEGORY_TEXT");
        /**
         * int property backed by a NOT NULL INTEGER column, so it is always bound and read without
         * an isNull check.
         */
        public final static Property Amount = new Property(8, int.class, "amount", false, "AMOUNT");
        public final static Property AmountText = new Property(9, String.class, "amountText", false, "AMOUNT_TEXT");
        /**
         * double property backed by a NOT NULL REAL column.
         */
        public final static Property Price = new Property(10, double.class, "price", false, "PRICE");
        public final static Property PriceText = new Property(11, String.class, "priceText", false, "PRICE_TEXT");
        public final static Property ShortDescription = new Property(12, String.class, "shortDescription", false, "SHORT_DESCRIPTION");
        public final static Property Validity = new Property(13, int.class, "validity", false, "VALIDITY");
        public final static Property SelectionCode = new Property(14, String.class, "selectionCode", false, "SELECTION_CODE");
        public final static Property SelectionSessionInfo = new Property(15, String.class, "selectionSessionInfo", false, "SELECTION_SESSION_INFO");
        /**
         * The column is FILLUP_BALANCE, with no underscore between FILL and UP, so hand-written
         * SQL must match that spelling; referring to this Property avoids the mismatch.
         */
        public final static Property FillUpBalance = new Property(16, String.class, "fillUpBalance", false, "FILLUP_BALANCE");
        public final static Property FillUpBalanceLink = new Property(17, String.class, "fillUpBalanceLink", false, "FILLUP_BALANCE_LINK");
        public final static Property TableSerialized = new Property(18, String.class, "tableSerialized", false, "TABLE_SERIALIZED");
        /**
         * long property backed by a NOT NULL INTEGER column.
         */
        public final static Property IconId = new Property(19, long.class, "iconId", false, "ICON_ID");
        /**
         * SQLite has no boolean type, so this is stored as INTEGER 1 or 0.
         */
        public final static Property VisibleAcceptButton = new Property(20, boolean.class, "visibleAcceptButton", false, "VISIBLE_ACCEPT_BUTTON");
    }


    /**
     * Config-only constructor; no DaoSession reaches the base class.
     */
    public OfferDao(DaoConfig config) {
        super(config);
    }

    /**
     * Constructor that also hands the owning DaoSession to the base class.
     */
    public OfferDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the keyword apart from the table name. With ifNotExists false
        // the prefix is empty, and creating a table that already exists makes execSQL fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on the Id key stops SQLite from reusing the ids of deleted rows. OFFER_ID
        // is UNIQUE, so two offers with the same non-null offerId cannot both be stored, although
        // SQLite lets several NULL offerIds coexist.
        db.execSQL("CREATE TABLE " + constraint + "\"OFFERS\" (" +
                "\"Id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Id
                "\"OFFER_ID\" TEXT UNIQUE ," + // 1: offerId
                "\"TYPE\" TEXT," + // 2: type
                "\"SELECTION_MODE\" TEXT," + // 3: selectionMode
                "\"BANNER_URL\" TEXT," + // 4: bannerUrl
                "\"BANNER_TEXT\" TEXT," + // 5: bannerText
                "\"CATEGORY_ID\" TEXT," + // 6: categoryId
                "\"CATEGORY_TEXT\" TEXT," + // 7: categoryText
                "\"AMOUNT\" INTEGER NOT NULL ," + // 8: amount
                "\"AMOUNT_TEXT\" TEXT," + // 9: amountText
                "\"PRICE\" REAL NOT NULL ," + // 10: price
                "\"PRICE_TEXT\" TEXT," + // 11: priceText
                "\"SHORT_DESCRIPTION\" TEXT," + // 12: shortDescription
                "\"VALIDITY\" INTEGER NOT NULL ," + // 13: validity
                "\"SELECTION_CODE\" TEXT," + // 14: selectionCode
                "\"SELECTION_SESSION_INFO\" TEXT," + // 15: selectionSessionInfo
                "\"FILLUP_BALANCE\" TEXT," + // 16: fillUpBalance
                "\"FILLUP_BALANCE_LINK\" TEXT," + // 17: fillUpBalanceLink
                "\"TABLE_SERIALIZED\" TEXT," + // 18: tableSerialized
                "\"ICON_ID\" INTEGER NOT NULL ," + // 19: iconId
                "\"VISIBLE_ACCEPT_BUTTON\" INTEGER NOT NULL );"); // 20: visibleAcceptButton
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OFFERS\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Offer entity) {
        // Clearing first makes every parameter left unbound below NULL, so a null field on this
        // entity cannot keep a value bound for an earlier entity on the same statement.
        stmt.clearBindings();

        // Parameter indexes are one-based, one more than the Property ordinal, so Id (ordinal 0)
        // goes to parameter 1. A null Id stays NULL, which lets SQLite assign the key on insert.
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        String offerId = entity.getOfferId();
        if (offerId != null) {
            stmt.bindString(2, offerId);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        String selectionMode = entity.getSelectionMode();
        if (selectionMode != null) {
            stmt.bindString(4, selectionMode);
        }

        String bannerUrl = entity.getBannerUrl();
        if (bannerUrl != null) {
            stmt.bindString(5, bannerUrl);
        }

        String bannerText = entity.getBannerText();
        if (bannerText != null) {
            stmt.bindString(6, bannerText);
        }

        String categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindString(7, categoryId);
        }

        String categoryText = entity.getCategoryText();
        if (categoryText != null) {
            stmt.bindString(8, categoryText);
        }
        // amount is a primitive, so it has no null check; ordinal 8 binds to parameter 9.
        stmt.bindLong(9, entity.getAmount());

        String amountText = entity.getAmountText();
        if (amountText != null) {
            stmt.bindString(10, amountText);
        }
        // price, ordinal 10, binds as a double to parameter 11, the REAL column.
        stmt.bindDouble(11, entity.getPrice());

        String priceText = entity.getPriceText();
        if (priceText != null) {
            stmt.bindString(12, priceText);
        }

        String shortDescription = entity.getShortDescription();
        if (shortDescription != null) {
            stmt.bindString(13, shortDescription);
        }
        // validity, ordinal 13, binds to parameter 14.
        stmt.bindLong(14, entity.getValidity());

        String selectionCode = entity.getSelectionCode();
        if (selectionCode != null) {
            stmt.bindString(15, selectionCode);
        }

        String selectionSessionInfo = entity.getSelectionSessionInfo();
        if (selectionSessionInfo != null) {
            stmt.bindString(16, selectionSessionInfo);
        }

        String fillUpBalance = entity.getFillUpBalance();
        if (fillUpBalance != null) {
            stmt.bindString(17, fillUpBalance);
        }

        String fillUpBalanceLink = entity.getFillUpBalanceLink();
        if (fillUpBalanceLink != null) {
            stmt.bindString(18, fillUpBalanceLink);
        }

        String tableSerialized = entity.getTableSerialized();
        if (tableSerialized != null) {
            stmt.bindString(19, tableSerialized);
        }
        // iconId, ordinal 19, binds to parameter 20.
        stmt.bindLong(20, entity.getIconId());
        // The boolean becomes 1 or 0 in parameter 21, the last column; readEntity turns any
        // non-zero value back into true.
        stmt.bindLong(21, entity.getVisibleAcceptButton() ? 1L : 0L);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Offer entity) {
        // Same bindings as the DatabaseStatement overload, but on a raw Android SQLiteStatement.
        // Both must follow the same column order, or rows written through one path would differ
        // from rows written through the other.
        stmt.clearBindings();

        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }

        String offerId = entity.getOfferId();
        if (offerId != null) {
            stmt.bindString(2, offerId);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }

        String selectionMode = entity.getSelectionMode();
        if (selectionMode != null) {
            stmt.bindString(4, selectionMode);
        }

        String bannerUrl = entity.getBannerUrl();
        if (bannerUrl != null) {
            stmt.bindString(5, bannerUrl);
        }

        String bannerText = entity.getBannerText();
        if (bannerText != null) {
            stmt.bindString(6, bannerText);
        }

        String categoryId = entity.getCategoryId();
        if (categoryId != null) {
            stmt.bindString(7, categoryId);
        }

        String categoryText = entity.getCategoryText();
        if (categoryText != null) {
            stmt.bindString(8, categoryText);
        }
        stmt.bindLong(9, entity.getAmount());

        String amountText = entity.getAmountText();
        if (amountText != null) {
            stmt.bindString(10, amountText);
        }
        stmt.bindDouble(11, entity.getPrice());

        String priceText = entity.getPriceText();
        if (priceText != null) {
            stmt.bindString(12, priceText);
        }

        String shortDescription = entity.getShortDescription();
        if (shortDescription != null) {
            stmt.bindString(13, shortDescription);
        }
        stmt.bindLong(14, entity.getValidity());

        String selectionCode = entity.getSelectionCode();
        if (selectionCode != null) {
            stmt.bindString(15, selectionCode);
        }

        String selectionSessionInfo = entity.getSelectionSessionInfo();
        if (selectionSessionInfo != null) {
            stmt.bindString(16, selectionSessionInfo);
        }

        String fillUpBalance = entity.getFillUpBalance();
        if (fillUpBalance != null) {
            stmt.bindString(17, fillUpBalance);
        }

        String fillUpBalanceLink = entity.getFillUpBalanceLink();
        if (fillUpBalanceLink != null) {
            stmt.bindString(18, fillUpBalanceLink);
        }

        String tableSerialized = entity.getTableSerialized();
        if (tableSerialized != null) {
            stmt.bindString(19, tableSerialized);
        }
        stmt.bindLong(20, entity.getIconId());
        stmt.bindLong(21, entity.getVisibleAcceptButton() ? 1L : 0L);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the start of this entity's columns; a NULL there yields a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Offer readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin, so each field is read at
        // offset plus its ordinal; with offset 0, price comes from column 10, and with offset 5,
        // offerId comes from column 6. Nullable columns are checked with isNull so that SQL NULL
        // becomes Java null. NOT NULL columns are read directly into primitives.
        Offer entity = new Offer(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // offerId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // selectionMode
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // bannerUrl
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bannerText
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // categoryId
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // categoryText
                cursor.getInt(offset + 8), // amount
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // amountText
                cursor.getDouble(offset + 10), // price
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // priceText
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // shortDescription
                cursor.getInt(offset + 13), // validity
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // selectionCode
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // selectionSessionInfo
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // fillUpBalance
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // fillUpBalanceLink
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // tableSerialized
                cursor.getLong(offset + 19), // iconId
                cursor.getShort(offset + 20) != 0 // visibleAcceptButton
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Offer entity, int offset) {
        // Fills an existing Offer in place instead of building a new one, reading the same offsets
        // as the constructor path. Every field is set, so no value from the object's earlier state
        // survives.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOfferId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSelectionMode(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBannerUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBannerText(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCategoryId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCategoryText(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAmount(cursor.getInt(offset + 8));
        entity.setAmountText(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPrice(cursor.getDouble(offset + 10));
        entity.setPriceText(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setShortDescription(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setValidity(cursor.getInt(offset + 13));
        entity.setSelectionCode(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSelectionSessionInfo(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setFillUpBalance(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setFillUpBalanceLink(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTableSerialized(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setIconId(cursor.getLong(offset + 19));
        // Reads the 0/1 column as a short; any non-zero value becomes true.
        entity.setVisibleAcceptButton(cursor.getShort(offset + 20) != 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(Offer entity, long rowId) {
        // Id is an INTEGER PRIMARY KEY, which SQLite treats as the rowid, so the insert's row id
        // is the entity's key. Writing it back lets later updates and deletes of this object find
        // its row.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(Offer entity) {
        // A null entity gives a null key instead of an exception.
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
    public boolean hasKey(Offer entity) {
        // An Offer whose Id is null counts as not yet stored.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows and refresh an existing Offer through
        // the in-place readEntity.
        return true;
    }

}
