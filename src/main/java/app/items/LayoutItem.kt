/*
 * Lets an item serve as its own view holder factory: getViewHolder inflates layoutRes with the
 * parent's context and hands the view to createViewHolder.
 */
package app.items

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.IItemVHFactory

abstract class LayoutItem<VH : RecyclerView.ViewHolder> :
    BaseItem<VH>(),
    IItemVHFactory<VH> {

    abstract val layoutRes: Int

    open fun createView(ctx: Context, parent: ViewGroup?): View =
        LayoutInflater.from(ctx).inflate(layoutRes, parent, false)

    abstract fun createViewHolder(v: View): VH

    override fun getViewHolder(parent: ViewGroup): VH =
        createViewHolder(createView(parent.context, parent))
}
