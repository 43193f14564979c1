/*
 * Keeps a key/value configuration table behind a process-wide cache in ConfigCache. Reads go
 * through findConfiguration, which checks the cache and loads and caches on a miss. Writes and
 * removals go to RoomDB's DAO first, then the cache. The typed helpers build on getString, which
 * returns "undefined" for a missing key.
 */
package com.evsario.data.db.dao

import com.evsario.data.db.RoomDB
import com.evsario.data.db.tables.ClientConfiguration
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import evsario.com.odp_utils.ParseUtils

interface ClientConfigStore {
    
    fun getString(key: String): String? {
        // Null comes back only when a stored row has a null value.
        val configuration = findConfiguration(key) ?: return "undefined"
        return configuration.value
    }
    
    fun putValue(key: String, value: String?) {
        val configuration = ClientConfiguration(0L, key, value, 0L)
        RoomDB.getInstance().clientConfigStore().insertConfiguration(configuration)
        ConfigCache.cache[key] = configuration
    }
    
    // Served from the in-memory cache when present, otherwise loaded and cached.
    fun findConfiguration(key: String): ClientConfiguration? {
        // Only non-null rows are cached, so an absent key is queried again on every call.
        if (ConfigCache.cache.containsKey(key) && ConfigCache.cache[key] != null) {
            return ConfigCache.cache[key]
        }

        val configuration = RoomDB.getInstance().clientConfigStore().loadConfiguration(key)
        if (configuration != null) {
            ConfigCache.cache[key] = configuration
        }
        return configuration
    }
    
    fun remove(key: String?) {
        // A null key changes neither database nor cache.
        if (key != null) {
            RoomDB.getInstance().clientConfigStore().deleteByKey(key)
            ConfigCache.cache.remove(key)
        }
    }
    
    fun deleteByKey(key: String)
    
    fun insertConfiguration(configuration: ClientConfiguration): Long

    object ConfigCache {
        /**
         * Shared process-wide with no synchronization around the HashMap or SimpleDateFormat.
         */
        val cache: HashMap<String, ClientConfiguration?> = HashMap()
        val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
    }

    
    fun getSecureValue(key: String): String {
        val config = findConfiguration(key) ?: return "undefined"
        return RoomDB.getInstance().locStringsSource().getString(config.pStringValueKey)
    }

    fun isBonusQrScannerVisible(): Boolean {
        val value = getString("BONUS_QR_SCANER_VISIBLE")
        return value?.let { ParseUtils.parseBoolean(it, false) } ?: false
    }

    fun loadConfiguration(key: String): ClientConfiguration?

    fun getDate(key: String): Date? {
        val dateString = getString(key)
        if (dateString == null) return null

        // A missing key gives "undefined", which fails to parse and so becomes null, like any text
        // outside the pattern.
        return try {
            ConfigCache.dateFormat.parse(dateString)
        } catch (e: Throwable) {
            null
        }
    }
}
