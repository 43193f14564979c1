/*
 * Lets the user move balance to another number: it shows the current account's balance, loads
 * transfer limits through the view model, checks the amount and contact number, asks for
 * confirmation in a dialog and then sends the transfer. onViewCreated styles the submit button,
 * then setupViews either reuses cached settings or calls loadSettings, and observeViewModel
 * connects three LiveData streams whose handlers show limits or messages, or navigate to the
 * result screen. setupViews hides the submit button, and showSettings reveals it again only for a
 * main account. The view getters read binding, so they work only after onCreateView.
 */
package ge.beeline.odp.mvvm.finances.balance_transfer

import F3.DialogTransferConfirmBinding
import F5.FragmentBalanceTransferBinding
import G5.Alerts
import S2.Keyboard
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.evsario.components.BaseFragment
import com.evsario.components.BaseViewModel
import com.evsario.components.DataState
import com.evsario.data.model.AccountData
import com.evsario.data.ussdmenu.Error
import com.evsario.my_number.MyNumberLayout
import com.evsario.pick_amount.TeldeViaLayout
import com.evsario.pick_contact.PickContactLayout
import f3.SettingsResponse
import f3.TransferSettings
import ge.beeline.odp.App
import n5.ViewUtils
import z5.R
import java.util.Locale
import javax.inject.Inject

class BalanceTransferFragment : BaseFragment() {
    init {
        // Injection runs in the constructor, so factory is set before the viewModels delegate
        // first asks for it.
        App.appComponent().mainComponent().financesComponent().inject(this)
    }

    @Inject
    lateinit var factory: BalanceTransferViewModelFactory

    /**
     * Created lazily from the injected factory on first access.
     */
    private val viewModel: BalanceTransferViewModel by viewModels {
        provideViewModelFactory()
    }

    private lateinit var binding: FragmentBalanceTransferBinding
    /**
     * Each getter looks its view up in binding.root on every access; none of them is cached.
     */
    private val myNumberLayout
        get() = binding.root.findViewById<MyNumberLayout>(R.id.my_number_layout)
    private val teldeViaLayout
        get() = binding.root.findViewById<TeldeViaLayout>(R.id.pick_amount_layout)
    private val pickContactLayout
        get() = binding.root.findViewById<PickContactLayout>(R.id.pick_contact_layout)

    /**
     * Read once when the fragment is constructed; showSettings, onViewCreated and the dialog use
     * this value, while setupViews calls AccountData.current() again.
     */
    private val account = AccountData.current()
    /**
     * Kept after the first successful load, so a recreated view shows the limits without another
     * request.
     */
    private var settings: SettingsResponse? = null

    /**
     * Called after either dialog button; it also makes the submit button visible again.
     */
    private fun clearInputs() {
        teldeViaLayout.binding.amountInput.text = null
        pickContactLayout.binding.numberInput.text = null
        ViewUtils.visible(binding.doTransfer)
    }

    private fun formatBalance(ad: AccountData): String {
        val currentBalance = ad.balances.currentBalance
        // Uses the server text when present; otherwise a value of 12.5 becomes "12.50 " followed
        // by the currency string, and Locale.US keeps the dot separator.
        return currentBalance.text ?: String.format(
            Locale.US, "%.2f %s", currentBalance.value, getString(R.string.currency)
        )
    }

    /**
     * Returns the card color; for postpaid only, it also sets 3dp top, start and end margins on
     * the balance container, while prepaid returns before touching the layout params.
     */
    private fun applyAccountStyle(ad: AccountData): Int {
        if (ad.isPrepaid) return R.color.card_prepaid
        val i = ViewUtils.dp(3)
        val params = binding.balanceContainer.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = i
        params.marginStart = i
        params.marginEnd = i
        return R.color.card_postpaid
    }


    private fun navigateOnClick(view: View) {
        findNavController().navigate(R.id.action_result)
    }

    /**
     * Called from setupViews with cached settings or from handleSettingsResult after a load; it
     * reveals the hidden input layouts and, only for a main account, the submit button.
     */
    private fun showSettings(it: SettingsResponse, currency: String) {
        val s = it.limits
        ViewUtils.show(teldeViaLayout)
        ViewUtils.show(pickContactLayout)
        pickContactLayout.binding.label.setText(R.string.contact_label)
        if (account?.isMain == true) ViewUtils.show(binding.doTransfer)
        // Every comma in the joined text becomes a dot, so a commission formatted as "1,5" shows
        // as "1.5".
        teldeViaLayout.binding.summary.text =
            (getString(R.string.min_amount, s.minAmount) + "\n\n" +
                    getString(R.string.commission_amount, s.commission, currency) + "\n\n" +
                    getString(R.string.daily_limit, s.dailyLimit, currency)).replace(",", ".")
        // Rebound on each call, so a tap always checks against the latest limits.
        binding.doTransfer.setOnClickListener {
            onSubmitClick(s, it)
        }
    }

    private fun onSubmitClick(
        s: TransferSettings,
        it: View
    ) {
        val amount = teldeViaLayout.amount
        val rawAmount = teldeViaLayout.amountString
        val number = pickContactLayout.binding.numberInput.text.toString()
        // Checks run in order, amount first, so with both fields empty only the minimum-amount
        // message appears; "0.5" also takes the first branch.
        when {
            // Amounts starting with zero are treated as below the minimum
            rawAmount.startsWith("0") || rawAmount.isEmpty() -> activity?.let {
                // Fills the min_amount resource with minAmount under Locale.US.
                Alerts.showMessage(
                    it, String.format(
                        Locale.US,
                        getString(R.string.min_amount),
                        s.minAmount
                    )
                )
            }
            number.isEmpty() -> activity?.let {
                Alerts.showMessage(it, R.string.enter_number)
            }
            else -> showConfirmDialog(amount.toDouble(), number)
        }
    }

    /**
     * Without account data it shows a toast and stops, leaving the form unset, but onViewCreated
     * still registers the observers afterwards.
     */
    private fun setupViews() {
        val data = AccountData.current()
        if (data == null) {
            context?.let { ViewUtils.showToast(it, R.string.error_load) }
            return
        }
        applyAccountStyle(data).let { colorRes ->
            binding.balanceCard.setCardBackgroundColor(
                ContextCompat.getColor(requireContext(), colorRes)
            )
        }
        myNumberLayout.binding.balanceText.text = formatBalance(data)
        ViewUtils.hide(teldeViaLayout)
        ViewUtils.hide(pickContactLayout)
        teldeViaLayout.binding.amountInput.setSelectAllOnFocus(true)
        // Next on numberInput scrolls down and moves focus to the amount field, and Done on
        // amountInput submits, so the keyboard leads from number to amount to submit.
        pickContactLayout.binding.numberInput.setOnEditorActionListener { v, n, _ -> onAmountEditorAction(v, n) }
        teldeViaLayout.binding.amountInput.setOnEditorActionListener { v, n, _ -> onNumberEditorAction(v, n) }
        ViewUtils.hide(binding.doTransfer)
        // Same "DATA" argument that onStart applies to the activity title.
        binding.title.text = arguments?.getString("DATA")
        // Cached settings skip the load; the return keeps loadSettings from running.
        settings?.let {
            showSettings(it, getString(R.string.currency))
            return
        }
        viewModel.loadSettings()
    }

    private fun onAmountEditorAction(view: TextView, n: Int): Boolean {
        when (n) {
            EditorInfo.IME_ACTION_NEXT -> {
                binding.scrollView.w(View.FOCUS_DOWN)
                // The focus request is queued to run later, after the scroll request has been
                // issued.
                view.post {
                    requestAmountFocus()
                }
                return true
            }
            else -> return false
        }
    }

    private fun requestAmountFocus() {
        teldeViaLayout.binding.amountInput.requestFocus()
    }

    private fun onNumberEditorAction(view: TextView, n: Int): Boolean {
        when (n) {
            EditorInfo.IME_ACTION_DONE -> {
                // Hides the keyboard, then clicks submit, which runs the same checks as a tap.
                Keyboard.hide(view)
                binding.doTransfer.performClick()
                return true
            }
            else -> return false
        }
    }

    private fun observeViewModel() {
        with(viewModel) {
            // Observers are bound to viewLifecycleOwner, so they stop with the view and are
            // registered again for each new view.
            confirmState.observe(viewLifecycleOwner) {
                handleConfirmResult(it)
            }
            transferState.observe(viewLifecycleOwner) {
                handleTransferResult(it)
            }
            settingsState.observe(viewLifecycleOwner) {
                handleSettingsResult(it)
            }
        }
    }

    private fun handleSettingsResult(it: DataState) {
        when(it) {
            is DataState.Success -> it.data.get<SettingsResponse>()?.let {
                this.settings = it
                showSettings(it, getString(R.string.currency))
            }
            is DataState.Failure -> it.data.get<Throwable>()?.let {
                context?.let { context ->
                    Alerts.showError(
                        context,
                        it
                    )
                }
            }
        }
    }

    private fun handleConfirmResult(it: DataState) {
        when (it) {
            is DataState.Success -> it.data.get<Pair<*, Error>>()?.let { result ->
                activity?.let {
                    // Shows the Error text, or an empty message when it has none, then passes the
                    // same Error to reportError in either case.
                    Alerts.showMessage(it, result.second.text ?: "")
                }
                viewModel.reportError(result.second)
            }
            is DataState.Failure -> it.data.get<Throwable>()?.let { err ->
                Alerts.showError(this, err)
            }
        }
    }

    private fun handleTransferResult(it: DataState) {
        // Runs before the state is checked, so the submit button reappears after success, error
        // and failure alike.
        ViewUtils.show(binding.doTransfer)
        when(it) {
            is DataState.Success -> it.data.get<Pair<Error, Any>>()?.let { result ->
                if (result.first.hasError) {
                    context?.let { it1 -> Alerts.showMessage(it1, result.first.text) }
                } else {
                    // Navigation happens before onTransferSuccess; the second value must be a
                    // Number, e.g. 10 becomes 10.0.
                    findNavController().navigate(R.id.action_result)
                    viewModel.onTransferSuccess((result.second as Number).toDouble())
                }
            }
            is DataState.Failure -> it.data.get<Throwable>()?.let { err ->
                context?.let {
                    // transfer_error is passed as the fallback text for the throwable.
                    Alerts.showErrorWithFallback(it, err, getString(R.string.transfer_error))
                }
            }
        }
    }

    private fun showConfirmDialog(
        amount: Double,
        number: String
    ) {
        val dialog = AlertDialog.Builder(
            requireContext(),
            R.style.ConfirmDialog
        ).let {
            val b = DialogTransferConfirmBinding.inflate(layoutInflater)
            it.setView(b.root)
            val alert = it.create()
            // A missing or prepaid account gets the secondary backgrounds, matching the
            // submit-button styling in onViewCreated.
            if (account == null || account.isPrepaid) {
                b.confirmButton.setBackgroundResource(
                    R.drawable.bg_confirm_secondary
                )
                b.cancelButton.setBackgroundResource(
                    R.drawable.bg_cancel_secondary
                )
            } else {
                b.confirmButton.setBackgroundResource(
                    R.drawable.bg_confirm_primary
                )
                b.cancelButton.setBackgroundResource(
                    R.drawable.bg_cancel_primary
                )
            }
            b.note.visibility = View.GONE
            // amount.toString() gives the Double form, so an amount of 5 shows as "5.0".
            b.message.text = getString(
                R.string.transfer_confirm_message,
                amount.toString(),
                number
            )
            b.confirmButton.setOnClickListener {
                onConfirmYes(number, amount, alert, it)
            }
            b.cancelButton.setOnClickListener {
                onConfirmNo(alert, it)
            }
            alert
        }
        dialog.show()
    }

    private fun onConfirmYes(
        number: String,
        amount: Double,
        dialog: AlertDialog,
        it: View
    ) {
        // Starts the transfer, then closes the dialog and clears both inputs; the outcome arrives
        // later through transferState.
        viewModel.transfer(number, amount)
        dialog.dismiss()
        clearInputs()
    }

    private fun onConfirmNo(
        dialog: AlertDialog,
        it: View
    ) {
        dialog.dismiss()
        clearInputs()
    }

    /**
     * Returns the field injected in the constructor.
     */
    private fun provideViewModelFactory(): BalanceTransferViewModelFactory {
        return factory
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBalanceTransferBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Hands this fragment's view model to BaseFragment.
     */
    override fun provideBaseViewModel(): BaseViewModel {
        return viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the account captured at construction; both styled branches use white text and
        // differ only in background.
        if (account == null || !account.isMain) {
            binding.doTransfer.visibility = View.INVISIBLE
        }else {
            binding.doTransfer.visibility = View.VISIBLE
            val account = AccountData.current()
            if (account == null || account.isPrepaid) {
                binding.doTransfer.setBackgroundResource(R.drawable.bg_confirm_secondary)
                binding.doTransfer.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            } else {
                binding.doTransfer.setBackgroundResource(R.drawable.bg_confirm_primary)
                binding.doTransfer.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            }
        }
        binding.navigateButton.setOnClickListener {
            navigateOnClick(it)
        }
        setupViews()
        observeViewModel()
    }

    /**
     * Loading swaps the submit button for the progress indicator; ending it swaps them back.
     */
    override fun hideLoading() {
        ViewUtils.visible(binding.doTransfer)
        ViewUtils.invisible(binding.progress)
    }

    override fun showLoading() {
        ViewUtils.hide(binding.doTransfer)
        ViewUtils.show(binding.progress)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the activity title is set again when the user comes back from
        // another screen.
        activity?.title = arguments?.getString("DATA")
    }
}
