/*
 * Edits an existing threshold-based autopayment. The payment arrives as JSON in the arguments and
 * is parsed once. The view preselects the threshold and amount spinners from it. Only when data
 * and a template are available does it register the result observers and the save listener. Saving
 * copies the spinner choices into that same payment object and hands it to the view model. Add and
 * update results come back as a toast or an error dialog.
 */
package ge.beeline.odp.mvvm.finances.velviren.limit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import com.evsario.components.RequestResult
import com.evsario.data.model.MATSAutoPayment
import com.evsario.data.ussdmenu.Error
import databinding.FragmentAutopaymentByLimitBinding
import errors.showError
import extensions.dpToPx
import extensions.hide
import extensions.toast
import evsario.com.odp_utils.NumberUtils
import org.json.JSONObject
import res.Drawables

class AutopaymentByLimitEditFragment : AutopaymentByLimitBaseFragment() {

    /**
     * Lazy, so the JSON is parsed on first use and the same instance is read in onViewCreated and
     * later changed by buildPayment.
     */
    private val payment by lazy { loadPayment() }

    private fun loadPayment(): MATSAutoPayment {
        // A missing argument parses an empty JSON object, leaving the payment with whatever
        // defaults parse sets.
        val paymentInfo = arguments?.getString("DATA3") ?: "{}"
        return MATSAutoPayment().parse(JSONObject(paymentInfo))
    }

    override fun buildPayment(cardId: Long): MATSAutoPayment {
        // Writes into the shared payment rather than a copy, so every submit sends the same object
        // with the latest spinner choices.
        payment.paymentSumm = binding.amountSpinner.selectedItem.toString()
        payment.autopaymentThreshold = NumberUtils.parseNumber(binding.thresholdSpinner.selectedItem.toString())
        return payment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val scrollView = NestedScrollView(inflater.context)
        // Inflated without attaching, then added by hand, so the binding root becomes the scroll
        // view's single child.
        binding = FragmentAutopaymentByLimitBinding.inflate(inflater, scrollView, false)
        val rootView = binding.root
        rootView.setBackgroundResource(Drawables.cardBackground)
        rootView.setPadding(0, dpToPx(17), 0, dpToPx(20))
        scrollView.addView(binding.root)
        scrollView.setPadding(
            dpToPx(6),
            dpToPx(17),
            dpToPx(6),
            dpToPx(11)
        )
        return scrollView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.publicOfferCheckbox.hide()
        // performClick runs the button's click listener, if one is set, once while the button is
        // still visible; the button is hidden right after.
        binding.addAutoPayment.performClick()
        binding.addAutoPayment.hide()
        // If data or the template is null, no observers or save listener are set, so the save
        // button does nothing here.
        data?.let { data ->
            getTemplate(data)?.let { template ->
                // Preselect the stored threshold and amount
                template.thresholds.indexOfFirst { it == payment.autopaymentThreshold.toString() }
                    .takeIf { it >= 0 }?.let { binding.thresholdSpinner.setSelection(it) }
                // indexOfFirst gives -1 when the stored value is not in the template's list; the spinner then keeps its default.
                template.amounts.indexOfFirst { it == payment.paymentSumm.toString() }
                    .takeIf { it >= 0 }?.let { binding.amountSpinner.setSelection(it) }

                viewModel.addResult
                    .observe(viewLifecycleOwner) { handleAddResult(it) }
                viewModel.updateResult
                    .observe(viewLifecycleOwner) { handleUpdateResult(it) }
                binding.saveButton.setOnClickListener { onSubmitClicked(it) }
            }
        }

    }

    private fun handleAddResult(result: RequestResult<Pair<Error, MATSAutoPayment>>) {
        when(result) {
            is RequestResult.Success -> {
                context?.let {
                    // A null message is shown as an empty toast.
                    it.toast(result.data.first.message ?: "")
                }
                viewModel.onPaymentAdded(result.data)
            }
            is RequestResult.Failure -> {
                // The error is shown only when getContentIfNotHandled returns non-null.
                result.error.getContentIfNotHandled()?.let {
                    context?.showError(it, "")
                }
            }
        }
    }

    private fun handleUpdateResult(result: RequestResult<Pair<Error, MATSAutoPayment>>) {
        when(result) {
            is RequestResult.Success -> {
                context?.let {
                    it.toast(result.data.first.message ?: "")
                }
                viewModel.onPaymentUpdated(result.data)
            }
            is RequestResult.Failure -> {
                result.error.getContentIfNotHandled()?.let {
                    context?.showError(it, "")
                }
            }
        }
    }

    private fun onSubmitClicked(view: View) {
        // The card id falls back to 0 when there are no arguments or no "DATA2" entry.
        viewModel.submit(buildPayment(arguments?.getLong("DATA2", 0L) ?: 0L))
    }

    override fun onPrimaryAction() {
        performPrimaryAction()
    }

    override fun onSecondaryAction() {
        performSecondaryAction()
    }

    companion object {
        /**
         * Fills the keys this fragment reads: "DATA2" in onSubmitClicked and "DATA3" in
         * loadPayment; the autopayment is stored as JSON text.
         */
        fun newArguments(data: String?, cardId: Long, autopayment: MATSAutoPayment): Bundle {
            val args = Bundle(3)
            args.putString("DATA", data)
            args.putLong("DATA2", cardId)
            args.putString("DATA3", autopayment.toJsonString())
            return args
        }
    }
}
