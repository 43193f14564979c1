/*
 * Carousel row data: nullable ids and priority defaulting to 0, plus an optional category and
 * linked item.
 */
package app.carousel

import com.evsario.data.db.tables.Items

data class CarouselItems(
    val id: Long?,
    val title: String?,
    val treenodeId: Long? = 0,
    val fkParentId: Long? = 0,
    val fkItemId: Long? = 0,
    val priority: Int? = 0,
    val rootItemId: Long? = 0,
    val category: String? = null,
    val item: Items? = null
)
