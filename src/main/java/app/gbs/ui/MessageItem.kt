/*
 * Shows one message with an action button in a tree-node list, attaching the click listener on
 * bind and detaching it on unbind.
 */
package app.gbs.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.gbs.ui.databinding.ItemMessageBinding
import app.ui.items.BaseTreenodeItem

class MessageItem(
    private val message: String,
    private val actionClickListener: View.OnClickListener
) : BaseTreenodeItem<ItemMessageBinding>() {
    /**
     * Type and identifier are both fixed at 501 for every instance, so two MessageItems in one
     * list share one id.
     */
    override val type: Int
        get() = 501

    /**
     * Setting is ignored, so the id stays fixed.
     */
    override var identifier: Long
        get() = 501L
        set(id) {
        }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemMessageBinding {
        return ItemMessageBinding.inflate(inflater, parent, false)
    }

    /**
     * Clearing the listener keeps a reused view from still calling this item's listener.
     */
    override fun unbindView(binding: ItemMessageBinding) {
        binding.actionButton.setOnClickListener(null)
    }

    override fun bindView(binding: ItemMessageBinding, payloads: List<Any>) {
        binding.messageText.text = this.message
        binding.actionButton.setOnClickListener(this.actionClickListener)
    }
}
