/*
 * Runs a top-up screen where the user types an amount, chooses a recipient (the contact option, or
 * the "other" option with a typed phone number) and pays with a picked card, a new card, a
 * one-time payment or the googlePay button. A text watcher parses the typed amount into the
 * `amount` field and enables or greys out the pay buttons. The button handlers then check that
 * field against 0.5 before going on. Card payments become a TopUpRequest: the fragment either
 * submits it through TopUpViewModel or stores it on the view model and launches an external
 * builder activity. Results come back through the view model's LiveData and EventBroker navigation
 * events, and are shown as dialogs or toasts or opened as URLs.
 */
package com.evsario.topup

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.codes.CodeFilter
import app.codes.ServiceCode
import com.evsario.analytics.AnalyticsTracker2
import com.evsario.components.BaseViewModel
import com.evsario.components.EventResult
import com.evsario.components.NavigationCallbacks
import com.evsario.components.OnceValue
import com.evsario.data.model.AccountData
import com.evsario.data.model.Card
import com.evsario.data.model.Transaction
import com.evsario.pick_card_presentation.PickCardLayout
import com.evsario.ui_kit.dialog.TransactionDetailDialogFragment
import app.crypto.Crypto
import databinding.TopUpBinding
import databinding.TopUpDialogBinding
import app.eventbus.EventBroker
import app.eventbus.NavigationEvent
import app.ui.extensions.dpToPx
import app.ui.extensions.getErrorMessage
import app.ui.extensions.hide
import app.ui.extensions.openUrl
import app.ui.extensions.show
import app.ui.extensions.showMessageDialog
import app.ui.extensions.showToastMessage
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.log.AppLog
import app.navigation2.IntentFactory
import evsario.com.odp_utils.ParseUtils
import app.prefs.Preferences
import app.view.SettingsView
import topup.Recipient
import topup.TopUpAction
import topup.TopUpRequest

class TopUpFragment : TopUpFragmentBase() {

    @Inject lateinit var prefs: Preferences
    @Inject lateinit var crypto: Crypto
    @Inject lateinit var smartSurvey: SettingsView
    @Inject lateinit var intentBuilder: IntentFactory
    @Inject lateinit var analytics: AnalyticsTracker2
    /**
     * Assigned in onCreateView; every view access goes through it, so touching it before then
     * throws.
     */
    private lateinit var binding: TopUpBinding
    /**
     * Last amount parsed by the text watcher, or 0f when the input is disabled or unparsable. Only
     * the three button handlers read it; the card-pick and startPayment paths read
     * amountInput.amount instead.
     */
    private var amount: Float = 0f
    @Inject
    lateinit var featuresAccess: CodeFilter
    @Inject
    lateinit var eventBroker: EventBroker

    /**
     * Read once on first access and cached for the fragment's life, while selectContactOption and
     * selectOtherOption call getStored() afresh each time. When it is null, the hiding and segment
     * styling in onViewCreated are skipped and the text watcher takes the iconPhone branch.
     */
    val accountData: AccountData? by lazy { AccountData.getStored() }

    private val viewModel: TopUpViewModel by viewModels()

    /**
     * Hands the fragment-scoped TopUpViewModel to the base class, so both work on the same
     * instance.
     */
    override fun getViewModel(): BaseViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Asks for contacts access in onCreate, before any view exists, and only when
        // READ_CONTACTS is not yet granted.
        if (!hasContactsPermission()) {
            requestContactsPermission()
        }
    }

    /**
     * Base-class hooks mapped to the loading indicator: positive shows it, negative hides it.
     */
    override fun onPositive() {
        showLoading()
    }

    override fun onNegative() {
        dismissLoading()
    }

    private fun hasContactsPermission(): Boolean {
        // Checks only READ_CONTACTS, although requestContactsPermission asks for WRITE_CONTACTS as
        // well.
        return ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.READ_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = TopUpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Reapplied on every start, for example after coming back from an activity launched by
        // this fragment.
        activity?.setTitle(getString(TopUpStrings.labelAmount))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logs a timing event with a zero amount and the "initiated" label as soon as the view is
        // ready.
        analytics.trackTiming(0.0f, "initiated")
        // Non-main accounts lose the receiver section, googlePay, the card title and switcher,
        // payAndSave and oneTimePayment. payButton and cardPicker are left as they are.
        accountData?.let {
            if (!it.isMain) {
                binding.paymentLayout.googlePay.visibility = View.GONE
                binding.receiverLayout.visibility = View.GONE
                binding.paymentLayout.cardTitle.visibility = View.GONE
                binding.paymentLayout.cardSwitcher.visibility = View.GONE
                binding.paymentLayout.payAndSave.visibility = View.GONE
                binding.paymentLayout.oneTimePayment.visibility = View.GONE
            }
        }
        // Both branches set the same card background colour; only accounts without the segment
        // flag also get 3dp top and side margins on the receiver layout.
        accountData?.let {
            if (it.isSegmentFlagSet)
                binding.cardView.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        TopUpColors.colorBackground
                    )
                )
            else {
                // The cast assumes the parent gives margin-capable layout params, otherwise it
                // throws ClassCastException. The margins are changed in place before the first
                // layout pass.
                val lp = binding.receiverLayout.layoutParams as ViewGroup.MarginLayoutParams
                val m = dpToPx(3)
                lp.topMargin = m
                lp.marginEnd = m
                lp.marginStart = m
                binding.cardView.setCardBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        TopUpColors.colorBackground
                    )
                )
            }
        }
        // Sets the same disabled look as the watcher's disabling branch, because the watcher only
        // reacts to later edits.
        if (binding.amountLayout.topupAmount.text.isNullOrEmpty()) {
            binding.paymentLayout.payButton.isEnabled = false
            binding.paymentLayout.payAndSave.isEnabled = false
            binding.paymentLayout.oneTimePayment.isEnabled = false
            binding.paymentLayout.payButton.setBackgroundResource(TopUpDrawables.iconCard)
            binding.paymentLayout.payAndSave.setBackgroundResource(TopUpDrawables.iconCard)
            binding.paymentLayout.payButton.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    TopUpColors.colorAccent
                )
            )
            binding.paymentLayout.payAndSave.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    TopUpColors.colorAccent
                )
            )
            binding.paymentLayout.oneTimePayment.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    TopUpColors.colorAccent
                ))
        }

        binding.amountLayout.topupAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            // Worked cases: "0", "0.", blank and "07" take the disabling branch, while "0.5" and
            // "12" pass. A lone "0" is caught by contentEquals first, so s[1] is only read on
            // strings of two or more characters.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A bare zero or a leading zero that is not followed by a decimal point disables payment
                if (s.contentEquals("0") ||
                    s.contentEquals("0.") ||
                    s == null ||
                    s.isBlank() ||
                    (s[0] == '0' && s[1] != '.')
                ) {
                    // Reset so that a handler triggered later sees 0f and shows the minimum-amount
                    // dialog.
                    amount = 0f
                    binding.paymentLayout.payButton.isEnabled = false
                    binding.paymentLayout.payAndSave.isEnabled = false
                    binding.paymentLayout.oneTimePayment.isEnabled = false
                    binding.paymentLayout.payButton.setBackgroundResource(TopUpDrawables.iconCard)
                    binding.paymentLayout.payAndSave.setBackgroundResource(TopUpDrawables.iconCard)
                    binding.paymentLayout.payButton.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            TopUpColors.colorAccent
                        )
                    )
                    binding.paymentLayout.payAndSave.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            TopUpColors.colorAccent
                        )
                    )
                    binding.paymentLayout.oneTimePayment.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            TopUpColors.colorAccent
                        ))
                } else {
                    // This is where the `amount` field gets its parsed value. The disabling branch
                    // resets it to 0f, and the click handlers read it. An unparsable string
                    // becomes 0f, which falls under the 0.5 check in those handlers.
                    val strAmount = ParseUtils.removeNonDecimal(s.toString())
                    // Commas become dots, so "12,5" gives 12.5f, provided removeNonDecimal keeps
                    // the comma.
                    val amountNew = strAmount.replace(",", ".").toFloatOrNull() ?: 0f
                    amount = amountNew
                    // All three buttons are enabled even when the parse fell back to 0f; the 0.5
                    // check in the handlers catches that case.
                    binding.paymentLayout.payButton.isEnabled = true
                    binding.paymentLayout.payAndSave.isEnabled = true
                    binding.paymentLayout.oneTimePayment.isEnabled = true
                    binding.paymentLayout.oneTimePayment.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            TopUpColors.colorPrimary
                        )
                    )
                    // Accounts with the segment flag get iconWallet backgrounds; all others get
                    // iconPhone, and so does a null accountData.
                    if (accountData?.isSegmentFlagSet == true) {
                        binding.paymentLayout.payButton.setBackgroundResource(TopUpDrawables.iconWallet)
                        binding.paymentLayout.payButton.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                TopUpColors.colorText
                            )
                        )
                        binding.paymentLayout.payAndSave.setBackgroundResource(TopUpDrawables.iconWallet)
                        binding.paymentLayout.payAndSave.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                TopUpColors.colorText
                            )
                        )
                    } else {
                        binding.paymentLayout.payButton.setBackgroundResource(TopUpDrawables.iconPhone)
                        binding.paymentLayout.payButton.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                TopUpColors.colorText
                            )
                        )
                        binding.paymentLayout.payAndSave.setBackgroundResource(TopUpDrawables.iconPhone)
                        binding.paymentLayout.payAndSave.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                TopUpColors.colorText
                            )
                        )
                    }
                }
            }
        })

        // Runs before the card listener is set; it also preselects the contact option through
        // performClick.
        bindClickListeners()
        binding.paymentLayout.cardPicker.setOnPickListener(object : PickCardLayout.OnPickListener {
            override fun onCardPicked(card: Card) {
                // Cards with an id of 0 or below are ignored here; the new-card route goes through
                // startPayment instead.
                if(card.id > 0){
                    // A selected "other" option with a blank phone gives null. The error text is
                    // then set and the scroll is posted, so it runs after the pending layout.
                    val recipient = buildPaymentSource()
                    if (recipient == null) {
                        binding.receiverContent.error.setTextColor(ContextCompat.getColor(requireContext(),
                            TopUpColors.colorSurface))
                        binding.receiverContent.error.text = "Введите номер телефона"
                        binding.scrollView.post {
                            scrollToBottomOf(this@TopUpFragment)
                        }
                        return
                    }
                    // This local shadows the field and reads amountInput.amount, so the 0.5 check
                    // below uses that value and not the watcher's one.
                    val amount = binding.amountLayout.amountInput.amount
                    // Both analytics calls get the amount and card id as strings; the screen event
                    // also gets a method label from paymentMethod.
                    analytics.trackError(
                        "topup_service",
                        amount.toString(),
                        card.id.toString()
                    )
                    analytics.trackScreen(
                        "topup_service",
                        paymentMethod(card),
                        null,
                        amount.toString(),
                        card.id.toString())
                    val amountAction = TopUpAction.TopUpAmountAction(
                        amount
                    )
                    // The request is built before the amount check, so it is simply dropped when
                    // the dialog is shown.
                    val request: TopUpRequest = TopUpRequest(
                        card,
                        recipient,
                        amountAction,
                        prefs,
                        crypto,
                        null
                    )
                        // Below 0.5 the same dialog appears as in the button handlers, and nothing
                        // is submitted.
                        if(amount < 0.5f) {
                            val alertBuilder = AlertDialog.Builder(
                                requireContext(),
                                TopUpStyles.styleTopUp
                            )
                            val dialogBinding = TopUpDialogBinding.inflate(layoutInflater)
                            alertBuilder.setView(dialogBinding.root)
                            val alert = alertBuilder.show()
                            dialogBinding.message.text = getString(TopUpStrings.labelPhone)
                            dialogBinding.confirmButton.text = getString(TopUpStrings.labelPay)
                            dialogBinding.dismissButton.setOnClickListener {
                                alert.dismiss()
                            }
                        }
                    else {
                            // For Amex cards the request is stored and tracked on the view model
                            // before the external builder is launched with its URL and endpoint
                            // path. Other cards are submitted in-app, and their result arrives
                            // through transactionResult.
                            if (card.isAmex) {
                                viewModel.currentCardRequest = request
                                viewModel.trackResult(request)
                                val url = request.buildUrl()
                                val path = request.endpointPath
                                context?.startActivity(intentBuilder.createAmexCardBuilderIntent(url, path))
                            } else {
                                viewModel.submitCardRequest(request)
                            }
                        }
                }
            }
        })

        // Bound to viewLifecycleOwner, so the observers detach when the view is destroyed and are
        // added again with the next view.
        viewModel.messages.observe(viewLifecycleOwner) { m ->
            showMessage(m)
        }

        viewModel.transactionResult.observe(viewLifecycleOwner) { m ->
            handlePaymentResult(m)
        }

        val broker = eventBroker
        // Runs in the view's lifecycle scope but repeats on the fragment's own lifecycle at
        // CREATED, so collection ends when the view scope is cancelled. Only NavigationEvent.Amex
        // is acted on; other events are ignored.
        viewLifecycleOwner.lifecycleScope.launch {
            this@TopUpFragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    broker.eventFlow.collect { message ->
                        when (message) {
                            is NavigationEvent.Amex -> openUrl(message.url)
                            else -> { }
                        }
                    }
                }
            }
        }
    }

    /**
     * Does the same scroll as scrollToBottom, but takes the fragment explicitly for use inside the
     * anonymous listener. The target is otherOption.bottom, measured in its parent's coordinates.
     */
    private fun scrollToBottomOf(topUpFragment: TopUpFragment) {
        topUpFragment.binding.scrollView.scrollTo(
            0,
            topUpFragment.binding.otherOptionLayout.otherOption.bottom
        )
    }

    // The selected "other" option takes the typed phone number; an empty one gives no recipient
    private fun buildPaymentSource(): Recipient? {
        if (binding.otherOptionLayout.otherOption.isSelected) {
            val phone = binding.receiverContent.phoneInput.text.toString()
            if (phone.isBlank()) {
                return null
            }
            return Recipient.Other(phone)
        }
        // Any state other than a selected "other" option, including the contact option, yields
        // NoRecipient and never null.
        return Recipient.NoRecipient
    }

    private fun paymentMethod(card: Card): String {
        // The when has no else, so it compiles only while Card's subtypes are all covered. For
        // NewCard the label depends only on isSave, because both isAmex branches return the same
        // strings.
        return when (card) {
            is Card.ExistingCard -> {
                if (card.isAmex) "amex"
                else "saved_card"
            }
            is Card.NewCard -> {
                if (card.isAmex) {
                    if (card.isSave) "saving_card" else "one_time_pay"
                } else {
                    if (card.isSave) "saving_card" else "one_time_pay"
                }
            }
            is Card.SchoolCard -> "school_card"
        }
    }

    private fun openUrl(url: String) {
        // A blank URL is only logged under the AMEX_DEBUG tag and dropped.
        if (url.isNotBlank()) {
            viewModel.processUrl(url)
        } else {
            AppLog.tagAll("AMEX_DEBUG").debug("Url not provided!")
        }
    }

    private fun showMessage(m: OnceValue<*>) {
        // The value from take() is cast to String and opened as a URL only when it is non-null.
        m.take()?.let { msg -> requireContext().openUrl(msg as String) }
    }

    private fun handlePaymentResult(m: EventResult<*>) {
        // A Success carrying an error code shows a dialog with the error text, falling back to
        // labelError when that text is null or blank. Otherwise the transaction detail dialog is
        // shown. A Failure shows a toast only when the event yields a throwable and the fragment
        // still has a context.
        when (m) {
            is EventResult.Success<*> -> {
                val transaction = m.value as Transaction
                if (transaction.error?.hasCode() == true) {
                    val message = transaction.error.text?.takeIf(String::isNotBlank)
                        ?: getString(TopUpStrings.labelError)
                    requireContext().showMessageDialog(message)
                } else {
                    TransactionDetailDialogFragment.newInstance(transaction)
                        .show(parentFragmentManager, null)
                    // The survey is dismissed only when SMART_SURVEY is allowed. If dismiss
                    // throws, the host activity's onCancel runs instead, provided it implements
                    // NavigationCallbacks.
                    if (featuresAccess.isAllowed(ServiceCode.SMART_SURVEY))
                        try {
                            smartSurvey.dismiss()
                        } catch (_: Exception) {
                            (requireActivity() as? NavigationCallbacks)?.onCancel()
                        }
                }
            }
            is EventResult.Failure<*> -> {
                (m.event.take() as Throwable?)?.let { error ->
                    context?.let { context ->
                        context.showToastMessage(getErrorMessage(error, context))
                    }
                }
            }
        }
    }

    private fun requestContactsPermission() {
        val permissions = arrayOf(
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS
        )
        // Requested through the activity, so the grant result with request code 11 is delivered to
        // the activity's callback.
        ActivityCompat.requestPermissions(
            requireActivity(),
            permissions,
            11
        )
    }

    private fun bindClickListeners() {
        // Handle selecting recipient type
        binding.contactOptionLayout.contactOption.setOnClickListener(this::selectContactOption)
        binding.otherOptionLayout.otherOption.setOnClickListener(this::selectOtherOption)
        // Must come after the listener is set, so that selectContactOption runs and sets the
        // starting selection and hides the contact picker.
        binding.contactOptionLayout.contactOption.performClick()

        binding.paymentLayout.payAndSave.setOnClickListener(this::onPayAndSaveClick)
        binding.paymentLayout.googlePay.setOnClickListener(this::onGooglePayClick)
        binding.paymentLayout.oneTimePayment.setOnClickListener(this::onOneTimePayClick)
    }

    private fun selectContactOption(view: View) {
        // Clears the other option by hand to keep the two exclusive; buildPaymentSource reads
        // otherOption.isSelected to decide the recipient.
        binding.otherOptionLayout.otherOption.isSelected = false
        view.isSelected = true
        binding.contactOptionLayout.contactOptionText.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                TopUpColors.colorPrimary
            )
        )
        binding.contactOptionLayout.contactOptionDesc.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                TopUpColors.colorPrimary
            )
        )
        binding.otherOptionLayout.otherOptionText.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                TopUpColors.colorAccent
            )
        )
        // Read fresh on each click. Flagged accounts get iconBack on both options and the
        // iconSuccess icon; other accounts only get iconError, and their backgrounds stay
        // unchanged.
        val data = AccountData.getStored()
        if (data != null && data.isSegmentFlagSet) {
            view.setBackgroundResource(TopUpDrawables.iconBack)
            binding.otherOptionLayout.otherOption.setBackgroundResource(TopUpDrawables.iconBack)
            binding.contactOptionLayout.contactOptionIcon.setImageResource(TopUpDrawables.iconSuccess)
        } else {
            binding.contactOptionLayout.contactOptionIcon.setImageResource(TopUpDrawables.iconError)
        }
        // Hides the contact picker, which only selectOtherOption shows again.
        binding.receiverContent.pickContactLayout.hide()
    }

    private fun selectOtherOption(view: View) {
        // Mirrors selectContactOption with the roles swapped, and shows the picker at the end.
        binding.contactOptionLayout.contactOption.isSelected = false
        view.isSelected = true
        binding.contactOptionLayout.contactOptionText.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                TopUpColors.colorAccent
            )
        )
        binding.contactOptionLayout.contactOptionDesc.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                TopUpColors.colorAccent
            )
        )
        binding.otherOptionLayout.otherOptionText.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                TopUpColors.colorPrimary
            )
        )
        val data = AccountData.getStored()
        if (data != null && data.isSegmentFlagSet) {
            view.setBackgroundResource(TopUpDrawables.iconBack)
            binding.contactOptionLayout.contactOption.setBackgroundResource(TopUpDrawables.iconBack)
            binding.otherOptionLayout.otherOptionIcon.setImageResource(TopUpDrawables.iconSuccess)
        } else {
            binding.otherOptionLayout.otherOptionIcon.setImageResource(TopUpDrawables.iconError)
        }
        binding.receiverContent.pickContactLayout.show()
    }

    private fun onPayAndSaveClick(view: View) {
        AppLog.debug("amountNew $amount")
        // For example, "0.3" leaves amount at 0.3f, which is below 0.5, so only the dialog
        // appears; otherwise the timing is logged and startPayment runs in saving mode.
        if(amount < 0.5f) {
            val alertBuilder = AlertDialog.Builder(requireContext(), TopUpStyles.styleTopUp)
            val dialogBinding = TopUpDialogBinding.inflate(layoutInflater)
            alertBuilder.setView(dialogBinding.root)
            val alert = alertBuilder.show()
            dialogBinding.message.text = getString(TopUpStrings.labelPhone)
            dialogBinding.confirmButton.text = getString(TopUpStrings.labelPay)
            dialogBinding.dismissButton.setOnClickListener {
                alert.dismiss()
            }
        }
        else {
            analytics.trackTiming(
                amount,
                "saving_card"
            )
            startPayment(true)
        }
    }

    private fun onGooglePayClick(view: View) {
        AppLog.debug("amountNew $amount")
        // Applies the same 0.5 check, but this path skips startPayment and the card switcher and
        // posts the amount and phone straight to the view model.
        if(amount < 0.5f) {
            val alertBuilder = AlertDialog.Builder(requireContext(), TopUpStyles.styleTopUp)
            val dialogBinding = TopUpDialogBinding.inflate(layoutInflater)
            alertBuilder.setView(dialogBinding.root)
            val alert = alertBuilder.show()
            dialogBinding.message.text = getString(TopUpStrings.labelPhone)
            dialogBinding.confirmButton.text = getString(TopUpStrings.labelPay)
            dialogBinding.dismissButton.setOnClickListener {
                alert.dismiss()
            }
        }
        else {
            // Only the "other" option's phone is passed (`buildPaymentSource`); the own number
            // gives a blank recipient.
            prefs.setOnboardingShown(true)
            analytics.trackTiming(
                amount,
                "google_pay"
            )
            viewModel.postPaymentMessage(
                amount,
                (buildPaymentSource() as? Recipient.Other)?.phoneNumber.orEmpty()
            )
        }
    }

    private fun onOneTimePayClick(view: View) {
        // Same as onPayAndSaveClick, without the debug log, and startPayment runs in non-saving
        // mode.
        if(amount < 0.5f) {
            val alertBuilder = AlertDialog.Builder(requireContext(), TopUpStyles.styleTopUp)
            val dialogBinding = TopUpDialogBinding.inflate(layoutInflater)
            alertBuilder.setView(dialogBinding.root)
            val alert = alertBuilder.show()
            dialogBinding.message.text = getString(TopUpStrings.labelPhone)
            dialogBinding.confirmButton.text = getString(TopUpStrings.labelPay)
            dialogBinding.dismissButton.setOnClickListener {
                alert.dismiss()
            }
        }
        else {
            analytics.trackTiming(
                amount,
                "one_time_pay"
            )
            startPayment(false)
        }
    }

    /**
     * The checked radio button picks either the new-card flow or the settings screen. Any other id,
     * or a missing receiver, does nothing and leaves the onboarding flag as it was.
     */
    private fun startPayment(saving: Boolean) {
        when (binding.paymentLayout.cardSwitcher.checkedRadioButtonId) {
            TopUpIds.amountInput -> {
                // Only this branch checks the recipient; the backButton branch launches without
                // one.
                val recipient = buildPaymentSource()
                if (recipient == null) {
                    binding.receiverContent.error.setTextColor(ContextCompat.getColor(requireContext(),
                        TopUpColors.colorSurface))
                    binding.receiverContent.error.text = "Введите номер телефона"
                    binding.scrollView.post { scrollToBottom() }
                    return
                }
                // The onboarding flag is set only after the recipient check passes.
                prefs.setOnboardingShown(true)
                val card: Card = Card.NewCard(
                    true, -1, saving
                )
                // Reads amountInput.amount, not the `amount` field that the caller just checked.
                val amount = binding.amountLayout.amountInput.amount
                val amountAction = TopUpAction.TopUpAmountAction(amount)
                val request = TopUpRequest(card, recipient, amountAction, prefs, crypto, null)
                // Stores and tracks the request before launching the builder, in the same order as
                // the Amex card-pick path.
                viewModel.currentCardRequest = request
                viewModel.trackResult(request)
                val url = request.buildUrl()
                val path = request.endpointPath
                context?.startActivity(intentBuilder.createAmexCardBuilderIntent(url, path))
                // The screen event is sent after the launch here, whereas the card-pick path sends
                // it before building the request.
                analytics.trackScreen(
                    "topup_service",
                    paymentMethod(card),
                    null,
                    amount.toString(),
                    card.id.toString())
            }
            TopUpIds.backButton -> {
                prefs.setOnboardingShown(true)
                // Passes only the saving flag; no amount or recipient goes to this intent.
                context?.startActivity(intentBuilder.createTbsCardBuilderIntent(saving))
            }

        }
    }

    private fun scrollToBottom() {
        // Same scroll as scrollToBottomOf, on this fragment's own binding.
        binding.scrollView.scrollTo(0, binding.otherOptionLayout.otherOption.bottom)
    }
}
