package com.evsario.data.db.tables

data class ViewedElement (
    val id: Long,
    val elementId: Long = 0,
    val elementType: Int = 0
) {

    interface TYPES {
        companion object {
            const val LETTER_NEWS = 1;
        }
    }

    /**
     * Column names of the VIEWED_ELEMENTS table.
     */
    interface COLUMNS {
        companion object {
            const val ID = "Id"
            const val ELEMENT_ID = "ELEMENT_ID"
            const val ELEMENT_TYPE = "ELEMENT_TYPE"
        }
    }

    companion object {
        const val TABLE_NAME = "VIEWED_ELEMENTS"
    }
}
