/*
 * Stores targeting templates, built from XML elements by fromXml, whose child tag names are the
 * column names. Missing or unparsable values fall back to defaults, and equality and hashing use
 * only templateId.
 */
package com.evsario.data.db.tables

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import org.w3c.dom.Element
import evsario.com.odp_utils.XmlUtils

@Entity(tableName = TargetingTemplates.TABLE_NAME)
data class TargetingTemplates(
	@PrimaryKey
	@ColumnInfo(name = COLUMNS.ID)
	val id: Long,

	@ColumnInfo(name = COLUMNS.TEMPLATE_ID)
	val templateId: Long = 0,

    @ColumnInfo(name = COLUMNS.REGION_LIST)
    val regionList: String? = null,

    @ColumnInfo(name = COLUMNS.SEGMENT_MASK)
    val segmentMask: Int = 0,

    @ColumnInfo(name = COLUMNS.SHOW_BY_DEFAULT)
    val showByDefault: Boolean = false,

    @ColumnInfo(name = COLUMNS.SUBSCRIBER_RULES)
    var subscriberRules: String? = null,

    @ColumnInfo(name = COLUMNS.LANG_LIST)
    val langList: String? = null,

    @ColumnInfo(name = COLUMNS.NAME)
    val name: String? = null
) {

    // Templates are identified by their template id only.
    override fun equals(other: Any?): Boolean {
        // Same instance is trivially equal.
        if (this === other) return true
        if (other !is TargetingTemplates) return false
        // Two rows with different id but the same templateId compare equal, so a set keeps only
        // one of them.
        return templateId == other.templateId
    }

    /**
     * Based on templateId alone, matching equals.
     */
    override fun hashCode(): Int = templateId.hashCode()

    companion object {
        @Ignore
        const val TABLE_NAME = "TARGETING_TEMPLATES"

        fun fromXml(element: Element): TargetingTemplates {
            // Each parsed template gets id 0, which equals ignores. A non-numeric TEMPLATE_ID or
            // SEGMENT_MASK becomes 0. SHOW_BY_DEFAULT accepts only exact "true" or "false", so
            // "TRUE" gives false. An empty SUBSCRIBER_RULES becomes "true", and other empty
            // strings become null.
            return TargetingTemplates(0,
                XmlUtils.getTagText(COLUMNS.TEMPLATE_ID, element).toLongOrNull() ?: 0,

                XmlUtils.getTagText(COLUMNS.REGION_LIST, element).ifEmpty { null },

                XmlUtils.getTagText(COLUMNS.SEGMENT_MASK, element).toIntOrNull() ?: 0,

                XmlUtils.getTagText(COLUMNS.SHOW_BY_DEFAULT, element).toBooleanStrictOrNull() ?: false,

                XmlUtils.getTagText(COLUMNS.SUBSCRIBER_RULES, element).ifEmpty { "true" },

                XmlUtils.getTagText(COLUMNS.LANG_LIST, element).ifEmpty { null },

                XmlUtils.getTagText(COLUMNS.NAME, element).ifEmpty { null }
            )
        }
    }

    /**
     * These names double as the XML tag names fromXml reads, so renaming a column also changes the
     * tag it expects.
     */
    interface COLUMNS {
        companion object {
            @Ignore
            const val ID = "Id"

            @Ignore
            const val TEMPLATE_ID = "TEMPLATE_ID"

            @Ignore
            const val REGION_LIST = "REGION_LIST"

            @Ignore
            const val SEGMENT_MASK = "SEGMENT_MASK"

            @Ignore
            const val SHOW_BY_DEFAULT = "SHOW_BY_DEFAULT"

            @Ignore
            const val SUBSCRIBER_RULES = "SUBSCRIBER_RULES"

            @Ignore
            const val LANG_LIST = "LANG_LIST"

            @Ignore
            const val NAME = "NAME"
        }
    }

}
