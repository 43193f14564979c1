/*
 * Maps BankCard entities to rows of the BANK_CARDS SQLite table for greenDAO. createTable and
 * dropTable manage the schema, the two bindValues methods copy an entity into an insert or update
 * statement, and readKey and both readEntity forms rebuild an entity from a cursor. All of them
 * share one column order, fixed by the ordinals in Properties: a bind slot is the ordinal plus
 * one, and a cursor column is offset plus the ordinal. Adding, removing or reordering a column
 * therefore means changing Properties, createTable, both bindValues and both readEntity together.
 */
package com.evsario.data.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.evsario.data.db.tables.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class BankCardDao extends AbstractDao<BankCard, Long> {

    /**
     * The same table name appears literally in the SQL of createTable and dropTable, so a rename
     * has to keep all three equal.
     */
    public static final String TABLENAME = "BANK_CARDS";

    /**
     * Properties of entity BankCard.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key (the true flag). Each ordinal equals the cursor offset read
         * in readEntity and is one less than the bind slot in bindValues; for example, CardId is
         * ordinal 1, is read at offset+1 and is bound to slot 2.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property CardId = new Property(1, Long.TYPE, "cardId", false, "CARD_ID");
        public final static Property CardStatus = new Property(2, Integer.TYPE, "cardStatus", false, "CARD_STATUS");
        public final static Property DateCreated = new Property(3, String.class, "dateCreated", false, "DATE_CREATED");
        /**
         * The property name and the column name differ here: updateDate is stored in UPDATED_DATE,
         * so raw SQL must use the column name while query builders can use this constant.
         */
        public final static Property UpdateDate = new Property(4, String.class, "updateDate", false, "UPDATED_DATE");
        public final static Property AttemptsCount = new Property(5, Integer.TYPE, "attemptsCount", false, "ATTEMPTS_COUNT");
        public final static Property CardNumber = new Property(6, String.class, "cardNumber", false, "CARD_NUMBER");
        public final static Property CardName = new Property(7, String.class, "cardName", false, "CARD_NAME");
        public final static Property CardColor = new Property(8, Integer.TYPE, "cardColor", false, "CARD_COLOR");
        public final static Property BankName = new Property(9, String.class, "bankName", false, "BANK_NAME");
        public final static Property ExpirationDate = new Property(10, String.class, "expirationDate", false, "EXPIRATION_DATE");
        public final static Property Balance = new Property(11, Double.TYPE, "balance", false, "BALANCE");
        public final static Property BalanceStr = new Property(12, String.class, "balanceStr", false, "BALANCE_STR");
        public final static Property Costs = new Property(13, Double.TYPE, "costs", false, "COSTS");
        /**
         * isMain is stored in the IS_DEFAULT column as an INTEGER, written as 1 or 0 and read back
         * as true for any nonzero value.
         */
        public final static Property IsMain = new Property(14, Boolean.TYPE, "isMain", false, "IS_DEFAULT");
        /**
         * bankId is stored in the CARD_TYPE column, not in a column named after the property.
         */
        public final static Property BankId = new Property(15, Integer.TYPE, "bankId", false, "CARD_TYPE");
    }

    //Конструктор
    public BankCardDao(DaoConfig config, DaoSession daoSession) {
        // Passes config and session to AbstractDao, which supplies the generic insert, query and
        // update logic that calls the overrides below.
        super(config, daoSession);
    }

    //Создание таблицы
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does nothing instead of raising an SQLite error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // NOT NULL columns match the primitive getters that bindValues binds unconditionally,
        // while TEXT columns may stay NULL. CARD_ID is UNIQUE, so inserting a second card with an
        // existing cardId fails with a constraint error. _id AUTOINCREMENT assigns the key when
        // none is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"BANK_CARDS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"CARD_ID\" INTEGER NOT NULL UNIQUE ," + // 1: cardId
                "\"CARD_STATUS\" INTEGER NOT NULL ," + // 2: cardStatus
                "\"DATE_CREATED\" TEXT," + // 3: dateCreated
                "\"UPDATED_DATE\" TEXT," + // 4: updateDate
                "\"ATTEMPTS_COUNT\" INTEGER NOT NULL ," + // 5: attemptsCount
                "\"CARD_NUMBER\" TEXT," + // 6: cardNumber
                "\"CARD_NAME\" TEXT," + // 7: cardName
                "\"CARD_COLOR\" INTEGER NOT NULL ," + // 8: cardColor
                "\"BANK_NAME\" TEXT," + // 9: bankName
                "\"EXPIRATION_DATE\" TEXT," + // 10: expirationDate
                "\"BALANCE\" REAL NOT NULL ," + // 11: balance
                "\"BALANCE_STR\" TEXT," + // 12: balanceStr
                "\"COSTS\" REAL NOT NULL ," + // 13: costs
                "\"IS_DEFAULT\" INTEGER NOT NULL ," + // 14: isMain
                "\"CARD_TYPE\" INTEGER NOT NULL );"); // 15: bankId
    }

    //Дроп таблицы
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a missing table raises no error; existing card rows
        // are lost either way.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BANK_CARDS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BankCard entity) {
        // Clearing first matters because a statement can be reused: slots for null fields are
        // skipped below and must read as NULL, not as a previous entity's value.
        stmt.clearBindings();

        // A null id leaves slot 1 unbound, so AUTOINCREMENT picks the key on insert.
        Long _id = entity.getId();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // Primitive fields are bound every time, matching their NOT NULL columns.
        stmt.bindLong(2, entity.getCardId());
        stmt.bindLong(3, entity.getCardStatus());

        String dateCreated = entity.getDateCreated();
        if (dateCreated != null) {
            stmt.bindString(4, dateCreated);
        }

        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(5, updateDate);
        }
        stmt.bindLong(6, entity.getAttemptsCount());

        String cardNumber = entity.getCardNumber();
        if (cardNumber != null) {
            stmt.bindString(7, cardNumber);
        }

        String cardName = entity.getCardName();
        if (cardName != null) {
            stmt.bindString(8, cardName);
        }
        stmt.bindLong(9, entity.getCardColor());

        String bankName = entity.getBankName();
        if (bankName != null) {
            stmt.bindString(10, bankName);
        }

        String expirationDate = entity.getExpirationDate();
        if (expirationDate != null) {
            stmt.bindString(11, expirationDate);
        }
        stmt.bindDouble(12, entity.getBalance());

        String balanceStr = entity.getBalanceStr();
        if (balanceStr != null) {
            stmt.bindString(13, balanceStr);
        }
        stmt.bindDouble(14, entity.getCosts());
        // The boolean becomes 1L or 0L in IS_DEFAULT.
        stmt.bindLong(15, entity.isMain() ? 1L : 0L);
        // Slot 16 is the last column, CARD_TYPE; slots here run 1 to 16 for ordinals 0 to 15.
        stmt.bindLong(16, entity.getBankId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BankCard entity) {
        // Performs the same binding as the DatabaseStatement form above, but on Android's
        // SQLiteStatement. Both must stay in step with each other and with the column order.
        stmt.clearBindings();

        Long _id = entity.getId();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        stmt.bindLong(2, entity.getCardId());
        stmt.bindLong(3, entity.getCardStatus());

        String dateCreated = entity.getDateCreated();
        if (dateCreated != null) {
            stmt.bindString(4, dateCreated);
        }

        String updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindString(5, updateDate);
        }
        stmt.bindLong(6, entity.getAttemptsCount());

        String cardNumber = entity.getCardNumber();
        if (cardNumber != null) {
            stmt.bindString(7, cardNumber);
        }

        String cardName = entity.getCardName();
        if (cardName != null) {
            stmt.bindString(8, cardName);
        }
        stmt.bindLong(9, entity.getCardColor());

        String bankName = entity.getBankName();
        if (bankName != null) {
            stmt.bindString(10, bankName);
        }

        String expirationDate = entity.getExpirationDate();
        if (expirationDate != null) {
            stmt.bindString(11, expirationDate);
        }
        stmt.bindDouble(12, entity.getBalance());

        String balanceStr = entity.getBalanceStr();
        if (balanceStr != null) {
            stmt.bindString(13, balanceStr);
        }
        stmt.bindDouble(14, entity.getCosts());
        stmt.bindLong(15, entity.isMain() ? 1L : 0L);
        stmt.bindLong(16, entity.getBankId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block; a NULL there yields a null key
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BankCard readEntity(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row, so with offset 3
        // the cardId is read from column 4. Arguments go to BankCard's constructor in ordinal
        // order, nullable TEXT columns become null when NULL, and IS_DEFAULT becomes true for any
        // nonzero value.
        BankCard entity = new BankCard(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
                cursor.getLong(offset + 1), // cardId
                cursor.getInt(offset + 2), // cardStatus
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // dateCreated
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // updateDate
                cursor.getInt(offset + 5), // attemptsCount
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // cardNumber
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // cardName
                cursor.getInt(offset + 8), // cardColor
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // bankName
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // expirationDate
                cursor.getDouble(offset + 11), // balance
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // balanceStr
                cursor.getDouble(offset + 13), // costs
                cursor.getShort(offset + 14) != 0, // isMain
                cursor.getInt(offset + 15) // bankId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BankCard entity, int offset) {
        // Fills an existing entity in place using the same column reads as the constructing form,
        // so both forms must change together.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCardId(cursor.getLong(offset + 1));
        entity.setCardStatus(cursor.getInt(offset + 2));
        entity.setDateCreated(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUpdateDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAttemptsCount(cursor.getInt(offset + 5));
        entity.setCardNumber(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCardName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCardColor(cursor.getInt(offset + 8));
        entity.setBankName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setExpirationDate(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setBalance(cursor.getDouble(offset + 11));
        entity.setBalanceStr(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCosts(cursor.getDouble(offset + 13));
        // Any nonzero stored value reads as true, matching the 1 or 0 written by bindValues.
        entity.setMain(cursor.getShort(offset + 14) != 0);
        entity.setBankId(cursor.getInt(offset + 15));
    }

    @Override
    protected final Long updateKeyAfterInsert(BankCard entity, long rowId) {
        // After an insert, the row id SQLite assigned becomes the entity's id, so a later update
        // or delete of the same object finds its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BankCard entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BankCard entity) {
        // Unlike getKey, this dereferences the entity directly, so callers pass a non-null one; a
        // new entity whose id is still null reports no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that BankCard rows may be updated.
        return true;
    }

}
