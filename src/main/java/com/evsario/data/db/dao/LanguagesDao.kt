package com.evsario.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import com.evsario.data.db.RoomDB
import com.evsario.data.db.tables.Languages
import app.prefs.AppPrefs

@Dao
interface LanguagesDao {

    /**
     * The code goes through languagesDao() rather than this instance. The `!!` throws if no language
     * is saved. Without a match it falls back to the first row, and the result can still be null.
     */
    fun getCurrentLanguage(): Languages? {
        val languageCode = AppPrefs.getLanguage()
        return (RoomDB.getInstance().languagesDao().getLanguageByCode(languageCode!!)
            ?: RoomDB.getInstance().languagesDao().getDefaultLanguage())
    }

    fun getAllLanguages(): List<Languages>? {
        return RoomDB.getInstance().languagesDao().loadLanguages()
    }

    fun deleteLanguage(id: Long) {
        RoomDB.getInstance().languagesDao().removeLanguage(id)
    }

    fun count(): Int = RoomDB.getInstance().languagesDao().count

    @Query("SELECT * FROM LANGUAGES ORDER BY PRIORITY ASC")
    fun loadLanguages(): List<Languages>?

    @get:Query("SELECT count(*) FROM LANGUAGES")
    val count: Int

    /**
     * The first row SQLite returns; no ORDER BY fixes which one that is.
     */
    @Query("SELECT * FROM LANGUAGES LIMIT 1")
    fun getDefaultLanguage(): Languages?

    @Query("SELECT * FROM LANGUAGES WHERE LANG_CODE = :code LIMIT 1")
    fun getLanguageByCode(code: String): Languages?

    @Query("DELETE FROM LANGUAGES WHERE PK_ID = :id")
    fun removeLanguage(id: Long)
}
