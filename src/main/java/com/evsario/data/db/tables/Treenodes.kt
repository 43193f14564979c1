/*
 * Maps one row of the TREENODES table, which links a node to a parent node and an item and gives
 * it a priority. Building an instance immediately looks up its item and category through the
 * RoomDB singleton. The parent, child, targeting and path accessors instead call treenodeDao again
 * on every call and pass the node itself. Equality and hashing use treenodeId, not the primary key
 * id.
 */
package com.evsario.data.db.tables

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.evsario.data.db.RoomDB
import com.evsario.data.model.TargetingCheckResult
import java.util.AbstractMap

@Entity(tableName = Treenodes.TABLE_NAME)
data class Treenodes constructor(

		@ColumnInfo(name = Treenodes.COLUMNS.ID) @PrimaryKey var id: Long,
		@ColumnInfo(name = Treenodes.COLUMNS.TREENODE_ID) val treenodeId: Long = 0L,
		@ColumnInfo(name = Treenodes.COLUMNS.P_PARENT_ID) val fkParentId : Long = 0L,
		@ColumnInfo(name = Treenodes.COLUMNS.P_ITEM_ID) val fkItemId: Long = 0L,
		@ColumnInfo(name = Treenodes.COLUMNS.PRIORITY) val priority: Int = 0,
		@ColumnInfo(name = Treenodes.COLUMNS.ROOT_ITEM_ID) val rootItemId: Long = 0) {

	interface COLUMNS {
		companion object {
			const val TREENODE_ID = "TREENODE_ID"
			const val P_ITEM_ID = "P_ITEM_ID"
			const val P_PARENT_ID = "P_PARENT_ID"
			const val ROOT_ITEM_ID = "ROOT_ITEM_ID"
			const val PRIORITY = "PRIORITY"
			const val ID = "Id"
		}
	}

	companion object{
		const val INVALID_ID = -100500L
		const val TABLE_NAME = "TREENODES"
	}

	/**
	 * Loaded once when the object is built, so a later change to the items row is not seen here;
	 * the query runs on whatever thread constructs the node.
	 */
	@Ignore private var _item: Items? = RoomDB.getInstance().itemsDao().getItem(fkItemId)
	val item: Items?
		get() = _item
	@Ignore var category = RoomDB.getInstance().ussCategoriesDao().getNodeTitle(this)

	val title: String?
		get() = item?.title

	fun hasValidChildren(): Boolean = RoomDB.getInstance().treenodeDao().hasValidChildren(this)

	val cardSocList: String?
		get() = item?.cardSocList

	val parent: Treenodes?
		get() {
		// A parent id of zero or below is treated as having no parent, so no query runs; for
		// example, the default fkParentId of 0 returns null.
		if (fkParentId <= 0) return null
		return RoomDB.getInstance().treenodeDao().findByTreenodeId(fkParentId)
	}

	/**
	 * For treenodeId 5, fkItemId 7 and no loaded item, this yields {TREENODE_ID:5, P_ITEM_ID:7,
	 * FK_ITEM_TYPE:null}.
	 */
	fun toIntentJson(): String =
			"{${COLUMNS.TREENODE_ID}:${treenodeId}, ${COLUMNS.P_ITEM_ID}:${fkItemId}, FK_ITEM_TYPE:${item?.itemType}}"

	fun checkWithoutTargeting(): TargetingCheckResult = RoomDB.getInstance().treenodeDao().checkTargeting(this)

	fun getPath(): AbstractMap.SimpleEntry<String, String> {
		return RoomDB.getInstance().treenodeDao().buildPathEntry(this)
	}

	/**
	 * Two rows with different primary keys but the same treenodeId compare equal, and hashCode
	 * matches that rule.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true

		if (other !is Treenodes) return false

		return treenodeId == other.treenodeId
	}

	override fun hashCode(): Int {
		return treenodeId.hashCode()
	}
}
