/*
 * Shows the details of one bank card payment: it reads a serializable value stored under "DATA" in
 * the result of F(), and if that value is a MATSPaymentHistoryItem it copies the amount, card,
 * transaction id, description and date into the inflated layout's text fields.
 */
package ge.beeline.odp.mvvm.finances.cards

import databinding.BankCardTransactionInfoBinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.evsario.data.model.MATSPaymentHistoryItem

import resources.R

class BankCardTransactionInfoFragment : Fragment() {
    private lateinit var binding: BankCardTransactionInfoBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BankCardTransactionInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun g1() {
        super.g1()
        B()?.setTitle(k0(R.string.menu_bank_transactions))

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe cast yields null when F() returns null, the key is absent or the value has
        // another type, and then every field keeps the text from the layout.
        val p = F()?.getSerializable("DATA"); 
        (p as? MATSPaymentHistoryItem)?.let {
            binding.title.text = k0(R.string.menu_bank_transactions)
            binding.amount.text = it.amountStr
            binding.bankCard.text = it.paymentBankCard
            binding.transactionId.text = it.transactionId
            binding.description.text = it.getDescription()
            binding.date.text = it.performedDate
        }

    }
}
