/*
 * Shows switch-account entries in a RecyclerView and reports taps on them to the listener.
 * setItems swaps in a new list and applies a computed diff, so only the changed rows are animated.
 * Rows are bound to AccountItem entries only; any other SwitchAccountItem still gets a row and a
 * click listener.
 */
package ge.beeline.odp.mvvm.main.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import listeners.AccountSwitchListener
import com.evsario.data.model.AccountItem
import com.evsario.data.model.SwitchAccountItem
import ge.beeline.odp.databinding.ItemAccountBinding

class SwitchAccountAdapter(private val listener: AccountSwitchListener) :
    RecyclerView.Adapter<AccountItemViewHolder>() {
    val items: MutableList<SwitchAccountItem> = mutableListOf()

    /**
     * calculateDiff runs synchronously and its callback reads items, so the diff must be computed
     * before the list is cleared. If items were cleared first, the old size would be 0 and every
     * row would count as inserted. The updates are dispatched only after the new list is in place,
     * so the adapter already sees the new contents.
     */
    fun setItems(newItems: List<SwitchAccountItem>) {
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return items.size
            }

            override fun getNewListSize(): Int {
                return newItems.size
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Identity here is full equality, so an entry with any changed field counts as
                // removed plus inserted, not as changed in place.
                return items[oldItemPosition] == newItems[newItemPosition]
            }

            // Delegates to areItemsTheSame, so both checks compare entries with equals.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return areItemsTheSame(oldItemPosition, newItemPosition)
            }
        })
        this.items.clear()
        this.items.addAll(newItems)

        diff.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountItemViewHolder {
        val binding = ItemAccountBinding.inflate(LayoutInflater.from(parent.context))
        return AccountItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AccountItemViewHolder, position: Int) {
        val accountItem = items[position]

        // The listener is set again on every bind and captures the entry from that bind. A
        // recycled row therefore reports the entry it currently shows.
        holder.itemView.setOnClickListener {
            listener.onAccountSelected(accountItem)
        }
        if (accountItem is AccountItem) {
            holder.bind(accountItem)
        }
    }
}
