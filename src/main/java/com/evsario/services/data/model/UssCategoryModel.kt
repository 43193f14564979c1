/*
 * Pairs a stored category with its display title, priority and optional icon for presentation.
 */
package com.evsario.services.data.model

import android.graphics.drawable.Drawable
import com.evsario.data.db.tables.UssCategories

data class UssCategoryModel(
    val ussCategory: UssCategories,
    val title: String,
    val priority: Int,
    val icon: Drawable?,
) {

    // Two models are equal when they wrap the same category
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as UssCategoryModel
        return ussCategory == other.ussCategory
    }

    /**
     * Hashes only the category to stay consistent with equals, so title, priority and icon never
     * affect set or map lookups.
     */
    override fun hashCode(): Int = ussCategory.hashCode()
}
