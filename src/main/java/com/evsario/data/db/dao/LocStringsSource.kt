/*
 * Resolves localized strings by id for the current language and caches the results in a 4 MiB LRU
 * that every implementer shares through the companion. The language id is looked up once and kept
 * until reset, while implementers supply the actual lookup and the cache hooks.
 */
package com.evsario.data.db.dao

import androidx.collection.LruCache
import com.evsario.data.db.RoomDB
import com.evsario.data.db.tables.LocStrings
import evsario.com.odp_utils.StringUtils
import java.nio.charset.StandardCharsets

interface LocStringsSource {

    fun findLocString(id: Long, langId: Long): LocStrings?
    fun evictString(id: Long)
    fun clearCache()

    companion object LocStringCache {
        // Size is counted in UTF-8 bytes, so a six-letter Cyrillic string weighs 12.
        private val cache = object : LruCache<Long, String>(4 * 1024 * 1024) {
            override fun sizeOf(key: Long, value: String) =
                value.toByteArray(StandardCharsets.UTF_8).size
        }
        private var langId = -1L

        private fun containsCached(id: Long) =
            try { cache.get(id) != null } catch (e: Exception) { false }

        private fun getCached(id: Long) = cache.get(id)

        private fun putCached(id: Long, value: String) { cache.put(id, value) }

        private fun clearAll() { cache.evictAll() }

        fun reset() { clearAll(); langId = -1L }
    }

    fun getTitle(id: Long): String {
        val node = RoomDB.database.itemsDao().getItem(id)
        return getString(node?.pTitleKey ?: -1L)
    }

    fun getString(id: Long): String {
        if (id <= 0L) return ""
        if (langId == -1L) {
            // With no current language, "undefined" is returned uncached and langId stays -1, so
            // the next call retries.
            val lang = RoomDB.database.languagesDao().getCurrentLanguage() ?: return "undefined"
            langId = lang.langId
        }
        if (containsCached(id)) {
            return getCached(id) ?: ""
        }
        val locString = findLocString(id, langId)
        val str = locString?.value ?: "undefined"
        val result = try {
            // A value of N/A in any case, after trimming, becomes an empty string and triggers the
            // implementer's clearCache before being cached.
            if ("N/A".equals(str.trim { c -> c <= ' ' }, ignoreCase = true)) {
                clearCache()
                ""
            } else {
                str
            }
        } catch (e: Exception) {
            return "undefined"
        }
        putCached(id, result)
        return result
    }

    fun getStringFromText(text: String?): String? {
        return try {
            // Text that is not a number after normalizing makes toLong throw, and the original
            // text is returned.
            val id = StringUtils.normalize(text).trim { c -> c <= ' ' }.toString().toLong()
            getString(id)
        } catch (e: Exception) { text }
    }
}
