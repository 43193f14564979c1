package app.ui.items

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.transfer.Transfer
import com.mikepenz.fastadapter.items.AbstractItem
import evsario.com.odp_utils.ParseUtils
import ge.beeline.odp.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * One balance transfer of the history list. Its identifier is the transfer id followed by the
 * direction digit, so an outgoing transfer 12 is 120.
 */
class TransferItem(val transfer: Transfer) : AbstractItem<TransferItem.ViewHolder>() {

    override val layoutRes: Int
        get() = R.layout.item_transfer

    override val type: Int
        get() = R.id.transferItem

    override var identifier: Long
        get() = ParseUtils.parseLong("${transfer.id}${transfer.direction}")
        set(value) {}

    /**
     * True when the transfer was made on or after the day given as "dd/MM/yyyy". A date that
     * doesn't parse matches every transfer.
     */
    fun matches(constraint: String): Boolean {
        return try {
            val start = SimpleDateFormat("dd/MM/yyyy", Locale.US).parse(constraint) ?: return true
            val made = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(transfer.timestamp ?: "") ?: return true
            !made.before(start)
        } catch (e: ParseException) {
            true
        }
    }

    override fun getViewHolder(v: View) = ViewHolder(v)

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val phone: TextView = view.findViewById(R.id.phone)
        val amount: TextView = view.findViewById(R.id.amount)
        val date: TextView = view.findViewById(R.id.date)
    }

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        // Outgoing transfers show the recipient, incoming ones the sender.
        holder.phone.text = if (transfer.direction == 0) transfer.toCtn else transfer.fromCtn
        holder.amount.text = transfer.amountText ?: "${transfer.amount} ${transfer.currency}"
        holder.date.text = transfer.timestamp
    }
}
