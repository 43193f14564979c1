/*
 * Maps Request entities to rows of the SQLite table "REQUESTS" through greenDAO's AbstractDao.
 * createTable and dropTable manage the schema. The two bindValues overloads write an entity's
 * fields into a prepared insert or update statement. The readEntity overloads and readKey read a
 * cursor row back into an entity, and updateKeyAfterInsert copies the generated row id onto the
 * entity. Column order is one shared contract: a Properties ordinal N is bind index N+1 and cursor
 * column offset+N, and it is the Nth column in CREATE TABLE, so all four must change together.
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

/**
 * DAO for table "REQUESTS".
 */
public class RequestDao extends AbstractDao<Request, Long> {

    /**
     * Must match the quoted table name written literally in the createTable and dropTable SQL;
     * renaming one without the others points the DAO at a different table.
     */
    public static final String TABLENAME = "REQUESTS";

    /**
     * Properties of entity Request.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key (fourth argument true); its ordinal 0 is why
         * bindValues binds the id at index 1 and readKey reads column offset+0.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * Declared as primitive long and backed by a NOT NULL UNIQUE column, so every row needs a
         * value and inserting a second Request with an existing requestId fails on the constraint.
         */
        public final static Property RequestId = new Property(1, long.class, "requestId", false, "REQUEST_ID");
        public final static Property RequestDateText = new Property(2, String.class, "requestDateText", false, "REQUEST_DATE_TEXT");
        public final static Property RequestDateTimeText = new Property(3, String.class, "requestDateTimeText", false, "REQUEST_DATE_TIME_TEXT");
        public final static Property RequestUpdateDateText = new Property(4, String.class, "requestUpdateDateText", false, "REQUEST_UPDATE_DATE_TEXT");
        public final static Property RequestUpdateDateTimeText = new Property(5, String.class, "requestUpdateDateTimeText", false, "REQUEST_UPDATE_DATE_TIME_TEXT");
        public final static Property RequestStatusText = new Property(6, String.class, "requestStatusText", false, "REQUEST_STATUS_TEXT");
        public final static Property RequestStatus = new Property(7, String.class, "requestStatus", false, "REQUEST_STATUS");
        /**
         * Primitive long backed by a NOT NULL column, so it is always bound and read without a
         * null check.
         */
        public final static Property Icon = new Property(8, long.class, "icon", false, "ICON");
        public final static Property RequestTitle = new Property(9, String.class, "requestTitle", false, "REQUEST_TITLE");
        public final static Property Comment = new Property(10, String.class, "comment", false, "COMMENT");
        /**
         * Primitive int backed by a NOT NULL column, read back with getInt at offset+11.
         */
        public final static Property State = new Property(11, int.class, "state", false, "STATE");
    }


    /**
     * Hands the table configuration and owning session to AbstractDao, which drives the bind and
     * read methods below.
     */
    public RequestDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "REQUESTS", so
        // calling it on a database that already has the table does not raise an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must follow the Properties ordinals; _id is AUTOINCREMENT, so a row
        // inserted with a NULL id gets a new id from SQLite.
        db.execSQL("CREATE TABLE " + constraint + "\"REQUESTS\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"REQUEST_ID\" INTEGER NOT NULL UNIQUE ," + // 1: requestId
                "\"REQUEST_DATE_TEXT\" TEXT," + // 2: requestDateText
                "\"REQUEST_DATE_TIME_TEXT\" TEXT," + // 3: requestDateTimeText
                "\"REQUEST_UPDATE_DATE_TEXT\" TEXT," + // 4: requestUpdateDateText
                "\"REQUEST_UPDATE_DATE_TIME_TEXT\" TEXT," + // 5: requestUpdateDateTimeText
                "\"REQUEST_STATUS_TEXT\" TEXT," + // 6: requestStatusText
                "\"REQUEST_STATUS\" TEXT," + // 7: requestStatus
                "\"ICON\" INTEGER NOT NULL ," + // 8: icon
                "\"REQUEST_TITLE\" TEXT," + // 9: requestTitle
                "\"COMMENT\" TEXT," + // 10: comment
                "\"STATE\" INTEGER NOT NULL );"); // 11: state
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true yields DROP TABLE IF EXISTS "REQUESTS", which does nothing
        // when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"REQUESTS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Request entity) {
        // Statements are reused between entities, and nullable fields below are skipped rather
        // than bound to null, so clearing first is what makes a skipped column NULL instead of
        // keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so the _id column receives NULL and SQLite assigns the next
        // autoincrement id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive columns are bound unconditionally, matching their NOT NULL constraints.
        stmt.bindLong(2, entity.getRequestId());
 
        String requestDateText = entity.getRequestDateText();
        if (requestDateText != null) {
            stmt.bindString(3, requestDateText);
        }
 
        String requestDateTimeText = entity.getRequestDateTimeText();
        if (requestDateTimeText != null) {
            stmt.bindString(4, requestDateTimeText);
        }
 
        String requestUpdateDateText = entity.getRequestUpdateDateText();
        if (requestUpdateDateText != null) {
            stmt.bindString(5, requestUpdateDateText);
        }
 
        String requestUpdateDateTimeText = entity.getRequestUpdateDateTimeText();
        if (requestUpdateDateTimeText != null) {
            stmt.bindString(6, requestUpdateDateTimeText);
        }
 
        String requestStatusText = entity.getRequestStatusText();
        if (requestStatusText != null) {
            stmt.bindString(7, requestStatusText);
        }
 
        String requestStatus = entity.getRequestStatus();
        if (requestStatus != null) {
            stmt.bindString(8, requestStatus);
        }
        // Icon is primitive, so it is bound every time, without a null check.
        stmt.bindLong(9, entity.getIcon());
 
        String requestTitle = entity.getRequestTitle();
        if (requestTitle != null) {
            stmt.bindString(10, requestTitle);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(11, comment);
        }
        stmt.bindLong(12, entity.getState());
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Request entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getRequestId());
 
        String requestDateText = entity.getRequestDateText();
        if (requestDateText != null) {
            stmt.bindString(3, requestDateText);
        }
 
        String requestDateTimeText = entity.getRequestDateTimeText();
        if (requestDateTimeText != null) {
            stmt.bindString(4, requestDateTimeText);
        }
 
        String requestUpdateDateText = entity.getRequestUpdateDateText();
        if (requestUpdateDateText != null) {
            stmt.bindString(5, requestUpdateDateText);
        }
 
        String requestUpdateDateTimeText = entity.getRequestUpdateDateTimeText();
        if (requestUpdateDateTimeText != null) {
            stmt.bindString(6, requestUpdateDateTimeText);
        }
 
        String requestStatusText = entity.getRequestStatusText();
        if (requestStatusText != null) {
            stmt.bindString(7, requestStatusText);
        }
 
        String requestStatus = entity.getRequestStatus();
        if (requestStatus != null) {
            stmt.bindString(8, requestStatus);
        }
        stmt.bindLong(9, entity.getIcon());
 
        String requestTitle = entity.getRequestTitle();
        if (requestTitle != null) {
            stmt.bindString(10, requestTitle);
        }
 
        String comment = entity.getComment();
        if (comment != null) {
            stmt.bindString(11, comment);
        }
        stmt.bindLong(12, entity.getState());
    }

    @Override
    public Long getKey(Request entity) {
        // Null-safe: a null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Request entity) {
        // Unlike getKey, this dereferences entity directly, so callers must pass a non-null
        // entity; true means the entity already carries a row id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update operations on this entity type.
        return true;
    }

    @Override
    public Request readEntity(Cursor cursor, int offset) {
        // The offset lets rows be read when the REQUESTS columns do not start at column 0; e.g.
        // with offset 3, requestId is column 4 and state is column 14. Nullable columns go through
        // isNull so NULL becomes null instead of 0 or an empty value.
        Request entity = new Request(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // requestId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // requestDateText
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // requestDateTimeText
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // requestUpdateDateText
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // requestUpdateDateTimeText
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // requestStatusText
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // requestStatus
            cursor.getLong(offset + 8), // icon
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // requestTitle
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // comment
            cursor.getInt(offset + 11) // state
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Request entity, int offset) {
        // Refreshes an existing entity in place with the same column mapping as the
        // constructor-based readEntity, so both must be kept aligned.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRequestId(cursor.getLong(offset + 1));
        entity.setRequestDateText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRequestDateTimeText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRequestUpdateDateText(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRequestUpdateDateTimeText(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRequestStatusText(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setRequestStatus(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIcon(cursor.getLong(offset + 8));
        entity.setRequestTitle(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setComment(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setState(cursor.getInt(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(Request entity, long rowId) {
        // Copies the database-generated row id onto the entity; e.g. inserting a Request with a
        // null id that SQLite stores as row 42 leaves getId() returning 42.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the primary-key column at offset+0, giving null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
}
