/*
 * Maps one USS_CATEGORIES row. getTitle looks up the localized title text by titleKey, and when
 * that text has a numeric prefix before a dot, it stores the prefix as priority.
 */
package com.evsario.data.db.tables

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.evsario.data.db.RoomDB
import evsario.com.odp_utils.ParseUtils

@Entity(tableName = UssCategories.TABLE_NAME)
data class UssCategories (

		@ColumnInfo(name = UssCategories.COLUMNS.PRIMARY_ID) @PrimaryKey
		val id: Long,
		@ColumnInfo(name = UssCategories.COLUMNS.ID) var categoryId: Long = 0,
		@ColumnInfo(name = UssCategories.COLUMNS.TITLE_KEY) var titleKey: Long = 0,
		@ColumnInfo(name = "P_ICON_ID") var iconId: Long = 0) {

	interface COLUMNS {
		companion object {
			const val ID = "PKM_ID"
			const val TITLE_KEY = "P_TITLE_KEY"
			const val PRIMARY_ID: String = "Id"
			const val ICON_ID = "P_ICON_ID"
		}
	}

	/**
	 * Stays at 100500 until getTitle reads a prefix, so the value depends on whether getTitle has
	 * been called yet.
	 */
	var priority = 100500

	companion object{
		const val TABLE_NAME = "USS_CATEGORIES"
	}

	fun getTitle(): String {
		val title = RoomDB.getInstance().locStringsSource().getString(titleKey)

		// For example, "3.Internet" sets priority from "3" and returns "Internet"; text without a
		// dot is returned whole; "a.b.c" returns only "b".
		val match = title.split(".")

		if (match.size < 2) return title

		priority = ParseUtils.parseInt(match[0], 100500)

		return match[1]
	}
}
