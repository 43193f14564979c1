/*
 * Shows one card, opened by the treenode id in the navigation arguments, with the price of its
 * plan or service, and lets the user activate it from balance or pay for it by card for their own
 * or another number. onViewCreated styles and wires the controls, subscribes to the view model,
 * asks it to open the treenode and collects navigation events from the event broker. Each non-null
 * treenode the view model publishes goes to bindCardItem, which builds the card body and then
 * calls bindTreenodeService or bindSchoolCardPayment, or hides the action controls. Clicks build
 * TopUpRequest objects or call activation methods on the view model, and transaction results
 * return through LiveData into handleTransactionResult. State shared between these paths lives in
 * view tags: the SOC on the pick-card buttons, the affordability flag on activateServiceBtn and
 * the selected promo on the view with id mUseBtn.
 */
package ge.beeline.odp.card

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import cards.CardListLayoutBuilder
import com.evsario.components.BaseViewModel
import com.evsario.components.EventResult
import com.evsario.components.NavigationCallbacks
import com.evsario.components.OnceValue
import com.evsario.data.db.tables.Items
import com.evsario.data.db.tables.Treenodes
import com.evsario.data.model.AccountData
import com.evsario.data.model.Card
import com.evsario.data.model.PricePlan
import com.evsario.data.model.PromoResponseModel
import com.evsario.data.model.Service
import com.evsario.data.model.Transaction
import com.evsario.data.ussdmenu.CardItem
import com.evsario.data.ussdmenu.Error
import com.evsario.data.ussdmenu.HttpApiItem
import com.evsario.data.ussdmenu.SchoolCardPayment
import com.evsario.pick_card_presentation.PickCardLayout
import com.evsario.promo.presentation.PromoUseLayout
import com.evsario.ui_kit.dialog.ConfirmDialogFragment
import com.evsario.ui_kit.dialog.TransactionDetailDialogFragment
import app.crypto.Crypto
import app.binding.beeline.ProfileBinding
import app.ui.helpers.showErrorDialog
import app.ui.helpers.showErrorToast
import app.ui.helpers.showMessageDialog
import app.eventbus.EventBroker
import app.eventbus.NavigationEvent
import app.codes.CodeFilter
import app.codes.ServiceCode
import ge.beeline.odp.R
import app.navigation2.IntentFactory
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import app.log.AppLog
import evsario.com.odp_utils.ViewVisibilityUtils
import topup.Recipient
import topup.TopUpAction
import topup.TopUpRequest
import app.prefs.Preferences
import app.view.SettingsView
import app.ui.extensions.disable
import app.ui.extensions.enable
import app.ui.extensions.hide
import app.ui.extensions.show
import app.ui.extensions.showToastMessage
import app.menu.ui.CardItemsLayout
import java.util.Locale
import javax.inject.Inject

/**
 * Fragment whose view comes from ProfileBinding; it exposes CardViewModel to the base class and
 * maps onNegative and onPositive to dismissLoading and showLoading.
 */
class CardFragment : HiltBaseFragment() {

    /**
     * Assigned in onCreateView, so every binding access must happen after the view has been
     * created.
     */
    private lateinit var binding: ProfileBinding
    /**
     * Created in onViewCreated from the view's context and passed to cardListLayoutBuilder each
     * time bindCardItem builds a card body.
     */
    private lateinit var inflater: AsyncLayoutInflater

    override fun getViewModel(): BaseViewModel = viewModel

    override fun onNegative() = dismissLoading()

    override fun onPositive() = showLoading()
    /**
     * Amount handed to formatAmountAndSet by onPromoPayClick; it starts at 0f.
     */
    private var selectedAmount: Float = 0f
    /**
     * Set to true by onPickContactClick and to false by onAnotherNumberClick; bindTreenodeService
     * shows the current-plan hint only while it is true.
     */
    private var pickContactSelected = false

    val args by navArgs<CardFragmentArgs>()
    /**
     * Resolved lazily from the navigation arguments on first use in onViewCreated.
     */
    val treenodeId: Long by lazy { args.treenodeId }

    private val viewModel: CardViewModel by viewModels()

    /**
     * Loaded once per fragment instance on first access. A null result is unequal to both true and
     * false, so checks written as == true and checks written as == false send it to different
     * branches.
     */
    private val accountData: AccountData? by lazy {
        AccountData.getStored()
    }

    @Inject lateinit var eventBroker: EventBroker
    @Inject lateinit var prefs: Preferences
    @Inject lateinit var crypto: Crypto
    @Inject lateinit var intentBuilder: IntentFactory
    @Inject lateinit var featureAccess: CodeFilter
    @Inject lateinit var cardListLayoutBuilder: CardListLayoutBuilder
    @Inject lateinit var smartSurvey: SettingsView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ProfileBinding.inflate(inflater).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inflater = AsyncLayoutInflater(view.context)
        // Only main accounts get the pay-with-card button and the another-number panel; a null
        // accountData counts as not main.
        if (accountData?.isMain == true){
            binding.payWithCardBtn.visibility = View.VISIBLE
            binding.anotherNumberLayout.anotherNumber.visibility = View.VISIBLE
        }else{
            binding.payWithCardBtn.visibility = View.GONE
            binding.anotherNumberLayout.anotherNumber.visibility = View.GONE
        }
        // Listeners and styling are set before openTreenode, so the controls are wired before the
        // view model can publish the first treenode.
        setupListeners()
        observeViewModel()
        viewModel.openTreenode(treenodeId)
        val broker = eventBroker
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs in the view lifecycle scope: collection starts once the view is at least
            // CREATED and is cancelled when the view is destroyed, so no event is handled against
            // a destroyed binding.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    broker.eventFlow
                        .filterIsInstance<NavigationEvent.Amex>()
                        .collectLatest {
                            handleAmexUrl(it.url)
                        }
                }
            }
        }
    }

    private fun observeViewModel() {
        // Null treenodes are ignored, so the screen keeps its content until a real node arrives.
        viewModel.selectedTreenode.observe(viewLifecycleOwner) { treenode ->
            if (treenode != null) bindCardItem(treenode)
        }
        viewModel.transactionStatus.observe(viewLifecycleOwner) {
            // Raw transactions are wrapped as a success so that both result sources share
            // handleTransactionResult.
            handleTransactionResult(EventResult.Success(it))
        }
        viewModel.resultState.observe(viewLifecycleOwner) {
            handleTransactionResult(it)
        }

        viewModel.errors.observe(viewLifecycleOwner){
            // When take() returns null, no toast is shown.
            it.take()?.let { message -> requireContext().showToastMessage(message) }
        }

    }
    /**
     * Handler for the another-number panel: takes the selection from the own-number panel, reveals
     * the phone input, hides the activation button and the plan hint, and recolors both panels.
     */
    private fun onAnotherNumberClick(view: View) {
        binding.myNumber.root.isSelected = false
        view.isSelected = true

        binding.pickContact.root.show()
        // Cleared so that a later rebind in bindTreenodeService does not show the current-plan
        // hint while another number is chosen.
        pickContactSelected = false
        binding.yourPricePlanHint.hide()
        binding.activateServiceBtn.visibility = View.GONE
        // Called after activateServiceBtn is hidden so the labels match the new visibility.
        updateButtonVisibility()
        binding.anotherNumberLayout.anotherNumberTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorOne))
        binding.myNumber.myNumberTitle.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorEight))
        binding.myNumber.myNumberPhone.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorEight))
        binding.payWithCardBtn.enable()
        if (accountData?.isSegmentFlagSet() == true) {
            view.setBackgroundResource(R.drawable.icon_three)
            binding.myNumber.root.setBackgroundResource(R.drawable.icon_three)
            binding.anotherNumberLayout.anotherNumberIcon.setImageResource(R.drawable.icon_seven)
        } else {
            binding.anotherNumberLayout.anotherNumberIcon.setImageResource(R.drawable.icon_twenty_two)
        }
    }
    private fun onSaveAndPayClick(view: View) {
        // The tag is the SOC that bindServiceCard writes when the service's payment method flag is
        // set; without a String tag the click does nothing.
        val socList = view.tag as? String ?: return
        // true is passed on as isTokenPay, which ends up in Card.NewCard or in the other-card
        // intent.
        submitCardPayment(true,socList)

    }
    private fun onPayClick(view:View) {
        val socList = view.tag as? String ?: return
        submitCardPayment(false,socList)
    }
    private fun onPromoPayClick(view: View) {
        val socList = view.tag as? String ?: return
            // The text may be null or empty; it is passed on unchecked, without the getCardInput
            // check used by the other pay paths.
            val recipientPhone = binding.pickContact.phoneInput.text?.toString()
        prefs.setOnboardingShown(true)
        val promo = getSelectedPromo()
        // Combines selectedAmount, the SOC from the tag and the code of any promo currently
        // attached to mUseBtn.
        viewModel.formatAmountAndSet(
            amount = selectedAmount,
            recipientPhone = recipientPhone,
            soc = socList,
            promocode = promo?.promoCode
        )
    }

    /**
     * Success carries a OnceValue whose error, if take() still yields it, is shown as a message
     * dialog; failure shows its event as an error toast. Nothing is shown when the activity or
     * context is null.
     */
    private fun handleActivationResult(result: EventResult<OnceValue<Error?>>) {
        when (result){
            is EventResult.Success -> {
                result.value.take()?.let { error ->
                    activity?.let { activity -> activity.showMessageDialog(error.text) }
                }
            }
            is EventResult.Failure -> {
              result.event.take()?.let {
                  context?.let {c->
                      c.showErrorToast(it)}
              }
            }
        }
    }

    /**
     * Shared sink for transactionStatus and resultState; it also restores the activation button
     * after a confirmed activation.
     */
    private fun handleTransactionResult(result: EventResult<Transaction>) {
        when(result) {
            is EventResult.Success -> {
                val transaction = result.value
                val error = transaction.error
                // An error counts only when hasCode() is true; an error without a code goes
                // through the success path with the detail dialog.
                if (error != null && error.hasCode()) {
                    // A missing or blank server text is replaced by a fixed string resource.
                    val message = error.text?.takeIf { it.isNotBlank() }
                        ?: getString(R.string.stringTwelve)
                    requireContext().showMessageDialog(message)
                    // Restores the enabled state from the affordability flag that bindServiceCard
                    // stored in the tag; without a Boolean tag the button stays disabled.
                    binding.activateServiceBtn.isEnabled = binding.activateServiceBtn.tag as? Boolean ?: false
                } else {
                    TransactionDetailDialogFragment.newInstance(transaction)
                        .show(parentFragmentManager, null)
                    // The survey is shown only when the feature is allowed; any exception from
                    // showDialog leads to onCancel on the host activity, provided it implements
                    // NavigationCallbacks.
                    if (featureAccess.isAllowed(ServiceCode.SMART_SURVEY)) {
                        try {
                            smartSurvey.showDialog()
                        } catch (e: Exception) {
                            (requireActivity() as? NavigationCallbacks)?.onCancel()
                        }
                    }
                }
            }

            is EventResult.Failure -> {
                result.event.take()?.let { error ->
                    activity?.showErrorDialog(error)
                    binding.activateServiceBtn.isEnabled = binding.activateServiceBtn.tag as? Boolean ?: false
                }
            }
        }
        // Runs on every outcome and removes the trailing icon that was set when the activation was
        // confirmed.
        binding.activateServiceBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    }

    /**
     * Sets up the activation button and the card picker for one service; onActivation receives the
     * service's SOC after the user confirms.
     */
    private fun bindServiceCard(
        service: Service,
        fkItemId: Long,
        isCurrent: Boolean,
        onActivation: (String) -> Unit
    ) {
        // With the payment flag set, the SOC tags make the three pick-card buttons usable;
        // otherwise the card-payment controls go to applyVisibility and the labels are recomputed.
        val isPaymentVisible = viewModel.hasFlag(service.paymentMethod)
        if (isPaymentVisible) {
            binding.pickCard.saveAndPayBtn.tag = service.soc
            binding.pickCard.payBtn.tag = service.soc
            binding.pickCard.promoPayBtn.tag = service.soc
        }else{
            val amountView = binding.myNumber.root
            ViewVisibilityUtils.applyVisibility(binding.payWithCardBtn, amountView, binding.anotherNumberLayout.anotherNumber)
            updateButtonVisibility() }
        val title = when (service) {
            is PricePlan -> getString(R.string.stringNine, service.name)
            else         -> getString(R.string.stringTen, service.name)
        }
        // A missing balance counts as 0.0, so any positive price fails the affordability checks
        // below.
        val balance = accountData?.balances?.currentBalance?.value?:0.0
        val promo = getSelectedPromo()
        // Price order: the selected promo's price, then the full price for a service that is not
        // current, then duePrice for the current one. Example: price 10, duePrice 4, not current
        // and no promo gives 10; with a promo priced 6 it gives 6.
        val price = if (promo != null) {
            promo.price
        } else if (!isCurrent) {
            service.price
        } else {
            service.duePrice
        }
        // Example: balance 15 and price 10 for a service that is not current take this branch;
        // with price 20 neither branch runs, and the button keeps the tag, enabled state and
        // listener left by an earlier bind.
        if (price <= balance && !isCurrent) {
            // The isAffordable result is kept in the tag so that handleTransactionResult and
            // onPickContactClick can restore the enabled state later.
            binding.activateServiceBtn.tag = viewModel.isAffordable(service,false, promo = promo)
            binding.activateServiceBtn.isEnabled = viewModel.isAffordable(service,false, promo = promo)
            binding.activateServiceBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTen))
            // Compared with == false, so a null accountData gets icon_four, the same as a set
            // flag.
            if (accountData?.isSegmentFlagSet() == false) {
                binding.activateServiceBtn.setBackgroundResource(R.drawable.icon_five)
            } else {
                binding.activateServiceBtn.setBackgroundResource(R.drawable.icon_four)
            }
            binding.activateServiceBtn.setOnClickListener { view ->
                prefs.setOnboardingShown(false)
                ConfirmDialogFragment.Factory.show(childFragmentManager, title, false) {
                    onActivation(service.soc)
                    // The button stays disabled and shows the trailing icon until
                    // handleTransactionResult resets both.
                    view.disable()
                    (view as Button)
                        .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_six, 0)
                }
            }

        } else if (isCurrent && price <= balance) {
            binding.activateServiceBtn.tag = viewModel.isAffordable(service,true, promo = promo)
            binding.activateServiceBtn.isEnabled = viewModel.isAffordable(service,true, promo = promo)
            binding.activateServiceBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorTen))
            if (accountData?.isSegmentFlagSet() == false) {
                binding.activateServiceBtn.setBackgroundResource(R.drawable.icon_five)
            } else {
                binding.activateServiceBtn.setBackgroundResource(R.drawable.icon_four)
            }
            binding.activateServiceBtn.setOnClickListener { view ->
                ConfirmDialogFragment.Factory.show(childFragmentManager, title, false) {
                    onActivation(service.soc)
                    view.disable()
                    (view as Button)
                        .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_six, 0)
                }
            }
        }
        // The pick listener is replaced on each bind and captures the current service, title and
        // fkItemId.
        binding.pickCard.pickCardLayout.setOnPickListener(object : PickCardLayout.OnPickListener {
            override fun onCardPicked(card: Card) {
                prefs.setOnboardingShown(true)
                // A null recipient means another number is selected but its input is blank; the
                // prompt is shown and nothing is sent.
                val phone = getCardInput()
                    ?: return showPhonePrompt()

                // Stops before childFragmentManager is used if the fragment is no longer added.
                if (!isAdded) return

                ConfirmDialogFragment.Factory.show(childFragmentManager, title, false) {
                    val request = TopUpRequest(
                        card = card,
                        recipient = phone,
                        action = TopUpAction.ChangePinAction(fkItemId.toString(), service.soc),
                        prefs = prefs,
                        crypto = crypto,
                        promoCode = getSelectedPromo()?.promoCode
                    )

                    if (card.isAmex) {
                        // The request is stored on the view model and its endpointPath passed to
                        // trackCardResult before the intent starts; other cards go straight to
                        // submitCard.
                        viewModel.cardRequest = request
                        viewModel.trackCardResult(request.endpointPath)
                        context?.let {c->
                            c.startActivity(intentBuilder.createAmexCardBuilderIntent(request.buildUrl(), request.endpointPath))
                        }
                    } else {
                        viewModel.submitCard(request)
                    }
                }


            }

        })
    }

    /**
     * Writes the price text into binding.cost and shows it; current services use duePriceText.
     */
    private fun Service.showPriceText(isCurrent: Boolean) {
        var priceText = if (isCurrent) {
            duePriceText
        } else {
            priceText
        }
        // Example: priceText "10" with periodicity "30" becomes "10/30"; a null or empty
        // periodicity leaves the text unchanged.
        if (periodicity?.isNotEmpty() == true) {
            priceText = String.format(Locale.US, "%s/%s", priceText, periodicity)
        }
        binding.cost.text=(priceText)
        binding.cost.show()
    }

    /**
     * Decides which service the card stands for. The when branches are checked in order, so the
     * first match wins: a current plan, then any plan, then an active service without a service
     * entry, then an active one, then an available service, else hidden controls.
     */
    private fun bindTreenodeService(
        treenode: Treenodes,
        socList: String,
    ) {
      val fkItemId = treenode.fkItemId
        val pricePlan = viewModel.getPricePlan(socList)
        val service = viewModel.findService(socList)
        val active = viewModel.findActiveService(socList)
        when {
            // For segment-flagged accounts a current plan only shows its price; otherwise it is
            // bound as current and activated through changePricePlan.
            pricePlan != null && pricePlan.current -> {
                pricePlan.showPriceText(true)
                // The hint appears only while the own number is selected.
                if (pickContactSelected) binding.yourPricePlanHint.show()
                if (accountData?.isSegmentFlagSet() == true) {
                ViewVisibilityUtils.applyVisibility(binding.activateServiceBtn, binding.payWithCardBtn, binding.myNumber.root, binding.anotherNumberLayout.anotherNumber)
                } else {
                    bindServiceCard(
                        service  = pricePlan,
                        fkItemId= fkItemId,
                        isCurrent= pricePlan.current,
                        onActivation = { soc -> attachPromoToPlan(soc) })
                    if (hasSchoolCardPayment(treenode)) {
                        bindSchoolCardPayment(treenode, pricePlan.soc, isPricePlan = true)
                    }
                }
                updateButtonVisibility()
            }

            pricePlan != null -> {
                // A plan that is not current shows its full price and is bound with current false.
                pricePlan.showPriceText(false)
                bindServiceCard(
                    service  = pricePlan,
                    fkItemId= fkItemId,
                    isCurrent= pricePlan.current,
                    onActivation = { soc -> attachPromoToPlan(soc) })
                if (hasSchoolCardPayment(treenode)) {
                    bindSchoolCardPayment(treenode, pricePlan.soc, isPricePlan = true)
                }
            }

            active != null && service == null -> {
                // Only the price is shown; the action buttons and number panels are hidden.
                active.showPriceText(true)
                ViewVisibilityUtils.applyVisibility(binding.activateServiceBtn, binding.payWithCardBtn, binding.myNumber.root, binding.anotherNumberLayout.anotherNumber)
                updateButtonVisibility()
            }

            active != null -> {
                // An active service with a service entry is bound as current, so bindServiceCard
                // compares duePrice with the balance.
                active.showPriceText(true)
                bindServiceCard(
                    service      = active,
                    fkItemId     = fkItemId,
                    isCurrent    = true,
                    onActivation = { soc -> applyPromoToSoc(soc) })
                if (hasSchoolCardPayment(treenode)) {
                    bindSchoolCardPayment(
                        treenode      = treenode,
                        soc           = active.soc,
                        isPricePlan   = false,

                    )
                }
            }

            service != null -> {
                // An available but inactive service is bound as not current and priced with its
                // full price.
                service.showPriceText(false)
                bindServiceCard(
                    service      = service,
                    fkItemId     = fkItemId,
                    isCurrent    = false,
                    onActivation = { soc -> applyPromoToSoc(soc) })
                if (hasSchoolCardPayment(treenode)) {
                    bindSchoolCardPayment(
                        treenode      = treenode,
                        soc           = service.soc,
                        isPricePlan   = false,

                    )
                }
            }

            else -> {
                // No plan or service matches the socList, so the action controls are hidden.
                ViewVisibilityUtils.applyVisibility(binding.activateServiceBtn, binding.payWithCardBtn, binding.myNumber.root, binding.anotherNumberLayout.anotherNumber)
                updateButtonVisibility()
            }
        }
    }

    /**
     * Activation callback for price plans; the promo code is null when no promo is selected.
     */
    private fun attachPromoToPlan(soc: String) {
        val promoCode = getSelectedPromo()?.promoCode
        viewModel.changePricePlan(soc, promoCode)
    }

    /**
     * Activation callback for services, with the same promo code rule as attachPromoToPlan.
     */
    private fun applyPromoToSoc(soc: String) {
        val promoCode = getSelectedPromo()?.promoCode
        viewModel.activateService(soc, promoCode)
    }

    /**
     * Highlights the hint under the phone input and replaces its text; the scroll is posted so it
     * runs after the changed hint is laid out.
     */
    private fun showPhonePrompt() {
        binding.pickContact.phoneHint.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorSeven))
        binding.pickContact.phoneHint.text = "Введи номер телефона"
        binding.scrollView.post { scrollToLastField() }
    }

    /**
     * Label rules: activationLabel is shown when at least one of payWithCardBtn and
     * activateServiceBtn is VISIBLE, paymentLabel only when both are. Example: pay visible and
     * activate gone shows activationLabel and hides paymentLabel.
     */
    private fun updateButtonVisibility() {
        if (binding.payWithCardBtn.visibility != View.VISIBLE && binding.activateServiceBtn.visibility != View.VISIBLE) {
            binding.activationLabel.hide()
        } else {
            binding.activationLabel.show()
        }
        if (binding.payWithCardBtn.visibility == View.VISIBLE && binding.activateServiceBtn.visibility == View.VISIBLE) {
            binding.paymentLabel.show()
        } else {
            binding.paymentLabel.hide()
        }
        // Overrides the first check: with both number panels GONE, activationLabel is hidden
        // whatever the buttons show.
        if (binding.myNumber.root.visibility == View.GONE && binding.anotherNumberLayout.anotherNumber.visibility == View.GONE)
            binding.activationLabel.visibility = View.GONE
    }
    /**
     * Starts a card payment for a SOC taken from a pick-card button tag; isTokenPay chooses the
     * token variant.
     */
    private fun submitCardPayment(
        isTokenPay: Boolean,
        socList   : String,
    ) {
        val phone = getCardInput()

        // Set before the recipient check, so it is recorded even when the prompt is shown instead.
        prefs.setOnboardingShown(true)

        if (phone == null) return showPhonePrompt()

        // New card: builds a TopUpRequest, stores and tracks it on the view model, then starts the
        // intent. If neither radio option is checked, nothing happens.
        if (binding.pickCard.paymentMethodGroup.checkedRadioButtonId == R.id.newCardOption) {
            val card = Card.NewCard(true, -1, isTokenPay)
            // -1 when no treenode has been published yet.
            val nodeId = viewModel.selectedTreenode.value?.fkItemId?:-1L

            val promo = getSelectedPromo()

            val request = TopUpRequest(
                card           = card,
                recipient      = phone ,
                action         = TopUpAction.ChangePinAction(nodeId.toString(), socList),
                prefs          = prefs,
                crypto    = crypto,
                promoCode      = promo?.promoCode
            )

            viewModel.cardRequest = request
            viewModel.trackCardResult(request.endpointPath)
            context?.startActivity(intentBuilder.createAmexCardBuilderIntent(request.buildUrl(), request.endpointPath))

        } else if (binding.pickCard.paymentMethodGroup.checkedRadioButtonId == R.id.otherCardOption) {
            // Other card: only isTokenPay goes into the intent; no request is built or tracked.
            context?.startActivity(intentBuilder.createTbsCardBuilderIntent(isTokenPay))
        }
    }

    /**
     * Returns the SOC of the price plan, the service or the active service found for the list,
     * or an empty string if none is found.
     */
    private fun resolveSoc(socList: String): String =
        viewModel.getPricePlan(socList)?.soc
            ?: run{
                // Each run block is evaluated only when the lookup before it returned null, so the
                // search stops at the first hit.
                viewModel.findService(socList)?.soc
                    ?:run{
                        viewModel.findActiveService(socList)?.soc
                        ?: ""
                    }
            }

    /**
     * A null anywhere in the chain counts as no school payment.
     */
    private fun hasSchoolCardPayment(treenode: Treenodes): Boolean =
        treenode.item?.cardItem?.items?.filterIsInstance<SchoolCardPayment>()?.isNotEmpty() ?: false

    /**
     * Shows the school card payment button in place of the card picker and the activation button.
     */
    private fun bindSchoolCardPayment(
        treenode: Treenodes,
        soc: String,
        isPricePlan: Boolean,
    ) {
        // Only the first SchoolCardPayment is used; without one the method returns before touching
        // any view.
        val schoolPayment = treenode.item?.cardItem?.items
            ?.filterIsInstance<SchoolCardPayment>()?.firstOrNull() ?: return


        binding.pickCard.root.hide()
        binding.activateServiceBtn.hide()
        binding.myNumber.root.show()
        binding.anotherNumberLayout.root.show()
        binding.cost.show()

        // showPriceText returns Unit, so let yields a non-null value whenever a plan is found, and
        // the two fallbacks run only when getPricePlan returns null. Plans use their own current
        // flag, active services count as current and other services as not current.
        viewModel.getPricePlan(soc)?.let { it.showPriceText(it.current) }
            ?: viewModel.findActiveService(soc)?.showPriceText(true)
            ?: viewModel.findService(soc)?.showPriceText(false)
        binding.payWithCardBtn.show()
            binding.payWithCardBtn.text = schoolPayment.buttonTitle

        // Replaces the onPayClickWithCard listener from setupListeners, so this button no longer
        // reveals the card picker.
        binding.payWithCardBtn.setOnClickListener { view ->
            onSchoolCardPayClick(soc, isPricePlan,treenode, view)
        }

    }

    /**
     * Starts the school card payment for the given SOC.
     */
    private fun onSchoolCardPayClick(soc: String, isPricePlan: Boolean,treenode: Treenodes, view: View) {
        // A null recipient shows the prompt before any price is tracked.
        val phone = getCardInput() ?: return showPhonePrompt()
        // The price is looked up and passed to trackPriceChange before the request is built.
        val newPrice = viewModel.getServicePrice(soc)
        viewModel.trackPriceChange(newPrice, soc)
        // Price plans use ApiAction and other SOCs use ChangePinAction, both keyed by the
        // treenode's fkItemId.
        val topUpAction = if (isPricePlan) {
            TopUpAction.ApiAction(treenode.fkItemId.toString(), soc)
        } else {
            TopUpAction.ChangePinAction(treenode.fkItemId.toString(), soc)
        }
        val promo = getSelectedPromo()
        val request = TopUpRequest(
            card           = Card.SchoolCard,
            recipient      = phone ,
            action         = topUpAction,
            prefs          = prefs,
            crypto    = crypto,
            promoCode      = promo?.promoCode)
        viewModel.cardRequest = request
        viewModel.trackCardResult(request.endpointPath)
        prefs.setOnboardingShown(true)
        context?.startActivity(intentBuilder.createAmexCardBuilderIntent(request.buildUrl(), request.endpointPath))
    }

    /**
     * Runs for each published treenode: builds and appends the card body, picks the action path,
     * and when activation is possible wires promo success to a rebind.
     */
    private fun bindCardItem(treenode: Treenodes){
        binding.title.text= treenode.title
        val item  : Items?   = treenode.item
        val cardItem    : CardItem? = item?.cardItem
        val api   : HttpApiItem? = cardItem?.findHttpApiItem()
        // True only when the button is hidden and the card item has an HTTP API item.
        val isLoader              = treenode.item?.hideButton == true && api != null
        val layout = cardListLayoutBuilder.createTreenodeView(requireContext(), treenode, inflater, isLoader)
        binding.cardContainer.addView(layout)
        val button = binding.activateServiceBtn
        val cardSocList = treenode.item?.cardSocList
        val socList: String
        // Cards with a hidden button depend on their API item: a missing or disabled item hides
        // the controls, may bind a school payment and returns without the promo wiring.
        if (treenode.item?.hideButton == true) {
            if (api == null || !api.isEnabled) {
                ViewVisibilityUtils.applyVisibility(button, binding.payWithCardBtn, binding.myNumber.root, binding.anotherNumberLayout.anotherNumber)
                updateButtonVisibility()
                if (hasSchoolCardPayment(treenode) ){
                    // A null or empty cardSocList leaves the school payment unbound.
                    if(cardSocList.isNullOrEmpty()){
                        return
                    }
                    // isPricePlan is true when cardSocList resolves to a price plan, which later
                    // selects ApiAction in onSchoolCardPayClick.
                    bindSchoolCardPayment(treenode, resolveSoc(cardSocList), isPricePlan = viewModel.getPricePlan(cardSocList) != null)
                }
                return
            }
            // An enabled API item supplies the SOC used for binding and for the promo rebind.
            bindTreenodeService(treenode, api.soc)
            socList = api.soc
        }else if (viewModel.isSelectable(treenode) ){
            bindTreenodeService(treenode, cardSocList ?: "")
            socList = cardSocList ?: ""
        }else{
            ViewVisibilityUtils.applyVisibility(button, binding.payWithCardBtn, binding.myNumber.root, binding.anotherNumberLayout.anotherNumber)
            updateButtonVisibility()
            socList = ""
        }
        // The promo hook is added only if the activation button is still visible after binding,
        // socList is non-empty and the layout is a CardItemsLayout; the listener is attached once
        // the promo section has rendered.
        if (binding.activateServiceBtn.visibility == View.VISIBLE && socList.isNotEmpty() && layout is CardItemsLayout) {
            layout.onPromoUseRendered = (object : CardItemsLayout.PromoUseRenderListener {
                override fun onRendered(promoUseLayout: PromoUseLayout) {
                    promoUseLayout.promoUseListener = (object : PromoUseLayout.PromoUseListener {
                        override fun onPromoSuccess(promo: PromoResponseModel){
                            // Re-bind so that the selected promo is applied to the price evaluation
                            bindTreenodeService(treenode, socList)                } })
                }
            })
        }
    }

        /**
         * Applies the styling for segment-flagged or other accounts, strips the pick-card
         * background and padding, and wires the click handlers.
         */
        private fun setupListeners() {
            if (accountData?.isSegmentFlagSet() == true) {
                binding.pickCard.otherPayBtn.setBackgroundResource(R.drawable.icon_four)
                binding.pickCard.otherPayBtn.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorTen
                    )
                )
                binding.pickCard.saveAndPayBtn.setBackgroundResource(R.drawable.icon_four)
                binding.pickCard.saveAndPayBtn.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorTen
                    )
                )
                binding.payWithCardBtn.setBackgroundResource(R.drawable.icon_four)
                binding.pickCard.newCardRadio.buttonTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorNine
                    )
                )
                binding.pickCard.otherCardRadio.buttonTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorNine
                    )
                )
            } else {
                binding.pickCard.otherPayBtn.setBackgroundResource(R.drawable.icon_five)
                binding.pickCard.otherPayBtn.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorTen
                    )
                )
                binding.pickCard.saveAndPayBtn.setBackgroundResource(R.drawable.icon_five)
                binding.pickCard.saveAndPayBtn.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorTen
                    )
                )
                binding.payWithCardBtn.setBackgroundResource(R.drawable.icon_five)

            }
            binding.pickCard.root.background = null
            binding.pickCard.root.setPadding(0, 0, 0, 0)
            binding.payWithCardBtn.setOnClickListener(::onPayClickWithCard)
            binding.myNumber.myNumberClickArea.setOnClickListener(::onPickContactClick)
            binding.anotherNumberLayout.anotherNumber.setOnClickListener(::onAnotherNumberClick)
            // Clicks the own-number panel root once during setup, so any click handling attached
            // to it runs before the pick-card listeners are set.
            binding.myNumber.root.performClick()
            binding.pickCard.saveAndPayBtn.setOnClickListener(::onSaveAndPayClick)
            binding.pickCard.payBtn.setOnClickListener(::onPayClick)
            binding.pickCard.promoPayBtn.setOnClickListener(::onPromoPayClick)
        }

        /**
         * Reveals the card picker; the scroll is posted so it runs after the newly shown section
         * is laid out.
         */
        private fun onPayClickWithCard(view: View) {
            binding.payWithCardBtn.isSelected = true
            binding.pickCard.root.show()
            binding.pickCard.root.post { scrollToEnd() }
        }

        /**
         * Scrolls the fragment's root view to its bottom.
         */
        private fun scrollToEnd() {
            (view as NestedScrollView).fullScroll(View.FOCUS_DOWN)
        }

        private fun scrollToLastField() {
            // Scrolls so that the bottom edge of the another-number panel is at the top of the
            // visible area.
            binding.scrollView.scrollTo(0, binding.anotherNumberLayout.anotherNumber.bottom)
        }

        /**
         * Example: another number selected with "  " returns null and callers show the prompt;
         * with "555" it returns Recipient.Other("555"); with the own number selected it returns
         * Recipient.NoRecipient.
         */
        private fun getCardInput(): Recipient? {
            if (binding.anotherNumberLayout.anotherNumber.isSelected) {
                val number = binding.pickContact.phoneInput.text.toString()
                if (number.isBlank()) {
                    return null
                }
                return Recipient.Other(number)
            }
            return Recipient.NoRecipient
        }

        /**
         * Own-number handler: takes the selection from the another-number panel, marks
         * pickContactSelected, restores the activation button and recolors both panels.
         */
        private fun onPickContactClick(view: View) {
            binding.anotherNumberLayout.anotherNumber.isSelected = false
            view.isSelected = true
            pickContactSelected = true
            binding.pickContact.pickContactLayout.hide()
            val treenode = viewModel.selectedTreenode.value
            // The activation button is shown unless the current treenode has a school payment,
            // because bindSchoolCardPayment keeps it hidden; with no treenode yet it is shown.
            if (treenode == null || !hasSchoolCardPayment(treenode)) {
                binding.activateServiceBtn.visibility = View.VISIBLE
            }
            binding.payWithCardBtn.enable()
            // Re-enables the button from the affordability flag stored by bindServiceCard, or
            // false when no Boolean tag is set.
            binding.activateServiceBtn.isEnabled = binding.activateServiceBtn.tag as? Boolean ?: false
            updateButtonVisibility()

            binding.myNumber.myNumberTitle.setTextColor(ContextCompat.getColor(requireContext(),R.color.colorOne))
            binding.myNumber.myNumberPhone.setTextColor(ContextCompat.getColor(requireContext(),R.color.colorOne))
            binding.anotherNumberLayout.anotherNumberTitle.setTextColor(ContextCompat.getColor(requireContext(),R.color.colorEight))
            if (accountData?.isSegmentFlagSet() == true) {
                view.setBackgroundResource(R.drawable.icon_three)
                binding.anotherNumberLayout.root.setBackgroundResource(R.drawable.icon_three)
                binding.myNumber.myNumberIcon.setImageResource(R.drawable.icon_seven)
            } else {
                binding.myNumber.myNumberIcon.setImageResource(R.drawable.icon_twenty_two)
            }

        }

        /**
         * The promo is read from the tag of the view with id mUseBtn; the result is null if that
         * view is absent or its tag is not a PromoResponseModel.
         */
        private fun getSelectedPromo(): PromoResponseModel? = binding.root.findViewById<View>(R.id.mUseBtn)?.tag as? PromoResponseModel

        /**
         * A blank url is only logged as a warning; any other url goes to the view model's loadUrl.
         */
        fun handleAmexUrl(url: String) {
            if (url.isNotBlank()) viewModel.loadUrl(url)
            else AppLog.tagAll("AMEX_DEBUG").warn("Url not provided!")
        }


    }
