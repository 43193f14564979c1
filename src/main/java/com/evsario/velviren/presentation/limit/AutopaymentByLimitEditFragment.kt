/*
 * Edits an existing limit-based autopayment, reading the data JSON, the card id and the saved
 * payment JSON from the arguments bundle that newArguments builds. onCreateView wraps the
 * inherited form binding in a padded scroll view. onViewCreated hides the controls meant only for
 * creating a payment and preselects the threshold and amount spinners from the saved payment. It
 * then wires the view model's result streams to toasts and tracking. Clicking update copies the
 * spinner choices into the parsed payment and sends it to the view model.
 */
package com.evsario.velviren.presentation.limit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import databinding.FragmentBinding
import res.ButtonBackground
import app.serialization.GsonHelper
import app.ui.extensions.dpToPx
import app.ui.extensions.hide
import app.ui.extensions.showToastMessage
import com.evsario.velviren.domain.VelvirenViewModel
import com.evsario.velviren.presentation.showError
import com.evsario.components.BaseViewModel
import com.evsario.components.EventResult
import com.evsario.data.model.MATSAutoPayment
import com.evsario.data.model.MATSData
import evsario.com.odp_utils.ParseUtils
import org.json.JSONObject

class AutopaymentByLimitEditFragment: AutopaymentLimitFragment() {

    override val viewModel: VelvirenViewModel by viewModels()

    /**
     * Parsed once on first use and then reused, so every update click changes this same instance.
     */
    private val payment: MATSAutoPayment by lazy {
        parsePaymentArgument(this)
    }

    override fun createAutoPayment(cardId: Long): MATSAutoPayment {
        val payment = payment.apply {
            paymentSumm = binding.amountSpinner.selectedItem.toString()
            // The threshold is stored as a parsed number, while the amount keeps the spinner's
            // text as is.
            autopaymentThreshold = ParseUtils.parseNumber(binding.thresholdSpinner.selectedItem.toString())
        }

        return payment
    }

    /**
     * A missing arguments bundle gives card id 0.
     */
    override val cardId: Long
        get() = arguments?.getLong("DATA2") ?: 0L

    /**
     * Parsed again from the JSON string on every read; a null result makes onViewCreated skip all
     * of its setup below.
     */
    override val matsData: MATSData?
        get() = GsonHelper.fromJson(arguments?.getString("DATA"), MATSData::class.java) as MATSData?

    override fun getViewModel(): BaseViewModel = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because addView below attaches the form to this scroll view.
        val scrollView = NestedScrollView(inflater.context)
        binding = FragmentBinding.inflate(inflater, scrollView, false)
        binding.root.run {
            setBackgroundResource(ButtonBackground.formBackground)
            setPadding(0, dpToPx(17), 0, dpToPx(20))
        }

        scrollView.addView(binding.root)
        scrollView.setPadding(dpToPx(6), dpToPx(17), dpToPx(6), dpToPx(11))

        return scrollView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The public offer checkbox is not shown while editing.
        binding.publicOfferCheckbox.hide()

        // Runs any click listener the add button already has, then hides it; this comes after
        // super.onViewCreated so that setup is in place.
        binding.addAutoPayment.performClick()
        binding.addAutoPayment.hide()

        // Without the data argument or a default template, no spinner is preselected, no result is
        // observed and the update button gets no listener.
        matsData?.let { matsData ->

            findDefaultTemplate(matsData)?.let { defaultTemplate ->
                // Preselect the spinners with the values of the edited payment
                defaultTemplate.thresholds.indexOf(payment.autopaymentThreshold.toString())
                    .takeIf { it >= 0 }?.let { binding.thresholdSpinner.setSelection(it) }
                // indexOf gives -1 when the saved value is not in the template's list; the spinner then keeps its default.
                defaultTemplate.amounts.indexOf(payment.paymentSumm.toString())
                    .takeIf { it >= 0 }?.let { binding.amountSpinner.setSelection(it) }

                // Observers are bound to the view lifecycle, so they stop when the view is
                // destroyed.
                viewModel.autoPaymentResult.observe(viewLifecycleOwner) { event ->
                    when(event) {
                        is EventResult.Success -> {
                            // Shows an empty toast when the result has no message text.
                            context?.let { it.showToastMessage(event.value.first?.text ?: "") }
                            viewModel.trackLoadResult(event.value)
                        }
                        is EventResult.Failure -> {
                            // An error is shown only when take() returns one; the empty string is
                            // passed to describeError as its default.
                            event.event.take()?.let { e -> context?.showError(e, "") }
                        }
                    }
                }

                viewModel.updateResult.observe(viewLifecycleOwner) { event ->
                    when(event) {
                        is EventResult.Success -> {
                            context?.let { it.showToastMessage(event.value.first?.text ?: "") }
                            viewModel.trackPaymentSummary(event.value)
                        }
                        is EventResult.Failure -> {
                            event.event.take()?.let { e -> context?.showError(e, "") }
                        }
                    }
                }

                // Each click rebuilds the payment from the current spinner selections and sends it
                // to the view model.
                binding.updateAutoPayment.setOnClickListener {
                    viewModel.updateAutoPayment(createAutoPayment(cardId))
                }
            }
        }
    }

    /**
     * Hides the loading indicator that onPositive shows.
     */
    override fun onNegative() {
        dismissLoading()
    }

    override fun onPositive() {
        showLoading()
    }

    companion object {

        private fun parsePaymentArgument(fragment: AutopaymentByLimitEditFragment): MATSAutoPayment {
            val payment = MATSAutoPayment()
            // A missing argument becomes an empty JSON object, so JSONObject always gets a string
            // to parse.
            val jsonString = fragment.arguments?.getString("DATA3") ?: "{}"

            return payment.fromJson(JSONObject(jsonString))
        }

        fun newArguments(
            data: String?,
            cardId: Long,
            autoPayment: MATSAutoPayment
        ): Bundle {
            // Stores data under DATA, the card id under DATA2 and the payment JSON under DATA3,
            // the keys the getters and parsePaymentArgument read back.
            val bundle: Bundle = Bundle(3)
            bundle.putString("DATA", data)
            bundle.putLong("DATA2", cardId)
            bundle.putString("DATA3", autoPayment.toJson())
            return bundle
        }
    }
}
