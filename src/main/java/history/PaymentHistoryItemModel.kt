/*
 * Pairs the item_payment_history layout with a holder that finds its three text views once. On
 * each bind, bindView copies the record's display name, date and amount strings into them.
 */
package history

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evsario.data.model.MATSPaymentHistoryItem
import com.mikepenz.fastadapter.items.AbstractItem
import ge.beeline.odp.R

/**
 * One row of a bank card's payment history: who was paid, when, and how much. A tap hands [data]
 * on to the transaction screen.
 */
class PaymentHistoryItemModel(val data: MATSPaymentHistoryItem) :
    AbstractItem<PaymentHistoryItemModel.ViewHolder>() {

    override val layoutRes: Int
        get() = R.layout.item_payment_history

    override val type: Int
        get() = R.id.paymentHistoryItem

    /**
     * Derived from data.id, and writes are ignored, so two rows for the same payment id count as
     * the same item.
     */
    override var identifier: Long
        get() = data.id.toLong()
        set(value) {}

    override fun getViewHolder(v: View) = ViewHolder(v)

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.historyName)
        val date: TextView = view.findViewById(R.id.historyDate)
        val amount: TextView = view.findViewById(R.id.historyAmount)
    }

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        // The base class binds first, then the texts are set, replacing whatever a recycled holder
        // showed before.
        super.bindView(holder, payloads)
        holder.title.text = data.displayName
        holder.date.text = data.performedDate
        holder.amount.text = data.amountStr
    }
}
