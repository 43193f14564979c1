package com.evsario.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.evsario.data.db.RoomDB
import com.evsario.data.db.tables.Languages
import app.prefs.AppPrefs

@Dao
interface LanguagesDao {

    /**
     * The code goes through balanceDao() rather than this instance. The `!!` throws if no language
     * is saved. The code lookup ignores case, and the highest Id wins. Without a match it falls
     * back to the IS_DEFAULT row, and the result can still be null.
     */
    fun getCurrentLanguage(): Languages? {
        val languageCode = AppPrefs.getLanguage()
        return (RoomDB.getDatabase().balanceDao().getLanguageByCode(languageCode!!)
            ?: RoomDB.getDatabase().balanceDao().getDefaultLanguage())
    }

    fun getAllLanguages(): List<Languages>? {
        return RoomDB.getDatabase().balanceDao().loadLanguages()
    }

    fun deleteLanguage(id: Long) {
        RoomDB.getDatabase().balanceDao().removeLanguage(id)
    }

    fun count(): Int = RoomDB.getDatabase().balanceDao().count

    @Query("SELECT * FROM LANGUAGES")
    fun loadLanguages(): List<Languages>?

    @get:Query("SELECT count(*) FROM LANGUAGES")
    val count: Int

    /**
     * If several rows are flagged as default, the first returned is used. No ORDER BY fixes which
     * one that is.
     */
    @Query("SELECT * from LANGUAGES where IS_DEFAULT=1")
    fun getDefaultLanguage(): Languages?

    @Query("SELECT * from LANGUAGES where LANGUAGE_CODE=:code COLLATE NOCASE ORDER BY Id DESC LIMIT 1")
    fun getLanguageByCode(code: String): Languages?

    @Query("DELETE FROM LANGUAGES WHERE Id=:id")
    fun removeLanguage(id: Long)
}
