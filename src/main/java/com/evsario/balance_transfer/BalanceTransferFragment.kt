/*
 * Shows the stored account's balance card and a form for sending balance to a phone number. After
 * the view is created, setupContent fills in the balance and wires the keyboard actions. It then
 * shows cached transfer settings, or asks the view model for them; the settingsResult observer
 * caches the response and calls showSettings, which reveals the inputs and binds the transfer
 * button. A click checks the amount and phone and opens a confirm dialog. Confirming calls
 * viewModel.transfer, and transferResult either shows the returned error text or navigates to the
 * message screen.
 */
package com.evsario.balance_transfer

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.evsario.balance_transfer.databinding.FragmentBalanceTransferBinding
import com.evsario.components.BaseViewModel
import com.evsario.components.EventResult
import com.evsario.data.model.AccountData
import com.evsario.data.model.CurrentBalance
import com.evsario.my_number.MyNumberLayout
import com.evsario.pick_amount.TeldeViaLayout
import com.evsario.pick_contact.PickContactLayout
import com.evsario.ui_kit.dialog.ConfirmDialogFragment
import app.ui.extensions.dpToPx
import app.ui.extensions.fadeIn
import app.ui.extensions.fadeOut
import app.ui.extensions.getErrorMessage
import app.ui.extensions.hide
import app.ui.extensions.show
import app.ui.extensions.showFragmentSnackbar
import app.ui.extensions.showMessageDialog
import app.ui.extensions.showToast
import app.ui.extensions.showToastMessage
import keyboard.KeyboardHelper
import app.transfer.SettingsResponse
import app.transfer.TransferSettings
import by.kirich1409.viewbindingdelegate.viewBinding
import java.util.Locale

class BalanceTransferFragment : BalanceTransferBaseFragment(R.layout.fragment_balance_transfer) {
    private val viewModel: BalanceTransferViewModel by viewModels()
    /**
     * The binding binds to requireView(), so it can only be read while the fragment's view exists,
     * from onViewCreated onward.
     */
    private val binding: FragmentBalanceTransferBinding by viewBinding { fragment: Fragment ->
        FragmentBalanceTransferBinding.bind(fragment.requireView())
    }

    /**
     * Read once when the fragment is built. The visibility checks in onViewCreated and
     * showSettings use this copy, while setupContent reads the store again.
     */
    private val accountData = AccountData.getStored()
    /**
     * Held on the fragment rather than the view, so a rebuilt view can reuse it through
     * setupContent instead of fetching again.
     */
    private var settings: SettingsResponse? = null

    override fun onStart() {
        super.onStart()

        // Sets the activity title from the "DATA" argument, or to null when that argument is
        // missing.
        activity?.title = arguments?.getString("DATA")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only main accounts get a transfer button. INVISIBLE keeps its layout space, and
        // setupContent hides it again until settings arrive.
        if (accountData?.isMain == true) {
            binding.doTransfer.visibility = View.VISIBLE

            val account = AccountData.getStored()
            // A missing account or one with the segment flag gets the plain background, the rest
            // get the gradient; both branches use the same text color.
            if (account == null || account.isSegmentFlagSet()) {
                binding.doTransfer.setBackgroundResource(R.drawable.btn)
                binding.doTransfer.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.button_text
                    )
                )
            } else {
                binding.doTransfer.setBackgroundResource(R.drawable.btn_gradient)
                binding.doTransfer.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.button_text
                    )
                )
            }
        } else {
            binding.doTransfer.visibility = View.INVISIBLE
        }

        // The info button leads to the same destination a successful transfer navigates to.
        binding.infoButton.setOnClickListener { view: View -> navigate(this, view) }

        setupContent()
        observeViewModel()
    }

    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    private fun setupContent() {
        // With no stored account, the method returns before any listener is wired or settings are
        // requested, so the form stays hidden.
        val accountData = AccountData.getStored() ?: run {
            context?.showToast(R.string.account_data_unavailable)

            return
        }

        // Sets the container margins as a side effect and returns a color resource id, not a
        // resolved color.
        val color = applyBalanceMargins(accountData)

        binding.balanceCard.setCardBackgroundColor(ContextCompat.getColor(requireContext(), color))

        getMyNumberLayout().binding.balanceText.text = formatBalance(accountData)

        // Both input layouts stay hidden until showSettings fades them in.
        getTeldeViaLayout().hide()
        getPickContactLayout().hide()

        getTeldeViaLayout().binding.amountInput.setSelectAllOnFocus(true)

        // Next on the phone field scrolls to the bottom. The focus change is posted so it runs on
        // a later pass of the UI thread, after the scroll call.
        getPickContactLayout().binding.phoneInput.setOnEditorActionListener { v: TextView, actionId: Int, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                binding.scrollView.fullScroll(View.FOCUS_DOWN)

                v.post {
                    getTeldeViaLayout().binding.amountInput.requestFocus()
                }

                return@setOnEditorActionListener true
            }

            false
        }

        // Done on the amount field takes the same path as tapping the button, so it only starts a
        // transfer once showSettings has set the click listener.
        getTeldeViaLayout().binding.amountInput.setOnEditorActionListener { v: TextView, actionId: Int, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                KeyboardHelper.hideKeyboard(v)

                binding.doTransfer.performClick()

                return@setOnEditorActionListener true
            }

            false
        }

        binding.doTransfer.hide()

        binding.title.text = arguments?.getString("DATA")

        // Cached settings are shown at once. Otherwise refreshSettings() is requested, and the
        // settingsResult observer stores the response and shows it.
        settings?.let {
            showSettings(it, getString(R.string.currency))
        } ?: viewModel.refreshSettings()
    }

    private fun observeViewModel() {
        // For a Success value, the second element of the pair holds the error whose text is shown
        // and tracked. A Failure goes to a snackbar through showErrorDialog.
        viewModel.cancelResult.observe(viewLifecycleOwner) {
            when (it) {
                is EventResult.Success -> {
                    it.value.take()?.let { result ->
                        val error = result.second

                        context?.showMessageDialog(error.getText() ?: "")

                        viewModel.trackFailure(error)
                    }
                }

                is EventResult.Failure -> it.event.take()?.let { error ->
                    showErrorDialog(error)
                }
            }
        }

        viewModel.transferResult.observe(viewLifecycleOwner) {
            // The button fades back in before the outcome is checked, whether the result is a
            // success or a failure.
            binding.doTransfer.fadeIn()

            when (it) {
                is EventResult.Success -> it.value.take()?.let { result ->
                    val error = result.first

                    // A Success can still carry a server error: when first has a code, its text is
                    // shown; otherwise the app moves to the message screen and second is tracked
                    // as the amount.
                    if (error.hasCode()) {
                        context?.showMessageDialog(error.getText() ?: "")
                    } else {
                        findNavController().navigate(R.id.balanceTransferMessageFragment)

                        viewModel.trackAmount(result.second)
                    }
                }

                is EventResult.Failure -> it.event.take()?.let { error ->
                    showErrorToast(error)
                }
            }
        }

        // A loaded response is cached in settings before it is shown, so setupContent can reuse it
        // later. A failure is shown as a toast.
        viewModel.settingsResult.observe(viewLifecycleOwner) {
            when (it) {
                is EventResult.Success -> it.value.take()?.let { settingsResponse ->
                    settings = settingsResponse

                    showSettings(settingsResponse, getString(R.string.currency))
                }

                is EventResult.Failure -> {
                    it.event.take()?.let { throwable ->
                        showErrorMessage(throwable)
                    }
                }
            }
        }
    }

    private fun showSettings(settings: SettingsResponse, currency: String) {
        val transferSettings: TransferSettings = settings.settings
        getTeldeViaLayout().fadeIn()
        getPickContactLayout().fadeIn()
        getPickContactLayout().binding.titleText.setText(R.string.pick_contact_recipient)
        if (accountData?.isMain == true) {
            binding.doTransfer.fadeIn()
        }
        // Three hint lines are joined with blank lines. Then every comma is replaced with a
        // period, including any comma in the string text itself, so a sum printed as 12,50 reads
        // 12.50.
        getTeldeViaLayout().binding.hintView.setText(
            (getString(
                R.string.balance_transfer_min_sum,
                transferSettings.minTransferSum
            )
                    + "\n\n"
                    + getString(
                R.string.balance_transfer_min_balance, transferSettings.minBalance.toDouble(),
                currency
            )
                    + "\n\n"
                    + getString(
                R.string.balance_transfer_service_cost,
                transferSettings.serviceCost,
                currency
            )).replace(
                ",",
                "."
            )
        )

        // Each call replaces the click listener, which keeps these particular transferSettings for
        // the minimum-sum message.
        binding.doTransfer.setOnClickListener { view -> onTransferClick(this, transferSettings, view) }
    }

    private fun onTransferClick(
        fragment: BalanceTransferFragment,
        settings: TransferSettings,
        v: View
    ) {
        val amount = fragment.getTeldeViaLayout().amount
        val amountString = fragment.getTeldeViaLayout().amountString
        val phoneNumber: String = fragment.getPickContactLayout().binding.phoneInput.text.toString()

        // Rejects an empty amount and any amount starting with "0", such as "0", "05" or "0.5". No
        // comparison with minTransferSum is made here.
        if (amountString.startsWith("0") || amountString.isEmpty()) {
            context?.showMessageDialog(
                String.format(
                    Locale.US,
                    getString(R.string.balance_transfer_min_sum),
                    settings.minTransferSum
                )
            )
        } else if (phoneNumber.isEmpty()) {
            context?.showMessageDialog(getString(R.string.balance_transfer_enter_phone))
        } else {
            // The order of checks means an empty phone number is reported only after the amount
            // passes.
            fragment.showConfirmDialog(amount.toDouble(), phoneNumber)
        }
    }

    private fun showConfirmDialog(amount: Double, phoneNumber: String) {
        // The amount is formatted with Double.toString, so 150 appears as "150.0".
        val dialog = ConfirmDialogFragment.newInstanceWithLabels(
            getString(R.string.balance_transfer_confirm_message, amount.toString(), phoneNumber),
            false,
            getString(R.string.balance_transfer_confirm),
            getString(R.string.balance_transfer_cancel)
        )

        // Confirming passes the phone first and the amount second to viewModel.transfer. Both
        // choices clear the inputs after the dialog is dismissed.
        dialog.setPositiveListener { view1 -> onConfirmTransfer(dialog, this, phoneNumber, amount, view1) }
        dialog.setNegativeListener { view -> onCancelTransfer(dialog, this, view) }
        dialog.show(parentFragmentManager, null)
    }

    private fun onConfirmTransfer(
        dialog: ConfirmDialogFragment,
        fragment: BalanceTransferFragment,
        s: String,
        d: Double,
        view: View
    ) {
        dialog.dismiss()
        // The values were captured before clearInputs runs, so clearing the fields does not change
        // what is sent.
        fragment.viewModel.transfer(s, d)
        fragment.clearInputs()
    }

    private fun onCancelTransfer(
        dialog: ConfirmDialogFragment,
        fragment: BalanceTransferFragment,
        view: View
    ) {
        dialog.dismiss()
        fragment.clearInputs()
    }

    /**
     * This also shows the button again, which cancelling needs because nothing else restores it.
     */
    private fun clearInputs() {
        with(getTeldeViaLayout().binding) {
            amountInput.setText(null)
        }

        with(getPickContactLayout().binding) {
            phoneInput.setText(null)
        }

        binding.doTransfer.show()
    }

    /**
     * The message is shown as a snackbar. It is used for failures of the cancel result.
     */
    private fun showErrorDialog(e: Throwable) {
        val context = context ?: return
        val message = getErrorMessage(e, context)

        showFragmentSnackbar(message)
    }

    /**
     * This falls back to the transfer error string and shows the message in a dialog.
     */
    private fun showErrorToast(e: Throwable) {
        val context = context ?: return

        val message = getErrorMessage(e, context, getString(R.string.balance_transfer_error))
        context.showMessageDialog(message)
    }

    /**
     * Failures to load settings are shown as a toast.
     */
    private fun showErrorMessage(e: Throwable) {
        val context = context ?: return
        val message = getErrorMessage(e, context)

        context.showToastMessage(message)
    }

    /**
     * Puts back the button and hides the progress indicator; onPositive does the reverse.
     */
    override fun onNegative() {
        binding.doTransfer.show()
        binding.progress.fadeOut()
    }

    override fun onPositive() {
        binding.doTransfer.hide()
        binding.progress.fadeIn()
    }

    private fun formatBalance(accountData: AccountData): String {
        val balance: CurrentBalance = accountData.balances.currentBalance

        // Server-supplied text wins. Otherwise the value is formatted with US rules, for example
        // 12.5 becomes "12.50 " followed by the currency string.
        return balance.text ?: String.format(
            Locale.US, "%.2f %s",
            balance.value,
            getString(R.string.currency)
        )
    }

    private fun applyBalanceMargins(accountData: AccountData): Int {
        val color: Int
        // Flagged accounts get the red card and keep their margins. Others get 3dp top, start and
        // end margins and the orange card.
        if (accountData.isSegmentFlagSet()) {
            color = R.color.card_red
        } else {
            // The params are changed in place. This runs during onViewCreated, before the first
            // layout pass, so the new margins are picked up.
            val params = binding.balanceContainer.getLayoutParams() as ViewGroup.MarginLayoutParams

            val margins = 3.dpToPx
            params.topMargin = margins
            params.marginStart = margins
            params.marginEnd = margins

            color = R.color.card_orange
        }

        return color
    }

    private fun getMyNumberLayout() =
        binding.root.findViewById<MyNumberLayout>(R.id.my_number_layout)

    private fun getPickContactLayout() =
        binding.root.findViewById<PickContactLayout>(R.id.pick_contact_layout)

    private fun getTeldeViaLayout() =
        binding.root.findViewById<TeldeViaLayout>(R.id.pick_amount_layout)

    companion object {
        // The view argument is ignored; only the fragment's nav controller is used.
        private fun navigate(fragment: BalanceTransferFragment, v: View) {
            fragment.findNavController().navigate(R.id.balanceTransferMessageFragment)
        }
    }
}
