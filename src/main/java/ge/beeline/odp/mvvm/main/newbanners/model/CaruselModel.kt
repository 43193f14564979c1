/*
 * Holds one carousel entry's identifiers, title, priority, optional category and optional linked
 * Items row, with every property kept private.
 */
package ge.beeline.odp.mvvm.main.newbanners.model

import com.evsario.data.db.tables.Items

data class CaruselModel (
    private var Id: Long,
    private var title: String,
    private var treenodeId: Long,
    private var fkParentId: Long,
    private var fkItemId: Long,
    private var priority: Int,
    private var rootItemId: Long,
    private var category: String?,
    private var item: Items?
)
