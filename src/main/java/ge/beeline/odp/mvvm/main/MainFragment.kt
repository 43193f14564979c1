/*
 * Shows the main screen: a recycler list built from the view model's content, topped by an
 * accumulators card and, when the stored account has gbs rules accepted and switched on, a steps
 * banner. On view creation it restores the promo flag, wires LiveData observers and EventBroker
 * flow collectors, and decides whether the account must be refreshed. A dynamic-link item id kept
 * in preferences moves through pendingItemId and lastItemId: the view model resolves it to a tree
 * node, and the fragment either navigates to that node or shows the content update dialog.
 * Selecting a node clears the id from both fields and from preferences, so an old link does not
 * reopen.
 */
package ge.beeline.odp.mvvm.main

import app.ui.adapter.DefaultModelAdapter
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import com.evsario.account.model.ManagersListener
import com.evsario.accumulators.AccumulatorsLayout
import com.evsario.analytics.AnalyticsTracker2
import com.evsario.app_logs.AppLogger
import com.evsario.components.BaseViewModel
import com.evsario.components.EventResult
import com.evsario.components.OnceValue
import com.evsario.data.db.dao.ClientConfigStore
import com.evsario.data.db.tables.Treenodes
import com.evsario.data.model.AccountData
import com.evsario.data.model.BalanceGroup
import com.evsario.data.model.Manager
import com.evsario.data.ussdmenu.Error
import com.evsario.gbs.data.source.HealthSourceProvider
import com.evsario.gbs.data.source.HealthSourceType
import com.evsario.jobs_interface.GetUpdateBaseJob
import com.evsario.promotionsms.PromotionalSmsDialogFragment
import de.hdodenhof.circleimageview.CircleImageView
import app.navigation2.ContentUriProvider
import app.eventbus.EventBroker
import app.eventbus.NavigationEvent
import app.balance.BalanceClick
import app.gbs.ui.GbsDialogHelper
import ge.beeline.odp.LoadingStateHolder
import ge.beeline.odp.R
import ge.beeline.odp.databinding.FragmentMainBinding
import ge.beeline.odp.mvvm.main.adapter_items.AccumulatorsAdapterItem
import ge.beeline.odp.mvvm.main.adapter_items.GbsAdapterItem
import ge.beeline.odp.mvvm.main.adapter_items.TreenodeProvider
import app.ui.helpers.showErrorToast
import app.ui.helpers.showMessageDialog
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import jobs.JobsRunner
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import app.prefs.Preferences
import by.kirich1409.viewbindingdelegate.viewBinding

class MainFragment : HiltMainFragmentBase(R.layout.fragment_main), ManagersListener, ContentUpdateDialogFragment.Listener {

    /**
     * Item id last seen in onResume; a different stored value starts a new lookup. Zero means no
     * link.
     */
    private var lastItemId: Long = 0L
    /**
     * Dynamic-link item id still waiting for its tree node; a nonzero value makes
     * handleDynamicLinkNode either navigate or show the update dialog.
     */
    private var pendingItemId: Long = 0L

    private val binding by viewBinding(FragmentMainBinding::bind)

    @Inject

    lateinit var prefs: Preferences

    @Inject

    lateinit var appLogs: AppLogger


    @Inject
    lateinit var jobsRunner: JobsRunner

    @Inject
    lateinit var deeplinks: ContentUriProvider


    @Inject
    lateinit var clientConfig: ClientConfigStore

    @Inject

    lateinit var stepsProvider: HealthSourceProvider

    @Inject

    lateinit var analytics: AnalyticsTracker2

    @Inject

    lateinit var eventBroker: EventBroker

    /**
     * Guards the promo SMS dialog for this fragment instance; it is saved under
     * has_shown_promo_sms so the dialog is not shown again after recreation.
     */
    private var promoSmsShown: Boolean = false

    /**
     * Read from storage once, on first access, and used only for the card colour; the other
     * methods call AccountData.getStored() again to get current values.
     */
    val accountData: AccountData? by lazy { AccountData.getStored() }

    private val buttonClickListener = View.OnClickListener { onButtonClick() }

    private val balanceClickListener = object : AccumulatorsLayout.AccumulatorClickListener {

        // Only reports the tapped group's id and title to analytics; both are null when the group
        // is null.
        override fun onAccumulatorClick(balanceGroup: BalanceGroup?) {

            analytics.trackEvent(BalanceClick(balanceGroup?.id, balanceGroup?.title))

        }

    }

    private val scrollToTopListener = object : AccumulatorsLayout.GroupClickListener {

        override fun onGroupClick() {

            binding.recyclerView.scrollToPosition(0)

        }

    }


    override fun onManagerClick(manager: Manager) = Unit
    override fun bindManagerView(image: CircleImageView, name: TextView, manager: Manager) = Unit


    private val viewModel: MainViewModel by viewModels()

    override fun getViewModel(): BaseViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)



       setupAdapter()

       applyCardColor()

        // The promo flag is restored only from a saved state; on a fresh view it stays false.
        if (savedInstanceState != null) promoSmsShown = savedInstanceState.getBoolean("has_shown_promo_sms", false)

        viewModel.refreshContent()

        logOpenScreen()

        analytics.trackEvent(MainScreenOpened)
        viewModel.loadData()



       viewModel.accountUpdates.observe(viewLifecycleOwner, Observer { data ->



            handleAccountUpdate(data)



       })



        // The global loading flag is reset to false before the work starts, so this block runs
        // once per set flag. The update jobs' progress is observed so that content is reloaded
        // when they reach 100.
        if (LoadingStateHolder.instance.loading.value == true) {
            LoadingStateHolder.instance.loading.value = false
            GetUpdateBaseJob.progressLiveData.observe(viewLifecycleOwner, Observer { handleRefreshProgress(it) })
            jobsRunner.startUpdateJobs(requireContext())
            viewModel.refresh()
        }



       viewModel.refreshing.observe(viewLifecycleOwner, Observer { handleRefreshing(it) })



       viewModel.ussdErrors.observe(viewLifecycleOwner, Observer { handleUssdError(it) })



       viewModel.dynamicLinkNode.observe(viewLifecycleOwner, Observer { handleDynamicLinkNode(it) })



       // A saved number and token with no stored account leads to a refresh; otherwise the refresh
       // happens only when the last account update is over thirty minutes old.
       if (AccountData.getStored() == null && prefs.msisdn().isNotEmpty() && prefs.token().isNotEmpty()) {

           viewModel.refresh()

       } else if (isAccountUpdateDue()) {

           viewModel.refresh()

           }



       // A missing preference reads as 0; the view model is given the id even when it is 0.
       val itemId = prefs.getLong("DYNAMIC_LINK_ITEM_ID", 0L)

       if (itemId != 0L) pendingItemId = itemId

       viewModel.setDynamicLinkItemId(itemId)



       prefs.setFreshLogin(false)



       // Each LKInfo event, including the one handleAccountUpdate sends, opens the Play Store when
       // the Health Connect prompt is due.
       viewLifecycleOwner.lifecycleScope.launch {

           eventBroker.eventFlow.filterIsInstance<NavigationEvent.LKInfo>().collect {

               if (shouldShowHealthConnectPrompt()) openSettings()

           }

       }



       // Paired with onUssdDialogConfirmed, which sends this event first; the spinner stays on
       // until handleRefreshing sets it from the view model's refreshing value.
       viewLifecycleOwner.lifecycleScope.launch {

           eventBroker.eventFlow.filterIsInstance<NavigationEvent.SessionResetStarted>().collect {

               binding.swipeRefreshLayout.isRefreshing = true

           }

       }



        // Settings follows an account switch or a change of the linked numbers: the account is
        // loaded again, with the spinner on.
        viewLifecycleOwner.lifecycleScope.launch {

            eventBroker.eventFlow.filterIsInstance<NavigationEvent.Settings>().collect {

                viewModel.refresh()

            }

        }

        // Sent after the token is cleared, so this refresh runs with the reset session.
        viewLifecycleOwner.lifecycleScope.launch {

            eventBroker.eventFlow.filterIsInstance<NavigationEvent.SessionResetFinished>().collect {

                viewModel.refresh()

            }

        }

        // Dismiss ends the config update chain (ProcessUpdateJob) and a step upload: the tree is read again.
        viewLifecycleOwner.lifecycleScope.launch {

            eventBroker.eventFlow.filterIsInstance<NavigationEvent.Dismiss>().collect {

                viewModel.refreshContent()

            }

        }



        observePromoState()



        observeAccountDataLaunch()

    }



    private fun observeAccountDataLaunch() {

        // Only an active stored account is passed to the view model; a missing or inactive account
        // is skipped.
        viewLifecycleOwner.lifecycleScope.launch {

            AccountData.getStored()?.let { account ->

                if (account.isActive()) {

                    viewModel.updateAccount(account)

                }

            }

        }

    }



    override fun onResume() {

        super.onResume()

        viewModel.onScreenResumed()



        // The preference is read again because a link can be stored while the fragment is paused.
        // Example: lastItemId 0 and stored 42 make both fields 42 and pass 42 to the view model; a
        // second resume with 42 does nothing.
        val itemId = prefs.getLong("DYNAMIC_LINK_ITEM_ID", 0L)



        if (lastItemId != itemId) {
            lastItemId = itemId

            // A cleared preference (0) updates lastItemId and the view model but leaves
            // pendingItemId unchanged.
            if (itemId != 0L) {

                pendingItemId = itemId

            }

            viewModel.setDynamicLinkItemId(itemId)

        }

    }



    override fun onSaveInstanceState(outState: Bundle) {

        super.onSaveInstanceState(outState)
        outState.putBoolean("has_shown_promo_sms", promoSmsShown)

    }



    fun onButtonClick() {

        // The banner button always sends the gbs deep link, whatever the account state.
        eventBroker.send(NavigationEvent.DeeplinkNavigate(deeplinks.gbsUri))

    }



    override fun onTreenodeSelected(item: Treenodes) {

        // All three copies of the link id are cleared before navigating, so neither onResume nor
        // handleDynamicLinkNode opens it again.
        pendingItemId = 0L

        lastItemId = 0L
        prefs.remove("DYNAMIC_LINK_ITEM_ID")

        eventBroker.send(NavigationEvent.TreenodeNavigate(item))

    }





    override fun onItemDynamicLink(itemId: Long) {

        pendingItemId = 0L

        lastItemId = 0L

        prefs.remove("DYNAMIC_LINK_ITEM_ID")

        // Runs when the linked card is absent: the id is cleared the same way as on selection, and
        // the message is then loaded in a coroutine.
        appLogs.logMessage("Content update failed: card with itemId=$itemId not found")

        // The fragment's own lifecycleScope is used, not the view's, so the load can finish after
        // the view is gone; context is then null and no dialog is shown.
        lifecycleScope.launch {

            val msg = viewModel.loadItemNotFoundMessage()

            // An empty text and the literal string undefined both count as no message.
            if (msg.isNotEmpty() && msg != "undefined") {

                context?.let { ctx -> ctx.showMessageDialog(msg) }

            }

        }

    }



    private fun setupAdapter() {

        // The model adapter is shared with the content observer, which replaces the whole item
        // list on each success.
        val adapter = DefaultModelAdapter<GenericItem>()

        val fastAdapter = FastAdapter.with(adapter)
        binding.recyclerView.adapter = fastAdapter



       viewModel.content.observe(viewLifecycleOwner, Observer { result ->

           handleAccumulatorsState(adapter, result)

       })



       // Returns true to consume clicks on tree node items; other items return false and are not
       // handled here.
       fastAdapter.onClickListener = { _, _, item, _ ->

                if (item is TreenodeProvider) {

                    val treenodes = item.treenodes

                    eventBroker.send(NavigationEvent.TreenodeNavigate(treenodes))

                    true

                } else {

                    false

                }

        }



        binding.swipeRefreshLayout.setOnRefreshListener { onRefresh() }

    }



    private fun handleAccumulatorsState(
        adapter: DefaultModelAdapter<GenericItem>,
        state: EventResult<List<Any>>
    ) {

        // On success the list is built in order: accumulators card, the optional steps banner,
        // then each content value cast to GenericItem; a value of any other type throws
        // ClassCastException. On failure a toast is shown when take() yields a message.
        when (state) {

            is EventResult.Success<*> -> {

                val base = listOf(AccumulatorsAdapterItem(scrollToTopListener, balanceClickListener))

                // Requires both rules accepted and state on; a missing account or gbs part gives
                // false.
                val gbsEnabled = AccountData.getStored()?.gbs?.rulesAccepted == true &&
                    AccountData.getStored()?.gbs?.isStateOn() == true

                val items = ArrayList<GenericItem>()

                // Example: three content values with gbs on give 1 card + 1 banner + 3 = 5 items
                // set and logged.
                viewLifecycleOwner.lifecycleScope.launch {

                    items.addAll(base)

                    if (gbsEnabled) items.add(GbsAdapterItem(stepsTitle(), buttonClickListener))

                    (state.value as List<*>).mapTo(items) { it as GenericItem }

                    adapter.set(items)

                    logListItems(items.size)

                }

            }

            is EventResult.Failure<*> -> state.event.take()?.let { context?.showErrorToast(it) }

        }

    }



    private fun onRefresh() {

        analytics.trackEvent(MainScreenRefreshed)

        viewModel.refresh()

    }



    private fun isAccountUpdateDue(): Boolean {

        // A missing timestamp reads as 0, so the update is due. Example: an update 31 minutes ago
        // gives 1,860,000 ms > 1,800,000 ms, so it is due; exactly 30 minutes is not.
        val lastUpdateTime = prefs.getLong("KEY_ACCOUNT_UPDATE_TIME", 0L)

        val thirtyMinutesMillis = TimeUnit.MINUTES.toMillis(30L)

        return System.currentTimeMillis() - lastUpdateTime > thirtyMinutesMillis

    }



    private fun stepsTitle(): String {

        return GbsDialogHelper.getBannerMessage(requireContext(), clientConfig)

    }



    private fun shouldShowHealthConnectPrompt(): Boolean {

        // Returns true only when there is a stored account, the Health Connect source exists and
        // is available, the helper wants the warning, Health Connect is not already the source,
        // and the daily interval has passed. A true result also stores the time, so calling this
        // counts as showing the prompt.
        val account = AccountData.getStored() ?: return false
        val healthSource = stepsProvider.getSourceByType(HealthSourceType.HEALTH_CONNECT) ?: return false
        if (!healthSource.isAvailable(requireContext())) return false
        if (!GbsDialogHelper.shouldShowWarning(account, clientConfig)) return false
        if (GbsDialogHelper.isHealthConnectSource(requireContext(), stepsProvider)) return false
        if (!isHealthConnectWarnDue(account.msisdn)) return false

        saveHealthConnectWarnTime(account.msisdn)
        return true

    }



    // The Health Connect warning is shown at most once a day per number
    private fun isHealthConnectWarnDue(msisdn: String?): Boolean {

        // Without a number there is no per-number key, so the warning is never due.
        if (msisdn.isNullOrEmpty()) return false

        val last = prefs.getLong("KEY_HEALTH_CONNECT_WARN_LAST_SHOWN_$msisdn", 0L)

        // Because of >=, the warning is due again exactly 24 hours later; a missing key reads 0
        // and is due at once.
        return System.currentTimeMillis() - last >= TimeUnit.DAYS.toMillis(1L)

    }



    private fun saveHealthConnectWarnTime(msisdn: String) {

        prefs.putLong("KEY_HEALTH_CONNECT_WARN_LAST_SHOWN_$msisdn", System.currentTimeMillis())

    }



    private fun showContentUpdateDialog(itemId: Long) {

        // pendingItemId is reset so a later null node does not open a second dialog; the
        // preference is left as it is here.
        pendingItemId = 0L

        val dialog = ContentUpdateDialogFragment.newInstance(itemId)

        dialog.show(childFragmentManager, "ContentUpdateDialogFragment")

    }



    private fun logListItems(itemsCount: Int) {

        appLogs.logMessage("Main_content list items: $itemsCount")

    }



    private fun logOpenScreen() {

        appLogs.logMessage("Open Main_content")

    }



    private fun applyCardColor() {

        val account = accountData

        val colorRes = if (account != null) {
            account.accountType
            R.color.main_card_background
        } else {
            R.color.main_card_background
        }

        binding.mainCard.setCardBackgroundColor(ContextCompat.getColor(requireContext(), colorRes))

    }



    private fun observePromoState() {

        viewModel.promoSmsConsent.observe(viewLifecycleOwner, Observer { showPromoSmsDialog(it) })

    }



    private fun showPromoSmsDialog(consent: Boolean) {

        // Shown only with consent, an active stored account, neither the per-number preference nor
        // this instance's flag set, a request from the account (flag 1 or a positive popup time),
        // an attached fragment and an activity that is not finishing.
        if (!consent) return

        val account = AccountData.getStored() ?: return

        if (!account.isActive()) return

        if (prefs.isPromoSmsShown(account.msisdn) || promoSmsShown) return

        val shouldShow = account.showPromoSmsPopup == 1 || account.showPromoSmsPopupAt > 0

        if (shouldShow && isAdded && !isRemoving && !requireActivity().isFinishing) {

            // Both flags are set before the dialog is shown, so a repeated consent value cannot
            // show it again.
            prefs.setPromoSmsShown(account.msisdn, true)

            promoSmsShown = true

            PromotionalSmsDialogFragment().show(parentFragmentManager, "promo_sms_dialog")

        }

    }



    private fun handleAccountUpdate(state: OnceValue<AccountData>) {

        // The account goes out in LKInfo for the Health Connect check; without a context the jobs
        // are skipped, but the event has already been sent.
        val account = state.take() ?: return

        eventBroker.send(NavigationEvent.LKInfo(account))

        context?.let { ctx ->

            jobsRunner.startAccountJobs(ctx)

            jobsRunner.startUpdateJobs(ctx)

        }

    }



    private fun handleRefreshProgress(progress: Int?) {

        // Only progress 100 reloads content; null and partial values are ignored.
        if (progress == 100) viewModel.refreshContent()

    }



    private fun handleRefreshing(refreshing: Boolean) {

        binding.swipeRefreshLayout.isRefreshing = refreshing

    }



    private fun handleUssdError(state: OnceValue<Error>) {

        val error = state.take() ?: return

        // Only error code 37 gets a dialog; any other error is dropped once taken.
        if (error.code == 37) {

            val dialog = AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)

                .setMessage(error.text)

                .setPositiveButton(R.string.ok) { dialogInterface, _ -> onUssdDialogConfirmed(dialogInterface) }

                .create()

            dialog.show()

        }

    }



    private fun openSettings() {

        GbsDialogHelper.openPlayStore(requireContext())

    }



    private fun onUssdDialogConfirmed(dialog: DialogInterface) {

        // The order matters: the spinner event goes first, then the session reset and token
        // clearing, and then SessionResetFinished, which makes the collector refresh.
        eventBroker.send(NavigationEvent.SessionResetStarted)

        viewModel.resetSession(prefs.userId())

        dialog.dismiss()

        prefs.setToken(null)

        eventBroker.send(NavigationEvent.SessionResetFinished)

    }



    private fun handleDynamicLinkNode(treenode: OnceValue<Treenodes?>) {

        val node = treenode.take()

        // A null node with a pending id means the link was not resolved, so the update dialog is
        // offered instead.
        if (node == null && pendingItemId != 0L) {

            showContentUpdateDialog(pendingItemId)

            return

        }

        node?.let {

            // A node that came from a pending link clears the field and the preference, while
            // lastItemId keeps the id so onResume does not look it up again.
            if (pendingItemId != 0L) {

                pendingItemId = 0L

                prefs.remove("DYNAMIC_LINK_ITEM_ID")

            }

            eventBroker.send(NavigationEvent.TreenodeNavigate(it))

        }

    }

    companion object

}
