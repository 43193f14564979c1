package items

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.items.AbstractItem
import ge.beeline.odp.R

/**
 * The last tile of the design screen: picks a new banner image. It is never selected.
 */
class AddImageItem : AbstractItem<AddImageItem.ViewHolder>() {

    override val type: Int = R.id.design_item_add

    override val layoutRes: Int = R.layout.item_design_add

    override var isSelectable: Boolean = false

    override fun getViewHolder(v: View) = ViewHolder(v)

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
