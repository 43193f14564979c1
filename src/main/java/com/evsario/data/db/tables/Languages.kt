package com.evsario.data.db.tables

/*
    Class represents a table in the database
 */
data class Languages(
    val id: Long,
    val langId: Long = 0,
    val langCode: String? = null,
    val langTitle: String? = null,
    val visible: Boolean = false,
    val active: Boolean = false,
    val priority: Int = 0
) {

    interface COLUMNS {
        companion object {
            /**
             * "Id" and "PK_ID" are separate columns. Keep PRIMARY_ID and ID distinct.
             */
            const val PRIMARY_ID = "Id"
            const val ID = "PK_ID"
            const val LANG_CODE = "LANG_CODE"
            const val LANG_TITLE = "LANG_TITLE"
            const val VISIBLE = "VISIBLE"
            const val ACTIVE = "ACTIVE"
            const val PRIORITY = "PRIORITY"
        }
    }

    companion object {
        /**
         * Being a data class, Languages compares all fields, unlike Items.
         */
        const val TABLE_NAME = "LANGUAGES"
    }
}
