/*
 * Shows the user's current price plan beside up to two alternative plans and lets them switch to
 * one, either by activation paid from balance or by card payment through a new or saved card. The
 * view model publishes the current, first, second and selected plans and an alternatives state;
 * when the selected plan matches the first or second plan, that plan is bound through bindPlan.
 * bindPlan rebuilds the group comparison rows and stores the plan in the payment buttons' tags,
 * which the click handlers read back. Card payments leave through a card builder activity or the
 * view model, and the payment URLs that come back arrive as broker events that are passed to the
 * view model.
 */
package ge.beeline.odp.mvvm.price_plan

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.evsario.components.BaseFragment
import com.evsario.components.BaseViewModel
import com.evsario.components.DataState
import com.evsario.data.model.AccountData
import com.evsario.data.model.Card
import com.evsario.data.model.PricePlan
import com.evsario.data.model.Service
import com.evsario.data.model.Transaction
import com.evsario.data.model.SeldenixGroup
import com.evsario.pick_card_presentation.PickCardLayout
import databinding.FragmentUpSaleBinding
import databinding.ItemUpsaleGroupBinding
import dialogs.ConfirmDialog
import dialogs.TransactionDialog
import app.errors2.showError
import app.analytics.events.AppEvent
import events.EventBroker
import app.ui.extensions.hide
import extensions.setInactive
import app.ui.extensions.setProgressTint
import app.ui.extensions.show
import ge.beeline.odp.App
import ge.beeline.odp.R
import com.evsario.ecom.activities.AmexCardBuilderActivity
import ge.beeline.odp.activities.CardPayment
import ge.beeline.odp.activities.PaymentMode
import ge.beeline.odp.activities.PaymentOrder
import com.evsario.ecom.activities.TBSCardBuilderActivity
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import logging.Logger
import navigation.Deeplinks
import security.Crypto
import storage.Prefs

class SeldeNixFragment : BaseFragment() {
    /**
     * Filled by the injection in init, which runs at construction, so it is set before the lazy
     * viewModels delegate first asks for the factory.
     */
    @Inject lateinit var factory: ViewModelFactory
    @Inject lateinit var eventBroker: EventBroker
    @Inject lateinit var deeplinks: Deeplinks
    @Inject lateinit var prefs: Prefs
    @Inject lateinit var crypto: Crypto

    init {
        App.instance().appComponent().fragmentComponent().inject(this)
    }


    private lateinit var binding: FragmentUpSaleBinding
    /**
     * Created lazily on first access, such as through provideViewModel or onViewCreated, using the
     * injected factory.
     */
    private val viewModel: SeldeNixViewModel by viewModels { factory }

    /**
     * Starts a card payment for a card that has not been saved yet, using whichever card network
     * radio button is checked; save is passed on so the builder can keep the card.
     */
    private fun payWithNewCard(save: Boolean, s: Service) {
        // Set only in a branch, so it is not set when no payment method is checked and nothing
        // launches.
        when (binding.paymentLayout.paymentMethods.checkedRadioButtonId) {
            // AmEx asks for confirmation first; only on confirm is a CardPayment built and
            // registered with the view model as pending, with its order id marked in progress,
            // before the builder opens.
            R.id.rbAmEx -> {
                prefs.setPaymentPending(true)
                ConfirmDialog.show(
                    childFragmentManager,
                    getString(R.string.text_donate_loyalty, s.name),
                    false
                ) {
                    val orderNo = PaymentOrder.Product("Upasle", s.soc)
                    val card = Card.NewCard(true, -1, save)
                    val d = CardPayment(
                        card,
                        PaymentMode.Purchase,
                        orderNo,
                        prefs,
                        crypto, null
                    )
                    viewModel.setPendingPayment(d)
                    viewModel.setPaymentInProgress(d.orderId())
                    context?.startActivity(
                        AmexCardBuilderActivity.newIntent(
                            requireContext(),
                            d
                        )
                    )
                }
            }
            // The TBC builder gets only the save flag; no CardPayment or order id is given to the
            // view model on this path.
            R.id.rbTBC -> {
                prefs.setPaymentPending(true)
                context?.startActivity(
                    TBSCardBuilderActivity.newIntent(
                        requireContext(),
                        save
                    )
                )
            }
        }
    }

    // Bit 2 of paymentMethod allows paying by card
    private fun canPayWithCard(s: Service): Boolean {
        // Masks the flag value, for example 3 and 2 gives 2 so card payment is allowed, while 1
        // and 2 gives 0 so it is not.
        return (s.paymentMethod and 2) == 2

    }

    /**
     * Does not navigate itself: it wraps the tree node's deeplink in an event and hands it to the
     * broker.
     */
    private fun openDeeplink(treenodeId: Long) {
        val b = AppEvent.OpenDeeplink(deeplinks.forTreenode(treenodeId))
        eventBroker.send(b)
    }
    private fun onPaymentUrl(event: String) {
        // A blank URL is only logged and never reaches the view model.
        if (event.isNotBlank()) {
            viewModel.handleRedirectUrl(event)
        } else {
            Logger.tag("AMEX_DEBUG").debug("Url not provided!")
        }
    }
    private fun openUrl(url: String) {
        // Rejects strings URLUtil does not accept before any intent is built, so Uri.parse only
        // sees accepted URLs.
        if (! URLUtil.isValidUrl(url)) {
            Toast.makeText(requireContext(), "Invalid URL", Toast.LENGTH_LONG).show()
            return
        }

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        // With no app able to handle ACTION_VIEW, startActivity throws, and a toast is shown
        // instead.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(requireContext(), "Браузер не найден", Toast.LENGTH_SHORT).show()
        }

    }

    private fun setupListeners() {
        // The tag is set in bindPlan; until a plan is bound it is null, the safe cast fails, and
        // the click does nothing.
        binding.paymentLayout.payAndSaveBtn.setOnClickListener {
            (it.tag as? Service)?.let { s: Service ->
                payWithNewCard(true, s)
            }
        }
        binding.paymentLayout.payBtn.setOnClickListener {
            (it.tag as? Service)?.let { s: Service ->
                payWithNewCard(false, s)
            }
        }
        binding.paymentLayout.confirmBtn.setOnClickListener {
            // Needs a PricePlan rather than any Service because the payment uses its price,
            // converted to Float, and its soc.
            val s = (it.tag as? PricePlan) ?: return@setOnClickListener
            prefs.setPaymentPending(true)
            ConfirmDialog.show(
                childFragmentManager,
                getString(R.string.text_donate_loyalty, s.name),
                false
            ) {
                viewModel.startPayment(s.price.toFloat(), errorSoc = null, s.soc, paymentType = null, servicesSoc = s.soc)
            }
        }
        // Passes the first plan's current value to selectedPlan()'s o; the selectedPlan observer
        // then decides which plan to render.
        binding.firstPpContainer.setOnClickListener {
            viewModel.selectedPlan().o(viewModel.firstPlan().value)
        }
        binding.secondPpContainer.setOnClickListener {
            viewModel.selectedPlan().o(viewModel.secondPlan().value)
        }
        val account = AccountData.getCurrent()
        // A known, inactive account gets the overlimit style; a missing account falls through to
        // the normal purple style.
        if (account != null && !account.isActive()) {
            binding.payWithCardBtn.setBackgroundResource(R.drawable.bg_btn_overlimit_3)
        } else {
            binding.payWithCardBtn.setBackgroundResource(R.drawable.bg_btn_purple_3)
        }
        binding.payWithCardBtn.setOnClickListener {
            it.isSelected = true
            binding.paymentLayout.pickCardLayout.show()
            // Posting defers the scrollView call until the card picker, just made visible, has
            // been laid out.
            binding.paymentLayout.pickCardLayout.post {
                binding.scrollView.w(View.FOCUS_DOWN)
            }
        }
    }

    private fun observeViewModel() {
        viewModel.transactionResult().observe(viewLifecycleOwner){
            // Only Success and Error are handled; any other DataState is ignored. Success data is
            // cast directly to Transaction for the receipt dialog.
            when (it){
                is DataState.Success -> {
                    TransactionDialog.newInstance(it.data() as Transaction).show(
                        childFragmentManager,
                        null
                    )
                }
                is DataState.Error -> {
                    (it.error().getContentIfNotHandled() as? Throwable)?.let { ex ->
                        activity?.let { activity ->
                            activity.showError(ex)
                        }

                    }
                }
            }
        }
        viewModel.firstPlan().observe(viewLifecycleOwner){
            binding.firstPricePlan.text = it.getDisplayName()
        }
        viewModel.secondPlan().observe(viewLifecycleOwner) {
            binding.secondPricePlan.text = it.getDisplayName()
        }
        // 0: no alternatives, 1: second plan unavailable, 2: both plans available
        viewModel.alternativesState().observe(viewLifecycleOwner) {
            when(it){
                0 -> {
                    binding.alternativesSwitch.hide()
                }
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
        viewModel.selectedPlan().observe(viewLifecycleOwner) {
            // Matched by equality against the first plan before the second, so a value equal to
            // both renders as the first, and a value equal to neither changes nothing.
            if (it == viewModel.firstPlan().value)
                selectFirstPlan()
            else if (it == viewModel.secondPlan().value)
                selectSecondPlan()
        }
    }

    /**
     * currentPlan drives the rows and plan supplies the new values; titleText and titleButton are
     * the selected plan's label and indicator to recolour.
     */
    private fun bindPlan(
        currentPlan: PricePlan,
        plan: PricePlan,
        titleText: TextView,
        titleButton: View
    ) {
        binding.price.text = plan.priceText
        binding.paymentLayout.payAndSaveBtn.tag = plan
        binding.paymentLayout.payBtn.tag = plan
        binding.paymentLayout.confirmBtn.tag = plan
        // Clearing first keeps rows from piling up when the user switches plans repeatedly.
        binding.groupsContainer.removeAllViews()
        (currentPlan.seldenix.getGroups() as ArrayList<SeldenixGroup>).forEach { currentGroup ->
            plan.seldenix.getGroups().find {
                // Groups are paired by type; a current group with no match in the new plan shows a
                // null new value.
                it.getType() == currentGroup.getType()
            }.let { newGroup ->
                val layout = ItemUpsaleGroupBinding.inflate(layoutInflater, binding.groupsContainer, false)
                layout.title.text = currentGroup.getTitle()
                layout.currentValue.text = currentGroup.getValue()
                layout.newValue.text = newGroup?.getSeldenixValue()
                // The tint is set again for each row with the same colour; an unparseable colour
                // leaves earlier tints unchanged, and if the current plan has no groups no tint is
                // applied.
                plan.color.toColorOrNull()?.let {
                    titleText.setTextColor(it)
                    titleButton.setBackgroundColor(it)
                    layout.progress.setProgressTint(it)
                }

                binding.groupsContainer.addView(layout.root)
            }
        }
        if (!canPayWithCard(plan)) {
            binding.payWithCardBtn.hide()
        } else {
            binding.payWithCardBtn.show()
        }
        val accountData = AccountData.getCurrent()
        // A missing account, balance or value counts as 0.0, so any plan with a positive price
        // then disables activation.
        val balance = accountData?.balances?.currentBalance?.value ?: 0.0
        // Activation from balance needs price no greater than balance, for example price 15 with
        // balance 10 disables it, while price 10 with balance 10 enables it.
        if (plan.price <= balance) {
            binding.activate.isEnabled = true
            binding.activate.setOnClickListener { confirmActivation(plan) }
            val account = AccountData.getCurrent()
            if (account != null && !account.isActive()) {
                binding.activate.setBackgroundResource(R.drawable.bg_btn_overlimit_3)
            } else {
                binding.activate.setBackgroundResource(R.drawable.bg_btn_purple_3)
            }
            binding.activate.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        } else {
            binding.activate.setInactive()
            // Disabling blocks clicks, so a listener left from an earlier affordable plan does not
            // fire.
            binding.activate.isEnabled = false
        }
        binding.paymentLayout.pickCardLayout.setOnPickListener(object : PickCardLayout.OnPickListener {
            override fun onPick(card: Card) {
                prefs.setPaymentPending(true)
                ConfirmDialog.show(
                    childFragmentManager,
                    getString(R.string.text_donate_loyalty, plan.name),
                    false
                ) {
                    val orderNo = PaymentOrder.Product("Upasle", plan.soc)
                    val d = CardPayment(
                        card,
                        PaymentMode.Purchase,
                        orderNo,
                        prefs,
                        crypto, null
                    )
                    // A new card takes the same pending-payment and builder path as AmEx in
                    // payWithNewCard; a saved card is charged directly through the view model.
                    if (card.isNew()) {
                        viewModel.setPendingPayment(d)
                        viewModel.setPaymentInProgress(d.orderId())
                        context?.startActivity(AmexCardBuilderActivity.newIntent(requireContext(), d))

                    } else {
                        viewModel.payWithSavedCard(d)
                    }

                }
            }
        })
    }

    /**
     * Activation uses only the plan's soc; no price or card is passed here.
     */
    private fun confirmActivation(pricePlan: Service) {
        ConfirmDialog.show(
            childFragmentManager,
            getString(R.string.text_donate_loyalty, pricePlan.name),
            false
        ) {
            viewModel.activatePlan(pricePlan.soc)
        }

    }

    private fun selectFirstPlan() {
        // Rebinds the details button on each selection so it opens the tree node of the plan now
        // shown.
        binding.details.setOnClickListener {
            viewModel.firstPlanTreenode()?.let {
                openDeeplink(it.getTreenodeId())
            }

        }
        binding.firstPricePlan.isSelected = true
        binding.firstPricePlanIndicator.show()
        binding.secondPricePlan.isSelected = false
        // Only the deselected label is greyed here; the selected label gets its colour from
        // bindPlan when the plan colour parses.
        binding.secondPricePlan.background = null
        binding.secondPricePlanIndicator.hide()
        binding.secondPricePlan.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.grey_3
            )
        )
        (viewModel.currentPlan().value as? PricePlan)?.let { currentPlan ->
            (viewModel.firstPlan().value as? PricePlan)?.let { plan ->
                bindPlan(currentPlan, plan, binding.firstPricePlan, binding.firstPricePlanIndicator)
            }
        }
    }

    private fun selectSecondPlan() {
        // Mirrors selectFirstPlan with the roles of the two plans swapped.
        binding.details.setOnClickListener {
            viewModel.secondPlanTreenode()?.let {
                openDeeplink(it.getTreenodeId())
            }
        }
        binding.secondPricePlan.isSelected = true
        binding.secondPricePlanIndicator.show()
        binding.firstPricePlan.isSelected = false
        binding.firstPricePlan.background = null
        binding.firstPricePlanIndicator.hide()
        binding.firstPricePlan.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.grey_3
            )
        )
        (viewModel.currentPlan().value as? PricePlan)?.let { currentPlan ->
            (viewModel.secondPlan().value as? PricePlan)?.let { plan ->
                bindPlan(currentPlan, plan, binding.secondPricePlan, binding.secondPricePlanIndicator)
            }
        }
    }

    /**
     * Catches any exception from parseColor, so a value such as "#7B2CBF" yields its colour int
     * while "not-a-color" yields null.
     */
    private fun String.toColorOrNull() = try {
        Color.parseColor(this)
    } catch (iae: Exception) {
        null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit, so it must be inflated here before onViewCreated or any listener
        // touches it.
        binding = FragmentUpSaleBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Gives BaseFragment the same view model instance, which is what it uses for its loading
     * callbacks.
     */
    override fun provideViewModel(): BaseViewModel = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The broker is read once, and the collector keeps that reference.
        val broker = eventBroker
        lifecycleScope.launch {
            // Collection is tied to the fragment's lifecycle, not the view's, so payment URLs are
            // still handled while the view is torn down (for example while a card builder activity
            // is on top). It starts once per fragment, not again with each new view.
            // collectLatest drops an unfinished handler when a newer URL arrives.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    broker.events()
                        .filterIsInstance<AppEvent.PaymentUrl>()
                        .collectLatest {
                            onPaymentUrl(it.url())
                }

                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Strips the picker's own background and padding so it sits flush inside the payment
        // layout.
        binding.paymentLayout.pickCardLayout.background = null
        binding.paymentLayout.pickCardLayout.setPadding(0, 0, 0, 0)
        setupListeners()
        observeViewModel()
        // Listeners and observers are attached before load() is asked for data.
        viewModel.load()
        viewModel.openUrlEvent().observe(viewLifecycleOwner) {

            (it.getContentIfNotHandled() as? String)?.let {
                openUrl(it)
            }

        }

    }

    /**
     * Hook from BaseFragment, mapped onto the fragment's loader.
     */
    override fun onLoadingStart() {
        showLoader()
    }

    /**
     * Counterpart of onLoadingStart that hides the loader again.
     */
    override fun onLoadingEnd() {
        hideLoader()
    }
}
