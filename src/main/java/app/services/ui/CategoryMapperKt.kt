/*
 * Builds UssCategoryModel values from a category, either looked up for a Service by its categoryId
 * or given directly, pairing its title and priority with an icon loaded only when iconId is
 * positive.
 */
package app.services.ui

import com.evsario.data.db.dao.UssCategoriesDao
import com.evsario.data.db.tables.UssCategories
import com.evsario.data.model.Service
import com.evsario.services.data.model.UssCategoryModel
import icons.IconLoader

fun Service.toServiceCategoryModel(
    ussCategoriesDao: UssCategoriesDao,
    iconLoader: IconLoader
): UssCategoryModel? {
    val category = ussCategoriesDao.findUssCategory(categoryId)
    val icon = category?.iconId?.takeIf { it > 0 }?.let { iconLoader.loadIcon(it) }

    // An unknown categoryId yields null instead of a model.
    return category?.let {
        UssCategoryModel(
            ussCategory = it,
            title = it.getTitle(),
            priority = it.priority,
            icon = icon
        )
    }
}

fun UssCategories.toCategoryModel(iconLoader: IconLoader): UssCategoryModel {
    val icon = if (iconId > 0) iconLoader.loadIcon(iconId) else null
    return UssCategoryModel(
        ussCategory = this,
        title = getTitle(),
        priority = priority,
        icon = icon
    )
}
