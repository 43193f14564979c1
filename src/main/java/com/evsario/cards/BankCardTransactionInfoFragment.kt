package com.evsario.cards

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import bindingdelegate.LazyFactory
import com.evsario.cards.databinding.FragmentBankCardTransactionInfoBinding
import com.evsario.data.model.MATSPaymentHistoryItem

class BankCardTransactionInfoFragment : Fragment(R.layout.fragment_bank_card_transaction_info) {
    /**
     * Binds to requireView(), so the binding may only be read once the view exists, as in
     * onViewCreated.
     */
    private class BindingFactory : (Fragment) -> ViewBinding {
        override fun invoke(fragment: Fragment): ViewBinding =
            FragmentBankCardTransactionInfoBinding.bind(fragment.requireView())
    }

    private val binding: FragmentBankCardTransactionInfoBinding
            by LazyFactory.createLazy(BindingFactory())

    override fun j1() {
        super.j1()

        activity?.title = m0(R.string.transaction_info_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a MATSPaymentHistoryItem under "DATA", all fields keep their layout values.
        val item = arguments?.getSerializable("DATA") as? MATSPaymentHistoryItem ?: return

        with(binding) {
            titleText.text = m0(R.string.transaction_info_title)
            amountText.text = item.amountStr
            bankCardText.text = item.paymentBankCard
            transactionIdText.text = item.transactionId
            displayNameText.text = item.displayName
            dateText.text = item.performedDate
        }
    }
}
