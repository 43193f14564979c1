/*
 * Runs the app's main screen: a toolbar, a side drawer, a bottom bar and a navigation host whose
 * NavController switches the screens. onCreate wires it up in a fixed order: inflate the binding,
 * subscribe to broker events, observe the view model's transaction results and account data, set
 * the content view and bind the drawer, then configure navigation, insets and the header before
 * reading the launch intent. Other components request navigation by sending NavigationEvent
 * messages, which are routed to the inherited navigator methods; those methods get their
 * collaborators from a NavigatorDependencies object that reads this activity's injected fields.
 * onDestinationChanged keeps the bottom bar's selection, its visibility and the analytics events
 * in step with the current screen. Push payloads, deep links and activity results arrive as
 * intents and become view-model calls, dialogs or further navigation.
 */
package ge.beeline.odp.activities

import app.account.Session
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import app.codes.CodeFilter
import app.codes.ServiceCode
import com.google.android.material.behavior.HideViewOnScrollBehavior
import com.evsario.analytics.AnalyticsTracker2
import com.evsario.analytics.model.GeneralEvent
import com.evsario.components.EventResult
import com.evsario.components.NavigationCallbacks
import com.evsario.data.db.dao.ClientConfigStore
import com.evsario.data.db.dao.TreenodeDao
import com.evsario.data.db.dao.ViewedElementDao
import com.evsario.data.db.tables.Treenodes
import com.evsario.data.model.AccountData
import com.evsario.data.model.SpecialOffer
import com.evsario.data.model.Transaction
import com.evsario.data.ussdmenu.CardItem
import com.evsario.data.ussdmenu.Platform
import com.evsario.drawer_manager.DrawerCallback
import com.evsario.jobs_interface.GetUpdateBaseJob
import com.evsario.main_navigation.presentation.NavigationFragment
import com.evsario.network_manager.NetworkStatusProvider
import com.evsario.ui_kit.dialog.TransactionDetailDialogFragment
import app.binding.beeline.ContentBinding
import app.binding.beeline.MainBinding
import app.navigation2.ContentUriProvider
import app.navigation2.IntentFactory
import app.eventbus.EventBroker
import app.eventbus.NavigationEvent
import eventbus.subscribe
import app.analytics.events.AppEvent
import ge.beeline.odp.R
import ge.beeline.odp.activities.navigator.NavigatorDependencies
import ge.beeline.odp.activities.navigator.TreenodeNavigator
import ge.beeline.odp.mvvm.main.LogsSyncAdapter
import ge.beeline.odp.mvvm.main.MainViewModel
import javax.inject.Inject
import jobs.JobsRunner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import letternews.LetterNewsIconFactory
import app.log.AppLog
import app.navigation3.NavAnimOptions
import evsario.com.odp_utils.TextViewUtils
import org.json.JSONObject
import app.prefs.Preferences
import app.view.SettingsView
import androidx.core.content.ContextCompat.getColorStateList
import app.ui.extensions.showMessageDialog
import app.update.UpdateChecker

/**
 * Acts as its own navigator and navigation-callback target, and listens to its own NavController,
 * so every destination change reaches onDestinationChanged.
 */
class MainActivity : HiltBaseActivity(), NavigationCallbacks,
    TreenodeNavigator, NavController.OnDestinationChangedListener {

    /**
     * Assigned at the start of onCreate; being lateinit, any view access before that throws.
     */
    lateinit var binding: MainBinding
    @Inject internal lateinit var drawerManager: DrawerCallback
    @Inject internal lateinit var analytics: AnalyticsTracker2

    @Inject internal lateinit var featureAccess: CodeFilter
    @Inject internal lateinit var eventBroker: EventBroker
    @Inject internal lateinit var clientConfig: ClientConfigStore
    @Inject internal lateinit var viewedElement: ViewedElementDao
    @Inject internal lateinit var prefs: Preferences
    @Inject internal lateinit var deeplinksProvider: ContentUriProvider
    @Inject internal lateinit var treenodes: TreenodeDao
    @Inject internal lateinit var smartSurvey: SettingsView
    @Inject internal lateinit var jobsRunner: JobsRunner
    @Inject internal lateinit var session: Session
    @Inject internal lateinit var letterNewsFactory: LetterNewsIconFactory
    @Inject internal lateinit var intentBuilder: IntentFactory
    @Inject internal lateinit var networkManager: NetworkStatusProvider
    @Inject internal lateinit var updateChecker: UpdateChecker

    /**
     * Item-type codes from push payloads. A push whose FK_ITEM_TYPE is in this array opens the
     * node named by its TREENODE_ID through a deep link.
     */
    private val hiddenMenuItemIds = arrayOf(204, 205, 206, 202, 201, 200)

    private val viewModel: MainViewModel by viewModels()
    /**
     * Lazy, so the NavHostFragment lookup waits until first use. That first use comes in
     * setupNavigation, after setContentView has created the host fragment.
     */
    override val navController2: NavController by lazy {
        findNavHostController(this)
    }

    /**
     * Delegates to navController2, so both names always refer to the same controller.
     */
    override val navController: NavController
        get() = navController2

    /**
     * Registered as a property initializer, which puts registration before the activity is
     * started, as the result API requires. Only RESULT_OK with a non-empty
     * "bonus_response_message" shows a dialog. A cancelled result, or one without that message, is
     * ignored.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            val message = result.data?.getStringExtra("bonus_response_message")
            if (!message.isNullOrEmpty()) {
                this@MainActivity.showMessageDialog(message)
            }
        }
    }

    /**
     * The getters read the activity's lateinit fields on every access rather than copying them.
     * This lets the object be built during construction, before injection, as long as it is only
     * read afterwards.
     */
    private val navigator = object : NavigatorDependencies(this, this) {
        override val analytics: AnalyticsTracker2
            get() = this@MainActivity.analytics
        override val urlBuilder: ContentUriProvider
            get() = this@MainActivity.deeplinksProvider
        override val intentFactory: IntentFactory
            get() = this@MainActivity.intentBuilder
        override val preferences: Preferences
            get() = this@MainActivity.prefs
        override val dao: TreenodeDao
            get() = this@MainActivity.treenodes
    }

    override val dependencies: NavigatorDependencies
        get() = navigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MainBinding.inflate(layoutInflater).also { binding = it }

        eventBroker.send(NavigationEvent.Settings)
        // A change of the account (a receipt, a language, a linked number ...) has its data refreshed.
        eventBroker.subscribe<NavigationEvent.Settings>(this) { jobsRunner.runJob(this) }
        viewModel.countLetters()

        // Results come from viewModel.fetchTransaction, which handleDeeplink calls. A successful
        // transaction that carries an error shows that error's text, or "Error" when the text is
        // null; otherwise its detail dialog opens. A failure shows a dialog only when take()
        // returns a non-null throwable.
        viewModel.transactionResultLiveData.observe(this) { result ->
            when (result) {
                is EventResult.Success -> {
                    val transaction: Transaction = result.value
                    if (transaction.hasError()) {
                        this.showMessageDialog(transaction.error.text ?: "Error")
                    } else {
                        TransactionDetailDialogFragment.Companion.newInstance(transaction)
                            .show(supportFragmentManager, null)
                    }
                }
                is EventResult.Failure -> {
                    val throwable: Throwable? = result.event.take()
                    if (throwable != null) {
                        this.showMessageDialog(throwable.message ?: "Error")
                    }
                }
            }
        }

        // repeatOnLifecycle cancels collection when the activity drops below STARTED and
        // relaunches it each time the activity returns to STARTED. The header is therefore updated
        // only while the screen is visible.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.accountDataFlow.collect { accountData ->
                    updateAccountInfo(accountData)
                }
            }
        }
        // Paired with networkManager.stop() in onDestroy.
        networkManager.start()
        setContentView(binding.root)
        // Bound after setContentView, so the drawer and content views are already attached.
        drawerManager.bindDrawerView(binding.drawer, binding.content)

        // Writes the default host only when none is stored; an existing value is kept.
        if (prefs.getStringOrEmpty("KEY_URL_HOST").isEmpty()) {
            prefs.putString("KEY_URL_HOST", "https://portal.example/")
        }

        viewModel.loadAccounts()
        // setupNavigation runs before handleIntentExtras, so the destination listener and the
        // toolbar menu are in place before any intent-driven navigation.
        setupNavigation()
        observeBonusItemVisibility()
        setupWindowInsets()
        // Reads the stored account synchronously, so the header has a title before accountDataFlow
        // emits.
        updateAccountHeader()
        handleIntentExtras(intent)

        // Only a progress value of exactly 100 triggers the update check; null and every other
        // value are ignored.
        GetUpdateBaseJob.progressLiveData.observe(this) { progress: Int? ->
            if (progress == 100) {
                checkUpdateState()
            }
        }

        // Jobs start here only when the GBSGE code is allowed. Reaching syncFragment also starts
        // them, regardless of that code.
        if (featureAccess.isAllowed(ServiceCode.GBSGE)) {
            jobsRunner.runJobs(this)
        }

        LogsSyncAdapter(this, true)

        // Each subscription is registered with this activity as owner and routes one event type to
        // one handler.
        eventBroker.subscribe<NavigationEvent.DeeplinkNavigate>(this) { event ->
            navigate(event)
        }
        eventBroker.subscribe<NavigationEvent.Home>(this) {
            resetNavigation()
        }
        eventBroker.subscribe<NavigationEvent.Retry>(this) {
            restartApp()
        }
        eventBroker.subscribe<NavigationEvent.AccountSwitched>(this) {
            refreshNavigationFragment()
        }
        // The menu's items open by their item (letters, loyalty cards, settings ...), else as a node.
        eventBroker.subscribe<NavigationEvent.TreenodeNavigate>(this) { event ->
            openNewActivity(event.treenode)
        }
        // Same header update as the accountDataFlow collector, but driven by a broker event.
        eventBroker.subscribe<NavigationEvent.LKInfo>(this) { event ->
            updateAccountInfo(event.accountData)
        }
        eventBroker.subscribe<NavigationEvent.UpdateTitle>(this) { event ->
            setTitle(event.title)
        }
        eventBroker.subscribe<NavigationEvent.Dismiss>(this) {
            dismiss()
        }

        requestNotificationPermission()

        // Back handling follows a fixed priority. First an open END drawer is closed; then, if any
        // entry lies below the current one, the back stack is popped; only when neither applies
        // does the activity finish. For example, on the start destination with the drawer closed,
        // back finishes the activity.
        onBackPressedDispatcher.addCallback {
            if (binding.drawer.isDrawerOpen(Gravity.END)) {
                binding.drawer.closeDrawer(Gravity.END)
            } else if (navController2.previousBackStackEntry != null) {
                navController2.popBackStack()
            } else {
                finish()
            }
        }
    }

    /**
     * The survey steps run only when SMART_SURVEY is allowed. The activity's intent then loses all
     * its extras, so the FROM_PUSH and LETTER_NEWS markers are no longer present in it.
     */
    override fun onDestroy() {
        super.onDestroy()
        networkManager.stop()
        if (featureAccess.isAllowed(ServiceCode.SMART_SURVEY)) {
            smartSurvey.refresh()
            smartSurvey.showDialog()
        }
        intent.replaceExtras(Bundle())
    }

    /**
     * Extras are handled first. For the deep link, an "extra_deeplink" string wins over the data
     * URI of an ACTION_VIEW intent; with neither present, only the extras are handled.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntentExtras(intent)
        val deeplink = intent?.getStringExtra("extra_deeplink")
        if (!deeplink.isNullOrEmpty()) {
            handleDeeplink(deeplink)
        } else if (intent?.action == Intent.ACTION_VIEW) {
            val uri: Uri? = intent.data
            if (uri != null) {
                handleDeeplink(uri.toString())
            }
        }
    }

    /**
     * Only request code 110 with RESULT_OK is handled. The data string is read on the IO
     * dispatcher and NumberPicked is sent back on the main thread. Null data yields an empty
     * label.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 110) {
            if (resultCode == android.app.Activity.RESULT_OK) {
                lifecycleScope.launch(Dispatchers.Main) {
                    val label = withContext(Dispatchers.IO) {
                        data?.dataString.orEmpty()
                    }
                    eventBroker.send(NavigationEvent.NumberPicked(label))
                }
            }
        }
    }

    /**
     * Writes to the custom toolbar title view rather than the window title.
     */
    override fun setTitle(titleId: Int) {
        binding.toolbarTitle.setText(titleId)
    }

    /**
     * A null or empty title is ignored, so the previous title stays. showError relies on this.
     */
    override fun setTitle(title: CharSequence?) {
        if (title != null && title.length > 0) {
            binding.toolbarTitle.text = title
        }
    }

    /**
     * When both keys are present, FROM_PUSH takes precedence and LETTER_NEWS is not handled.
     */
    private fun handleIntentExtras(intent: Intent?) {
        intent ?: return
        if (intent.extras?.containsKey("FROM_PUSH") == true) {
            handlePushData(intent)
        } else if (intent.extras?.containsKey("LETTER_NEWS") == true) {
            handleCardItem(intent)
        }
    }

    private fun handleDeeplink(url: String) {
        // Links can arrive with HTML-escaped ampersands. For example, "x?taskId=5&amp;message=ok"
        // becomes "x?taskId=5&message=ok", so getQueryParameter finds both taskId and message.
        val uri = Uri.parse(url.replace("&amp;", "&"))
        val message = uri.getQueryParameter("message")
        val taskId = uri.getQueryParameter("taskId")
        // taskId must parse as a positive Int to fetch a transaction. "5" calls
        // fetchTransaction("5"). "0", "abc" or a value beyond Int range such as "3000000000" fall
        // through to the message dialog, which shows "Error" when message is absent.
        if (taskId != null && (taskId.toIntOrNull() ?: 0) > 0) {
            viewModel.fetchTransaction(taskId)
        } else {
            this.showMessageDialog(message ?: "Error")
        }
    }

    /**
     * All three keys are read with getLong or getInt, which throw JSONException when a key is
     * missing. The payload must therefore carry TREENODE_ID, P_ITEM_ID and FK_ITEM_TYPE even when
     * a branch uses only one of them.
     */
    private fun handlePushData(intent: Intent?) {
        val data: String = intent?.getStringExtra("DATA") ?: "{}"
        val json = JSONObject(data)
        val treenodeId = json.getLong("TREENODE_ID")
        val pItemId = json.getLong("P_ITEM_ID")
        val itemType = json.getInt("FK_ITEM_TYPE")
        // Type 2 stores the item id in preferences, then pops home inclusively and navigates to it
        // again, giving a fresh home destination. Types in hiddenMenuItemIds open the node, 1000
        // opens promotions, and any other type is ignored.
        if (itemType == 2) {
            prefs.putLong("DYNAMIC_LINK_ITEM_ID", pItemId)
            navController2.popBackStack(R.id.homeFragment, true)
            navController2.navigate(R.id.homeFragment)
        } else if (itemType in hiddenMenuItemIds) {
            openTreenode(treenodeId)
        } else if (itemType == 1000) {
            openPromotions()
        }
    }

    fun updateAccountInfo(accountData: AccountData) {
        binding.toolbarTitle.text = if (accountData.isSegmentFlagSet) {
            accountData.currentPricePlan?.name
        } else {
            accountData.currentPricePlan?.name
        }
        // The survey view gets the account's value only when it differs from the one it already
        // holds. A null account value is passed as an empty string.
        if (accountData.medalliaCryptedNumber != smartSurvey.getValue()) {
            smartSurvey.showError(accountData.medalliaCryptedNumber ?: "")
        }
    }

    /**
     * The session is cleared before the setup screen starts. NEW_TASK together with CLEAR_TASK
     * replaces the whole task, so no earlier screen survives the restart.
     */
    private fun restartApp() {
        session.clear()
        finish()
        val loginIntent = intentBuilder.createSetupIntent().apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(loginIntent)
    }

    /**
     * Its outcome arrives in resultLauncher's callback above.
     */
    private fun launchLoginForResult() {
        resultLauncher.launch(intentBuilder.createQrScannerIntent())
    }

    /**
     * Does nothing when no account is stored. Otherwise the price plan name becomes the title, and
     * the segment flag picks between a colored content background and none.
     */
    private fun updateAccountHeader() {
        val accountData = AccountData.getStored()
        if (accountData != null) {
            binding.toolbarTitle.text = accountData.currentPricePlan?.name
            if (accountData.isSegmentFlagSet) {
                val color = ContextCompat.getColor(this@MainActivity, R.color.segment_background)
                binding.content.setBackgroundColor(color)
            } else {
                binding.content.background = null
            }
        }
    }

    /**
     * The header takes the system bars' top inset as its top padding and keeps its other paddings.
     * Returning CONSUMED stops the insets from being passed further down.
     */
    private fun setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.header) { v: View, insets: WindowInsetsCompat ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(v.paddingLeft, systemBarsInsets.top, v.paddingRight, v.paddingBottom)
            WindowInsetsCompat.CONSUMED
        }
    }

    private fun setupNavigation() {
        // Registered first, so later navigations, including those from the launch intent, reach
        // onDestinationChanged. NavController also reports the current destination to a newly
        // added listener when one exists.
        navController2.addOnDestinationChangedListener(this)

        binding.toolbar.inflateMenu(R.menu.main)
        // findItem may return null, hence the safe calls. Without the item, no custom icon or
        // click forwarding is set up.
        val letterNewsItem = binding.toolbar.menu.findItem(R.id.letterNewsItem)
        letterNewsItem?.setActionView(letterNewsFactory.createView(this))
        // The icon is the item's action view and takes its taps: they go to the item.
        letterNewsItem?.actionView?.setOnClickListener { binding.toolbar.menu.performIdentifierAction(R.id.letterNewsItem, 0) }

        // Returns true for the three ids it handles and false for any other item.
        binding.toolbar.setOnMenuItemClickListener { menuItem: MenuItem ->
            when (menuItem.itemId) {
                R.id.drawerItem -> {
                    if (drawerManager.isDrawerOpen()) {
                        drawerManager.closeDrawer()
                    } else {
                        drawerManager.openDrawer()
                    }
                    true
                }
                R.id.bonusItem -> {
                    launchLoginForResult()
                    true
                }
                // As the menu's letters item: from home, titled with the item's title.
                R.id.letterNewsItem -> {
                    // Popping to home without removing it puts the letter list directly above
                    // home.
                    navController2.popBackStack(R.id.homeFragment, false)
                    navController2.navigate(R.id.action_mainFragment_to_letterNewsListFragment, bundleOf("DATA" to menuItem.title.toString()), NavAnimOptions.createNavOptions())
                    true
                }
                else -> false
            }
        }

        // Holding the home button for more than 59 seconds opens the hidden screen
        var downTime = 0L
        // A short press calls performClick, which reaches the click listener set below, so a
        // normal tap still pops to home.
        binding.bottomBar.homeButton.setOnTouchListener { v: View, event: MotionEvent ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> downTime = System.currentTimeMillis()
                MotionEvent.ACTION_UP -> {
                    val elapsedTime = System.currentTimeMillis() - downTime
                    if (elapsedTime > 59000) {
                        navController2.navigate(R.id.hiddenFragment)
                    } else {
                        v.performClick()
                    }
                }
            }
            // Returning true keeps the button's own touch handling from clicking a second time.
            true
        }

        // Pops to home but keeps it; when home is not in the back stack, nothing changes.
        binding.bottomBar.homeButton.setOnClickListener {
            navController2.popBackStack(R.id.homeFragment, false)
        }

        binding.bottomBar.menuButton.setOnClickListener {
            // The menu screen gets DATA=true, while the fragment placed in navigationContainer
            // below gets DATA=false.
            navController2.navigate(R.id.menuFragment, bundleOf("DATA" to true), NavAnimOptions.createNavOptions())
        }

        // Ends the analytics session, then opens the node item's external link in the web intent
        // only when that link is non-empty. With no item or no link, nothing starts.
        binding.bottomBar.promotionsButton.setOnClickListener {
            analytics.endSession()
            val node = Treenodes(0L, fkItemId = -169L)
            if (node.fkItemId == -169L) {
                val link = node.item?.externalLink
                if (!link.isNullOrEmpty()) {
                    startActivity(intentBuilder.createHappyWebIntent(link))
                }
            }
        }

        // A new NavigationFragment replaces whatever the container holds each time onCreate runs.
        // refreshNavigationFragment later finds it through this same container id.
        supportFragmentManager.beginTransaction()
            .replace(R.id.navigationContainer, NavigationFragment().apply {
                arguments = bundleOf("DATA" to false)
            })
            .commit()
    }

    /**
     * The safe cast means nothing happens when the container is empty or holds another fragment
     * type.
     */
    private fun refreshNavigationFragment() {
        (supportFragmentManager.findFragmentById(R.id.navigationContainer) as? NavigationFragment)?.refreshContent()
    }

    /**
     * The config is read on the IO dispatcher and applied on the main thread. findItem is
     * dereferenced directly, so R.menu.main must contain bonusItem by the time this coroutine
     * resumes.
     */
    private fun observeBonusItemVisibility() {
        lifecycleScope.launch {
            val bonusItemVisible = withContext(Dispatchers.IO) {
                clientConfig.isBonusQrScannerVisible()
            }
            binding.toolbar.menu.findItem(R.id.bonusItem).setVisible(bonusItemVisible)
        }
    }

    private fun checkUpdateState() {
        // A forced update shows the dialog without a cancel button; NoUpdate does nothing.
        when (val result = updateChecker.checkForUpdate()) {
            is UpdateChecker.UpdateResult.UpdateAvailable -> showUpdateDialog(result.platform, false)
            is UpdateChecker.UpdateResult.ForceUpdate -> showUpdateDialog(result.platform, true)
            is UpdateChecker.UpdateResult.NoUpdate -> {}
        }
    }

    private fun showUpdateDialog(platform: Platform, isForceUpdate: Boolean) {
        // Release notes that are null, empty or the literal text "null" become an empty string,
        // leaving only the update message.
        val releaseNotes = platform.details.takeIf { !it.isNullOrEmpty() && it != "null" } ?: ""
        val builder = AlertDialog.Builder(this).apply {
            setMessage("${getString(R.string.update_message)}\n$releaseNotes")
            // Not cancelable, so the dialog closes only through a button. A forced update offers
            // only the positive button, which opens the platform link with ACTION_VIEW.
            setCancelable(false)
            if (!isForceUpdate) {
                setNegativeButton(R.string.cancel, null)
            }
            setPositiveButton(R.string.update) { _, _ ->
                Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(platform.link)
                    startActivity(this)
                }
            }
        }
        builder.create().show()
    }

    override fun dismiss() {
        val bottomBar: ContentBinding = binding.bottomBar
        // Runs only when an account is stored; without one, the bottom bar keeps its current
        // images and colors.
        val accountData = AccountData.getStored()
        if (accountData != null) {
            bottomBar.myBeelineButton.setImageResource(R.drawable.ic_my_beeline)
            if (accountData.isSegmentFlagSet) {
                bottomBar.menuIcon.setImageResource(R.drawable.ic_menu)
                bottomBar.menuLabel.setTextColor(getColorStateList(this, R.color.bottom_bar_text))
                bottomBar.promotionsIcon.setImageResource(R.drawable.ic_promotions)
            } else {
                bottomBar.menuIcon.setImageResource(R.drawable.ic_menu)
                bottomBar.promotionsIcon.setImageResource(R.drawable.ic_promotions)
                bottomBar.menuLabel.setTextColor(getColorStateList(this, R.color.bottom_bar_text))
            }
        }
    }

    override fun openNewActivity(treenode: Treenodes) {
        // Reached from TreenodeNavigate events and delegates to the inherited implementation,
        // which uses the dependencies object.
        super.openNewActivity(treenode)
    }

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        // Every change first clears the three buttons' selection, then reselects at most one of
        // them in the when below. Other destinations therefore leave all three unselected.
        TextViewUtils.setSelected(
            arrayOf<View>(binding.bottomBar.myBeelineButton, binding.bottomBar.promotionsButton, binding.bottomBar.homeButton),
            false
        )
        val layoutParams = binding.bottomBar.root.layoutParams as CoordinatorLayout.LayoutParams
        // The cast assumes the bottom bar's CoordinatorLayout params carry a
        // HideViewOnScrollBehavior; any other behavior makes it throw.
        val behavior = layoutParams.behavior as HideViewOnScrollBehavior<View?>
        behavior.slideIn(binding.bottomBar.root, true)
        // The bar slides back in immediately, while the app bar expands after a 300 ms delay.
        binding.appBar.postDelayed({ binding.appBar.setExpanded(true, true) }, 300L)

        when (destination.id) {
            R.id.homeFragment -> {
                binding.bottomBar.homeButton.setSelected(true)
                analytics.trackEvent(GeneralEvent.Main(this))
            }
            R.id.myBeelineFragment -> {
                binding.bottomBar.myBeelineButton.isSelected = true
                analytics.trackEvent(AppEvent.NamedEvent("rd5_MyBeeline"))
            }
            R.id.specialOfferFragment -> {
                // The offer id is built into the event name; an offer with id 7 sends
                // "rd5_SpecOfferBLS_7_Open" with its title as offer_name. A missing or
                // non-SpecialOffer argument sends nothing.
                val offer = arguments?.getSerializable("DATA") as? SpecialOffer
                if (offer != null) {
                    analytics.trackEvent(AppEvent.NamedEvent(
                        "rd5_SpecOfferBLS_${offer.id}_Open",
                        mapOf("offer_name" to offer.title)
                    ))
                }
            }
            R.id.treenodeFragment -> {
                // Both checks need arguments. The promotions event and selection need DATA equal
                // to the stored promotions node id; the help event needs DATA2 equal to -161. Both
                // can fire on the same arrival.
                val promoTreenode = prefs.getLong("PROMOTIONS_TREENODE_ID", -100500L)
                if (arguments != null) {
                    if (arguments.getLong("DATA", 0L) == promoTreenode) {
                        analytics.trackEvent(AppEvent.NamedEvent("rd5_Action"))
                        binding.bottomBar.promotionsButton.isSelected = true
                    }
                    if (arguments.getLong("DATA2", -100500L) == -161L) {
                        analytics.trackEvent(AppEvent.NamedEvent("rd5_Help_Click"))
                    }
                }
            }
            R.id.settingsFragment -> analytics.trackEvent(AppEvent.NamedEvent("rd5_Settings"))
            // Jobs start on every arrival at syncFragment.
            R.id.syncFragment -> jobsRunner.runJobs(this)
        }
    }

    /**
     * Everything runs only when SMART_SURVEY is allowed, so the setEnabled call receives the
     * result of that same check. Any exception is printed and swallowed, and the remaining steps
     * are skipped. For example, if showError throws, no listener is set and the pin is not
     * enabled.
     */
    override fun onCancel() {
        if (featureAccess.isAllowed(ServiceCode.SMART_SURVEY)) {
            try {
                smartSurvey.setEnabled(featureAccess.isAllowed(ServiceCode.SMART_SURVEY))
                // The stored value is passed only when preferences hold account data; a null value
                // becomes an empty string.
                if (prefs.contains("KEY_ACCOUNT_DATA")) {
                    smartSurvey.showError(AccountData.getStored()?.medalliaCryptedNumber ?: "")
                }
                smartSurvey.reset()
                smartSurvey.setChecked(false)
                // Each survey callback sends its own analytics event.
                smartSurvey.setListener(object : SettingsView.Listener {
                    override fun onClosed() {
                        analytics.trackEvent(AppEvent.NamedEvent("rd5_survey_close"))
                    }
                    override fun onCompleted() {
                        analytics.trackEvent(AppEvent.NamedEvent("rd5_survey_completed"))
                    }
                    override fun onPaused() {
                        analytics.trackEvent(AppEvent.NamedEvent("rd5_survey_pause"))
                    }
                    override fun onOpened() {
                        analytics.trackEvent(AppEvent.NamedEvent("rd5_survey_open"))
                    }
                })
                prefs.setPinEnabled(true)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Goes through setTitle(CharSequence), so an empty title leaves the current one.
     */
    override fun showError(title: String) = setTitle(title)

    override fun goBack() {
        super.goBack()
    }

    /**
     * Restores the title from the stored account; with none stored, the title stays.
     */
    override fun onRetry() {
        val accountData = AccountData.getStored()
        if (accountData != null) {
            binding.toolbarTitle.text = accountData.currentPricePlan?.name
        }
    }

    /**
     * Only closes the drawer.
     */
    override fun refresh() {
        drawerManager.closeDrawer()
    }

    override fun navigate(deeplink: NavigationEvent.DeeplinkNavigate) {
        // DeeplinkNavigate events from the broker subscription and from openPromotions and
        // openTreenode(Long) end up here.
        super.navigate(deeplink)
    }

    override fun openTreenode(treenode: Treenodes) {
        super.openTreenode(treenode)
    }

    private fun resetNavigation() {
        // Keeps home on the stack; when home is absent, popBackStack returns false and the stack
        // is unchanged.
        navController2.popBackStack(R.id.homeFragment, false)
    }

    private fun findNavHostController(activity: MainActivity): NavController {
        // Hard cast: this must run after setContentView has put a NavHostFragment under
        // navHostFragment, otherwise it throws. The lazy navController2 defers it to that point.
        val navHostFragment = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        return navHostFragment.navController
    }

    private fun handleCardItem(intent: Intent?) {
        // A missing or non-CardItem "DATA" extra only logs.
        val cardItem = intent?.extras?.getSerializable("DATA") as? CardItem
        if (cardItem != null) {
            // The card is marked viewed and LetterNewsChanged is sent before navigating, so
            // subscribers learn of the change before the news screen opens.
            viewedElement.markViewed(cardItem.id.toLong(), 1)
            eventBroker.send(NavigationEvent.LetterNewsChanged)
            navController2.navigate(R.id.letterNewsFragment, bundleOf("DATA" to cardItem), NavAnimOptions.createNavOptions())
        } else {
            AppLog.tagAll("NOTIFICATIONS_LN").info("News not provided")
        }
    }

    private fun openPromotions() {
        // The stored promotions node id is read with a fallback. The request goes through the
        // broker as a DeeplinkNavigate event, which the onCreate subscription routes to navigate.
        val promotionsTreenodeId = prefs.getLong("PROMOTIONS_TREENODE_ID", -100500L)
        eventBroker.send(NavigationEvent.DeeplinkNavigate(deeplinksProvider.getCategoryUri(promotionsTreenodeId)))
    }

    /**
     * Overload taking a raw id, distinct from openTreenode(Treenodes). It builds a category URI
     * and sends it through the broker the same way openPromotions does.
     */
    private fun openTreenode(treenodeId: Long) {
        eventBroker.send(NavigationEvent.DeeplinkNavigate(deeplinksProvider.getCategoryUri(treenodeId)))
    }
}
