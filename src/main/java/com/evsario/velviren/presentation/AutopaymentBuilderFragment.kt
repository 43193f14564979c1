/*
 * Builds a screen of up to three toggleable sections (top-up balance, autoprolong, credit). Each
 * section is enabled by a code in the "DATA3" argument list and backed by a child fragment that
 * receives the "DATA" and "DATA2" arguments. When "DATA2" is 0, tapping a section opens a confirm
 * dialog whose positive button starts an activity from the injected IntentFactory. Failed AddCard
 * events from the injected EventBroker are collected while the view exists and go to handleError,
 * which either reopens that dialog or shows an alert that pops back to velvirenFragment.
 */
package com.evsario.velviren.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.evsario.data.ussdmenu.Error
import com.evsario.ui_kit.dialog.ConfirmDialogFragment
import com.evsario.velviren.presentation.limit.AutopaymentLimitFragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.AutopaymentBuilderBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import app.navigation2.IntentFactory
import app.eventbus.EventBroker
import app.eventbus.NavigationEvent
import app.ui.extensions.hide
import app.ui.extensions.show
import app.velviren.prolong.ProlongAutopaymentFragment
import velviren.ui.AutopaymentCreditFragment
import res.R

@AndroidEntryPoint
class AutopaymentBuilderFragment : AutopaymentBuilderBaseFragment() {
    /**
     * Read only by showConfirmDialog, to build the intent started from the dialog's positive
     * button.
     */
    @Inject
    lateinit var intentBuilder: IntentFactory
    @Inject
    lateinit var eventBroker: EventBroker
    /**
     * Assigned in onCreateView, so it must not be touched before the view is inflated, or the
     * lateinit access throws.
     */
    private lateinit var binding: AutopaymentBuilderBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AutopaymentBuilderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each section is shown only when its code is in the "DATA3" list
        val deductions = arguments?.getStringArrayList("DATA3")
        // Missing arguments and a missing "DATA2" key both give 0. The click handlers test for 0,
        // while the child-fragment blocks test for a value above 0. A negative id such as -5
        // therefore lets a section toggle, but no child fragment is attached for it.
        val subscriberId = arguments?.getLong("DATA2", 0) ?: 0

        // A null list, when there is no "DATA3" argument, fails the comparison with true, so every
        // section is hidden. Codes must match the strings "0", "-10" and "-12" exactly.
        if (deductions?.contains("0") == true) {
            binding.topupBalance.setOnClickListener {
                if (subscriberId == 0L) {
                    showConfirmDialog()
                } else {
                    // The view's own selected flag is the only toggle state. The first tap selects
                    // it, recolours the label and shows the container, and the next tap reverses
                    // all three.
                    it.isSelected = !it.isSelected
                    if (it.isSelected) {
                        this@AutopaymentBuilderFragment.binding.topupBalance.setTextColor(ContextCompat.getColor(requireContext(), R.color.section_selected))
                        binding.topupBalanceContainer.show()
                    } else {
                        this@AutopaymentBuilderFragment.binding.topupBalance.setTextColor(ContextCompat.getColor(requireContext(), R.color.section_unselected))
                        binding.topupBalanceContainer.hide()
                    }
                }
            }
            // replace swaps out any fragment already held in the container instead of stacking a
            // second one. "DATA2" is read again here, giving the same value as subscriberId.
            if (subscriberId > 0) {
                childFragmentManager
                    .beginTransaction()
                    .replace(
                        R.id.topup_fragment_container,
                        AutopaymentLimitFragment.newInstance(this.arguments?.getString("DATA"), this.arguments?.getLong("DATA2", 0) ?: 0)
                    )
                    .commit()
            }
        } else {
            binding.topupBalance.hide()
        }
        // Same toggle and child-fragment pattern as the top-up section, keyed on "-10".
        if (deductions?.contains("-10") == true) {
            binding.autoprolong.setOnClickListener {
                if (subscriberId == 0L) {
                    showConfirmDialog()
                } else {
                    it.isSelected = !it.isSelected
                    if (it.isSelected) {
                        this@AutopaymentBuilderFragment.binding.autoprolong.setTextColor(ContextCompat.getColor(requireContext(), R.color.section_selected))
                        binding.autoprolongContainer.show()
                    } else {
                        this@AutopaymentBuilderFragment.binding.autoprolong.setTextColor(ContextCompat.getColor(requireContext(), R.color.section_unselected))
                        binding.autoprolongContainer.hide()
                    }
                }
            }
            if (subscriberId > 0) {
                childFragmentManager
                    .beginTransaction()
                    .replace(
                        R.id.autoprolong_fragment_container,
                        ProlongAutopaymentFragment.newInstance(this.arguments?.getString("DATA"), this.arguments?.getLong("DATA2", 0) ?: 0)
                    )
                    .commit()
            }
        } else {
            binding.autoprolong.hide()
        }
        // Same pattern again, keyed on "-12" and filling the credit container.
        if (deductions?.contains("-12") == true) {
            binding.credit.setOnClickListener {
                if (subscriberId == 0L) {
                    showConfirmDialog()
                } else {
                    it.isSelected = !it.isSelected
                    if (it.isSelected) {
                        this@AutopaymentBuilderFragment.binding.credit.setTextColor(ContextCompat.getColor(requireContext(), R.color.section_selected))
                        binding.creditContainer.show()
                    } else {
                        this@AutopaymentBuilderFragment.binding.credit.setTextColor(ContextCompat.getColor(requireContext(), R.color.section_unselected))
                        binding.creditContainer.hide()
                    }
                }
            }
            if (subscriberId > 0) {
                childFragmentManager
                    .beginTransaction()
                    .replace(
                        R.id.credit_fragment_container,
                        AutopaymentCreditFragment.newInstance(this.arguments?.getString("DATA"), this.arguments?.getLong("DATA2", 0) ?: 0)
                    )
                    .commit()
            }
        } else {
            binding.credit.hide()
        }

        val broker = eventBroker
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts at CREATED and is cancelled when the view is destroyed. It is
            // tied to the view's lifecycle, not the fragment's.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // collectLatest would cancel handling of an earlier event when a newer one
                // arrives. Because handleError does not suspend, each call still runs to
                // completion.
                launch {
                    // Only failed card-adding results are handled; an added card (no code) and every
                    // other event type are dropped.
                    broker.eventFlow.filterIsInstance<NavigationEvent.AddCard>().filter { it.error.hasCode() }
                        .collectLatest { this@AutopaymentBuilderFragment.handleError(it.error) }
                }
            }
        }
    }

    /**
     * A negative code, for example -1, reopens the confirm dialog. A code of 0 or above, for
     * example 5, shows the alert. If the fragment has no context at that moment, nothing is shown.
     */
    private fun handleError(error: Error) {
        when {
            // A card page left without a result (code -1) leads to the same confirm dialog as
            // tapping a section without a subscriber id.
            error.code < 0 -> showConfirmDialog()
            else -> context?.also {
                AlertDialog.Builder(it, R.style.AlertDialogTheme)
                    .setMessage(R.string.error_message)
                    .setPositiveButton(R.string.ok) { _, _ ->
                        findNavController().popBackStack(R.id.velvirenFragment, false)
                    }
                    .create().show()
            }
        }
    }

    /**
     * Each call builds a new dialog and shows it on the child fragment manager with no tag. Only a
     * positive listener is set here.
     */
    private fun showConfirmDialog() =
        ConfirmDialogFragment.newInstanceWithLabels(
            getString(R.string.confirm_dialog_message),
            false,
            getString(R.string.confirm_dialog_positive),
            getString(R.string.confirm_dialog_negative)
        ).also {
            // The dialog is dismissed before the activity starts, so it is already closed when the
            // user returns.
            it.setPositiveListener { _ ->
                it.dismiss()
                startActivity(
                    intentBuilder.createTbsCardBuilderIntent()
                )
            }
        }.show(this.childFragmentManager, null)
}
