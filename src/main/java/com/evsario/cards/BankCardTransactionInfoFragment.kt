/*
 * Shows the fields of one payment history item passed in the fragment arguments. The item must
 * arrive as a Serializable under "DATA". If it is missing or of another type, the views keep their
 * layout defaults. The activity title is set again on every start.
 */
package com.evsario.cards

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsario.cards.databinding.FragmentBankCardTransactionInfoBinding
import com.evsario.data.model.MATSPaymentHistoryItem

class BankCardTransactionInfoFragment : Fragment(R.layout.fragment_bank_card_transaction_info) {
    /**
     * Binds against the fragment's root view, so the binding can only be used once the view
     * exists; requireView throws before that.
     */
    private class BindingFactory : (Fragment) -> FragmentBankCardTransactionInfoBinding {
        override fun invoke(fragment: Fragment): FragmentBankCardTransactionInfoBinding =
            FragmentBankCardTransactionInfoBinding.bind(fragment.requireView())
    }

    private val binding: FragmentBankCardTransactionInfoBinding
            by viewBinding(BindingFactory())

    override fun onStart() {
        super.onStart()

        activity?.title = getString(R.string.transaction_info_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument or one of the wrong type returns early without touching the views.
        val item = arguments?.getSerializable("DATA") as? MATSPaymentHistoryItem ?: return

        with(binding) {
            titleText.text = getString(R.string.transaction_info_title)
            amountText.text = item.amountStr
            bankCardText.text = item.paymentBankCard
            transactionIdText.text = item.transactionId
            displayNameText.text = item.displayName
            dateText.text = item.performedDate
        }
    }
}
