/*
 * Shows a bundled drawable as a design-screen banner, bound into the same item_design_image layout
 * as CustomImageItem under its own type id.
 */
package items

import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.items.AbstractItem
import ge.beeline.odp.R

/**
 * A built-in banner of the design screen, shown from its drawable; marked while selected.
 */
class DrawableDesignItem(@DrawableRes val drawableRes: Int) : AbstractItem<DrawableDesignItem.ViewHolder>() {

    override val type: Int = R.id.design_item_drawable

    override val layoutRes: Int = R.layout.item_design_image

    override fun getViewHolder(v: View) = ViewHolder(v)

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        // drawableRes must name a drawable resource, as its annotation requires.
        holder.image.setImageResource(drawableRes)
        // Set on every bind, so a recycled holder never keeps another tile's mark.
        holder.itemView.isActivated = isSelected
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = ViewCompat.requireViewById(view, R.id.design_image)
    }
}
