package ge.beeline.odp.mvvm.navigation

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import analytics.FirebaseLogger
import base.BaseFragment
import com.evsario.components.BaseViewModel
import category.CategoryItem
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import com.evsario.data.model.AccountData
import decoration.SpacingItemDecoration
import design.DesignImage
import di.ViewModelFactory
import dialog.IosLikeDialog
import events.DesignImageChangeEvent
import events.LkInfoUpdateEvent
import events.NewsCountChangeEvent
import ge.beeline.odp.App
import ge.beeline.odp.R
import ge.beeline.odp.jobs.GetUpdateBaseJob
import ge.beeline.odp.mvvm.account.list.AccountsListActivity
import ge.beeline.odp.mvvm.authorization.LoginActivity
import image.ImageLoader
import javax.inject.Inject
import layout.ViewIds
import notifications.NotificationTracker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permissions.NotificationPermission
import app.prefs.AppPrefs
import result.Resource
import result.ResultState
import utils.formatMsisdn
import app.errors2.showError

class NavigationFragment : BaseFragment(R.layout.fragment_navigation) {

    @Inject
    lateinit var factory: ViewModelFactory

    @Inject
    lateinit var firebaseLogger: FirebaseLogger

    private val viewModel by lazy {
        ViewModelProvider(viewModelStore, factory).get(NavigationViewModel::class.java)
    }

    /**
     * Read once per fragment instance; later account changes reach the header through
     * onLkInfoUpdate instead.
     */
    val accountData: AccountData? by lazy { AccountData.getCurrent() }

    /**
     * Injection runs at construction, so factory is set before the lazy viewModel is first read.
     */
    init {
        App.appComponent.inject(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // unregister the event receiver
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // The count is refreshed on every resume.
        viewModel.updateLetterNewsCount()
    }


    override fun getBaseViewModel(): BaseViewModel? {
        return viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // creating the event receiver
        EventBus.getDefault().register(this)

        loadDesignImage()

        showMsisdn()

        setupMenuList()

        requireView().findViewById<ImageView>(ViewIds.logout)
            .setOnClickListener(logoutClickListener)

        viewModel.navigationItems.observe(viewLifecycleOwner){
            updateNewsList(it)
        }

        viewModel.letterNewsUpdate.observe(viewLifecycleOwner){
            onDataLoaded(it)
        }

        // Initial load; later reloads come from letter news updates and from the update job
        // reaching 100.
        viewModel.loadNavigationItems()

        GetUpdateBaseJob.progress.observe(viewLifecycleOwner){ onNewsCountChanged(it)}

        // Tapping the header opens the same logout confirmation as the logout icon.
        requireView().findViewById<LinearLayout>(ViewIds.header)
            .setOnClickListener(logoutClickListener)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    fun onDesignImageChange(event: DesignImageChangeEvent){
        showDesignImage(event.designImage)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    fun onLkInfoUpdate(event: LkInfoUpdateEvent){
        val view = requireView().findViewById<TextView>(ViewIds.msisdn)
        // Both branches keep the last nine characters; a shorter number is kept whole.
        val msisdn = if (event.accountData.isMain()) event.accountData.msisdn.takeLast(9)
        else event.accountData.msisdn.takeLast(9)
        view.text = msisdn.formatMsisdn()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    fun onNewsCountChange(event: NewsCountChangeEvent){
        viewModel.updateLetterNewsCount()
    }

    private val newsAdapter: ItemAdapter<GenericItem>?
        get() {
            val adapter = requireView().findViewById<RecyclerView>(ViewIds.recyclerViewNavigationItems).adapter as FastAdapter<*>
            // The menu list registers a single ItemAdapter, so it sits at index 0; a failed cast
            // yields null and updateNewsList then does nothing.
            return adapter.getAdapter(0) as? ItemAdapter<GenericItem>
        }

    /**
     * Reloads the navigation items once the letter news update has content.
     */
    private fun onDataLoaded(data: Resource<Unit>) {
        // Reloads only when the resource still has unhandled content, so an already handled update
        // does not trigger a second load.
        if(data.getContentIfNotHandled() != null) {
            viewModel.loadNavigationItems()
        }
    }

    private fun navigateToEsim(){
        findNavController().navigate(R.id.action_mainFragment_to_esimFragment3)
    }

    private fun navigateToLetterNews(data: String){
        val bundle = bundleOf("DATA" to data)
        findNavController().navigate(
            R.id.action_mainFragment_to_letterNewsListFragment, bundle)
    }

    private fun navigateToCategory(item: CategoryItem){
        findNavController().navigate(R.id.action_mainFragment_to_categoryFragment2,
            bundleOf(
                "DATA" to item.treenode.treenodeId,
                "DATA2" to item.treenode.fkItemId
            )
        )

        // The event name carries the item id, e.g. id 42 gives "rd5_CardOpen_42".
        firebaseLogger.logEvent("rd5_CardOpen_${item.treenode.fkItemId}", item.treenode.title)
    }

    private fun navigateToLoyaltyCards(){
        findNavController().navigate(R.id.action_mainFragment_to_loyaltyCardsFragment)
    }

    private fun navigateToServices(){
        findNavController().navigate(R.id.action_mainFragment_to_servicesFragment)
    }

    private fun navigateToSettings(){
        findNavController().navigate(R.id.action_mainFragment_to_settingsFragment)
    }

    private fun navigateToAccounts(){
        startActivity(Intent(activity, AccountsListActivity::class.java))
    }

    private val logoutClickListener = View.OnClickListener { _ ->
        val message: String = getString(R.string.message_confirm_logout)
        val dialog: IosLikeDialog = IosLikeDialog.newInstance(message, true)
        dialog.setPositiveListener { v ->
            confirmLogout(dialog, v)
        }
        dialog.setNegativeListener { v -> dismissDialog(dialog, v) }
        dialog.show(parentFragmentManager, null)
    }

    private fun confirmLogout(dialog: IosLikeDialog, v: View) {

        // fa logging
        firebaseLogger
            .logLogout(AppPrefs.getUserId(), AppPrefs.getSelectedLanguage(), accountData?.medalliaCryptedNumber?:"")

        viewModel.logout()
        viewModel.logoutResult.observe(viewLifecycleOwner) {
            if (it is ResultState.Success) {
                // Stored token and login keys are cleared before the session is reset and the
                // login screen is started.
                AppPrefs.setToken("")
                AppPrefs.remove("KEY_LAST_SUCCESSFULL_LOGIN")
                AppPrefs.remove("KEY_CTN")
                AppPrefs.remove("preferences_login_key")
                AppPrefs.remove("preferences_password_key")
                AppPrefs.remove("KEY_CURRENT_TP_TREENODE_ID")

                App.clearSession()

                if (NotificationPermission.getInstance().isGranted(98)) {
                    NotificationTracker.stop()
                }

                dialog.dismiss()
                activity?.finish()
                startActivity(
                    Intent(
                        context,
                        LoginActivity::class.java
                    )
                )
            } else if (it is ResultState.Error) {
                // The error is handed out once; when it was already handled this is null and no
                // message is shown again.
                val throwable = it.error.getContentIfNotHandled() as Throwable?
                if (throwable != null) {
                    context?.showError(throwable)
                }
            }
        }
    }

    private fun dismissDialog(dialog: IosLikeDialog, v: View) {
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
            viewModel.loadNavigationItems()
        }
    }

    // Target to load the downloaded image directly into the image view
    class DesignImageTarget(private val fragment: NavigationFragment, view: View) : CustomViewTarget<ImageView, Drawable>(view as ImageView){
        /**
         * On failure the image view keeps whatever it already shows.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
            // no need to implement
        }

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            fragment.requireView().findViewById<ImageView>(ViewIds.image_view).setImageDrawable(resource)
        }

        override fun onResourceCleared(placeholder: Drawable?) {
            // no need to implement
        }
    }

    private fun showDesignImage(image: DesignImage){
        if(image.isLocal()) {
            val context = requireView().findViewById<ImageView>(ViewIds.image_view).context
            // A null drawable falls back to the default background.
            val drawable = ContextCompat.getDrawable(context, image.drawableRes)
            with(requireView().findViewById<ImageView>(ViewIds.image_view)) {
                if (drawable != null) {
                    setImageDrawable(drawable)
                } else {
                    setImageResource(R.drawable.backgr_cellfie_xhdpi)
                }
            }
        }else{
            ImageLoader
                .with(this)
                .load(image.url)
                .into(DesignImageTarget(this, requireView().findViewById<ImageView>(ViewIds.image_view)))
        }
    }

    private fun loadDesignImage(){
        val image = DesignImage.current
        if(image != null){
            showDesignImage(image)
        }else{
            // Without a current design image the default background is shown.
            requireView().findViewById<ImageView>(ViewIds.image_view).setImageResource(R.drawable.backgr_cellfie_xhdpi)
        }
    }

    private fun setupMenuList() {
        // Create the FastAdapter object.
        val adapter = ItemAdapter<GenericItem>()
        val ret = FastAdapter.with<GenericItem, ItemAdapter<GenericItem>>(adapter)
        requireView().findViewById<RecyclerView>(ViewIds.recyclerViewNavigationItems).adapter = ret
        ret.onClickListener = { _, _, item, _ ->
            if(item is CategoryItem) {
                // Pops back to mainFragment without removing it, so menu screens never stack on
                // each other and every action below starts from mainFragment, which is the
                // destination these action ids are defined from.
                findNavController()
                    .popBackStack(R.id.mainFragment, false)
                // These fkItemId values open fixed screens; any other id opens the generic
                // category screen.
                when (item.treenode.fkItemId) {
                    -126L -> navigateToLetterNews(item.treenode.title?:"")
                    -164L -> navigateToLoyaltyCards()
                    -6L -> navigateToSettings()
                    -165L -> navigateToAccounts()
                    -166L -> navigateToEsim()
                    -1L -> navigateToServices()
                    else -> {
                        navigateToCategory(item) // other categories
                    }
                }
                closeMenu()
                // Returning true consumes the click; non-category items return false and fall
                // through.
                true
            }else {
                false
            }
        }
        requireView().findViewById<RecyclerView>(ViewIds.recyclerViewNavigationItems).addItemDecoration(SpacingItemDecoration(8, 0, 1))
    }

    private fun showMsisdn(){
        if(accountData != null){
            val msisdn = accountData!!.getMsisdn().takeLast(9)
            requireView().findViewById<TextView>(ViewIds.msisdn).text = msisdn.formatMsisdn()
        }
    }
}
