/*
 * Shows a list of Manager entries as compact user rows in a RecyclerView. Each new list from
 * submitList is diffed against the held list, the held list is replaced, and then the row changes
 * are sent out. Binding reads from that same held list. Row clicks and the loading of each row's
 * avatar and title go back to the ManagersListener passed in, so the host decides what a click
 * does and where the picture and title come from.
 */
package com.evsario.account

import android.telephony.PhoneNumberUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.UserCompactItemBinding
import com.evsario.account.model.ManagersListener
import com.evsario.data.model.AccountData
import com.evsario.data.model.Manager

class ManagersAdapter(
    private val listener: ManagersListener
) : RecyclerView.Adapter<ManagersAdapter.ManagerViewHolder>() {

    /**
     * Backing list for every bind. Only submitList changes it, and it is refilled before the
     * updates are dispatched, so rows rebound by the dispatch read the new entries.
     */
    private val items: ArrayList<Manager> = ArrayList()

    private fun bindItem(holder: ManagerViewHolder, position: Int) {
        val model = items[position]
        // The manager's name is shown formatted as a phone number for region "GE".
        holder.binding.nameText.text = PhoneNumberUtils.formatNumber(model.name, "GE")
        // The comparison is against false, so a missing stored account gives null == false, which
        // is false, and the row gets the default placeholder. Only an account whose flag is false
        // gets the alt one.
        val isGmsAccount = AccountData.getStored()?.isSegmentFlagSet() == false
        holder.binding.imgAccount.setImageResource(if (isGmsAccount) R.drawable.ic_account_placeholder_alt else R.drawable.ic_account_placeholder)

        // The click listener is set again on each bind, so a recycled holder reports the manager
        // now at its position and not an earlier one.
        holder.binding.statusIcon.setOnClickListener { onItemClick(this, model, it) }
        // The listener runs last, so whatever it sets on the image or title overrides the
        // placeholder set above.
        listener.bindManagerView(holder.binding.imgAccount, holder.binding.title, model)
    }

    companion object {
        /**
         * Routes a row click back through the adapter's listener.
         */
        private fun onItemClick(adapter: ManagersAdapter, model: Manager, view: View) {
            adapter.listener.onManagerClick(model)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ManagerViewHolder {
        return ManagerViewHolder(UserCompactItemBinding.inflate(LayoutInflater.from(parent.context)))
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ManagerViewHolder, position: Int) {
        bindItem(holder, position)
    }

    fun submitList(newItems: List<Manager>) {
        // The diff is computed while items still holds the old list, because the callback reads
        // old rows from it.
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = items.size
            override fun getNewListSize(): Int = newItems.size

            override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
                // Rows count as the same item when their names match. Two entries with equal names
                // are therefore treated as one identity by the diff.
                return items[oldPosition].name == newItems[newPosition].name
            }

            override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
                // Same-named rows are only rebound when Manager's equals reports a difference.
                return items[oldPosition] == newItems[newPosition]
            }
        })
        // The list must be swapped before dispatchUpdatesTo, so that getItemCount and the rebinds
        // it triggers see the new size and entries.
        items.clear()
        items.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
    }

    inner class ManagerViewHolder(
        val binding: UserCompactItemBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
