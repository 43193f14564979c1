package com.evsario.main_navigation.presentation

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.account.Session
import app.analytics.events.AppEvent
import app.codes.CodeFilter
import app.errors.describeError
import app.eventbus.EventBroker
import app.eventbus.NavigationEvent
import app.navigation2.IntentFactory
import app.prefs.Preferences
import app.ui.extensions.showMessageDialog
import app.view.SettingsView
import com.evsario.analytics.AnalyticsTracker2
import com.evsario.components.BaseViewModel
import com.evsario.components.EventResult
import com.evsario.data.model.AccountData
import com.evsario.data.model.DesignImageMetadata
import com.evsario.jobs_interface.GetUpdateBaseJob
import com.evsario.main_navigation.domain.NavigationViewModel
import com.evsario.ui_kit.dialog.ConfirmDialogFragment
import com.bumptech.glide.Glide
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import evsario.com.odp_utils.StringUtils
import ge.beeline.odp.R
import javax.inject.Inject
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

class NavigationFragment : NavigationFragmentBase(R.layout.fragment_navigation) {

    @Inject
    lateinit var analytics: AnalyticsTracker2

    @Inject
    lateinit var eventBroker: EventBroker

    @Inject
    lateinit var featuresAccess: CodeFilter

    @Inject
    lateinit var intentBuilder: IntentFactory

    @Inject
    lateinit var prefs: Preferences

    @Inject
    lateinit var session: Session

    @Inject
    lateinit var smartSurvey: SettingsView

    private val viewModel: NavigationViewModel by viewModels()

    /**
     * Read once per fragment instance; later account changes reach the header through
     * the LKInfo event instead.
     */
    val accountData: AccountData? by lazy { AccountData.getStored() }

    override fun onResume() {
        super.onResume()
        // The letter count is refreshed on every resume.
        viewModel.sync()
    }

    override fun getViewModel(): BaseViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadDesignImage()

        showMsisdn()

        setupMenuList()

        requireView().findViewById<ImageView>(R.id.logout)
            .setOnClickListener(logoutClickListener)

        viewModel.itemsLiveData.observe(viewLifecycleOwner){
            updateNewsList(it)
        }

        viewModel.statusLiveData.observe(viewLifecycleOwner){
            onLogoutResult(it)
        }

        // Initial load; later reloads come from refreshContent and from the update job
        // reaching 100.
        viewModel.loadNodes()

        GetUpdateBaseJob.progressLiveData.observe(viewLifecycleOwner){ onNewsCountChanged(it)}

        // Tapping the header opens the same logout confirmation as the logout icon.
        requireView().findViewById<LinearLayout>(R.id.header)
            .setOnClickListener(logoutClickListener)

        viewLifecycleOwner.lifecycleScope.launch {
            eventBroker.eventFlow.filterIsInstance<NavigationEvent.BannerImage>().collect {
                showDesignImage(it.metadata)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            eventBroker.eventFlow.filterIsInstance<NavigationEvent.LKInfo>().collect {
                onLkInfoUpdate(it)
            }
        }

        // The letter screens and the letter push send this event once letters are fetched or
        // read, so the count is taken again.
        viewLifecycleOwner.lifecycleScope.launch {
            eventBroker.eventFlow.filterIsInstance<NavigationEvent.LetterNewsChanged>().collect {
                viewModel.sync()
            }
        }
    }

    /** Reloads the menu; MainActivity calls it on AccountSwitched. */
    fun refreshContent() {
        viewModel.loadNodes()
    }

    private fun onLkInfoUpdate(event: NavigationEvent.LKInfo){
        val view = requireView().findViewById<TextView>(R.id.msisdn)
        // The last nine characters are kept; a shorter number is kept whole.
        val msisdn = event.accountData.msisdn.takeLast(9)
        view.text = StringUtils.formatMsisdn(msisdn)
    }

    private val newsAdapter: ItemAdapter<GenericItem>?
        get() {
            val adapter = requireView().findViewById<RecyclerView>(R.id.recyclerViewNavigationItems).adapter as FastAdapter<*>
            // The menu list registers a single ItemAdapter, so it sits at index 0; a failed cast
            // yields null and updateNewsList then does nothing.
            @Suppress("UNCHECKED_CAST")
            return adapter.adapter(0) as? ItemAdapter<GenericItem>
        }

    private val logoutClickListener = View.OnClickListener { _ ->
        val message: String = getString(R.string.message_confirm_logout)
        val dialog = ConfirmDialogFragment.newInstance(message, true)
        dialog.setPositiveListener { v ->
            confirmLogout(dialog, v)
        }
        dialog.setNegativeListener { v -> dismissDialog(dialog, v) }
        dialog.show(parentFragmentManager, null)
    }

    private fun confirmLogout(dialog: ConfirmDialogFragment, v: View) {
        analytics.trackEvent(AppEvent.NamedEvent("logout"))
        dialog.dismiss()
        viewModel.loadStatus()
    }

    private fun onLogoutResult(result: EventResult<*>) {
        if (result is EventResult.Success<*>) {
            // Stored token and login keys are cleared before the session is reset and the
            // login screen is started.
            prefs.setToken("")
            prefs.remove("KEY_LAST_SUCCESSFULL_LOGIN")
            prefs.remove("KEY_CTN")
            prefs.remove("preferences_login_key")
            prefs.remove("preferences_password_key")
            prefs.remove("KEY_CURRENT_TP_TREENODE_ID")

            session.clearSession()

            activity?.finish()
            startActivity(intentBuilder.createSetupIntent())
        } else if (result is EventResult.Failure<*>) {
            // The error is handed out once; when it was already taken this is null and no
            // message is shown again.
            val throwable = result.event.take()
            val context = activity
            if (throwable != null && context != null) {
                context.showMessageDialog(describeError(throwable, context))
            }
        }
    }

    private fun dismissDialog(dialog: ConfirmDialogFragment, v: View) {
        dialog.dismiss()
    }

    private fun updateNewsList(list: List<GenericItem>){
        newsAdapter?.let {
            FastAdapterDiffUtil.set(it, list)
        }
    }

    private fun onNewsCountChanged(count: Int?){
        // Only a progress value of exactly 100 reloads the items; intermediate values and null are
        // ignored.
        if(count == 100) {
            viewModel.loadNodes()
        }
    }

    private fun showDesignImage(image: DesignImageMetadata){
        val view = requireView().findViewById<ImageView>(R.id.image_view)
        if(image.isResource) {
            view.setImageResource(image.drawableRes)
        }else{
            Glide.with(this).load(image.file).into(view)
        }
    }

    private fun loadDesignImage(){
        val image = DesignImageMetadata.loadFromPrefs(prefs, requireContext(), R.drawable.backgr_cellfie_xhdpi)
        if(image != null){
            showDesignImage(image)
        }else{
            // Without a chosen design image the default background is shown.
            requireView().findViewById<ImageView>(R.id.image_view).setImageResource(R.drawable.backgr_cellfie_xhdpi)
        }
    }

    private fun setupMenuList() {
        // Create the FastAdapter object.
        val adapter = ItemAdapter<GenericItem>()
        val fastAdapter = FastAdapter.with(adapter)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewNavigationItems).adapter = fastAdapter
        fastAdapter.onClickListener = { _, _, item, _ ->
            if(item is NavigationTreeProvider) {
                val treenode = item.getTreenodes()
                // Goes back to home first, so menu screens never stack on each other; the
                // navigator then opens the node's screen by its fkItemId (letters, loyalty cards,
                // settings, accounts, e-SIM, services, or the node's category).
                eventBroker.send(NavigationEvent.Home)
                eventBroker.send(NavigationEvent.TreenodeNavigate(treenode))
                // The host closes the drawer (MainActivity.refresh).
                notifyActivity()

                // The event carries the item id, e.g. id 42 gives "rd5_CardOpen_42".
                analytics.trackEvent(AppEvent.CardOpenEvent(treenode))
                // Returning true consumes the click; other items return false and fall
                // through.
                true
            }else {
                false
            }
        }
    }

    private fun showMsisdn(){
        if(accountData != null){
            val msisdn = accountData!!.msisdn.takeLast(9)
            requireView().findViewById<TextView>(R.id.msisdn).text = StringUtils.formatMsisdn(msisdn)
        }
    }
}
