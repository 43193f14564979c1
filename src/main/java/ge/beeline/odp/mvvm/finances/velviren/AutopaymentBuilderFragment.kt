package ge.beeline.odp.mvvm.finances.velviren

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.evsario.data.ussdmenu.Error
import ge.beeline.odp.App
import ge.beeline.odp.mvvm.finances.velviren.limit.AutopaymentLimitFragment
import databinding.AutopaymentBuilderBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import intents.IntentBuilder
import dialogs.ConfirmDialog
import views.ViewUtils
import autoprolong.AutoprolongFragment
import credit.CreditFragment
import events.EventBroker
import events.EventResult
import res.R

class AutopaymentBuilderFragment : Fragment() {
    @Inject
    lateinit var intentBuilder: IntentBuilder
    @Inject
    lateinit var eventBroker: EventBroker
    private lateinit var binding: AutopaymentBuilderBinding

    init {
        // Injected at construction so both fields are set before any lifecycle callback reads
        // them.
        App.component().inject(this)
    }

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
        // Falls back to 0 when arguments or the key are missing. A value of 0 makes every section
        // tap open the confirm dialog instead of toggling.
        val subscriberId = arguments?.getLong("DATA2", 0) ?: 0

        if (deductions?.contains("0") == true) {
            binding.topupBalance.setOnClickListener {
                if (subscriberId == 0L) {
                    showConfirmDialog()
                } else {
                    // The view's selected flag is the only state here. Each tap flips it, and the
                    // text colour and container visibility follow it.
                    it.isSelected = !it.isSelected
                    if (it.isSelected) {
                        ViewUtils.setTextColorRes(this@AutopaymentBuilderFragment.binding.topupBalance, R.color.section_selected)
                        ViewUtils.show(binding.topupBalanceContainer)
                    } else {
                        ViewUtils.setTextColorRes(this@AutopaymentBuilderFragment.binding.topupBalance, R.color.section_unselected)
                        ViewUtils.hide(binding.topupBalanceContainer)
                    }
                }
            }
            // Only a positive id gets a child fragment. The same id and the "DATA" string are read
            // again from arguments for the child.
            if (subscriberId > 0) {
                // Replace swaps out any fragment already in this container, so running
                // onViewCreated again leaves at most one child per container.
                childFragmentManager
                    .beginTransaction()
                    .replace(
                        R.id.topup_fragment_container,
                        AutopaymentLimitFragment.newInstance(this.arguments?.getString("DATA"), this.arguments?.getLong("DATA2", 0) ?: 0)
                    )
                    .commit()
            }
        } else {
            ViewUtils.gone(binding.topupBalance)
        }
        if (deductions?.contains("-10") == true) {
            binding.autoprolong.setOnClickListener {
                if (subscriberId == 0L) {
                    showConfirmDialog()
                } else {
                    it.isSelected = !it.isSelected
                    if (it.isSelected) {
                        ViewUtils.setTextColorRes(this@AutopaymentBuilderFragment.binding.autoprolong, R.color.section_selected)
                        ViewUtils.show(binding.autoprolongContainer)
                    } else {
                        ViewUtils.setTextColorRes(this@AutopaymentBuilderFragment.binding.autoprolong, R.color.section_unselected)
                        ViewUtils.hide(binding.autoprolongContainer)
                    }
                }
            }
            if (subscriberId > 0) {
                childFragmentManager
                    .beginTransaction()
                    .replace(
                        R.id.autoprolong_fragment_container,
                        AutoprolongFragment.newInstance(this.arguments?.getString("DATA"), this.arguments?.getLong("DATA2", 0) ?: 0)
                    )
                    .commit()
            }
        } else {
            ViewUtils.gone(binding.autoprolong)
        }
        if (deductions?.contains("-12") == true) {
            binding.credit.setOnClickListener {
                if (subscriberId == 0L) {
                    showConfirmDialog()
                } else {
                    it.isSelected = !it.isSelected
                    if (it.isSelected) {
                        ViewUtils.setTextColorRes(this@AutopaymentBuilderFragment.binding.credit, R.color.section_selected)
                        ViewUtils.show(binding.creditContainer)
                    } else {
                        ViewUtils.setTextColorRes(this@AutopaymentBuilderFragment.binding.credit, R.color.section_unselected)
                        ViewUtils.hide(binding.creditContainer)
                    }
                }
            }
            if (subscriberId > 0) {
                childFragmentManager
                    .beginTransaction()
                    .replace(
                        R.id.credit_fragment_container,
                        CreditFragment.newInstance(this.arguments?.getString("DATA"), this.arguments?.getLong("DATA2", 0) ?: 0)
                    )
                    .commit()
            }
        } else {
            ViewUtils.gone(binding.credit)
        }

        // The broker is read into a local before launching, so the collector holds that instance.
        val broker = eventBroker
        lifecycleScope.launch {
            // Collection starts at CREATED and is cancelled when the fragment is destroyed. It is
            // tied to the fragment's lifecycle, not the view's.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    // Only failures are handled; every other event type is dropped.
                    broker.events().filterIsInstance<EventResult.Failure>()
                        .collectLatest { this@AutopaymentBuilderFragment.handleError(it.error()) }
                }
            }
        }
    }

    private fun handleError(error: Error) {
        when {
            // An unauthorized error leads to the same confirm dialog as tapping a section without
            // a subscriber id.
            error.isUnauthorized() -> showConfirmDialog()
            else -> context?.also {
                AlertDialog.Builder(it, R.style.AlertDialogTheme)
                    .setMessage(R.string.error_message)
                    .setPositiveButton(R.string.ok) { _, _ ->
                        findNavController().popBackStack(R.id.velviren_fragment, false)
                    }
                    .create().show()
            }
        }
    }

    private fun showConfirmDialog() =
        ConfirmDialog.create(
            getString(R.string.confirm_dialog_message),
            false,
            getString(R.string.confirm_dialog_positive),
            getString(R.string.confirm_dialog_negative)
        ).also {
            // Only OK gets a listener here: it dismisses the dialog, then starts the intent from
            // intentBuilder.
            it.setOnOkListener { _ ->
                it.dismiss()
                startActivity(
                    intentBuilder.buildIntent()
                )
            }
        }.show(this.childFragmentManager, null)
}
