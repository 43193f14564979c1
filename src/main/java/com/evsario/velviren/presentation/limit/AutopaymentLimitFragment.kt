/*
 * Shows a form for setting up an autopayment that runs when a balance threshold is reached, built
 * from MATSData JSON and a card id passed as fragment arguments. onViewCreated picks the type-0
 * template, fills the labels and the two spinners, and wires a chain of controls: accepting the
 * license enables Continue, Continue reveals the details and Connect, and Connect builds a
 * MATSAutoPayment and sends it to the shared view model. The submit result comes back through
 * autoPaymentResult, which shows a toast and, on a code-free result, navigates back to the list.
 * binding is set in onCreateView and must exist before any other member touches it.
 */
package com.evsario.velviren.presentation.limit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.evsario.velviren.domain.VelvirenViewModel
import com.evsario.velviren.presentation.showError
import com.evsario.components.BaseViewModel
import com.evsario.components.EventResult
import com.evsario.data.model.AccountData
import com.evsario.data.model.MATSAutoPayment
import com.evsario.data.model.MATSData
import com.evsario.data.model.MATSTemplate
import com.evsario.my_number.MyNumberLayout

import ui.adapters.ThemedArrayAdapter
import app.eventbus.EventBroker
import app.serialization.GsonHelper
import app.eventbus.NavigationEvent
import app.ui.extensions.showToastMessage

import res.ButtonBackground
import res.ButtonTextColor
import res.DialogStyle
import res.LicenseDialogText
import res.MyNumberViewId

import databinding.FragmentBinding

import javax.inject.Inject

import evsario.com.odp_utils.ParseUtils
import evsario.com.odp_utils.ViewVisibilityUtils
import app.ui.extensions.clearDrawables

open class AutopaymentLimitFragment : LimitBaseFragment() {

    @Inject
    lateinit var eventBroker: EventBroker

    // Shared with the parent fragment, so the view model is scoped to it.
    open val viewModel: VelvirenViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
    )

    /**
     * The base class's hook gets null here; this fragment works with the viewModel property
     * instead.
     */
    override fun getViewModel(): BaseViewModel? = null

    protected lateinit var binding: FragmentBinding

    override fun onPositive() {
        showLoading()
    }

    override fun onNegative() {
        dismissLoading()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the root view itself.
        binding = FragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    open fun populateSpinners(template: MATSTemplate) {
        // If the fragment is detached, it returns and both spinners are left without adapters.
        val context = context ?: return
        binding.thresholdSpinner.apply {
            // The list order becomes the spinner order, and createAutoPayment later reads the
            // chosen item back as text.
            adapter = ThemedArrayAdapter(context, template.thresholds.toList())
        }
        binding.amountSpinner.apply {
            adapter = ThemedArrayAdapter(context, template.amounts.toList())
        }
    }

    /**
     * Null comes back when data or its template list is null, or when no template has type 0.
     */
    open fun findDefaultTemplate(data: MATSData?): MATSTemplate? =
        data?.autopaymentTemplateList?.firstOrNull { it.type == 0 }

    // Handed in by newInstance: the builder passes the data and card id as arguments.
    protected open val matsData: MATSData?
        get() = GsonHelper.fromJson(arguments?.getString("DATA"), MATSData::class.java) as MATSData?

    protected open val cardId: Long get() = arguments?.getLong("DATA2") ?: 0L

    open fun createAutoPayment(cardId: Long): MATSAutoPayment {
        val payment = MATSAutoPayment()
        payment.autopayType = 0
        payment.cardId = cardId
        // This is null when no account is stored.
        payment.paymentNumber = AccountData.getStored()?.msisdn
        // The amount is kept as the spinner's raw text, while the threshold below is converted to
        // a number by ParseUtils.
        payment.paymentSumm = binding.amountSpinner.selectedItem.toString()
        payment.autopaymentThreshold = ParseUtils.parseNumber(binding.thresholdSpinner.selectedItem.toString())
        payment.name = "Autopayment by limit"
        return payment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the data or template is missing, the form stays empty with no listeners attached, so
        // Connect can never submit.
        val data = matsData ?: return
        val template = findDefaultTemplate(data) ?: return

        with(binding) {
            description.text = template.description
            populateSpinners(template)
            title.text = template.title

            thresholdCurrency.text = data.currency
            amountCurrency.text = data.currency
            thresholdDescription.text = template.thresholdDescription
            amountDescription.text = template.amountDescription

            (root.findViewById<MyNumberLayout>(MyNumberViewId.myNumber)).setSelected(true)

            // Tapping tC opens the license text: accepting ticks licenseCheck, and cancelling the
            // dialog unticks it, which runs the listener below only when the state actually
            // changes.
            tC.clearDrawables()
            tC.setOnClickListener {
                AlertDialog.Builder(it.context, DialogStyle.alert)
                    .setTitle(LicenseDialogText.title)
                    .setMessage(data.license)
                    .setPositiveButton(LicenseDialogText.accept) { _, _ ->
                        licenseCheck.isChecked = true
                    }
                    .setOnCancelListener {
                        licenseCheck.isChecked = false
                    }
                    .create()
                    .show()
            }

            // Continue is enabled only while the box is ticked, and unticking hides the details
            // and Connect again, so Connect appears only after a tick followed by Continue.
            licenseCheck.setOnCheckedChangeListener { _, isChecked ->
                continueButton.isEnabled = isChecked
                if (isChecked) {
                    val accountData = AccountData.getStored()
                    // The alternative background is used only when an account is stored and its
                    // segment flag is not set. For example, with no stored account the standard
                    // background is used.
                    if (accountData != null && !accountData.isSegmentFlagSet()) {
                        continueButton.setBackgroundResource(ButtonBackground.enabledAlt)
                        continueButton.setTextColor(ContextCompat.getColor(requireContext(), ButtonTextColor.enabled))
                    } else {
                        continueButton.setBackgroundResource(ButtonBackground.enabled)
                        continueButton.setTextColor(ContextCompat.getColor(requireContext(), ButtonTextColor.enabled))
                    }
                } else {
                    continueButton.setBackgroundResource(ButtonBackground.disabled)
                    continueButton.setTextColor(ContextCompat.getColor(requireContext(), ButtonTextColor.disabled))
                    continueButton.setSelected(false)
                    ViewVisibilityUtils.hideViews(detailsSection, detailsFooter, connectButton)
                }
            }

            // Continue does not submit anything; it only marks itself selected and reveals the
            // hidden section.
            continueButton.setOnClickListener {
                continueButton.setSelected(true)
                ViewVisibilityUtils.showViews(detailsSection, detailsFooter, connectButton)
            }

            // The same background rule as for Continue is applied to Connect once, at setup.
            val accountData = AccountData.getStored()
            if (accountData != null && !accountData.isSegmentFlagSet()) {
                connectButton.setBackgroundResource(ButtonBackground.enabledAlt)
            } else {
                connectButton.setBackgroundResource(ButtonBackground.enabled)
            }

            connectButton.setOnClickListener {
                // The card id from the arguments and the spinner selections are read at click
                // time, so the latest choices are sent.
                val autoPayment = createAutoPayment(cardId)
                viewModel.addAutoPayment(autoPayment)
            }
        }

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not register twice.
        // A result already held when observing starts belongs to an earlier submit and is skipped.
        val staleResult = viewModel.autoPaymentResult.value
        viewModel.autoPaymentResult.observe(viewLifecycleOwner) { event ->
            when (event) {
                is EventResult.Success -> {
                    // Because the check uses reference identity, only that exact held instance is
                    // skipped, and a new result with equal content is still handled.
                    if (event === staleResult) return@observe
                    viewModel.trackLoadResult(event.value)
                    context?.showToastMessage(event.value.first.text)
                    // When the message has a code, the toast is shown but the user stays on the
                    // form to try again.
                    if (!event.value.first.hasCode()) {
                        // Both the event broker and the nav controller are used to leave this
                        // screen.
                        eventBroker.send(NavigationEvent.Back)
                        // Passing false keeps the velviren list on the stack as the visible
                        // destination.
                        findNavController().popBackStack(MyNumberViewId.velviRenList, false)
                    }
                }

                is EventResult.Failure -> event.event.take()?.let {
                    (context ?: return@observe).showError(it, "")
                }
            }
        }
    }

    companion object {
        /**
         * Keys as AutopaymentByLimitEditFragment reads them: "DATA" for the MATSData JSON, "DATA2"
         * for the card id.
         */
        fun newInstance(data: String?, cardId: Long): AutopaymentLimitFragment =
            AutopaymentLimitFragment().apply { arguments = newArguments(data, cardId) }

        fun newArguments(data: String?, cardId: Long): Bundle {
            // The 2 is a capacity hint for the two entries put below.
            val bundle = Bundle(2)
            bundle.putString("DATA", data)
            bundle.putLong("DATA2", cardId)
            return bundle
        }
    }
}
