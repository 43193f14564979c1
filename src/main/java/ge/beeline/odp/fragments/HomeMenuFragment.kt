/*
 * A side menu fragment that shows a FastAdapter list of navigation items from NavigationViewModel,
 * sends item clicks to navigation destinations or activities, swaps the header image on events and
 * handles logout. In onViewCreated the adapter is installed first, and then LiveData observers
 * reload the items or diff them into the ItemAdapter. The EventBus registration lasts as long as
 * the view and delivers design-image and news-count events on the main thread. Logout asks for
 * confirmation in a dialog, waits for the view model's result, clears the stored login preferences
 * and restarts at LoginActivity.
 */
package ge.beeline.odp.fragments

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import com.evsario.data.model.AccountData
import ge.beeline.odp.App
import ge.beeline.odp.R
import ge.beeline.odp.jobs.GetUpdateBaseJob
import ge.beeline.odp.mvvm.account.list.AccountsListActivity
import ge.beeline.odp.mvvm.authorization.LoginActivity
import ge.beeline.odp.mvvm.navigation.NavigationViewModel
import items.TreenodeItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import state.Resource
import app.errors2.showError
import analytics.FirebaseLogger
import base.BaseFragment
import com.evsario.components.BaseViewModel
import di.ViewModelFactory
import app.prefs.AppPrefs
import dialogs.IosLikeDialog
import design.DesignImage
import events.DesignImageChangeEvent
import events.NewsCountChangeEvent
import decoration.SpacingItemDecoration
import imageloading.GlideApp
import config.RemoteConfig
import chat.ChatWrapper
import javax.inject.Inject

class HomeMenuFragment : BaseFragment(R.layout.fragment_blank) {

    @Inject
    lateinit var factory: ViewModelFactory

    @Inject
    lateinit var firebaseLogger: FirebaseLogger

    init {
        // Injection runs at construction, so factory is set before the lazy navigationViewModel
        // first reads it.
        App.component().inject(this)
    }

    /**
     * This is resolved once per fragment instance on first access and may be null, in which case
     * logout falls back to an empty string.
     */
    val accountData: AccountData? by lazy { AccountData.getCurrent() }

    /**
     * The view model is scoped to this fragment's own viewModelStore, so it outlives view
     * recreation but not the fragment itself.
     */
    private val navigationViewModel: NavigationViewModel by lazy {
        ViewModelProvider(viewModelStore, factory).get(NavigationViewModel::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with the register call in onViewCreated, since EventBus rejects registering
        // the same subscriber twice and a recreated view would fail without it.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // The letter news count is refreshed every time the fragment returns to the foreground.
        navigationViewModel.updateLetterNewsCount()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        EventBus.getDefault().register(this)

        // This must run before the observers below, because the navigationItems observer looks up
        // the ItemAdapter installed here.
        setupMenuAdapter()

        // FastAdapterDiffUtil.set diffs against the current list and dispatches only the changes;
        // nothing happens if the first sub-adapter is not an ItemAdapter.
        navigationViewModel.navigationItems.observe(viewLifecycleOwner) { items ->
            findItemAdapter()?.let { itemAdapter ->
                FastAdapterDiffUtil.set(itemAdapter, items)
            }
        }

        navigationViewModel.letterNewsUpdate.observe(viewLifecycleOwner) { data ->
            data.getContentIfNotHandled()?.let {
                // A reload happens only when the wrapped event has not been consumed yet, so
                // observing again after view recreation does not repeat it.
                navigationViewModel.loadNavigationItems()
            }
        }

        // This is the initial load, and the navigationItems observer above receives its result.
        navigationViewModel.loadNavigationItems()

        // Reload the menu once the base update has finished
        GetUpdateBaseJob.progress().observe(viewLifecycleOwner) { progress ->
            if (progress != null && progress == 100) {
                navigationViewModel.loadNavigationItems()
            }
        }

        view.findViewById<LinearLayout>(R.id.layout_logout).setOnClickListener(logoutClickListener)
    }

    /**
     * The hard cast requires the RecyclerView adapter to be a FastAdapter, and adapter(0) is the
     * ItemAdapter added in setupMenuAdapter; the safe cast yields null otherwise.
     */
    private fun findItemAdapter() =
        (requireView().findViewById<RecyclerView>(R.id.recyclerViewNew).adapter as FastAdapter<*>)
            .adapter(0) as? ItemAdapter<IItem<*>>

    override fun getViewModel(): BaseViewModel? {
        return navigationViewModel
    }

    private fun navigateToEsim() {
        findNavController().navigate(R.id.action_mainFragment_to_esimFragment3)
    }

    private fun navigateToLetterNews(path: String) {
        val args = bundleOf("DATA" to path)
        findNavController().navigate(R.id.action_mainFragment_to_letterNewsListFragment, args)
    }

    private fun navigateToCategory(item: TreenodeItem) {
        // navigate throws when the action is not defined for the current destination, so these
        // methods act only while mainFragment is current.
        if (findNavController().currentDestination?.id == R.id.mainFragment) {
            val args = bundleOf(
                "DATA" to item.getTreenode().treenodeId,
                "DATA2" to item.getTreenode().getFkItemId()
            )
            findNavController().navigate(R.id.action_mainFragment_to_categoryFragment2, args)
            // The event name embeds the item id, so an item with id 42 logs rd5_CardOpen_42
            // together with its title.
            firebaseLogger.logEvent("rd5_CardOpen_" + item.getTreenode().getFkItemId(), item.getTreenode().getTitle())
        }
    }

    private fun navigateToLoyaltyCards() {
        if (findNavController().currentDestination?.id == R.id.mainFragment) {
            findNavController().navigate(R.id.action_mainFragment_to_loyaltyCardsFragment)
        }
    }

    private fun navigateToServices() {
        if (findNavController().currentDestination?.id == R.id.mainFragment) {
            findNavController().navigate(R.id.action_mainFragment_to_servicesFragment)
        }
    }

    private fun navigateToSettings() {
        if (findNavController().currentDestination?.id == R.id.mainFragment) {
            findNavController().navigate(R.id.action_mainFragment_to_settingsFragment)
        }
    }

    private fun openAccountsList() {
        // This opens a separate activity rather than a destination in this navigation graph.
        startActivity(Intent(activity, AccountsListActivity::class.java))
    }

    private fun setupMenuAdapter() {
        val itemAdapter = ItemAdapter<IItem<*>>()
        val fastAdapter = FastAdapter.with(itemAdapter)
        requireView().findViewById<RecyclerView>(R.id.recyclerViewNew).adapter = fastAdapter
        // The listener returns false for clicks on anything other than a TreenodeItem, leaving
        // them unconsumed, and true for handled items.
        fastAdapter.onClickListener = onClick@{ _, _, item, _ ->

            val clickedItem = item as? TreenodeItem ?: return@onClick false

            // Popping back to mainFragment while keeping it lets the destination checks in the
            // navigate methods pass even if another screen was open.
            findNavController().popBackStack(R.id.mainFragment, false)

            // Special menu entries are identified by negative item ids
            when (clickedItem.getTreenode().getFkItemId()) {
                -1L -> navigateToServices()
                -126L -> navigateToLetterNews(clickedItem.getTreenode().getTitle() ?: "")
                -164L -> navigateToLoyaltyCards()
                -165L -> openAccountsList()
                -166L -> navigateToEsim()
                -6L -> navigateToSettings()
                else -> navigateToCategory(clickedItem)
            }

            // closeMenu runs after every TreenodeItem click, whichever branch was taken.
            closeMenu()

            true
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerViewNew).addItemDecoration(SpacingItemDecoration(8, 0, 1))
    }

    /**
     * Local images load at once from a drawable resource and fall back to background_img when the
     * resource resolves to null; remote images load asynchronously through Glide.
     */
    private fun applyDesignImage(image: DesignImage) {
        if (image.isLocal) {
            with(requireView().findViewById<ImageView>(R.id.header_image_new)) {
                val drawable = ContextCompat.getDrawable(context, image.drawableRes)
                if (drawable != null) {
                    requireView().findViewById<ImageView>(R.id.header_image_new).setImageDrawable(drawable)
                } else {
                    requireView().findViewById<ImageView>(R.id.header_image_new).setImageResource(R.drawable.background_img)
                }
            }
        } else {
            // Binding Glide to this fragment ties the request to its lifecycle, and the target
            // writes the result into the header view when it is ready.
            GlideApp.with(this)
                .load(image.url)
                .into(
                    DesignImageTarget(
                        this,
                        requireView().findViewById<ImageView>(R.id.header_image_new)
                    )
                )
        }
    }

    @Keep
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDesignImageChange(event: DesignImageChangeEvent) {
        applyDesignImage(event.designImage)
    }

    @Keep
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewsCountChange(event: NewsCountChangeEvent) {
        navigationViewModel.updateLetterNewsCount()
    }

    /**
     * A new confirmation dialog is built on each click, and cancelling only dismisses it.
     */
    private val logoutClickListener: View.OnClickListener = View.OnClickListener {
        val iosLikeDialog = IosLikeDialog.create(getString(R.string.message_confirm_logout), true)
        iosLikeDialog.setOnConfirm {
            firebaseLogger.logLogout(
                AppPrefs.getUserId(),
                AppPrefs.getSelectedLanguage(),
                accountData?.medalliaCryptedNumber ?: ""
            )
            navigationViewModel.logout()
            // Removing earlier observers before observing again keeps repeated confirmations from
            // stacking handlers that would each run the logout cleanup.
            navigationViewModel.logoutResult.removeObservers(viewLifecycleOwner)
            navigationViewModel.logoutResult.observe(viewLifecycleOwner) { result ->
                if (result is Resource.Success) {
                    // On success the stored number and credential keys are cleared before
                    // App.onLogout and the switch of activity.
                    AppPrefs.setCtn("")
                    AppPrefs.remove("KEY_LAST_SUCCESSFULL_LOGIN")
                    AppPrefs.remove("KEY_CTN")
                    AppPrefs.remove("preferences_login_key")
                    AppPrefs.remove("preferences_password_key")
                    AppPrefs.remove("KEY_CURRENT_TP_TREENODE_ID")
                    iosLikeDialog.dismiss()
                    App.onLogout()
                    // Chat logout happens only when this remote config flag is enabled.
                    if (RemoteConfig.getInstance().isEnabled(98)) {
                        ChatWrapper.logout()
                    }
                    // Finishing the host activity removes this screen from the task before
                    // LoginActivity starts.
                    activity?.finish()
                    startActivity(Intent(context, LoginActivity::class.java))
                } else if (result is Resource.Error) {
                    // Each error is shown at most once through getContentIfNotHandled, and only
                    // while the fragment still has a context.
                    result.error.getContentIfNotHandled()?.let { error ->
                        context?.let { showError(it, error) }
                    }
                }
            }
        }
        iosLikeDialog.setOnCancel {
            iosLikeDialog.dismiss()
        }
        // The dialog is shown through parentFragmentManager with no tag.
        iosLikeDialog.show(parentFragmentManager, null)
    }
}
