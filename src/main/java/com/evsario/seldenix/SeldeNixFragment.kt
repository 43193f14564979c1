/*
 * Drives a plan-comparison screen that shows the account's current plan beside up to two
 * alternative plans from SeldeNixViewModel and starts activation of the chosen one. onViewCreated
 * wires the buttons, subscribes to the view model's LiveData and asks it to load plans.
 * planLiveData and secondPlanLiveData fill the two tab labels, itemCountLiveData decides whether
 * the second tab appears, and firstPlanLiveData picks which tab is bound. Binding a plan rebuilds
 * the group rows and stores the plan in button tags that the click handlers read back. Activation
 * passes through a confirm dialog and then goes to the view model, an external card-builder
 * activity, or a card picked in PickCardLayout.
 */
package com.evsario.seldenix

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.crypto.Crypto
import app.errors.describeError
import app.eventbus.EventBroker
import app.eventbus.NavigationEvent
import app.navigation2.ContentUriProvider
import app.navigation2.IntentFactory
import app.prefs.Preferences
import app.log.AppLog
import app.ui.extensions.disable
import app.ui.extensions.hide
import app.ui.extensions.openUrl
import app.ui.extensions.setProgressTint
import app.ui.extensions.show
import com.evsario.analytics.AnalyticsTracker2
import com.evsario.components.BaseViewModel
import com.evsario.components.EventResult
import com.evsario.data.model.AccountData
import com.evsario.data.model.Card
import com.evsario.data.model.PricePlan
import com.evsario.data.model.Service
import com.evsario.data.model.Transaction
import com.evsario.pick_card_presentation.PickCardLayout
import com.evsario.ui_kit.dialog.ConfirmDialogFragment
import com.evsario.ui_kit.dialog.TransactionDetailDialogFragment
import com.evsario.seldenix.databinding.FragmentUpSaleBinding
import com.evsario.seldenix.databinding.ItemUpsaleGroupBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import topup.Recipient
import topup.TopUpAction
import topup.TopUpRequest

/**
 * Seldenix screen: shows the current plan against one or two alternative plans, and activates the
 * chosen plan from the balance or by card payment.
 */
class SeldeNixFragment : SeldeNixFragmentBase() {

    lateinit var deeplinks: ContentUriProvider

    private lateinit var binding: FragmentUpSaleBinding
    /**
     * Scoped to this fragment by viewModels(), so the view model outlives configuration changes
     * while the binding is re-inflated each time.
     */
    private val viewModel by viewModels<SeldeNixViewModel>()
    /**
     * These lateinit dependencies are not assigned in this class; reading one before it is set
     * throws UninitializedPropertyAccessException, and onViewCreated reads eventBroker
     * immediately.
     */
    lateinit var prefs: Preferences
    lateinit var crypto: Crypto
    lateinit var intentBuilder: IntentFactory
    lateinit var analytics: AnalyticsTracker2
    lateinit var eventBroker: EventBroker

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentUpSaleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the picker's own background and padding so it sits flush inside the payment
        // panel.
        binding.paymentPanel.pickCardLayout.background = null
        binding.paymentPanel.pickCardLayout.setPadding(0, 0, 0, 0)
        bindButtons()
        observeViewModel()
        // Called after the observers are attached, so the first emissions of the loaded plans
        // reach setFirstPlanName, setSecondPlanName and the other handlers.
        viewModel.loadSeldenixPlans()
        val broker = eventBroker
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts when the view lifecycle reaches CREATED and is cancelled when it
            // falls below that, so events are not handled after the view is destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    // collectLatest cancels an unfinished openUrlFromPayment if a newer Amex event
                    // arrives; only NavigationEvent.Amex events pass the filter.
                    broker.eventFlow
                        .filterIsInstance<NavigationEvent.Amex>()
                        .collectLatest { openUrlFromPayment(it.url) }
                }
            }
        }
        viewModel.messageLiveData.observe(viewLifecycleOwner) {
            // Only a non-null result from take() opens the URL, so the same message is not
            // reopened when the observer is attached again.
            it.take()?.let { url -> requireContext().openUrl(url) }
        }
    }

    private fun bindPricePlanPanel(
        currentPlan: PricePlan,
        plan: PricePlan,
        title: TextView,
        indicator: View,
    ) {
        with(binding) {
            priceText.text = plan.priceText
            // The click handlers read the plan back from these tags with as? Service (as? PricePlan
            // for planActivateButton). A tag of any other type makes the click a no-op.
            paymentPanel.activateServiceButton.tag = plan
            paymentPanel.payServiceButton.tag = plan
            paymentPanel.planActivateButton.tag = plan
            seldenixGroups.removeAllViews()
            // Rows follow the current plan's groups. A group with no id match in the bound plan
            // gets a null seldenix value.
            for (group in currentPlan.seldenix.seldenixGroups.filterNotNull()) {
                val newGroup = plan.seldenix.seldenixGroups.find { g -> g?.id == group.id }
                // Inflated with attachToRoot false and added explicitly below, after its texts and
                // colours are set.
                val groupItemBinding = ItemUpsaleGroupBinding.inflate(layoutInflater, seldenixGroups, false).apply {
                    this.title.text = group.title
                    currentValue.text = group.currentValueText
                    seldenixValue.text = newGroup?.seldenixValueText
                    // Here title and indicator are this method's parameters, since parameters take
                    // precedence over the row binding's members; that is why the row's own title
                    // is written as this.title. A colour string that fails to parse leaves all
                    // three uncoloured.
                    parseColorOrNull(plan.color)?.let { colorInt ->
                        title.setTextColor(colorInt)
                        indicator.setBackgroundColor(colorInt)
                        progress.setProgressTint(colorInt)
                    }
                }
                seldenixGroups.addView(groupItemBinding.root)
            }
            if (!isCardPaymentAllowed(plan)) {
                payWithCardBtn.hide()
            } else {
                payWithCardBtn.show()
            }
            // With no stored account or balance the balance counts as 0.0; for example a plan
            // priced 10.0 against a balance of 12.5 enables the button, against 8.0 it stays
            // disabled.
            val currentBalance = AccountData.getStored()?.balances?.currentBalance?.value ?: 0.0
            if (plan.price <= currentBalance) {
                activate.isEnabled = true
                // This path confirms and then calls reloadPlanForSoc; no card is involved despite
                // the handler's name.
                activate.setOnClickListener { onPayWithCardClick(plan) }
                // A stored account whose flag is false gets the gray background; a set flag or no
                // stored account at all gets the regular one.
                if (AccountData.getStored()?.isSegmentFlagSet() == false) {
                    activate.setBackgroundResource(R.drawable.bg_gray_button_enabled)
                } else {
                    activate.setBackgroundResource(R.drawable.bg_button_enabled)
                }
                activate.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimaryDark))
            } else {
                activate.disable()
                activate.isEnabled = false
            }
            // The listener is replaced on every bind, so a picked card always pays for the plan
            // bound last.
            paymentPanel.pickCardLayout.setOnPickListener(object : PickCardLayout.OnPickListener {
                override fun onCardPicked(card: Card) {
                    prefs.setOnboardingShown(true)
                    val message = getString(R.string.offer_hint, plan.name)
                    ConfirmDialogFragment.show(childFragmentManager, message, false) {
                        val action = TopUpAction.ChangePinAction("Seldenix", plan.soc)
                        val req = TopUpRequest(card, Recipient.NoRecipient, action, prefs, crypto, null)
                        // Amex cards keep the request on the view model, log its endpoint and hand
                        // the built URL and path to an external activity; other cards are
                        // submitted through the view model directly.
                        if (card.isAmex) {
                            viewModel.cardRequest = req
                            viewModel.logResult(req.endpointPath)
                            val url = req.buildUrl()
                            val path = req.endpointPath
                            context?.startActivity(intentBuilder.createAmexCardBuilderIntent(url, path))
                        } else viewModel.submitCardRequest(req)
                    }
                }
            })
        }
    }

    private fun onPayWithCardClick(plan: PricePlan) {
        confirmActivation(plan)
    }

    /**
     * Takes a Service, so the PricePlan passed from onPayWithCardClick is accepted as one.
     */
    private fun confirmActivation(plan: Service) {
        val message = getString(R.string.offer_hint, plan.name)
        ConfirmDialogFragment.show(childFragmentManager, message, false) {
            activateService(plan)
        }
    }

    private fun activateService(plan: Service) {
        viewModel.reloadPlanForSoc(plan.soc)
    }

    /**
     * The tab styling is applied before the null checks, so the tabs switch even when a plan has
     * not loaded yet; the panel is then left showing the earlier plan.
     */
    private fun showFirstPlanSelected() {
        binding.pricePlanContainer.setOnClickListener { openFirstPlanNode() }
        binding.firstPricePlan.isSelected = true
        binding.firstPricePlanIndicator.show()
        binding.secondPricePlan.isSelected = false
        binding.secondPricePlan.background = null
        binding.secondPricePlanIndicator.hide()
        binding.secondPricePlan.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray1))
        // selectedPlanLiveData supplies the baseline plan whose groups define the rows.
        val currentPlan = viewModel.selectedPlanLiveData.value ?: return
        val plan = viewModel.planLiveData.value ?: return
        bindPricePlanPanel(
            currentPlan,
            plan,
            binding.firstPricePlan,
            binding.firstPricePlanIndicator
        )
    }

    private fun openFirstPlanNode() {
        // Does nothing when the treenode or its id is null.
        viewModel.firstTreenode?.treenodeId?.let { openTreenode(it) }
    }

    private fun showSecondPlanSelected() {
        binding.pricePlanContainer.setOnClickListener { openSecondPlanNode() }
        binding.secondPricePlan.isSelected = true
        binding.secondPricePlanIndicator.show()
        binding.firstPricePlan.isSelected = false
        binding.firstPricePlan.background = null
        binding.firstPricePlanIndicator.hide()
        binding.firstPricePlan.setTextColor(ContextCompat.getColor(requireContext(), R.color.gray1))
        val currentPlan = viewModel.selectedPlanLiveData.value ?: return
        val plan = viewModel.secondPlanLiveData.value ?: return
        bindPricePlanPanel(
            currentPlan,
            plan,
            binding.secondPricePlan,
            binding.secondPricePlanIndicator
        )
    }

    private fun openSecondPlanNode() {
        viewModel.secondTreenode?.treenodeId?.let { openTreenode(it) }
    }

    private fun parseColorOrNull(color: String): Int? {
        // Color.parseColor throws IllegalArgumentException on a malformed string; any exception
        // yields null, so callers simply skip colouring.
        return try {
            Color.parseColor(color)
        } catch (e: Exception) {
            null
        }
    }

    private fun openTreenode(nodeId: Long) {
        eventBroker.send(NavigationEvent.DeeplinkNavigate(deeplinks.getTreenodeUri(nodeId)))
    }

    private fun openUrlFromPayment(url: String) {
        // A blank URL, including whitespace only, is logged instead of loaded.
        if (url.isNotBlank()) {
            viewModel.loadUrl(url)
        } else AppLog.error("Url not provided!")
    }

    /**
     * save is true from activateServiceButton and false from payServiceButton and is forwarded to
     * whichever card flow runs.
     */
    private fun activate(save: Boolean, service: Service) {
        // If no radio button is checked, neither branch runs and the onboarding flag is not set.
        val paymentMethod = binding.paymentPanel.paymentMethodGroup.checkedRadioButtonId
        if (paymentMethod == R.id.pay_with_card) {
            prefs.setOnboardingShown(true)
            val message = getString(R.string.offer_hint, service.name)
            ConfirmDialogFragment.show(childFragmentManager, message, false) {
                activateAndPay(service, save)
            }
        } else if (paymentMethod == R.id.pay_with_account) {
            prefs.setOnboardingShown(true)
            // The account branch launches its activity without a confirm dialog.
            context?.startActivity(intentBuilder.createTbsCardBuilderIntent(save))
        }
    }

    private fun activateAndPay(service: Service, save: Boolean) {
        val action = TopUpAction.ChangePinAction("Seldenix", service.soc)
        // Builds the request around a new card instead of a picked one, then follows the same
        // steps as the Amex branch of the card picker.
        val card = Card.NewCard(true, -1L, save)
        val request = TopUpRequest(card, Recipient.NoRecipient, action, prefs, crypto, null)
        viewModel.cardRequest = request
        viewModel.logResult(request.endpointPath)
        val url = request.buildUrl()
        val path = request.endpointPath
        context?.startActivity(
            intentBuilder.createAmexCardBuilderIntent(
                url,
                path
            )
        )
    }

    // Bit 2 of the payment method flags allows paying by card
    private fun isCardPaymentAllowed(service: Service): Boolean {
        // With paymentMethod 3, 3 and 2 equals 2 so card payment is allowed; with 1 the result is
        // 0 and the card button is hidden.
        return (service.paymentMethod and 2) == 2
    }

    private fun bindButtons() {
        // Before any plan is bound the tags are null, so these three buttons do nothing.
        binding.paymentPanel.activateServiceButton.setOnClickListener(::onActivateServiceClick)
        binding.paymentPanel.payServiceButton.setOnClickListener(::onPayServiceClick)
        binding.paymentPanel.planActivateButton.setOnClickListener(::onPlanActivateClick)
        // The first tap only installs the plan-choice listeners; see bindAlternativeClicks.
        binding.alternativesButton.setOnClickListener(::bindAlternativeClicks)
        if (AccountData.getStored()?.isSegmentFlagSet() == false) {
            binding.payWithCardBtn.setBackgroundResource(R.drawable.bg_gray_button_enabled)
        } else {
            binding.payWithCardBtn.setBackgroundResource(R.drawable.bg_button_enabled)
        }
        binding.payWithCardBtn.setOnClickListener(::onPickCardShown)
    }

    private fun onActivateServiceClick(view: View) {
        (view.tag as? Service)?.let { activate(true, it) }
    }

    private fun onPayServiceClick(view: View) {
        (view.tag as? Service)?.let { activate(false, it) }
    }

    private fun onPlanActivateClick(view: View) {
        // A tag that is not a PricePlan ends the click without touching the onboarding flag.
        val plan = (view.tag as? PricePlan) ?: return
        prefs.setOnboardingShown(true)
        val message = getString(R.string.offer_hint, plan.name)
        ConfirmDialogFragment.show(childFragmentManager, message, false) {
            activatePlan(plan)
        }
    }

    private fun activatePlan(plan: PricePlan) {
        // The price is narrowed to Float; soc is passed in two argument positions.
        viewModel.postOfferMessage(plan.price.toFloat(), null, plan.soc, null, plan.soc)
    }

    private fun bindAlternativeClicks(view: View) {
        // Replaces the alternatives button's own listener, so every later tap on it chooses the
        // first plan.
        binding.alternativesButton.setOnClickListener(::onFirstPlanChosen)
        binding.secondPpContainer.setOnClickListener(::onSecondPlanChosen)
    }

    private fun onFirstPlanChosen(view: View) {
        val currentPlan = viewModel.planLiveData.value
        if (currentPlan != null) analytics.trackError(currentPlan.soc, "${currentPlan.price}", null)
        // Setting firstPlanLiveData triggers onSelectedPlanChanged, which rebinds the panel for
        // this plan.
        viewModel.firstPlanLiveData.value = viewModel.planLiveData.value
    }

    private fun onSecondPlanChosen(view: View) {
        val selectedPlan = viewModel.secondPlanLiveData.value
        if (selectedPlan != null) analytics.trackError(
            selectedPlan.soc,
            "${selectedPlan.price}",
            null
        )
        // A null second plan is still posted; onSelectedPlanChanged then matches it only if
        // planLiveData is also null.
        viewModel.firstPlanLiveData.value = viewModel.secondPlanLiveData.value
    }

    private fun onPickCardShown(view: View) {
        view.isSelected = true
        binding.paymentPanel.pickCardLayout.show()
        // Posting defers the scroll until the newly shown picker has been laid out, so the scroll
        // reaches its real bottom.
        binding.paymentPanel.pickCardLayout.post { scrollToPickCard() }
    }

    private fun scrollToPickCard() {
        binding.scrollView.fullScroll(130)
    }

    private fun observeViewModel() {
        // All observers use viewLifecycleOwner, so they detach with the view and are re-added on
        // the next onViewCreated.
        viewModel.resultLiveData.observe(viewLifecycleOwner) { result ->
            handleResult(result)
        }
        viewModel.planLiveData.observe(viewLifecycleOwner) {
            setFirstPlanName(it)
        }
        viewModel.secondPlanLiveData.observe(viewLifecycleOwner) {
            setSecondPlanName(it)
        }
        viewModel.itemCountLiveData.observe(viewLifecycleOwner) {
            updateAlternativesVisibility(it)
        }
        viewModel.firstPlanLiveData.observe(viewLifecycleOwner) {
            onSelectedPlanChanged(it)
        }
    }

    private fun handleResult(result: EventResult<*>) {
        when (result) {
            is EventResult.Success -> {
                // A success value is expected to be a Transaction; the as cast throws if it is
                // not.
                val response = result.value as Transaction
                TransactionDetailDialogFragment.newInstance(response)
                    .show(childFragmentManager, null)
            }

            is EventResult.Failure -> {
                // A failure whose event has already been taken shows nothing.
                result.event.take()?.let { exception ->
                    val errorText = describeError(exception, requireContext(), "")
                    // The positive action is empty, so the dialog only informs.
                    ConfirmDialogFragment.show(childFragmentManager, errorText, false) {
                    }
                }
            }
        }
    }

    private fun setFirstPlanName(plan: PricePlan) {
        binding.firstPricePlan.text = plan.displayName
    }

    private fun setSecondPlanName(plan: PricePlan) {
        binding.secondPricePlan.text = plan.displayName
    }

    private fun updateAlternativesVisibility(count: Int?) {
        // A null count or one above 2 leaves the views as they are.
        when (count) {
            0 -> binding.alternativesSwitch.hide()
            1 -> {
                binding.alternativesSwitch.show()
                binding.secondPpContainer.hide()
                binding.secondPpContainer.isEnabled = false
            }

            2 -> {
                binding.alternativesSwitch.show()
                binding.secondPpContainer.show()
                binding.secondPpContainer.isEnabled = true
            }
        }
    }

    private fun onSelectedPlanChanged(plan: PricePlan) {
        // Compared by equality, first against planLiveData; a plan matching neither leaves the
        // selection unchanged.
        if (plan == viewModel.planLiveData.value) showFirstPlanSelected()
        else if (plan == viewModel.secondPlanLiveData.value) showSecondPlanSelected()
    }

    /**
     * Exposes the fragment's view model to SeldeNixFragmentBase.
     */
    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    /**
     * Confirming in the base class dialog flow shows the loading indicator.
     */
    override fun onPositive() {
        showLoading()
    }

    /**
     * Declining hides the loading indicator again.
     */
    override fun onNegative() {
        dismissLoading()
    }
}
