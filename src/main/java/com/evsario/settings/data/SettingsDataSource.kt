package com.evsario.settings.data

import com.evsario.data.db.tables.Languages
import com.evsario.data.model.Email
import com.evsario.data.ussdmenu.Error

/**
 * The suspend methods reach the server; listSettings and getTitle return directly.
 */
interface SettingsDataSource {

    suspend fun loadSettings(): Email

    suspend fun saveSetting(key: String): Error

    suspend fun readSetting(key: String): Email

    suspend fun updateSetting(key: String): Email

    suspend fun clearSettings(): Error?

    fun listSettings(): List<Languages>?

    fun getTitle(): String
}
