/*
 * Shows a list of strings, one text view per row. setItems compares the current list with the new
 * one using DiffUtil, copies the new strings into items and then sends only the computed inserts,
 * removals and moves to the RecyclerView. This avoids a full refresh.
 */
package ge.beeline.odp.mvvm.main.adapter_items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ge.beeline.odp.databinding.StringBinding

class StringListAdapter:RecyclerView.Adapter<StringListAdapter.StringViewHolder>(){

    val items = mutableListOf<String>()


    /**
     * Identity and content are both plain string equality, so a row is never reported as changed
     * in place. A different string at a position counts as a removal plus an insertion.
     */
    inner class StringDiffCallback(private val oldItems: List<String>, private val newItems: List<String>) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition] == newItems[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition] == newItems[newItemPosition]
        }
    }

    inner class StringViewHolder(val binding: StringBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StringViewHolder {
        val binding = StringBinding.inflate(LayoutInflater.from(parent.context))

        return StringViewHolder(binding)
    }

    fun setItems(newItems: List<String>) {
        // The callback holds the live items list, not a copy, so the diff must be computed before
        // items is cleared. If the order were reversed, DiffUtil would see an empty old list.
        val diffCallback = StringDiffCallback(items, newItems)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        items.clear()
        items.addAll(newItems)
        // Updates are dispatched after items already holds the new strings, so getItemCount and
        // onBindViewHolder answer with the new contents.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount() = items.size
    override fun onBindViewHolder(holder: StringViewHolder, position: Int) {
        val text = items[position]
        holder.binding.text.text = text
    }
}
