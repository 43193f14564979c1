/*
 * Shows a list of accounts in a RecyclerView with two row layouts: the item whose isMain is true
 * gets a compact row, and every other item gets a swipeable row. submitItems diffs the held list
 * against the new one, replaces it and dispatches the changes. getItemViewType picks the layout
 * from isMain, onCreateViewHolder inflates the matching binding, and onBindViewHolder fills the
 * row and wires its views to the AccountItemListener.
 */
package com.evsario.account.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evsario.data.model.AccountItem
import app.ui.binding.SwipeItemBinding
import app.ui.binding.UserItemBinding

class AccountListAdapter(private val callback: AccountItemListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private lateinit var inflater: LayoutInflater
    /**
     * Only submitItems replaces this list, and the DiffUtil result is computed against it.
     */
    private val items = mutableListOf<AccountItem>()
    fun submitItems(newItems: List<AccountItem>) {
        val diffUtil = object : DiffUtil.Callback() {
            override fun getOldListSize() = items.size

            override fun getNewListSize() = newItems.size

            // Both identity and contents use equals, so an edited item counts as a removal plus an
            // insertion rather than an in-place change.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                items[oldItemPosition] == newItems[newItemPosition]

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                areItemsTheSame(oldItemPosition, newItemPosition)
        }

        // The diff reads items through the callback above, so it must run before the list is
        // cleared; clearing first would make every old position look empty.
        val results = DiffUtil.calculateDiff(diffUtil)
        items.clear()
        items.addAll(newItems)
        results.dispatchUpdatesTo(this)
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        return if (items[position].isMain) VIEW_TYPE_MAIN else VIEW_TYPE_ACCOUNT
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch checks the holder type, so a holder that does not match the item's isMain
        // flag is left unbound.
        items[position].run {
            if (isMain) {
                if (holder is CompactAccountViewHolder) {
                    holder.bind(this)
                    // The avatar view and the item are handed to the callback on every bind, not
                    // only once per holder.
                    callback.onAccountAvatarClicked(holder.getBinding().imgAccount, this)
                    // The status icon is hidden again on each bind of a main row.
                    holder.getBinding().statusIcon.visibility = View.GONE
                }
            } else {
                if (holder is AccountViewHolder) {
                    holder.getBinding().deleteContainer.setOnClickListener { onAccountClick(holder, this, it) }
                    holder.getBinding().contentLayout.setOnClickListener { onDeleteClick(this, it) }
                    callback.onAccountAvatarClicked(holder.getBinding().imgAccount, this)
                    holder.bind(this)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflater is created once from the first parent's context and reused for later rows.
        if (!this::inflater.isInitialized) inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_MAIN -> CompactAccountViewHolder(UserItemBinding.inflate(inflater, parent, false))
            else -> AccountViewHolder(SwipeItemBinding.inflate(inflater, parent, false))
        }
    }

    private fun onAccountClick(holder: AccountViewHolder, item: AccountItem, view: View) {
        holder.getBinding().swipeRevealItem.close(true)
        callback.onAccountClicked(item)
    }

    private fun onDeleteClick(item: AccountItem, view: View) {
        callback.onSwitchAccountClicked(item)
    }

    companion object {
        private const val VIEW_TYPE_ACCOUNT = 0
        private const val VIEW_TYPE_MAIN = 1
    }

}
