/*
 * Shows step-history entries in a RecyclerView, one row per DetalizationItem. updateItems is the
 * only way rows change: it diffs the incoming list against the current one, swaps the contents and
 * lets DiffUtil send the exact change notifications. Each bound row copies four text fields from
 * its item and picks its icon from the stored account.
 */
package com.evsario.gbs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evsario.data.model.AccountData
import databinding.HistoryItemBinding
import usage.detail.DetalizationItem

class HistoryAdapter : RecyclerView.Adapter<HistoryAdapter.ViewHolder>() {

    private val items = ArrayList<DetalizationItem>()

    fun updateItems(newItems: List<DetalizationItem>) {
        // The diff has to be computed before items is cleared, because DiffCallback reads items as
        // the old list; reversing the order would compare the new list with itself.
        val diffResult = DiffUtil.calculateDiff(DiffCallback(newItems))
        items.clear()
        items.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = HistoryItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.stepsText.text = item.stepCount
        holder.binding.targetText.text = item.stepTargetText
        holder.binding.dateText.text = item.date
        holder.binding.volumeText.text = item.volumeText

        val account = AccountData.getStored()
        // The alternate icon is used only when a stored account exists and its segment flag is not
        // set; a missing account gets the default icon.
        if ((account == null || account.isSegmentFlagSet()) == false) {
            holder.binding.icon.setImageResource(GbsDrawableRes.stepsIconAlt)
        } else {
            holder.binding.icon.setImageResource(GbsDrawableRes.stepsIcon)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class DiffCallback(private val newItems: List<DetalizationItem>) : DiffUtil.Callback() {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Rows are matched by full equality, so an entry whose fields changed counts as a
            // removal plus an insertion rather than a content change.
            return items[oldItemPosition] == newItems[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return items[oldItemPosition] == newItems[newItemPosition]
        }

        override fun getNewListSize() = newItems.size
        override fun getOldListSize() = items.size
    }

    inner class ViewHolder(val binding: HistoryItemBinding) : RecyclerView.ViewHolder(binding.root)
}
