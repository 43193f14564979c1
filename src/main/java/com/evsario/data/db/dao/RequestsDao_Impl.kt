/*
 * Holds Room's three statement adapters for REQUESTS rows built from Request. One inserts or
 * replaces a whole row, one deletes the row with a given _id, and one rewrites every column of the
 * row matched by _id. Each adapter pairs an SQL string with a bind method that fills its ? slots
 * from a Request. Because slots are numbered, the bind order must track the column list of its SQL
 * exactly. Nullable text fields are bound as NULL when absent, and numeric fields are bound as
 * longs.
 */
package com.evsario.data.db.dao

import kotlin.reflect.KClass
import androidx.sqlite.SQLiteStatement
import androidx.room.RoomDatabase
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import com.evsario.data.model.Request

class RequestsDao_Impl(
    private val __db: RoomDatabase,
) : RequestsDao {
    private val __insertionAdapter: EntityInsertAdapter<Request> = object : EntityInsertAdapter<Request>() {
        // nullif(?, 0) makes an id of 0 insert NULL for _id, and OR REPLACE deletes a clashing row
        // first, so inserting an existing _id overwrites it.
        override fun createQuery(): String = "INSERT OR REPLACE INTO `REQUESTS` (`_id`,`REQUEST_ID`,`REQUEST_DATE_TEXT`,`REQUEST_DATE_TIME_TEXT`,`REQUEST_UPDATE_DATE_TEXT`,`REQUEST_UPDATE_DATE_TIME_TEXT`,`REQUEST_STATUS_TEXT`,`REQUEST_STATUS`,`ICON`,`REQUEST_TITLE`,`COMMENT`,`STATE`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

        // Slots 1 to 12 follow the INSERT column list: _id, REQUEST_ID, four date texts, two
        // status texts, ICON, REQUEST_TITLE, COMMENT and STATE.
        override fun bind(statement: SQLiteStatement, entity: Request) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.requestId)
            // Each nullable text is read once into a local, so the null check and the bind see the
            // same value and it can be smart-cast to String for bindText.
            val _tmpRequestDateText: String? = entity.requestDateText
            if (_tmpRequestDateText == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, _tmpRequestDateText)
            }
            val _tmpRequestDateTimeText: String? = entity.requestDateTimeText
            if (_tmpRequestDateTimeText == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, _tmpRequestDateTimeText)
            }
            val _tmpRequestUpdateDateText: String? = entity.requestUpdateDateText
            if (_tmpRequestUpdateDateText == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, _tmpRequestUpdateDateText)
            }
            val _tmpRequestUpdateDateTimeText: String? = entity.requestUpdateDateTimeText
            if (_tmpRequestUpdateDateTimeText == null) {
                statement.bindNull(6)
            } else {
                statement.bindText(6, _tmpRequestUpdateDateTimeText)
            }
            val _tmpRequestStatusText: String? = entity.requestStatusText
            if (_tmpRequestStatusText == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, _tmpRequestStatusText)
            }
            val _tmpRequestStatus: String? = entity.requestStatus
            if (_tmpRequestStatus == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, _tmpRequestStatus)
            }
            // icon is bound as a plain long, with no null case, unlike the texts around it.
            statement.bindLong(9, entity.icon)
            val _tmpRequestTitle: String? = entity.requestTitle
            if (_tmpRequestTitle == null) {
                statement.bindNull(10)
            } else {
                statement.bindText(10, _tmpRequestTitle)
            }
            val _tmpComment: String? = entity.comment
            if (_tmpComment == null) {
                statement.bindNull(11)
            } else {
                statement.bindText(11, _tmpComment)
            }
            // state goes through toLong because integers are bound only through bindLong.
            statement.bindLong(12, entity.state.toLong())
        }
    }

    private val __deletionAdapter: EntityDeleteOrUpdateAdapter<Request> = object : EntityDeleteOrUpdateAdapter<Request>() {
        // Only _id is used, so every other field of the passed Request is ignored; when no row
        // matches, nothing is deleted.
        override fun createQuery(): String = "DELETE FROM `REQUESTS` WHERE `_id` = ?"

        override fun bind(statement: SQLiteStatement, entity: Request) {
            statement.bindLong(1, entity.id)
        }
    }

    private val __updateAdapter: EntityDeleteOrUpdateAdapter<Request> = object : EntityDeleteOrUpdateAdapter<Request>() {
        // OR ABORT makes a constraint violation fail this statement and undo its own changes; _id
        // is also set, from the same value used in WHERE.
        override fun createQuery(): String = "UPDATE OR ABORT `REQUESTS` SET `_id` = ?,`REQUEST_ID` = ?,`REQUEST_DATE_TEXT` = ?,`REQUEST_DATE_TIME_TEXT` = ?,`REQUEST_UPDATE_DATE_TEXT` = ?,`REQUEST_UPDATE_DATE_TIME_TEXT` = ?,`REQUEST_STATUS_TEXT` = ?,`REQUEST_STATUS` = ?,`ICON` = ?,`REQUEST_TITLE` = ?,`COMMENT` = ?,`STATE` = ? WHERE `_id` = ?"

        // Slots 1 to 12 mirror the insert binding, and slot 13 is the WHERE key.
        override fun bind(statement: SQLiteStatement, entity: Request) {
            statement.bindLong(1, entity.id)
            statement.bindLong(2, entity.requestId)
            val _tmpRequestDateText: String? = entity.requestDateText
            if (_tmpRequestDateText == null) {
                statement.bindNull(3)
            } else {
                statement.bindText(3, _tmpRequestDateText)
            }
            val _tmpRequestDateTimeText: String? = entity.requestDateTimeText
            if (_tmpRequestDateTimeText == null) {
                statement.bindNull(4)
            } else {
                statement.bindText(4, _tmpRequestDateTimeText)
            }
            val _tmpRequestUpdateDateText: String? = entity.requestUpdateDateText
            if (_tmpRequestUpdateDateText == null) {
                statement.bindNull(5)
            } else {
                statement.bindText(5, _tmpRequestUpdateDateText)
            }
            val _tmpRequestUpdateDateTimeText: String? = entity.requestUpdateDateTimeText
            if (_tmpRequestUpdateDateTimeText == null) {
                statement.bindNull(6)
            } else {
                statement.bindText(6, _tmpRequestUpdateDateTimeText)
            }
            val _tmpRequestStatusText: String? = entity.requestStatusText
            if (_tmpRequestStatusText == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, _tmpRequestStatusText)
            }
            val _tmpRequestStatus: String? = entity.requestStatus
            if (_tmpRequestStatus == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, _tmpRequestStatus)
            }
            statement.bindLong(9, entity.icon)
            val _tmpRequestTitle: String? = entity.requestTitle
            if (_tmpRequestTitle == null) {
                statement.bindNull(10)
            } else {
                statement.bindText(10, _tmpRequestTitle)
            }
            val _tmpComment: String? = entity.comment
            if (_tmpComment == null) {
                statement.bindNull(11)
            } else {
                statement.bindText(11, _tmpComment)
            }
            statement.bindLong(12, entity.state.toLong())
            // Slot 13 and slot 1 both take entity.id, so the row keeps its key: id 42 gives SET
            // _id = 42 ... WHERE _id = 42.
            statement.bindLong(13, entity.id)
        }
    }

    companion object {
        /**
         * No type converters are needed, as every bound field is text or a number.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
