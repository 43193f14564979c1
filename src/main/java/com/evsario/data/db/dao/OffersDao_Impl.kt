/*
 * Wraps the Room database for OFFERS rows and creates one insert, one delete and one update
 * adapter. Each adapter carries its own SQL and its own binding for an Offer, and the update and
 * delete adapters find the row by its Id column. getRequiredConverters reports no type converters.
 */
package com.evsario.data.db.dao

import kotlin.reflect.KClass
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import com.evsario.data.db.tables.Offer

@Suppress("UNCHECKED_CAST")
class OffersDao_Impl(
    private val `__db`: RoomDatabase
) : OffersDao {
  private val `__insertAdapterOfOffer`: EntityInsertAdapter<Offer> = OffersInsertAdapter()

  private val `__deleteAdapterOfOffer`: EntityDeleteOrUpdateAdapter<Offer> = OffersDeleteAdapter()

  private val `__updateAdapterOfOffer`: EntityDeleteOrUpdateAdapter<Offer> = OffersUpdateAdapter()

  companion object {
    fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
