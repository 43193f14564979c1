package com.evsario.data.db.dao

import N0.e_2
import androidx.room.B_2
import androidx.room.f_2
import androidx.room.g_2
import com.evsario.data.model.Request

/**
 * Binds Request fields to the REQUESTS statements below. Each bind position must match the column
 * order in its SQL text.
 */
class RequestDaoImpl(
    private val __db: B_2,
) : SettingsMarkerDao {
    /**
     * INSERT OR REPLACE means a Request whose key matches an existing row replaces that row
     * instead of failing.
     */
    private val __insertionAdapter: g_2<Request> = object : g_2<Request>() {
        // nullif(?, 0) writes NULL instead of 0 into _id, so a zero id is never stored as a key
        // value.
        override fun b(): String = "INSERT OR REPLACE INTO `REQUESTS` (`_id`,`REQUEST_ID`,`REQUEST_DATE_TEXT`,`REQUEST_DATE_TIME_TEXT`,`REQUEST_UPDATE_DATE_TEXT`,`REQUEST_UPDATE_DATE_TIME_TEXT`,`REQUEST_STATUS_TEXT`,`REQUEST_STATUS`,`ICON`,`REQUEST_TITLE`,`COMMENT`,`STATE`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

        override fun a(statement: e_2, entity: Request) {
            // Positions follow the column list: 1 is _id, 2 REQUEST_ID, 9 ICON and 12 STATE. The
            // rest are nullable text.
            statement.b(1, entity.getId())
            statement.b(2, entity.getRequestId())
            // Nullable fields are checked before binding. Positions 3 to 8, 10 and 11 all follow
            // this pattern.
            val _tmpRequestDateText: String? = entity.getRequestDateText()
            if (_tmpRequestDateText == null) {
                statement.e(3)
            } else {
                statement.X(3, _tmpRequestDateText)
            }
            val _tmpRequestDateTimeText: String? = entity.getRequestDateTimeText()
            if (_tmpRequestDateTimeText == null) {
                statement.e(4)
            } else {
                statement.X(4, _tmpRequestDateTimeText)
            }
            val _tmpRequestUpdateDateText: String? = entity.getRequestUpdateDateText()
            if (_tmpRequestUpdateDateText == null) {
                statement.e(5)
            } else {
                statement.X(5, _tmpRequestUpdateDateText)
            }
            val _tmpRequestUpdateDateTimeText: String? = entity.getRequestUpdateDateTimeText()
            if (_tmpRequestUpdateDateTimeText == null) {
                statement.e(6)
            } else {
                statement.X(6, _tmpRequestUpdateDateTimeText)
            }
            val _tmpRequestStatusText: String? = entity.getRequestStatusText()
            if (_tmpRequestStatusText == null) {
                statement.e(7)
            } else {
                statement.X(7, _tmpRequestStatusText)
            }
            val _tmpRequestStatus: String? = entity.getRequestStatus()
            if (_tmpRequestStatus == null) {
                statement.e(8)
            } else {
                statement.X(8, _tmpRequestStatus)
            }
            statement.b(9, entity.getIcon())
            val _tmpRequestTitle: String? = entity.getRequestTitle()
            if (_tmpRequestTitle == null) {
                statement.e(10)
            } else {
                statement.X(10, _tmpRequestTitle)
            }
            val _tmpComment: String? = entity.getComment()
            if (_tmpComment == null) {
                statement.e(11)
            } else {
                statement.X(11, _tmpComment)
            }
            statement.b(12, entity.getState())
        }
    }

    /**
     * Deletes by _id only; the entity's other fields play no part.
     */
    private val __deletionAdapter: f_2<Request> = object : f_2<Request>() {
        override fun b(): String = "DELETE FROM `REQUESTS` WHERE `_id` = ?"

        override fun a(statement: e_2, entity: Request) {
            statement.b(1, entity.getId())
        }
    }

    /**
     * Under UPDATE OR ABORT, a constraint violation backs out this statement's changes and leaves
     * the row as it was.
     */
    private val __updateAdapter: f_2<Request> = object : f_2<Request>() {
        // There are 13 parameters: 12 for SET and a last one for WHERE `_id`.
        override fun b(): String = "UPDATE OR ABORT `REQUESTS` SET `_id` = ?,`REQUEST_ID` = ?,`REQUEST_DATE_TEXT` = ?,`REQUEST_DATE_TIME_TEXT` = ?,`REQUEST_UPDATE_DATE_TEXT` = ?,`REQUEST_UPDATE_DATE_TIME_TEXT` = ?,`REQUEST_STATUS_TEXT` = ?,`REQUEST_STATUS` = ?,`ICON` = ?,`REQUEST_TITLE` = ?,`COMMENT` = ?,`STATE` = ? WHERE `_id` = ?"

        override fun a(statement: e_2, entity: Request) {
            // Positions 1 to 12 match the insert adapter exactly, so keep both in step when a
            // column is added.
            statement.b(1, entity.getId())
            statement.b(2, entity.getRequestId())
            val _tmpRequestDateText: String? = entity.getRequestDateText()
            if (_tmpRequestDateText == null) {
                statement.e(3)
            } else {
                statement.X(3, _tmpRequestDateText)
            }
            val _tmpRequestDateTimeText: String? = entity.getRequestDateTimeText()
            if (_tmpRequestDateTimeText == null) {
                statement.e(4)
            } else {
                statement.X(4, _tmpRequestDateTimeText)
            }
            val _tmpRequestUpdateDateText: String? = entity.getRequestUpdateDateText()
            if (_tmpRequestUpdateDateText == null) {
                statement.e(5)
            } else {
                statement.X(5, _tmpRequestUpdateDateText)
            }
            val _tmpRequestUpdateDateTimeText: String? = entity.getRequestUpdateDateTimeText()
            if (_tmpRequestUpdateDateTimeText == null) {
                statement.e(6)
            } else {
                statement.X(6, _tmpRequestUpdateDateTimeText)
            }
            val _tmpRequestStatusText: String? = entity.getRequestStatusText()
            if (_tmpRequestStatusText == null) {
                statement.e(7)
            } else {
                statement.X(7, _tmpRequestStatusText)
            }
            val _tmpRequestStatus: String? = entity.getRequestStatus()
            if (_tmpRequestStatus == null) {
                statement.e(8)
            } else {
                statement.X(8, _tmpRequestStatus)
            }
            statement.b(9, entity.getIcon())
            val _tmpRequestTitle: String? = entity.getRequestTitle()
            if (_tmpRequestTitle == null) {
                statement.e(10)
            } else {
                statement.X(10, _tmpRequestTitle)
            }
            val _tmpComment: String? = entity.getComment()
            if (_tmpComment == null) {
                statement.e(11)
            } else {
                statement.X(11, _tmpComment)
            }
            statement.b(12, entity.getState())
            // Position 13 is the WHERE key and carries the same id as position 1, so an update
            // never moves a row to another _id.
            statement.b(13, entity.getId())
        }
    }

    companion object {
        fun emptyList(): List<Request> = kotlin.collections.emptyList()
    }
}
