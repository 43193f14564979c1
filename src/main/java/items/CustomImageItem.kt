/*
 * Shows a banner file the user picked. It shares the item_design_image layout with
 * DrawableDesignItem, but its own type id keeps the two apart in the adapter.
 */
package items

import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.items.AbstractItem
import ge.beeline.odp.R
import java.io.File

/**
 * A banner the user picked, shown from its copy in the app's design folder; marked while selected.
 */
class CustomImageItem(val file: File) : AbstractItem<CustomImageItem.ViewHolder>() {

    override val type: Int = R.id.design_item_custom

    override val layoutRes: Int = R.layout.item_design_image

    override fun getViewHolder(v: View) = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        holder.image.setImageURI(Uri.fromFile(file))
        // The activated state mirrors selection so the layout's state drawables can show the mark,
        // and each rebind refreshes it.
        holder.itemView.isActivated = isSelected
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * requireViewById throws if design_image is absent, instead of returning null.
         */
        val image: ImageView = ViewCompat.requireViewById(view, R.id.design_image)
    }
}
