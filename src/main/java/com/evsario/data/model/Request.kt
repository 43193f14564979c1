/*
 * Maps one row of the REQUESTS Room table, where _id is the primary key and REQUEST_ID has a
 * unique index, and can also be filled from an XML element through XmlMapper. Only requestId and
 * the four date text properties carry @XmlField; the others lack it. The nested COLUMNS constants
 * feed both the column annotations and the index declaration, so one rename moves both. equals,
 * hashCode and toString each cover all twelve constructor properties.
 */
package com.evsario.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.annotations.XmlField
import app.serialization.XmlMapper
import app.xml.XmlReadable
import org.w3c.dom.Element

/**
 * Because REQUEST_ID is unique, two rows with the same requestId but different _id values cannot
 * both be stored; the index uses the nested column constant, so it always names the same column as
 * requestId.
 */
@Entity(tableName = Request.TABLE_NAME, indices = [Index(value = [Request.COLUMNS.REQUEST_ID], unique = true)])
class Request(
    @PrimaryKey @ColumnInfo(name = COLUMNS.ID)
    val id: Long,
    @XmlField
    @ColumnInfo(name = COLUMNS.REQUEST_ID)
    val requestId: Long = 0L,
    @XmlField
    @ColumnInfo(name = COLUMNS.REQUEST_DATE_TEXT)
    val requestDateText: String? = null,
    @XmlField
    @ColumnInfo(name = COLUMNS.REQUEST_DATE_TIME_TEXT)
    val requestDateTimeText: String? = null,
    @XmlField
    @ColumnInfo(name = COLUMNS.REQUEST_UPDATE_DATE_TEXT)
    val requestUpdateDateText: String? = null,
    @XmlField
    @ColumnInfo(name = COLUMNS.REQUEST_UPDATE_DATE_TIME_TEXT)
    val requestUpdateDateTimeText: String? = null,
    @ColumnInfo(name = COLUMNS.REQUEST_STATUS_TEXT) val requestStatusText: String? = null,
    @ColumnInfo(name = COLUMNS.REQUEST_STATUS) val requestStatus: String? = null,
    @ColumnInfo(name = COLUMNS.ICON) val icon: Long = 0L,
    @ColumnInfo(name = COLUMNS.REQUEST_TITLE) val requestTitle: String? = null,
    @ColumnInfo(name = COLUMNS.COMMENT) val comment: String? = null,
    @ColumnInfo(name = COLUMNS.STATE) val state: Int = STATE_NOT_VIEWED
) : XmlReadable<Request> {

    /**
     * Hands the element and this very instance to XmlMapper.populateObject and returns that same
     * instance rather than a new object, so whatever the mapper wrote is visible through the
     * receiver as well.
     */
    override fun fromXml(element: Element): Request {
        XmlMapper.populateObject(element, this)
        return this
    }

    /**
     * Column names are compile-time constants because Room annotations accept only constant
     * expressions; changing one renames the stored column.
     */
    interface COLUMNS {
        companion object {

            const val ID = "_id"
            const val REQUEST_ID = "REQUEST_ID"
            const val REQUEST_DATE_TEXT = "REQUEST_DATE_TEXT"
            const val REQUEST_DATE_TIME_TEXT = "REQUEST_DATE_TIME_TEXT"
            const val REQUEST_UPDATE_DATE_TEXT = "REQUEST_UPDATE_DATE_TEXT"
            const val REQUEST_UPDATE_DATE_TIME_TEXT = "REQUEST_UPDATE_DATE_TIME_TEXT"
            const val REQUEST_STATUS_TEXT = "REQUEST_STATUS_TEXT"
            const val REQUEST_STATUS = "REQUEST_STATUS"
            const val ICON = "ICON"
            const val REQUEST_TITLE = "REQUEST_TITLE"
            const val COMMENT = "COMMENT"
            const val STATE = "STATE"
        }
    }

    companion object {
        const val TABLE_NAME = "REQUESTS"
        /**
         * STATE_NOT_VIEWED is the default for state, so a request built without an explicit state
         * counts as not viewed until STATE_VIEWED is passed in.
         */
        const val STATE_NOT_VIEWED = 0
        const val STATE_VIEWED = 1
        const val STATUS_AUTO_COMPLETE = "AUTO_COMPLETE"
        const val STATUS_COMPLETE = "COMPLETE"
    }

    /**
     * Compares _id as well as requestId, so two copies of the same requestId stored under
     * different _id values are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Request) return false

        if (id != other.id) return false
        if (requestId != other.requestId) return false
        if (requestDateText != other.requestDateText) return false
        if (requestDateTimeText != other.requestDateTimeText) return false
        if (requestUpdateDateText != other.requestUpdateDateText) return false
        if (requestUpdateDateTimeText != other.requestUpdateDateTimeText) return false
        if (requestStatusText != other.requestStatusText) return false
        if (requestStatus != other.requestStatus) return false
        if (icon != other.icon) return false
        if (requestTitle != other.requestTitle) return false
        if (comment != other.comment) return false
        if (state != other.state) return false

        return true
    }

    /**
     * Folds the same twelve properties as equals with multiplier 31, nulls contributing 0, so a
     * property added to equals must also be added here to keep equal objects hashing alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + requestId.hashCode()
        result = 31 * result + (requestDateText?.hashCode() ?: 0)
        result = 31 * result + (requestDateTimeText?.hashCode() ?: 0)
        result = 31 * result + (requestUpdateDateText?.hashCode() ?: 0)
        result = 31 * result + (requestUpdateDateTimeText?.hashCode() ?: 0)
        result = 31 * result + (requestStatusText?.hashCode() ?: 0)
        result = 31 * result + (requestStatus?.hashCode() ?: 0)
        result = 31 * result + icon.hashCode()
        result = 31 * result + (requestTitle?.hashCode() ?: 0)
        result = 31 * result + (comment?.hashCode() ?: 0)
        result = 31 * result + state
        return result
    }

    override fun toString(): String {
        return "Request(id=$id, requestId=$requestId, requestDateText=$requestDateText, requestDateTimeText=$requestDateTimeText, requestUpdateDateText=$requestUpdateDateText, requestUpdateDateTimeText=$requestUpdateDateTimeText, requestStatusText=$requestStatusText, requestStatus=$requestStatus, icon=$icon, requestTitle=$requestTitle, comment=$comment, state=$state)"
    }
}
