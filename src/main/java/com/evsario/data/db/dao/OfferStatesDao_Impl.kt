/*
 * Wraps the Room database for offer-state rows and holds an OfferStatesInsertAdapter that supplies
 * their insert SQL and bindings; getRequiredConverters reports no type converters.
 */
package com.evsario.data.db.dao

import kotlin.reflect.KClass
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import com.evsario.data.db.tables.OfferState

@Suppress("UNCHECKED_CAST")
class OfferStatesDao_Impl(
    private val `__db`: RoomDatabase
) : OfferStatesDao {
  private val `__insertAdapterOfOfferState`: EntityInsertAdapter<OfferState> = OfferStatesInsertAdapter()

  companion object {
    fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
