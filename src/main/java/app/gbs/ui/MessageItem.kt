package app.gbs.ui

import adapter.BaseTreenodeItem
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.gbs.ui.databinding.ItemMessageBinding
import app.viewstate.ViewBinding

class MessageItem(
    private val message: String,
    private val actionClickListener: View.OnClickListener
) : BaseTreenodeItem() {
    /**
     * Every MessageItem reports the same view type and id, so an adapter treats any two instances
     * as the same item.
     */
    override fun getItemViewType(): Int {
        return 501
    }

    override fun getItemId(): Long {
        return 501L
    }

    /**
     * Ignored, so the id stays fixed.
     */
    override fun setItemId(id: Long) {
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemMessageBinding {
        return ItemMessageBinding.inflate(inflater, parent, false)
    }

    override fun unbindViewHolder(binding: ViewBinding) {
        unbind(binding as ItemMessageBinding)
    }

    fun unbind(binding: ItemMessageBinding) {
        // Clearing the listener stops a recycled view from keeping this item's listener.
        binding.actionButton.setOnClickListener(null as View.OnClickListener?)
    }

    override fun bindPayloads(binding: ViewBinding, payloads: MutableList<*>) {
        bindView(binding as ItemMessageBinding, payloads)
    }

    /**
     * Payloads are ignored, and every bind sets both the text and the listener.
     */
    fun bindView(binding: ItemMessageBinding, payloads: MutableList<*>) {
        binding.messageText.text = this.message
        binding.actionButton.setOnClickListener(this.actionClickListener)
    }
}
