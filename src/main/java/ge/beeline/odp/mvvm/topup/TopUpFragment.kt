/*
 * Lets the user top up a balance for their own number or another number, paying by a new card, a
 * saved card or Google Pay. The amount field's text watcher keeps the `amount` field and the pay
 * buttons' enabled state in step, and the click and pick listeners read that state before handing
 * a `PaymentRequest` to `TopUpViewModel` or to a card builder activity. The view model answers
 * through LiveData streams for web view URLs, browser URLs and transaction results, which this
 * fragment observes to navigate, open a browser or show the result. URLs that arrive through
 * `EventBroker` are sent back into the view model through `handleUrl`. Injection happens in the
 * constructor, before `viewModel` is first read, because the view model delegate needs `factory`.
 */
package ge.beeline.odp.mvvm.topup

import android.Manifest
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController

import com.evsario.components.BaseFragment
import com.evsario.components.BaseViewModel
import com.evsario.components.Resource
import com.evsario.data.model.AccountData
import com.evsario.data.model.Card
import com.evsario.data.model.Transaction
import com.evsario.pick_card_presentation.PickCardLayout

import crypto.Crypto

import databinding.DialogInfoBinding
import databinding.FragmentTopUpBinding

import dialogs.TransactionResultDialog

import errors.showError

import events.AppEvent
import events.EventBroker

import extensions.dpToPx
import extensions.hide
import extensions.show

import features.Feature
import features.FeaturesAccess

import ge.beeline.odp.App
import ge.beeline.odp.R
import ge.beeline.odp.activities.AmexCardBuilderActivity
import ge.beeline.odp.activities.MainActivity
import ge.beeline.odp.activities.PaymentAmount
import ge.beeline.odp.activities.PaymentReceiver
import ge.beeline.odp.activities.PaymentRequest
import ge.beeline.odp.activities.TBSCardBuilderActivity

import javax.inject.Inject

import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

import evsario.com.odp_utils.StringUtils

import prefs.Prefs

import survey.SmartSurvey

/**
 * Takes the input for a mobile top-up, starts the chosen payment path and shows its outcome; every
 * view access goes through `binding`, so the listeners and observers may only run after
 * `onCreateView`.
 */
class TopUpFragment : BaseFragment() {

    /**
     * Assigned in `onCreateView`; any access before that throws, because the property is
     * `lateinit`.
     */
    private lateinit var binding: FragmentTopUpBinding

    /**
     * Parsed top-up amount, written only by the amount text watcher; it stays 0 until the text is
     * valid. The Google Pay, pay-and-save and one-time buttons compare it against 0.5.
     */
    private var amount: Float = 0.0f

    @Inject
    lateinit var prefs: Prefs
    @Inject
    lateinit var factory: TopUpViewModelFactory
    /**
     * Read lazily from the `AccountData` singleton, so it can be null. Every use checks for null
     * before reading `isMain` or `isCorporate`.
     */
    val accountData by lazy { AccountData.getInstance() }

    init {
        // Runs in the constructor so that `factory` and the other injected fields are set before
        // `viewModels` first asks `factory` for an instance, which happens on the first access to
        // `viewModel`.
        App.instance().appComponent()
            .topUpComponent().inject(this)
    }
    /**
     * Created lazily by the `viewModels` delegate on first access, using the injected factory.
     */
    private val viewModel: TopUpViewModel by viewModels { factory }

    @Inject lateinit var featuresAccess: FeaturesAccess
    @Inject lateinit var eventBroker : EventBroker
    @Inject lateinit var crypto: Crypto
    @Inject lateinit var smartSurvey: SmartSurvey

    /**
     * Checks only READ_CONTACTS, even though the request below also asks for WRITE_CONTACTS.
     */
    private fun hasContactsPermission(): Boolean {
        return ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returns `Self` when own number is selected, and `Number(text)` when other number is selected
     * and the phone input is not blank. It returns null when other number is selected and the
     * input is blank, which both callers treat as the cue to show the phone error.
     */
    private fun createPaymentSource(): PaymentReceiver? {
        return if (binding.otherNumber.item.isSelected) {
            binding.contactLayout.phoneInput.text.toString().takeIf { it.isNotBlank() }?.let {
                PaymentReceiver.Number(it)
            }
        } else {
            PaymentReceiver.Self
        }
    }

    /**
     * Blank URLs never reach the view model.
     */
    private fun handleUrl(url: String) {
        if (url.isNotBlank()) {
            viewModel.processUrl(url)
        } else {
            Y6.a_2.a.o("AMEX_DEBUG").n("Url not provided!")
        }
    }

    /**
     * Rejects strings that `URLUtil.isValidUrl` does not accept before building the intent, and
     * shows a toast instead of crashing when no app can handle ACTION_VIEW.
     */
    private fun openBrowser(url: String) {
        if (!URLUtil.isValidUrl(url)) {
            Y6.a_2.a.b("Invalid URL: $url")
            Toast.makeText(requireContext(), "Invalid URL", Toast.LENGTH_LONG).show()
            return
        }
        val intent = Intent(Intent.ACTION_VIEW, url.toUri()).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Y6.a_2.a.b("No application found to handle URL")
            // The Russian toast text says no browser was found.
            Toast.makeText(requireContext(), "Браузер не найден", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Asks through the host activity, so the result for code 11 goes to the activity's permission
     * callback.
     */
    private fun requestContactsPermission() {
        val permissions = arrayOf(
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS
        )
        ActivityCompat.requestPermissions(
            requireActivity(),
            permissions,
            REQUEST_CONTACTS_PERMISSION_CODE
        )
    }

    /**
     * Wires the own/other number selector and the three pay buttons; it must run after
     * `onViewCreated` has bound the views.
     */
    private fun setupClickListeners() {
        // The two number items behave like a radio pair: each handler clears the other item's
        // `isSelected` and sets its own, which `createPaymentSource` later reads.
        binding.ownNumber.item.setOnClickListener { view ->
            binding.otherNumber.item.isSelected = false
            view.isSelected = true
            binding.ownNumber.title.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_primary))
            binding.ownNumber.phone.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_primary))
            binding.otherNumber.title.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_secondary))
            val data = AccountData.getInstance()
            // Reads the singleton again on each click rather than using `accountData`; corporate
            // accounts get the corporate background on both items and the corporate check icon.
            if (data != null && data.isCorporate) {
                view.setBackgroundResource(R.drawable.bg_selected_corporate)
                binding.otherNumber.item.setBackgroundResource(R.drawable.bg_selected_corporate)
                binding.ownNumber.check.setImageResource(R.drawable.ic_check_corporate)
            } else {
                binding.ownNumber.check.setImageResource(R.drawable.ic_check)
            }
            // The contact picker is visible only while other number is selected.
            binding.contactLayout.pickContactLayout.hide()
        }
        binding.otherNumber.item.setOnClickListener { view ->
            binding.ownNumber.item.isSelected = false
            view.isSelected = true
            binding.ownNumber.title.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_secondary))
            binding.ownNumber.phone.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_secondary))
            binding.otherNumber.title.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_primary))
            val data = AccountData.getInstance()
            if (data != null && data.isCorporate) {
                view.setBackgroundResource(R.drawable.bg_selected_corporate)
                binding.ownNumber.item.setBackgroundResource(R.drawable.bg_selected_corporate)
                binding.otherNumber.check.setImageResource(R.drawable.ic_check_corporate)
            } else {
                binding.otherNumber.check.setImageResource(R.drawable.ic_check)
            }
            binding.contactLayout.pickContactLayout.show()
        }
        // Own number is selected by default
        binding.ownNumber.item.performClick()
        // Checks the watcher's `amount` field; for example 0.3 opens the info dialog and 0.5 goes
        // on to a saved card payment.
        binding.paymentLayout.payAndSave.setOnClickListener {
            Y6.a_2.a.a("amountNew $amount")
            // The info dialog is built the same way in all three buttons and in the card picker;
            // `okButton` only dismisses it.
            if (amount < 0.5f) {
                val builder = AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
                val alertDialogBinding = DialogInfoBinding.inflate(layoutInflater)
                builder.setView(alertDialogBinding.root)
                val alertDialog = builder.show()
                alertDialogBinding.title.text = getString(R.string.payment_amount_less)
                alertDialogBinding.message.text = getString(R.string.payment_amount_instructions)
                alertDialogBinding.okButton.setOnClickListener { alertDialog.dismiss() }
            } else {
                startCardPayment(true)
            }
        }
        binding.paymentLayout.googlePay.setOnClickListener {
            Y6.a_2.a.a("amountNew $amount")
            if (amount < 0.5f) {
                val builder = AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
                val alertDialogBinding = DialogInfoBinding.inflate(layoutInflater)
                builder.setView(alertDialogBinding.root)
                val alertDialog = builder.show()
                alertDialogBinding.title.text = getString(R.string.payment_amount_less)
                alertDialogBinding.message.text = getString(R.string.payment_amount_instructions)
                alertDialogBinding.okButton.setOnClickListener { alertDialog.dismiss() }
            } else {
                // Google Pay receives the field amount and, only when "other number" is selected,
                // the phone text; own number sends a blank recipient.
                prefs.setPaymentInProgress(true)
                viewModel.payWithGooglePay(amount, if (binding.otherNumber.item.isSelected) binding.contactLayout.phoneInput.text.toString() else "")
            }
        }
        // Same threshold as pay-and-save, but the card is not kept after payment.
        binding.paymentLayout.oneTimePayment.setOnClickListener {
            if (amount < 0.5f) {
                val builder = AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
                val alertDialogBinding = DialogInfoBinding.inflate(layoutInflater)
                builder.setView(alertDialogBinding.root)
                val alertDialog = builder.show()
                alertDialogBinding.title.text = getString(R.string.payment_amount_less)
                alertDialogBinding.message.text = getString(R.string.payment_amount_instructions)
                alertDialogBinding.okButton.setOnClickListener { alertDialog.dismiss() }
            } else {
                startCardPayment(false)
            }
        }
    }

    /**
     * Branches on the checked card type in `cardSwitcher`. If neither AMEX nor TBS is checked,
     * nothing happens and the in-progress flag is not set.
     */
    private fun startCardPayment(save: Boolean) {
        // The in-progress flag is set only after the card type and the receiver are checked.
        val checkedRadioButtonId = binding.paymentLayout.cardSwitcher.checkedRadioButtonId
        if (checkedRadioButtonId == R.id.amexCard) {
            val paymentSource = createPaymentSource()
            if (paymentSource == null) {
                binding.contactLayout.phoneError.setTextColor(ContextCompat.getColor(requireContext(), R.color.error))
                // The Russian message asks the user to enter a phone number; the posted scroll
                // brings the number selector into view after layout.
                binding.contactLayout.phoneError.text = "Введите номер телефона"
                binding.scrollView.post { binding.scrollView.scrollTo(0, binding.otherNumber.item.bottom) }
                return
            }
            prefs.setPaymentInProgress(true)
            // `save` decides whether the new card is kept, and comes from which button was
            // pressed.
            val card = Card.NewCard(true, -1L, save)
            // Takes the amount from the amount view, not from the watcher's `amount` field that
            // the click listeners checked.
            val amount = binding.amountLayout.amountView.amount
            val request = PaymentRequest(card, paymentSource, PaymentAmount.Fixed(amount), prefs, crypto, null)
            // The request is stored in the view model and the payment started there before the
            // AMEX builder activity opens with the same request.
            viewModel.setPaymentRequest(request)
            viewModel.startPayment(request)
            context?.startActivity(AmexCardBuilderActivity.createIntent(requireContext(), request))
        } else if (checkedRadioButtonId == R.id.tbsCard) {
            prefs.setPaymentInProgress(true)
            // The TBS builder gets only the save flag; it receives no receiver and no amount.
            context?.startActivity(TBSCardBuilderActivity.createIntent(requireContext(), save))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requests are made on every creation while READ_CONTACTS is not granted.
        if (!hasContactsPermission()) { requestContactsPermission() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTopUpBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Non-main accounts lose Google Pay, the receiver selector and every card payment control.
        // A null `accountData` hides nothing.
        if (accountData != null && accountData?.isMain == false) {
            binding.paymentLayout.googlePay.visibility = View.GONE
            binding.receiverLayout.visibility = View.GONE
            binding.paymentLayout.cardTitle.visibility = View.GONE
            binding.paymentLayout.cardSwitcher.visibility = View.GONE
            binding.paymentLayout.payAndSave.visibility = View.GONE
            binding.paymentLayout.oneTimePayment.visibility = View.GONE
        }

        if (accountData != null){
            // Both branches pick `card_background`; only the non-corporate branch also sets 3 dp
            // top, start and end margins on the receiver layout.
            val imageColor = if (accountData!!.isCorporate){
                R.color.card_background
            } else {
                val lp = binding.receiverLayout.layoutParams as ViewGroup.MarginLayoutParams
                lp.topMargin = 3.dpToPx()
                lp.marginStart = 3.dpToPx()
                lp.marginEnd = 3.dpToPx()
                R.color.card_background
            }
            binding.topUpCard.setCardBackgroundColor(ContextCompat.getColor(requireContext(), imageColor))
        }

        // Sets the same disabled look the watcher applies for empty text, since the watcher does
        // not fire until the text changes.
        if (binding.amountLayout.topupAmount.text.isNullOrEmpty()){
            binding.paymentLayout.payButton.isEnabled = false
            binding.paymentLayout.payAndSave.isEnabled = false
            binding.paymentLayout.oneTimePayment.isEnabled = false

            binding.paymentLayout.payButton.setBackgroundResource(R.drawable.bg_button_disabled)
            binding.paymentLayout.payAndSave.setBackgroundResource(R.drawable.bg_button_disabled)

            binding.paymentLayout.payButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_secondary))
            binding.paymentLayout.payAndSave.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_secondary))
            binding.paymentLayout.oneTimePayment.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_secondary))
        }

        binding.amountLayout.topupAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Fires on every edit, so the enabled state and `amount` always match the current
            // text.
            override fun onTextChanged(ss: CharSequence?, start: Int, before: Int, count: Int) {
                // A leading zero must be followed by a dot. For example "05" and "0." disable the
                // buttons and "0.5" enables them. The ss[1] read is reached only when ss has at
                // least two characters, because a lone "0" is caught first. In this branch the
                // amount field is reset to 0.
                if (ss.contentEquals("0") || ss.contentEquals("0.") || ss.isNullOrBlank() || (ss[0] == '0' && ss[1] != '.')){
                    this@TopUpFragment.amount = 0.0f
                    binding.paymentLayout.payButton.isEnabled = false
                    binding.paymentLayout.payAndSave.isEnabled = false
                    binding.paymentLayout.oneTimePayment.isEnabled = false
                    binding.paymentLayout.payButton.setBackgroundResource(R.drawable.bg_button_disabled)
                    binding.paymentLayout.payAndSave.setBackgroundResource(R.drawable.bg_button_disabled)
                    binding.paymentLayout.payButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_secondary))
                    binding.paymentLayout.payAndSave.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_secondary))
                    binding.paymentLayout.oneTimePayment.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_secondary))
                } else {
                    // After `StringUtils.removeNonDecimal`, commas become dots. A text that
                    // reaches `toFloatOrNull` as "2,5" becomes 2.5; anything unparsable gives 0,
                    // which leaves the buttons enabled while `amount` is still below the click
                    // threshold.
                    this@TopUpFragment.amount = StringUtils.removeNonDecimal(ss.toString())
                        .replace(",", ".").toFloatOrNull() ?: 0.0f
                    binding.paymentLayout.payButton.isEnabled = true
                    binding.paymentLayout.payAndSave.isEnabled = true
                    binding.paymentLayout.oneTimePayment.isEnabled = true
                    // The one-time payment button changes only its text color here, in both
                    // branches; pay and pay-and-save also switch background.
                    binding.paymentLayout.oneTimePayment.setTextColor(ContextCompat.getColor(requireContext(), R.color.text_primary))
                    if (accountData != null && accountData!!.isCorporate){
                        binding.paymentLayout.payButton.setBackgroundResource(R.drawable.bg_button_corporate)
                        binding.paymentLayout.payButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.button_text))

                        binding.paymentLayout.payAndSave.setBackgroundResource(R.drawable.bg_button_corporate)
                        binding.paymentLayout.payAndSave.setTextColor(ContextCompat.getColor(requireContext(), R.color.button_text))
                    } else {
                        binding.paymentLayout.payButton.setBackgroundResource(R.drawable.bg_button)
                        binding.paymentLayout.payButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.button_text))

                        binding.paymentLayout.payAndSave.setBackgroundResource(R.drawable.bg_button)
                        binding.paymentLayout.payAndSave.setTextColor(ContextCompat.getColor(requireContext(), R.color.button_text))
                    }
                }

            }
            override fun afterTextChanged(s: Editable?) {}
        })

        setupClickListeners()
        // Payment with a saved card begins when one is picked from the list.
        binding.paymentLayout.pickCardLayout.setOnPickListener(object : PickCardLayout.OnPickListener {
            override fun onCardPicked(card: Card) {
                // Picks with an id of 0 or less are ignored.
                if (card.id > 0){
                    // The receiver is checked before the amount, so a blank other number shows the
                    // phone error even when the amount is also too small.
                    val paymentSource = createPaymentSource()
                    if (paymentSource == null) {
                        binding.contactLayout.phoneError.run {
                            setTextColor(ContextCompat.getColor(requireContext(), R.color.error))
                            text = "Введите номер телефона"
                        }
                        binding.scrollView.post { binding.scrollView.scrollTo(0, binding.otherNumber.item.bottom) }
                        return
                    }
                    val amount = binding.amountLayout.amountView.amount
                    val epayCard = PaymentRequest(card, paymentSource, PaymentAmount.Fixed(amount), prefs, crypto, null)
                    // This path checks the amount view's value, not the `amount` field.
                    if (amount <  0.5f) {
                        val builder = AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
                        val alertDialogBinding = DialogInfoBinding.inflate(layoutInflater)
                        builder.setView(alertDialogBinding.root)
                        val alertDialog = builder.show()

                        alertDialogBinding.title.text = getString(R.string.payment_amount_less)

                        alertDialogBinding.message.text = getString(R.string.payment_amount_instructions)

                        alertDialogBinding.okButton.setOnClickListener { alertDialog.dismiss() }

                    } else {
                        // Non-AMEX saved cards are paid inside the view model; AMEX cards follow
                        // the same request, start and builder sequence as a new AMEX card.
                        if (!card.isAmex){
                            viewModel.payWithSavedCard(epayCard)
                        } else {
                            viewModel.setPaymentRequest(epayCard)
                            viewModel.startPayment(epayCard)
                            context?.startActivity(AmexCardBuilderActivity.createIntent(requireContext(), epayCard))
                        }
                    }
                }
            }
        })

        // The payload is wrapped in an event, so `getContentIfNotHandled` yields it once;
        // re-observing after the view is rebuilt does not navigate again.
        viewModel.webViewUrl.observe(viewLifecycleOwner){
            // The URL goes under "DATA" and the top-up title under "DATA2" in the web view
            // fragment's arguments.
            it.getContentIfNotHandled()?.let { id ->
                findNavController().navigate(
                    R.id.webViewFragment,
                    bundleOf(
                        "DATA" to id,
                        "DATA2" to getString(R.string.top_up)
                    )
                )
            }
        }

        // Same once-only event handling; the URL still has to pass `openBrowser`'s validity check.
        viewModel.browserUrl.observe(viewLifecycleOwner){
            it.getContentIfNotHandled()?.let { it1 -> openBrowser(it1) }
        }

        viewModel.transactionResult.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    // The cast assumes every successful result carries a `Transaction`.
                    val transaction = it.data as Transaction
                    // Codes 31 and 2 both show only the generic transaction error toast; every
                    // other code opens the result dialog.
                    if (transaction.error.code == 31){
                        Toast.makeText(requireContext(), getString(R.string.transaction_error), Toast.LENGTH_LONG).show()

                    } else if (transaction.error.code == 2){
                        Toast.makeText(requireContext(), getString(R.string.transaction_error), Toast.LENGTH_LONG).show()
                    } else {
                        TransactionResultDialog.newInstance(transaction).show(parentFragmentManager, null)
                        // If the survey call throws, the survey is shown through `MainActivity`
                        // instead, but only when that is the host activity.
                        if (featuresAccess.isEnabled(Feature.SMART_SURVEY)) {
                            try {
                                smartSurvey.show()
                            } catch (e: Exception) {
                                val activity = requireActivity()
                                if (activity is MainActivity) activity.showSmartSurvey()
                            }
                        }
                    }
                }
                is Resource.Error -> it.error.getContentIfNotHandled()?.let {
                    // Error events are also consumed once, and use the context of the view passed
                    // to `onViewCreated`.
                    val context = view.context
                    showError(context, it, "") }
            }
        }


        // The collector runs in the view's scope, so a new view does not add a second one. It stays
        // active while the fragment is at least CREATED.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    // The filter leaves only `UrlReceived` events, so the `when` has one case;
                    // each URL goes through `handleUrl`'s blank check.
                    eventBroker.events()
                        .filterIsInstance<AppEvent.UrlReceived>()
                        .collect { event ->
                            when (event) {
                                is AppEvent.UrlReceived -> handleUrl(event.url)
                            }
                        }
                }
            }
        }
    }

    /**
     * Progress requests from the base class go to the base class's own indicator.
     */
    override fun onShowProgress() {
        showProgress()
    }

    override fun onHideProgress() {
        hideProgress()
    }

    /**
     * Hands the base class this fragment's view model, presumably so it can drive the progress
     * callbacks above.
     */
    override fun provideViewModel(): BaseViewModel {
        return viewModel
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume so the title is restored after returning from the card builder
        // activities or the browser.
        activity?.setTitle(getString(R.string.top_up))
    }

    companion object{

        /**
         * Request code passed with the contacts permission request.
         */
        private const val REQUEST_CONTACTS_PERMISSION_CODE = 11
    }

}
