/*
 * Shows a promotional SMS consent screen and sends the user's choice to the view model. The view
 * model loads the consent settings for the id passed in the arguments, and the fragment binds
 * their localized texts. It then shows a switch when the account's current service codes include
 * the consent's on or off code, and a swipe area otherwise. Both the switch and a swipe open a
 * confirm dialog, and only a positive answer calls updateConsent. A successful update ends in a
 * message dialog and a pop of the back stack. An error brings the swipe area back. selectedConsent
 * and dialogShown are state shared by these paths.
 */
package ge.beeline.odp.mvvm.promotionalsms

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStateAtLeast
import androidx.navigation.fragment.findNavController
import com.evsario.components.BaseFragment
import com.evsario.components.BaseViewModel
import com.evsario.components.Resource
import com.evsario.data.model.AccountData
import core.Colors
import core.Ids
import core.PromoSmsEvents
import core.Strings
import core.Styles
import databinding.FragmentPromotionalSmsBinding
import dialogs.ConfirmDialog
import app.errors2.showError
import ge.beeline.odp.App
import ge.beeline.odp.mvvm.promotionalsms.data.model.PromoSmsConsent2
import ge.beeline.odp.mvvm.promotionalsms.data.model.PromoSmsResponse
import ge.beeline.odp.mvvm.promotionalsms.viewmodel.PromotionalSmsViewModel
import ge.beeline.odp.mvvm.promotionalsms.viewmodel.PromotionalSmsViewModelFactory
import kotlinx.coroutines.launch
import app.prefs.Preferences
import kotlin.math.abs

class PromotionalSMSFragment : BaseFragment() {

    /**
     * Both fields are set by the injection in init, and the viewModels delegate only reads factory
     * the first time viewModel is accessed.
     */
    lateinit var factory: PromotionalSmsViewModelFactory
    lateinit var prefs: Preferences

    private lateinit var viewBinding: FragmentPromotionalSmsBinding

    private val viewModel: PromotionalSmsViewModel by viewModels { factory }

    /**
     * When there are no arguments or no "DATA" key, this yields -100500L, and that value is passed
     * to load unchanged.
     */
    private val dataId: Long by lazy {
        arguments?.getLong("DATA", -100500L) ?: -100500L
    }

    /**
     * The last consent value the user confirmed, or found on the account when it has the on code.
     * A cancelled switch toggle reverts to it.
     */
    private var selectedConsent: Boolean = false
    private var dialogShown: Boolean = false

    init {
        // This runs at construction, before any lifecycle callback, so factory and prefs are set
        // before onViewCreated reads viewModel.
        App.instance().component().promotionalSmsComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentPromotionalSmsBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun provideViewModel(): BaseViewModel {
        return viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeConsent()

        viewBinding.content.visibility = View.VISIBLE

        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            viewBinding.progress.visibility = if (isLoading) View.VISIBLE else View.GONE
        }

        viewModel.updateResult.observe(viewLifecycleOwner) { state ->
            when (state) {
                is Resource.Success<*> -> {
                    // This is an unchecked cast, so any other payload type throws
                    // ClassCastException here.
                    val data = state.data as PromoSmsResponse

                    AlertDialog.Builder(
                        N1(),
                        Styles.alertDialogTheme
                    )
                        .h(data.status.message)
                        .d(false)
                        .m(Strings.ok) { dialog, _ ->
                            dialog.dismiss()
                            lifecycleScope.launch {
                                // Navigation waits until the fragment is resumed. It pops only if
                                // the current destination is still this screen, so a late tap
                                // after leaving does not pop some other screen.
                                whenStateAtLeast(Lifecycle.State.RESUMED) {
                                    val navController = findNavController()
                                    val currentNavEntry = navController.currentDestination
                                    if (currentNavEntry?.id == Ids.promotionalSmsFragment) {
                                        PromoSmsEvents.instance().post(true)
                                        navController.popBackStack(Ids.popUpDestination, false)
                                    }
                                }
                            }
                        }
                        .s()
                }

                is Resource.Error<*> -> {
                    // On a failed update the swipe area comes back and the switch is hidden, so
                    // the user can swipe again.
                    viewBinding.consentSwitch.visibility = View.GONE
                    viewBinding.swipeView.visibility = View.VISIBLE
                    setupSwipe()

                    // The content may be null, and then no error is shown.
                    val t = state.event.getContentIfNotHandled() as Throwable?
                    if (t != null) {
                        activity?.let {
                            showError(it, t)
                        }
                    }
                }
            }
        }
    }

    private fun observeConsent() {
        // The view model is reset before loading, so a new load starts from its reset state.
        viewModel.reset()
        viewModel.load(dataId)
        viewModel.consent.observe(viewLifecycleOwner) { consent: PromoSmsConsent2? ->
            if (consent != null) {
                bindTexts(consent)
                // Wrapping a single list and flattening it gives that same list. If the account
                // data or its currentServices is null, socList is empty and the else branch shows
                // the swipe area.
                listOf(
                    AccountData.d()?.currentServices?.map { it.soc } ?: emptyList()
                ).flatten().let { socList ->
                    val isFormDetails = consent.serviceOn in socList
                    val isServiceOff = consent.serviceOff in socList

                    // The on code is checked first. So an account with both codes, for example
                    // socList = [on, off], gets a checked switch.
                    when {
                        isFormDetails -> {
                            selectedConsent = true
                            viewBinding.consentSwitch.apply {
                                visibility = View.VISIBLE
                                isChecked = true
                                viewBinding.swipeView.visibility = View.GONE
                                // The listener is attached after isChecked is set, so setting the
                                // initial state opens no dialog.
                                setCheckListener()
                            }
                        }

                        isServiceOff -> {
                            // selectedConsent is left as it was here, which is false on first
                            // load.
                            viewBinding.consentSwitch.apply {
                                visibility = View.VISIBLE
                                isChecked = false
                                viewBinding.swipeView.visibility = View.GONE
                                setCheckListener()
                            }
                        }

                        else -> {
                            viewBinding.consentSwitch.visibility = View.GONE
                            viewBinding.swipeView.visibility = View.VISIBLE
                            setupSwipe()
                        }
                    }
                }
            }
        }
    }

    private fun setupSwipe() {
        // downX lives in the listener's closure and is shared by all events of one gesture. The
        // threshold is in the same pixel units as event.x.
        var downX = 0f
        val swipeThreshold = 100f

        viewBinding.swipeView.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    dialogShown = false
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    val deltaX = event.x - downX
                    // For example, a touch down at x=40 and a move to x=150 give deltaX=110, which
                    // is past 100 and positive, so it asks to consent. A move to x=-70 gives -110
                    // and asks to withdraw.
                    if (abs(deltaX) > swipeThreshold) {
                        showConfirmDialog(deltaX > 0)
                        // forward the gesture to the switch
                        val switchEvent = MotionEvent.obtain(event)
                        // obtain makes a copy for the switch, and the copy is recycled once it has
                        // been dispatched.
                        viewBinding.consentSwitch.dispatchTouchEvent(switchEvent)
                        switchEvent.recycle()
                    }
                    // DOWN and MOVE return true so the view keeps getting the rest of the gesture.
                    // Any other action returns false.
                    true
                }

                else -> false
            }
        }

        viewBinding.swipeView.isClickable = true
        viewBinding.swipeView.isFocusable = true
    }

    private fun showConfirmDialog(toConsent: Boolean) {
        // Every MOVE past the threshold calls this again, and the flag keeps it to one dialog per
        // swipe. It is cleared when a new swipe starts and by a cancel.
        if (dialogShown) return
        dialogShown = true
        val dialog = ConfirmDialog.newInstance(getString(Strings.promoSmsConfirm), true)
            .apply {
                setOnPositiveClick {
                    // The switch is shown and set before its listener is attached, so this change
                    // opens no second dialog.
                    viewModel.updateConsent(toConsent)
                    selectedConsent = toConsent
                    viewBinding.swipeView.visibility = View.GONE
                    viewBinding.consentSwitch.visibility = View.VISIBLE
                    viewBinding.consentSwitch.isChecked = toConsent
                    setCheckListener()
                    k2()
                }
                setOnNegativeClick {
                    // Cancelling clears the flag and brings back the swipe area, so a new swipe
                    // can ask again.
                    dialogShown = false
                    viewBinding.swipeView.visibility = View.VISIBLE
                    viewBinding.consentSwitch.visibility = View.GONE
                    k2()
                }
            }
        // The switch already shows the swiped value while the dialog is open. A positive answer
        // keeps it, and a negative one hides it again.
        viewBinding.swipeView.visibility = View.GONE
        viewBinding.consentSwitch.visibility = View.VISIBLE
        viewBinding.consentSwitch.isChecked = toConsent
        dialog.y2(X(), null)
    }


    private fun bindTexts(consent: PromoSmsConsent2) {
        val currentLocale = prefs.getLanguage()
        // Only "ru" and "en" choose their own text. Any other language code falls back to local,
        // and this holds for all three values.
        val detailsLink = if (currentLocale == "ru") {
            consent.infoText.ru
        } else if (currentLocale == "en"){
            consent.infoText.en
        } else {
            consent.infoText.local
        }
        val detailsText = if (currentLocale == "ru") {
            consent.linkText.ru
        } else if (currentLocale == "en") {
            consent.linkText.en
        } else {
            consent.linkText.local
        }
        val serviceOnText = if (currentLocale == "ru") {
            consent.linkUrl.ru
        } else if (currentLocale == "en") {
            consent.linkUrl.en
        } else {
            consent.linkUrl.local
        }

        // The info text is shown plain. The link text gets a color and an underline over its whole
        // length, and a tap opens the link URL with ACTION_VIEW.
        viewBinding.infoText.text = detailsLink

        val color = ContextCompat.getColor(N1(), Colors.linkColor)
        val popUpLabelSpannable = SpannableString(detailsText)
        popUpLabelSpannable.setSpan(
            ForegroundColorSpan(color),
            0, popUpLabelSpannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        popUpLabelSpannable.setSpan(
            UnderlineSpan(),
            0, popUpLabelSpannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        viewBinding.linkText.text = popUpLabelSpannable

        viewBinding.linkText.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(serviceOnText)))
        }
    }

    private fun setCheckListener() {
        // Old listeners are cleared first, so only one checked-change listener is ever attached.
        viewBinding.consentSwitch.setOnClickListener(null)
        viewBinding.consentSwitch.setOnCheckedChangeListener(null)
        // Every toggle opens a confirm dialog. The switch already shows the new value while the
        // user answers.
        viewBinding.consentSwitch.setOnCheckedChangeListener { view, isChecked ->
            ConfirmDialog.newInstance(getString(Strings.promoSmsConfirm), true)
                .apply {
                    setOnPositiveClick {
                        viewModel.updateConsent(isChecked)
                        selectedConsent = isChecked
                        k2()
                    }
                    setOnNegativeClick {
                        // The listener is detached before isChecked is restored to
                        // selectedConsent, so the revert opens no new dialog, and then it is
                        // attached again.
                        viewBinding.consentSwitch.setOnCheckedChangeListener(null)
                        viewBinding.consentSwitch.isChecked = selectedConsent
                        setCheckListener()
                        k2()
                    }
                }
                .y2(X(), null)
        }
    }
}
