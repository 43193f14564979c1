/*
 * Shows the subscriber's account screen: the price plan card, the extra and credit balance rows,
 * and the list of active services grouped under headers. onViewCreated binds the account card,
 * then observes the view model's LiveData streams for credit settings, service groups, tree node
 * navigation and deactivation results, and finally calls load. Service rows are inflated off the
 * main thread. showServices queues (group title or null, service) pairs in pendingServices, and
 * onInflateFinished takes one pair per finished inflation, in the order they were queued. Turning
 * a row's switch off asks for confirmation and then deactivates the service. A failed deactivation
 * turns matching switches back on.
 */
package ge.beeline.odp.mvvm.services

import android.content.Intent
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.evsario.analytics.model.AnalyticsEvent
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.evsario.components.BaseFragment
import com.evsario.components.BaseViewModel
import com.evsario.components.Resource
import com.evsario.components.Result
import com.evsario.data.db.tables.Treenodes
import com.evsario.data.model.AccountData
import com.evsario.data.model.Balance
import com.evsario.data.model.BalanceGroup
import com.evsario.data.model.BeelineCreditSettings
import com.evsario.data.model.Service
import com.evsario.data.ussdmenu.Error
import com.evsario.ui_kit.AsyncImageView
import databinding.FragmentServicesBinding
import databinding.ItemBalanceBinding
import databinding.ItemServiceBinding
import dialogs.ConfirmDialog
import events.Event
import events.EventBroker
import app.ui.extensions.disable
import app.ui.extensions.enable
import extensions.gone
import extensions.isDisplayed
import app.ui.extensions.showToast
import extensions.toPx
import extensions.visible
import ge.beeline.odp.App
import ge.beeline.odp.balance.accumulators.AccumulatorsLayout
import helpers.findCategory
import app.errors2.showError
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import links.Deeplinks
import logging.Logger
import resources.R
import storage.Prefs
import java.util.LinkedList
import java.util.Locale

/**
 * Receives each asynchronously inflated service row through OnInflateFinishedListener, so it keeps
 * shared state between showServices and onInflateFinished.
 */
class ServicesFragment : BaseFragment(), AsyncLayoutInflater.OnInflateFinishedListener {

    private lateinit var binding: FragmentServicesBinding

    @Inject
    lateinit var factory: ServicesViewModelFactory

    @Inject
    lateinit var prefs: Prefs

    @Inject
    lateinit var eventBroker: EventBroker

    @Inject
    lateinit var deeplinks: Deeplinks

    /**
     * Read once per fragment instance on first access, so later changes to the singleton are not
     * seen through this property.
     */
    val accountData: AccountData? by lazy { AccountData.getInstance() }
    private val viewModel: ServicesViewModel by viewModels { factory }
    private val autoTopUpTitle by lazy { getString(R.string.auto_top_up) }

    // Queue for pending service views to be inflated
    private val pendingServices = LinkedList<kotlin.Pair<String?, Service>>()

    // Click listener for accumulators
    private inner class AccumulatorClickListener :
        AccumulatorsLayout.AccumulatorClickListener {
        // The event name embeds the group id, and a null group produces the text "null" in both
        // the name and the parameter value.
        override fun onBalanceGroupClick(group: BalanceGroup?) {
            viewModel.analytics.track(AnalyticsEvent.EventCategory("rd5_MyBee_Balance_${group?.getId()}_click", mapOf("balanceGroup_name" to group?.getName())))
        }
    }

    private val accumulatorListener: AccumulatorsLayout.AccumulatorClickListener =
        AccumulatorClickListener()

    // Click listener for service items (defined once, reused)
    private val itemClickListener = View.OnClickListener { v -> onServiceRowClicked(v) }

    // Track last group name for async inflation
    private var lastGroupName: String = ""

    /**
     * Injection runs in the constructor so that factory is set before the viewModels delegate
     * first reads it.
     */
    init {
        App.instance().appComponent().servicesComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentServicesBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Observers are registered before load() so that the first values the view model emits are
     * handled.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindAccountData()
        binding.accumulators.accumulatorsLayout.setAccumulatorClickListener(accumulatorListener)

        viewModel.creditSettings.observe(viewLifecycleOwner) { applyCreditSettings(it) }
        viewModel.openTreenode.observe(viewLifecycleOwner) { onCardClickedTreenode(it) }
        viewModel.deactivationState.observe(viewLifecycleOwner) { handleLoadState(it) }
        viewModel.services.observe(viewLifecycleOwner) { onServicesLoaded(it) }
        viewModel.treenodeSelected.observe(viewLifecycleOwner) { onTreenodeClicked(it) }
        viewModel.load() // Load data
    }

    override fun getDeeplinksOrNull(): BaseViewModel = viewModel

    // Async layout inflater callback for each service item
    override fun onInflateFinished(view: View, resid: Int, parent: ViewGroup?) {
        // Relies on inflation callbacks arriving in the same order that showServices queued the
        // pairs; a mismatch would pair a view with the wrong service.
        val (currentGroupName, service) = pendingServices.poll()

        // If this is a new group, add the header
        if (currentGroupName != null) {
            // lastGroupName lasts across callbacks, so rows queued with a null name inherit the
            // previous row's group. For example, for groups A=[s1,s2] and B=[s3], s2 is still
            // treated as group A.
            lastGroupName = currentGroupName
            // Both the header and the row are posted to the main thread, and the header's post is
            // queued first, so the header lands above the first row of its group. With a null
            // parent the header is not added.
            binding.servicesContainer.post {
                addGroupHeader(currentGroupName, parent)
            }
        }

        val binding2 = ItemServiceBinding.bind(view)
        binding2.name.text = service.name

        // Only these two soc codes reveal the recovery icon and attach its button listener.
        if(service.soc == "NETFLIXUNLDATA" || service.soc == "NETFLIX3GBDATA") {
            setupNetflixRecovery(true)
        }

        // Rows in the group whose title equals the auto top-up string get a fixed icon, which the
        // category icon may then replace.
        if (lastGroupName == autoTopUpTitle) {
            binding2.image.setImageResource(R.drawable.ic_auto_top_up)
            // A row whose trimmed name matches one of these three fixed texts is inflated and
            // bound but hidden.
            if (binding2.name.text.toString().trim() == "Автотопап - Баланса") {
                view.visibility = View.GONE
            } else if (binding2.name.text.toString().trim() == "ავტომატური გადახდა - ბალანსის შევსება") {
                view.visibility = View.GONE
            } else if (binding2.name.text.toString().trim() == "Auto top up - Balance") {
                view.visibility = View.GONE
            }
            // Load icon asynchronously without blocking
            lifecycleScope.launch(Dispatchers.Main) {
                // The category lookup runs on the IO dispatcher and the drawable is applied back
                // on Main. A null category leaves the current image unchanged.
                val icon = withContext(Dispatchers.IO) {
                    service.findCategory()
                } ?: return@launch
                binding2.image.setImageDrawable(icon.icon)
            }
        } else if (service.categoryId >= 0) {
            // Load icon asynchronously without blocking
            lifecycleScope.launch(Dispatchers.Main) {
                val icon = withContext(Dispatchers.IO) {
                    service.findCategory()
                } ?: return@launch
                binding2.image.setImageDrawable(icon.icon)
            }
        } else {
            // A negative categoryId means no category icon, so the image view is removed from the
            // layout.
            hideView(binding2.image)
        }

        // Set tag and listener
        view.tag = service
        // The Service is stored in the tag so the shared itemClickListener can recover it in
        // onServiceRowClicked.
        view.setOnClickListener(itemClickListener)

        val accountData = AccountData.getInstance()


        // Postpaid accounts get the dark card and switch drawables. A service that cannot be
        // deactivated gets a disabled switch, styled by the switch's checked state as inflated,
        // because this method never sets that state.
        if (accountData != null && accountData.isPostpaid()) {
            view.setBackgroundResource(R.drawable.bg_card_dark)
            if(!service.isDeactivatable() && !binding2.switchh.isChecked) {
                disableSwitch(binding2.switchh)
                binding2.switchh.setBackgroundResource(R.drawable.bg_switch_disabled_off)
                binding2.switchh.setThumbResource(R.drawable.thumb_switch_disabled)
            } else if(!service.isDeactivatable() && binding2.switchh.isChecked) {
                disableSwitch(binding2.switchh)
                binding2.switchh.setBackgroundResource(R.drawable.bg_switch_disabled_on_dark)
                binding2.switchh.setThumbResource(R.drawable.thumb_switch_disabled)
            } else {
                binding2.switchh.setBackgroundResource(R.drawable.bg_switch_dark)
                binding2.switchh.setThumbResource(R.drawable.thumb_switch_dark)
            }
        } else {
            view.setBackgroundResource(R.drawable.bg_card)
            if(!service.isDeactivatable() && !binding2.switchh.isChecked) {
                disableSwitch(binding2.switchh)
                binding2.switchh.setBackgroundResource(R.drawable.bg_switch_disabled_off)
                binding2.switchh.setThumbResource(R.drawable.thumb_switch_disabled)
            } else if(!service.isDeactivatable() && binding2.switchh.isChecked) {
                disableSwitch(binding2.switchh)
                binding2.switchh.setBackgroundResource(R.drawable.bg_switch_disabled_on)
                binding2.switchh.setThumbResource(R.drawable.thumb_switch_disabled_on)
            } else {
                binding2.switchh.setBackgroundResource(R.drawable.bg_switch)
                binding2.switchh.setThumbResource(R.drawable.thumb_switch)
            }
        }

        // The listener is attached after styling, and each row captures its own service and
        // binding.
        binding2.switchh.setOnCheckedChangeListener { button, isChecked ->
            onServiceSwitchChanged(service, binding2, button, isChecked)
        }

        // Add view to group on main thread
        parent?.post {
            // Rows are appended to the parent on the main thread. If parent is null, the row is
            // never shown.
            addViewToGroup(parent, view)
        }
    }

    private fun disableSwitch(switchh: SwitchCompat) {
        switchh.disable()
    }

    private fun hideView(view: View) {
        view.gone()
    }


    /**
     * Does nothing when there is no account data. Postpaid cards open the price plan's service
     * details, while other cards get 3dp margins and a rounded outline and open the price plans
     * deeplink.
     */
    private fun bindAccountData() {
        val accountData = this.accountData ?: return

        if (accountData.isPostpaid()) {
            binding.card.setOnClickListener { onAccountCardClicked(accountData) }
            binding.cardBackground.setCardBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.card_dark)
            )
        } else {
            setMargins(binding.card.layoutParams as ViewGroup.MarginLayoutParams)
            setMargins(binding.debtCardView.layoutParams as ViewGroup.MarginLayoutParams)
            setMargins(binding.servicesCard.layoutParams as ViewGroup.MarginLayoutParams)

            // The outline is a rectangle the size of the card with an 8dp corner radius,
            // recomputed from the view's current size.
            binding.card.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View?, outline: Outline?) {
                    if (view != null) {
                        val rect = Rect(0, 0, view.width, view.height)
                        outline?.setRoundRect(rect, 8.toPx().toFloat())
                    }
                }
            }

            binding.card.setOnClickListener { onCardClicked(it) }
            binding.cardBackground.setCardBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.card_light)
            )
        }

        // The price plan texts are filled only when a price plan exists; otherwise the layout's
        // defaults remain.
        accountData.getPricePlan()?.let { service ->
            binding.serviceName.text = service.name
            binding.serviceDue.text = service.duePriceText
            binding.serviceDueDate.text = String.format(
                Locale.US, "%s: %s",
                getString(R.string.next_payment),
                service.dueDateText
            )
        }

        // Without a price plan the image id falls back to 0L. A loaded image replaces the card
        // background, and a failed load leaves the background as it is.
        Glide.with(this)
            .load(AsyncImageView.imageUrl(accountData.getPricePlan()?.imageId ?: 0L, prefs))
            .transform(CenterCrop(), RoundedCorners(8.toPx()))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(object : CustomViewTarget<ConstraintLayout, Drawable>(binding.card) {
                override fun onLoadFailed(errorDrawable: Drawable?) {}

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    binding.card.background = resource
                }

                override fun onResourceCleared(placeholder: Drawable?) {}
            })

        // Service groups are requested only when the account lists current services. The auto
        // top-up title is passed along so the view model can label that group.
        if (accountData.currentServices.isNotEmpty()) {
            viewModel.loadServices(
                accountData.currentServices,
                autoTopUpTitle
            )
        }
    }

    /**
     * A missing price plan sends an empty soc.
     */
    private fun onAccountCardClicked(accountData: AccountData) {
        viewModel.openService(accountData.getPricePlan()?.soc ?: "")
    }

    /**
     * Builds one debt row in debtContainer, taking the credit amount from the settings rather than
     * from a balance. Its top-up button calls the view model.
     */
    private fun addDebtCard(rest: Double) {
        val inflater = layoutInflater
        val binding1 = ItemBalanceBinding.inflate(inflater, binding.debtContainer, false)

        binding1.root.setBackgroundResource(R.drawable.bg_debt_card)

        val accountData = this.accountData

        if (accountData != null && accountData.isPostpaid()){
            binding1.debtAddMoney.setImageResource(R.drawable.ic_add_money_dark)
            binding1.debtCardBg.setBackgroundResource(R.drawable.bg_card_dark)
        } else {
            binding1.debtAddMoney.setImageResource(R.drawable.ic_add_money)
            binding1.debtCardBg.setBackgroundResource(R.drawable.bg_card)
        }

        binding1.root.setPadding(0, 0, 0, 0)
        binding1.name.text = getString(R.string.debt)
        // Locale.US keeps a dot as the decimal separator. For example, 12.5 with the currency
        // string "GEL" becomes "12.50 GEL".
        binding1.amount.text =
            String.format(Locale.US, "%.2f %s", rest, getString(R.string.currency))
        binding1.amount.setTextColor(ContextCompat.getColor(requireContext(), R.color.debt_amount))
        binding1.icon.setImageResource(R.drawable.ic_balance)
        binding1.debtAddMoney.visible()
        binding1.debtAddMoney.setOnClickListener { onAddMoneyClicked(it) }
        binding.debtContainer.addView(binding1.root)
    }

    private fun onAddMoneyClicked(view: View) {
        viewModel.onDebtTopUpClick()
    }

    /**
     * The header is a plain TextView built in code: 15sp black text in the app font, padded 26dp
     * left, 20dp top and 10dp bottom.
     */
    private fun addGroupHeader(groupName: String, parent: ViewGroup?) {
        val textView = TextView(context).apply {
            text = groupName
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            setTextColor(Color.BLACK)
            typeface = ResourcesCompat.getFont(context, R.font.main_font)
            setPadding(26.toPx(), 20.toPx(), 0, 10.toPx())
        }
        parent?.addView(textView)
    }

    /**
     * Only turning a switch off has an effect. Cancelling the dialog sets the switch back on,
     * which calls this method again with true, so no second dialog opens.
     */
    private fun onServiceSwitchChanged(
        service: Service,
        binding2: ItemServiceBinding,
        button: CompoundButton,
        isChecked: Boolean
    ) {
        if (!isChecked) {
            // Show confirmation dialog when turning OFF
            val message = getString(R.string.confirm_disable_service, service.name ?: "")
            val dialog = ConfirmDialog.newInstance(message, true)
            dialog.setOnConfirmClick { deactivateService(binding2, service, dialog) }
            dialog.setOnCancelClick { revertSwitch(button, dialog) }
            dialog.show(childFragmentManager, null)
        }
        // When turning ON, do nothing - switch just toggles its visual state
    }

    /**
     * The switch stays disabled until handleLoadState re-enables it after an error. A missing soc
     * is sent as an empty string.
     */
    private fun deactivateService(
        binding2: ItemServiceBinding,
        service: Service,
        dialog: ConfirmDialog
    ) {
        // Disable the switch while the request is in-flight
        binding2.switchh.disable()

        // Request the deactivation
        viewModel.deactivate(service.soc ?: "")

        // Close the dialog
        dialog.dismiss()
    }

    /**
     * Setting isChecked fires the change listener with true, which onServiceSwitchChanged ignores.
     */
    private fun revertSwitch(button: CompoundButton, dialog: ConfirmDialog) {
        // Revert switch back to ON position
        button.isChecked = true
        dialog.dismiss()
    }

    private fun addViewToGroup(parent: ViewGroup, view: View) {
        parent.addView(view)
    }

    /**
     * Content that is null, already handled or not a list returns early without touching the
     * views.
     */
    private fun onServicesLoaded(resource: Resource<*>) {
        val data = resource.getContentIfNotHandled() as? List<ServiceGroup> ?: return
        showServices(data)
    }

    private fun onCardClickedTreenode(resource: Resource<*>) {
        val node = resource.getContentIfNotHandled() as? Treenodes ?: return
        eventBroker.post(Event.OpenTreenode(node))
    }

    /**
     * Nodes with this fkItemId go straight to the event broker. Other nodes open either as a
     * deeplink item or through navigation to the details screen, with the tree node id under the
     * "DATA" key.
     */
    private fun onTreenodeClicked(resource: Resource<*>) {
        val node = resource.getContentIfNotHandled() as? Treenodes ?: return

        if(node.fkItemId == -305L) {
            eventBroker.post(Event.OpenTreenode(node))
        } else {
            val item = node.item

            if (item?.isNewActivityItem() == true) {
                eventBroker.post(Event.OpenItem(deeplinks.treenode(node.treenodeId)))
            } else {
                findNavController().navigate(
                    R.id.serviceDetailsFragment,
                    bundleOf("DATA" to node.treenodeId)
                )
            }
        }
    }

    // Fills the debt card with the additional balances and the credit row
    private fun applyCreditSettings(setting: BeelineCreditSettings) {
        val additionalBalances = binding.debtContainer
        additionalBalances.removeAllViews()

        // The container is cleared first, so a missing current balance leaves the debt card empty.
        val balance = accountData?.balances?.currentBalance ?: return

        var isCreditAdded = false
        for (ext in balance.additionalBalances) {
            // Balance ids are strings, so the numeric credit balance id is compared in its text
            // form. The top-up button shows when the main balance is at or below the top-up
            // threshold, for example 2.0 against a threshold of 5.0.
            if (ext.id == setting.getCreditBalanceId().toString()) {
                // Add credit balance
                addCreditBalanceRow(ext, balance.value <= setting.getTopUpThreshold())
                isCreditAdded = true
            }
            else {
                // Add regular balance
                addBalanceRow(ext)
            }
        }

        // For example, a value of 2.0 with a debt threshold of 0.0 gives no debt, while -3.0 does.
        val hasDebt = balance.value <= setting.getDebtThreshold()


        // The debt card is added only when no credit row was added, so the two never appear
        // together.
        if (!isCreditAdded && hasDebt) {
            addDebtCard(setting.getCreditAmount())
        }

        // The card is only ever made visible here. An empty container leaves its visibility
        // unchanged.
        if (additionalBalances.childCount != 0) {
            binding.debtCardView.visible()
        }

    }

    private fun onCardClicked(view: View) {
        eventBroker.post(Event.OpenItem(deeplinks.pricePlans()))
    }

    /**
     * Same as addBalanceRow, plus an optional top-up button that opens the top-up deeplink. Note
     * that the dark background is used both for postpaid accounts and when account data is null.
     */
    private fun addCreditBalanceRow(balance: Balance, showTopUpBtn: Boolean) {
        val currencyName = getString(R.string.currency)
        val binding1 = ItemBalanceBinding.inflate(layoutInflater, binding.debtContainer, false)
        binding1.name.text = balance.name
        binding1.amount.text =
            String.format(Locale.US, "%.2f %s", balance.rest, currencyName)
        binding1.icon.setImageResource(R.drawable.ic_balance)

        val accountData = this.accountData
        if(accountData != null && !accountData.isPostpaid()){
            binding1.debtCardBg.setBackgroundResource(R.drawable.bg_card)
        }
        else {
            binding1.debtCardBg.setBackgroundResource(R.drawable.bg_card_dark)
        }

        if (showTopUpBtn) {
            binding1.debtAddMoney.visible()
            binding1.debtAddMoney.setOnClickListener { onTopUpClicked(it) }
        } else {
            binding1.debtAddMoney.gone()
        }

        binding.debtContainer.addView(binding1.root)
    }

    private fun onTopUpClicked(view: View) {
        eventBroker.post(Event.OpenItem(deeplinks.topUp()))
    }

    private fun addBalanceRow(balance: Balance) {
        val currencyName = getString(R.string.currency)
        val binding1 = ItemBalanceBinding.inflate(layoutInflater, binding.debtContainer, false)

        binding1.name.text = balance.name
        binding1.amount.text =
            String.format(Locale.US, "%.2f %s", balance.rest, currencyName)
        binding1.icon.setImageResource(R.drawable.ic_balance)

        val accountData = this.accountData
        if(accountData != null && !accountData.isPostpaid()){
            binding1.debtCardBg.setBackgroundResource(R.drawable.bg_card)
        }
        else {
            binding1.debtCardBg.setBackgroundResource(R.drawable.bg_card_dark)
        }

        binding.debtContainer.addView(binding1.root)
    }

    /**
     * Clears the container and queues one inflation per service, pairing it with the group title
     * only for the first service of each new title. Headers are created later in
     * onInflateFinished.
     */
    private fun showServices(list: List<ServiceGroup>) {
        binding.servicesContainer.removeAllViews()
        binding.servicesCard.visible()

        val context = binding.card.context
        val inflater = AsyncLayoutInflater(context)
        // Starts empty, so a group whose title is empty gets no header. A group with no services
        // queues nothing.
        var currentGroup = ""

        for (group in list) {
            for (service in group) {
                // Two consecutive groups with the same title share one header, because only the
                // second group's first row is compared and it matches.
                if (group.title != currentGroup) {
                    currentGroup = group.title
                    pendingServices.add(currentGroup to service)
                } else {
                    pendingServices.add(null to service)
                }
                // Every request passes this fragment as the callback and servicesContainer as the
                // parent that onInflateFinished appends the row to.
                inflater.inflate(R.layout.item_service, binding.servicesContainer, this)
            }
        }
    }

    /**
     * The tag is set in onInflateFinished, so this listener must only be attached to rows bound
     * there.
     */
    private fun onServiceRowClicked(view: View) {
        val service = view.tag as Service
        viewModel.openService(service.soc)
    }

    /**
     * Sets 3dp start, end and top margins in place; the bottom margin is left unchanged.
     */
    private fun setMargins(lp: ViewGroup.MarginLayoutParams) {
        val smallMargin = 3.toPx()
        lp.marginStart = smallMargin
        lp.marginEnd = smallMargin
        lp.topMargin = smallMargin
    }

    /**
     * Hooks up the Netflix recovery button for Netflix services
     */
    private fun setupNetflixRecovery(hasNetflix: Boolean) {
        // The icon is shown only for Netflix services. The button listener is set once a Netflix
        // data service row is bound.
        if (hasNetflix) {
            binding.netflixIcon.visibility = View.VISIBLE
            // The click listener is attached each time a matching row is bound.
            binding.netflixButton.setOnClickListener { openNetflixRecovery(it) }
        } else {
            binding.netflixIcon.visibility = View.GONE
        }
    }

    /**
     * Any failure to start the view intent, such as having no handling app, is logged instead of
     * thrown.
     */
    private fun openNetflixRecovery(view: View) {
        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse("https://portal.example:5558/setanta-sport/v1/netflix/recovery")
            }
            activity?.startActivity(intent)
        } catch (e: Exception) {
            Logger.logError(e)
        }
    }

    /**
     * On success, the returned message text is shown as a toast and then handed to the view model
     * together with the string. Errors are shown only once, because the content is taken only if
     * not already handled.
     */
    private fun handleLoadState(result: Result<Pair<Error, String>>) {
        try {
            when (result) {
                is Result.Success -> {
                    context?.showToast(result.data.first.text)
                    viewModel.handleResponse(result.data.first, result.data.second)
                }
                is Result.Error -> {
                    val throwable = result.error.getContentIfNotHandled()
                    if (throwable != null) {
                        context?.showError(throwable)

                        // The container's first child is skipped. Among the remaining rows, every
                        // visible switch that is both disabled and off is turned back on.
                        binding.servicesContainer.children
                            .drop(1)
                            .mapNotNull { it.findViewById<SwitchCompat>(R.id.switchh) }
                            .filter { it.isDisplayed() && !it.isEnabled && !it.isChecked }
                            .forEach { switch ->
                                switch.enable()
                                // Turning the switch on fires its listener with true, which opens
                                // no dialog.
                                switch.isChecked = true
                            }
                    }
                }
            }
        } catch (e: Exception) {
            Logger.logError(e)
        }
    }

}
