/*
 * Shows a BankCard as a FastAdapter list item. Its view type comes from bankId and its identifier
 * from cardId. The ViewHolder binds its layout once and hands each bind to bindCardItem. That
 * method picks a background from the type, the selection state and the stored account's segment
 * flag, reveals the settings view if requested, toggles the main-card label and writes the card
 * number.
 */
package com.evsario.pick_card_presentation

import android.graphics.Color
import android.view.View
import cardbinding.BankCardItemBinding
import com.mikepenz.fastadapter.FastAdapter
import com.evsario.data.model.AccountData
import com.evsario.data.model.BankCard
import app.ui.extensions.hide
import app.ui.extensions.show
import com.mikepenz.fastadapter.items.AbstractItem

/**
 * The showSettings flag only decides whether bindCardItem calls show on the settings view.
 */
class BankCardItem(
    private val bankCard: BankCard,
    private val showSettings: Boolean = false
) : AbstractItem<BankCardItem.ViewHolder>() {
    override val layoutRes: Int
        get() = PickCardLayoutIds.layoutOne

    /**
     * View type is the card type (CARD_TYPE), and bindCardItem only picks a background when it equals
     * 3, 4 or 5.
     */
    override val type: Int
        get() = bankCard.bankId.toInt()

    fun getBankCard() = bankCard

    // The identifier always comes from the bank card; assignments are ignored
    override var identifier: Long
    get () {
        return bankCard.cardId
    }
    set(identifier) {
    }

    override fun getViewHolder(v: View) = ViewHolder(v)

    inner class ViewHolder(itemView: View) : FastAdapter.ViewHolder<BankCardItem>(itemView) {
        // Created once per holder and reused for every item bound to it.
        private val binding = BankCardItemBinding.bind(itemView)
        override fun bindView(item: BankCardItem, payloads: List<Any>) {
            binding.bindCardItem(item, payloads)
        }

        override fun unbindView(item: BankCardItem) {
            binding.unbindCardItem(item)
        }
    }


    private fun BankCardItemBinding.bindCardItem(item: BankCardItem, payloads: List<Any>) {
        val type = item.type
        var resId: Int? = null
        val isSelected = item.isSelected
        // Stored account data is read only for selected items; an unselected item always takes the
        // first drawable of its type.
        val accountData = if (isSelected) AccountData.getStored() else null
        // Background depends on the card type, the selection and the account's segment flag
        when (type) {
            5 -> {
                resId = when {
                    accountData == null -> PickCardDrawableIds.drawableFive
                    accountData.isSegmentFlagSet -> PickCardDrawableIds.drawableSix
                    else -> PickCardDrawableIds.drawableNine
                }
            }
            3 -> {
                resId = when {
                    accountData == null -> PickCardDrawableIds.drawableThree
                    accountData.isSegmentFlagSet -> PickCardDrawableIds.drawableOne
                    else -> PickCardDrawableIds.drawableSeven
                }
            }
            4 -> {
                resId = when {
                    accountData == null -> PickCardDrawableIds.drawableFour
                    accountData.isSegmentFlagSet -> PickCardDrawableIds.drawableTwo
                    else -> PickCardDrawableIds.drawableEight
                }
            }
        }
        // Types other than 3, 4 and 5 leave resId null, so the root keeps its current background.
        if (resId != null) root.setBackgroundResource(resId)

        if (showSettings) settings.show()

        // A main card shows its label in white; other cards hide it.
        if (item.getBankCard().isMain) {
            mainCard.show()
            mainCard.setTextColor(Color.WHITE)
        } else mainCard.hide()

        cardNumber.text = item.getBankCard().cardNumber
    }

    /**
     * Unbinding resets nothing on the binding.
     */
    private fun BankCardItemBinding.unbindCardItem(item: BankCardItem) {
    }

}
