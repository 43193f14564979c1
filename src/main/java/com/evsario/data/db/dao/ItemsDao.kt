package com.evsario.data.db.dao

import android.text.TextUtils
import androidx.room.Dao
import androidx.room.Query
import com.evsario.data.db.RoomDB
import com.evsario.data.db.tables.Items
import evsario.com.odp_utils.StringUtils

@Dao
interface ItemsDao {

    /**
     * This delegates to the DAO returned by RoomDB.getInstance().itemsDao(), not to this
     * instance, so it always uses the shared database.
     */
    fun getItem(itemId: Long): Items? {
        return RoomDB.getInstance().itemsDao().queryItem(itemId)
    }

    @Query("SELECT * FROM ITEMS WHERE ITEM_ID = :itemId LIMIT 1")
    fun queryItem(itemId: Long): Items?

    @Query("DELETE FROM ITEMS WHERE ITEM_ID = :itemId")
    fun deleteByItemId(itemId: Long)

    /**
     * Проверяет, есть ли SOC в списке CARD_SOC_LIST.
     * Элементы списка сравниваются без пробелов и управляющих символов по краям.
     */
    fun containsCardSoc(cardSocList: String, cardSoc: String?): Boolean {
        if (TextUtils.isEmpty(cardSoc)) return false
        if (TextUtils.isEmpty(cardSocList)) return false
        // Each list element is trimmed of characters up to ' ' and compared with the normalized
        // cardSoc. cardSoc is normalized again for every element.
        return splitCardSocList(cardSocList).any { it.trim { c -> c <= ' ' } == StringUtils.normalize(cardSoc) }
    }

    /**
     * Разбивает список SOC по разделителю ';' или ','
     */
    fun splitCardSocList(cardSocList: String?): Array<String> {
        if (cardSocList.isNullOrEmpty()) return arrayOf()
        // If any comma is present, the list is split on commas only, so "A;B,C" gives "A;B" and
        // "C".
        if (cardSocList.contains(",")) {
            return cardSocList.split(",").toTypedArray()
        }
        return cardSocList.split(";").toTypedArray()
    }
}
