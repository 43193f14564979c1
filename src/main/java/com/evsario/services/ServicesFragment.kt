/*
 * Builds the services screen for the stored account: a price-plan card, a card of balance and debt
 * rows, and a list of services grouped under headers, each with an on/off switch. onViewCreated
 * binds the account, registers observers on the view model's streams and asks for credit settings.
 * Those streams call back into the row builders here, or send navigation events through the
 * EventBroker. The stored account, read once, decides between the main and non-main styling in
 * every builder. Unchecking a service switch runs a confirm dialog and a USSD request. The outcome
 * returns through ussdResult, which can turn such switches back on.
 */
package com.evsario.services

import android.content.Intent
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.evsario.accumulators.AccumulatorsLayout
import com.evsario.components.BaseViewModel
import com.evsario.components.EventResult
import com.evsario.components.Result
import com.evsario.ui_kit.AsyncImageView
import com.evsario.ui_kit.dialog.ConfirmDialogFragment
import com.evsario.data.db.dao.UssCategoriesDao
import com.evsario.data.db.tables.Treenodes
import com.evsario.data.model.AccountData
import com.evsario.data.model.Balance
import com.evsario.data.model.BalanceGroup
import com.evsario.data.model.BeelineCreditSettings
import com.evsario.data.model.Service
import com.evsario.services.databinding.BalanceItemBinding
import com.evsario.services.databinding.FragmentServicesBinding
import com.evsario.services.databinding.ServiceItemBinding
import app.navigation2.ContentUriProvider
import app.eventbus.EventBroker
import app.eventbus.NavigationEvent
import app.log.AppLog
import app.prefs.Preferences
import app.services.ui.showErrorToast
import app.services.ui.toServiceCategoryModel
import app.ui.extensions.disable
import app.ui.extensions.dpToPx
import app.ui.extensions.enable
import app.ui.extensions.hide
import app.ui.extensions.show
import app.ui.extensions.showToastMessage
import app.ussd.menu.TreenodeUtils
import icons.IconLoader
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

class ServicesFragment : ServicesFragmentBase(R.layout.fragment_services) {

    /**
     * Bound to the fragment's view by the delegate, so it must only be used between view creation
     * and view destruction.
     */
    private val binding: FragmentServicesBinding by viewBinding(FragmentServicesBinding::bind)

    @Inject
    lateinit var deeplinks: ContentUriProvider

    /**
     * Read lazily on first use and then kept for the life of this fragment instance, so later
     * changes to the stored account are not seen here. It may be null, and each builder treats
     * null in its own way.
     */
    private val accountData by lazy { loadAccount() }

    @Inject
    lateinit var ussCategoriesDAO: UssCategoriesDao

    @Inject
    lateinit var iconLoader: IconLoader

    @Inject
    lateinit var prefs: Preferences
    @Inject
    lateinit var eventBroker: EventBroker

    private fun loadAccount(): AccountData? = AccountData.getStored()

    private val viewModel by viewModels<ServicesViewModel>()

    /**
     * Only passes the tapped balance group, which may be null, on to the view model.
     */
    private val accumulatorListener = object : AccumulatorsLayout.AccumulatorClickListener {
        override fun onAccumulatorClick(balanceGroup: BalanceGroup?) {
            viewModel.trackBalanceGroup(balanceGroup)
        }
    }

    /**
     * Resolved on first access, which happens in bindAccount, while the fragment is attached.
     */
    private val titleText by lazy { getString(R.string.services_group_title) }

    /**
     * Gives the base class this screen's view model.
     */
    override fun getViewModel(): BaseViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindAccount()
        // Set after bindAccount has run.
        binding.accumulatorsContainer.accumulators.accumulatorClickListener = accumulatorListener
        viewModel.creditSettings.observe(viewLifecycleOwner) { settings ->
            showDebtBalances(settings)
        }

        // Each treenode carried by an activeService result goes straight to TreenodeNavigate, with
        // no deeplink check.
        viewModel.activeService.observe(viewLifecycleOwner) { result ->
            result.peek()?.let { treenodes ->
                eventBroker.send(NavigationEvent.TreenodeNavigate(treenodes))
            }

        }

        // A lottery result is opened as a USSD deeplink through openTreenode.
        viewModel.lottery.observe(viewLifecycleOwner) { result ->
            result.peek()?.let { openTreenode(it) }
        }

        // Any exception thrown while handling a USSD result is logged and swallowed, so this
        // observer stays registered.
        viewModel.ussdResult.observe(viewLifecycleOwner) {
            try {
                when (it) {
                    is EventResult.Success -> {
                        context?.run {
                            // On success, value is a pair: its first part's text is shown as a
                            // toast, and then both parts go to reportUssdError.
                            showToastMessage(it.value.first.text)
                        }
                        viewModel.reportUssdError(it.value.first, it.value.second)
                    }

                    is EventResult.Failure -> {
                        val e = it.event.peek()
                        e?.let {
                            context?.showErrorToast(e)
                            // Restores the switches that the confirm dialog turned off. Any shown,
                            // disabled and unchecked switch is re-enabled and checked again.
                            // Header rows hold no switch and drop out in mapNotNull. drop(1) skips
                            // the first child, which is the first group's header when any service
                            // exists.
                            binding.servicesContainer
                                .children
                                .drop(1)
                                .mapNotNull { view ->
                                    view.findViewById<SwitchCompat>(R.id.switchh)
                                }
                                .filter { switchh ->
                                    switchh.isShown && !switchh.isEnabled && !switchh.isChecked
                                }
                                .forEach { switchh ->
                                    switchh.enable()
                                    // Setting checked to true calls the switch listener with
                                    // isChecked true, which does nothing, so no new dialog opens.
                                    switchh.isChecked = true
                                }
                        }
                    }
                }
            } catch (e: Exception) {
                AppLog.errorThrowable(e)
            }
        }

        viewModel.services.observe(viewLifecycleOwner) { result ->
            result.peek()?.let {
                showServiceGroups(it)
            }
        }

        // Collection runs only while the view is at least STARTED. It is cancelled on stop and
        // starts again on the next start. collectLatest drops an unfinished block when a newer
        // state arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.viewState.collectLatest { result ->
                        if (result is Result.Success) {
                            val treenodes = result.value ?: return@collectLatest
                            // A treenode whose fkItemId is -305 always uses TreenodeNavigate and
                            // skips the deeplink check below.
                            if (treenodes.fkItemId == -305L) {
                                eventBroker.send(NavigationEvent.TreenodeNavigate(treenodes))
                            } else {
                                val item = treenodes.item
                                // A null item also falls back to TreenodeNavigate.
                                if (item != null && item.isNewActivityItem()) {
                                    eventBroker.send(
                                        NavigationEvent.DeeplinkNavigate(
                                            deeplinks.getTreenodeUri(treenodes.treenodeId)
                                        )
                                    )
                                } else {
                                    eventBroker.send(NavigationEvent.TreenodeNavigate(treenodes))
                                }
                            }
                        }
                    }
                }
            }
        }

        // Called after the creditSettings observer is registered, so the result reaches
        // showDebtBalances.
        viewModel.loadCreditSettings()
    }

    /**
     * Adds one plain balance row to the debt container. The amount has two decimals and a dot
     * separator because of Locale.US; for example, a rest of 12.5 shows as "12.50" followed by the
     * currency string.
     */
    private fun addBalanceView(balance: Balance) {
        val unit = getString(R.string.currency)
        val itemBinding =
            BalanceItemBinding.inflate(layoutInflater, binding.debtContainer, false)

        itemBinding.name.text = balance.name
        itemBinding.amount.text = "%.2f %s".format(Locale.US, balance.rest, unit)
        itemBinding.icon.setImageResource(R.drawable.ic_balance)

        // A null account fails the == false test and gets the main background.
        if (accountData?.isMain == false) {
            itemBinding.container.setBackgroundResource(R.drawable.bg_item)
        } else {
            itemBinding.container.setBackgroundResource(R.drawable.bg_item_main)
        }

        binding.debtContainer.addView(itemBinding.root)

    }

    /**
     * Rebuilds the service list from scratch on each emission, so repeated results never stack
     * rows. The card is shown even when groups is empty.
     */
    private fun showServiceGroups(groups: List<ServiceGroupList>) {
        binding.servicesContainer.removeAllViews()
        binding.servicesCard.show()

        for (group in groups) {
            var isGroupTitleAdded = false
            for (service in group) {
                // The header is added just before a group's first service, so an empty group adds
                // no header.
                if (!isGroupTitleAdded) {
                    addCategoryHeader(group.groupName)
                    isGroupTitleAdded = true
                }

                val itemView = layoutInflater.inflate(
                    R.layout.service_item,
                    binding.servicesContainer,
                    false
                )

                bindServiceView(itemView, service)
                binding.servicesContainer.addView(itemView)
            }
        }
    }

    /**
     * Sets 3dp start, end and top margins in place on the existing params object; the bottom
     * margin is left as it was.
     */
    private fun ViewGroup.MarginLayoutParams.applyCardMargins() {
        val margin = dpToPx(3)
        marginStart = margin
        marginEnd = margin
        topMargin = margin
    }

    private fun bindAccount() {
        // With no stored account, nothing on the plan card is bound and no services are loaded.
        val account = accountData ?: return

        // Main accounts open the current plan's service, or an empty id when there is no plan.
        // Other accounts get card margins and a rounded outline, and the card opens the
        // price-plans deeplink.
        if (account.isMain) {
            binding.planCard.setOnClickListener { view ->
                val serviceId = account.currentPricePlan?.soc.orEmpty()
                viewModel.selectService(serviceId)
            }
        } else {
            (binding.planCard.layoutParams as ViewGroup.MarginLayoutParams).applyCardMargins()
            (binding.debtCardView.layoutParams as ViewGroup.MarginLayoutParams).applyCardMargins()
            (binding.servicesCard.layoutParams as ViewGroup.MarginLayoutParams).applyCardMargins()
            // The outline shapes the card's elevation shadow. It clips the content only when
            // clipToOutline is set.
            binding.planCard.outlineProvider = RoundedOutlineProvider()
            binding.planCard.setOnClickListener { view ->
                eventBroker.send(NavigationEvent.DeeplinkNavigate(deeplinks.getPricePlansUri()))
            }
        }

        // With no current plan, the title, price and due-date texts keep their layout values.
        account.currentPricePlan?.let { plan ->
            binding.titleText.text = plan.name
            binding.priceText.text = plan.duePriceText
            binding.dueDateText.text = String.format(
                Locale.US,
                "%s: %s",
                getString(R.string.due_date),
                plan.dueDateText
            )

        }

        // Loads the plan image, or image id 0 when there is no plan. It center-crops, rounds the
        // corners by 8dp and sets the result as the card's background. Glide.with(this) ties the
        // request to the fragment's lifecycle.
        Glide.with(this)
            .load(AsyncImageView.buildDefaultUrl(account.currentPricePlan?.imageId ?: 0, prefs))
            .transform(CenterCrop(), RoundedCorners(dpToPx(8)))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(object : CustomViewTarget<CardView, Drawable>(binding.planCard) {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    binding.planCard.background = resource
                }

                // A failed load leaves the card's existing background unchanged.
                override fun onLoadFailed(errorDrawable: Drawable?) {}
                override fun onResourceCleared(placeholder: Drawable?) {}
            })

        // With no current services, loadServices is not called, so showServiceGroups never runs
        // from here.
        if (account.currentServices.isNotEmpty()) {
            viewModel.loadServices(account.currentServices, titleText)
        }
    }


    /**
     * Adds a full-width text header (15sp, black, title font) directly into the services
     * container, padded 26dp at the start, 20dp on top and 10dp below.
     */
    private fun addCategoryHeader(title: String) {
        val textView = TextView(binding.servicesContainer.context)
        textView.text = title
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
        textView.setTextColor(Color.BLACK)
        textView.typeface = ResourcesCompat.getFont(textView.context, R.font.title_font)
        textView.setPadding(dpToPx(26), dpToPx(20), 0, dpToPx(10))
        textView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        binding.servicesContainer.addView(textView)
    }

    /**
     * Fills one inflated service_item view: name, category icon, then switch styling and
     * listeners.
     */
    private fun bindServiceView(view: View, service: Service) {
        val itemBinding = ServiceItemBinding.bind(view)
        itemBinding.name.text = service.name
        bindItemIcon(itemBinding, service)
        bindItemSwitch(itemBinding, service)
    }

    private fun bindItemIcon(bindingItem: ServiceItemBinding, service: Service) {
        // Either of these two soc values shows the recovery layout. Nothing in this method hides
        // it again.
        if (service.soc == "NETFLIXUNLDATA" ||
            service.soc == "NETFLIX3GBDATA"
        ) {
            setNetflixVisible(true)
        }
        // A negative categoryId means no icon. Otherwise the category model is built on the IO
        // dispatcher, and the drawable is set back on the main thread. The image is hidden when no
        // model is found.
        if (service.categoryId >= 0) {
            lifecycleScope.launch(Dispatchers.Main){
                val icon = withContext(Dispatchers.IO){
                    service.toServiceCategoryModel(
                        ussCategoriesDAO,
                        iconLoader
                    )
                }
                if (icon != null) {
                    bindingItem.image.setImageDrawable(icon.icon)
                } else {
                    bindingItem.image.hide()
                }
            }
        } else {
            bindingItem.image.hide()
        }
    }

    private fun bindItemSwitch(bindingItem: ServiceItemBinding, service: Service) {
        // The service is stored as a tag so the click handlers below read it back from the tapped
        // view.
        bindingItem.name.tag = service
        bindingItem.image.tag = service

        bindingItem.name.setOnClickListener {
            val taggedService = it.tag as Service
            // The soc "LOTTERY" loads the lottery, whose result reaches the lottery observer and
            // then openTreenode. Any other soc is passed to selectService.
            if (taggedService.soc == "LOTTERY") {
                viewModel.loadLottery()
            } else {
                viewModel.selectService(taggedService.soc)
            }
        }

        bindingItem.image.setOnClickListener {
            val taggedService = it.tag as Service
            if (taggedService.soc == "LOTTERY") {
                viewModel.loadLottery()
            } else {
                viewModel.selectService(taggedService.soc)
            }
        }

        val switch = bindingItem.switchh
        // Picks one of three styles for each account kind. A service that is not removed gets a
        // disabled switch, with an off or on style that follows its current checked state. A
        // removed service keeps an interactive switch with the enabled style. The main account
        // uses the _main drawables for the on and enabled cases.
        if (accountData == null ||
            accountData?.isMain != true
        ) {
            bindingItem.root.setBackgroundResource(R.drawable.bg_item)
            if (!service.isRemoved && !switch.isChecked) {
                switch.disable()
                switch.setBackgroundResource(R.drawable.switch_track_off_disabled)
                switch.setThumbResource(R.drawable.switch_thumb_disabled)
            } else if (!service.isRemoved && switch.isChecked) {
                switch.disable()
                switch.setBackgroundResource(R.drawable.switch_track_on_disabled)
                switch.setThumbResource(R.drawable.switch_thumb_on_disabled)
            } else {
                switch.setBackgroundResource(R.drawable.switch_track_enabled)
                switch.setThumbResource(R.drawable.switch_thumb_enabled)
            }
        } else {
            bindingItem.root.setBackgroundResource(R.drawable.bg_item_main)
            if (!service.isRemoved && !switch.isChecked) {
                switch.disable()
                switch.setBackgroundResource(R.drawable.switch_track_off_disabled)
                switch.setThumbResource(R.drawable.switch_thumb_disabled)
            } else if (!service.isRemoved && switch.isChecked) {
                switch.disable()
                switch.setBackgroundResource(R.drawable.switch_track_on_disabled_main)
                switch.setThumbResource(R.drawable.switch_thumb_disabled)
            } else {
                switch.setBackgroundResource(R.drawable.switch_track_enabled_main)
                switch.setThumbResource(R.drawable.switch_thumb_enabled_main)
            }
        }


        // Reacts only to unchecking. Checking a switch, including the programmatic re-checks, does
        // nothing.
        switch.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            if (!isChecked) {
                // The dialog's question uses the service name, or an empty string when the name is
                // null.
                val confirmDialog = ConfirmDialogFragment.newInstance(getString(R.string.service_disable_question, service.name.orEmpty()), true)
                // Confirming disables the switch and sends the USSD request for this soc. The
                // result comes back through the ussdResult observer.
                confirmDialog.setPositiveListener {
                    buttonView.disable()
                    viewModel.requestUssdResponse(service.soc.orEmpty())
                    confirmDialog.dismiss()
                }
                confirmDialog.setNegativeListener {
                    // Cancelling puts the switch back on; this triggers the listener with true,
                    // which is ignored.
                    buttonView.isChecked = true
                    confirmDialog.dismiss()
                }
                confirmDialog.show(parentFragmentManager, null)
            }
        }
    }

    /**
     * Adds a synthetic credit row for creditAmount, shown in the debt colour. Its top-up button
     * asks the view model for active treenodes instead of opening the top-up deeplink.
     */
    private fun addDebtRow(creditAmount: Double) {
        val itemBinding =
            BalanceItemBinding.inflate(layoutInflater, binding.debtContainer, false)
        itemBinding.root.setBackgroundResource(R.drawable.bg_debt_row)
        // Unlike addBalanceView, a null account here gets the non-main styling.
        if (accountData == null || accountData?.isMain != true) {
            itemBinding.debtAddMoney.setImageResource(R.drawable.ic_top_up)
            itemBinding.container.setBackgroundResource(R.drawable.bg_item)
        } else {
            itemBinding.debtAddMoney.setImageResource(R.drawable.ic_top_up_main)
            itemBinding.container.setBackgroundResource(R.drawable.bg_item_main)
        }
        itemBinding.root.setPadding(0, 0, 0, 0)
        itemBinding.name.text = getString(R.string.credit_balance)
        itemBinding.amount.text =
            "%.2f %s".format(Locale.US, creditAmount, getString(R.string.currency))
        itemBinding.amount.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.debt_amount
            )
        )
        itemBinding.icon.setImageResource(R.drawable.ic_balance)
        itemBinding.debtAddMoney.show()
        itemBinding.debtAddMoney.setOnClickListener {
            viewModel.loadActiveTreenodes()
        }
        binding.debtContainer.addView(itemBinding.root)
    }

    /**
     * Runs on every credit-settings emission and clears the container first. When balances or the
     * current balance is null, the return leaves the whole method and the debt card is not shown.
     */
    private fun showDebtBalances(creditSettings: BeelineCreditSettings) {
        binding.debtContainer.removeAllViews()
        var hasAvliableBalance = false
        accountData?.let { account ->
            val currentBalance = account.balances
                ?.currentBalance ?: return
            currentBalance.additionalBalances.forEach { balance ->
                if (balance.id == creditSettings.balanceId.toString()) {
                    hasAvliableBalance = true
                    addTopUpBalance(
                        balance,
                        currentBalance.value <= creditSettings.topupThreshold
                    )
                } else {
                    addBalanceView(balance)
                }
            }
            // For example, a balance value of -5 with a creditThreshold of 0 counts as debt. The
            // debt row is then added only if no additional balance matched balanceId.
            val isDebt =
                currentBalance.value <= creditSettings.creditThreshold
            if (!hasAvliableBalance && isDebt) {
                addDebtRow(creditSettings.creditAmount)
            }
            // The card is shown only when at least one row was added. This method does not hide
            // it.
            if (binding.debtContainer.childCount != 0) {
                binding.debtCardView.show()
            }
        }
    }

    /**
     * Same row as addBalanceView, plus a top-up button that opens the top-up deeplink when
     * showTopUpBtn is true and is hidden otherwise.
     */
    private fun addTopUpBalance(balance: Balance, showTopUpBtn: Boolean) {
        val unit = getString(R.string.currency)
        val itemBinding =
            BalanceItemBinding.inflate(layoutInflater, binding.debtContainer, false)

        itemBinding.name.text = balance.name
        itemBinding.amount.text = "%.2f %s".format(Locale.US, balance.rest, unit)
        itemBinding.icon.setImageResource(R.drawable.ic_balance)

        if (accountData?.isMain == false) {
            itemBinding.container.setBackgroundResource(R.drawable.bg_item)
        } else {
            itemBinding.container.setBackgroundResource(R.drawable.bg_item_main)
        }

        if (showTopUpBtn) {
            itemBinding.debtAddMoney.show()
            itemBinding.debtAddMoney.setOnClickListener {
                eventBroker.send(NavigationEvent.DeeplinkNavigate(deeplinks.getTopUpUri()))
            }
        } else {
            itemBinding.debtAddMoney.hide()
        }

        binding.debtContainer.addView(itemBinding.root)
    }

    /**
     * True shows the recovery layout and wires its button. False hides the layout.
     */
    private fun setNetflixVisible(isSoc: Boolean) {
        if (isSoc) {
            binding.netFlixLayout.show()
            binding.netFlixButton.setOnClickListener {
                openNetflixRecovery()
            }
        } else {
            binding.netFlixLayout.hide()
        }

    }

    /**
     * Builds a USSD deeplink from the treenode title and the title and description of its first
     * text item. Both are passed as null when there is no such item.
     */
    private fun openTreenode(treenodes: Treenodes) {
        val ussdMenuItem = TreenodeUtils.findFirstTextItem(treenodes)
        val uri = deeplinks.getUssdUri(
            treenodes.title,
            ussdMenuItem?.getTitle()?.toString(),
            ussdMenuItem?.getDescription()?.toString()
        )
        eventBroker.send(NavigationEvent.DeeplinkNavigate(uri))
    }

    /**
     * Opens a fixed address in any app that handles ACTION_VIEW. A failed launch, such as no
     * handler being found, is logged. With no context, nothing happens.
     */
    private fun openNetflixRecovery() {
        try {
            val browserIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://api.operator.example:5558/setanta-sport/v1/netflix/recovery")
            )
            context?.startActivity(browserIntent)
        } catch (e: Exception) {
            AppLog.errorThrowable(e)
        }

    }

    /**
     * Gives a view a rounded-rectangle outline covering its current width and height, with an 8dp
     * corner radius. A null view leaves the outline unset.
     */
    class RoundedOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            view?.let {
                val rect = Rect(0, 0, view.width, view.height)
                outline?.setRoundRect(rect, dpToPx(8).toFloat())
            }
        }
    }
}
