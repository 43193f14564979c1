/*
 * Shows the intro screen of the authorization flow: a version subtitle, a language picker, buttons
 * that open web pages in a browser, and buttons that move on to login, registration or onboarding.
 * On view creation it reuses the menu object held by the host activity when that activity is an
 * OdpProvider; otherwise it asks IntroViewModel to load one. Results reach handleState through the
 * view model's resultLiveData. A success reveals the main group, stores the app id and msisdn in
 * Preferences, builds the language buttons and registers the push token. A failure shows a toast
 * and the retry button. The selected language in Preferences drives both the highlighted button
 * and which URL variant opens.
 */
package com.evsario.authorization.presentation.intro

import app.account3.AccountStore
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import appinfo.AppInfoProvider
import com.evsario.analytics.AnalyticsTracker2
import com.evsario.analytics.model.GeneralEvent
import com.evsario.app_logs.AppLogger
import com.evsario.authorization.OdpProvider
import com.evsario.authorization.R
import com.evsario.authorization.domain.intro.IntroViewModel
import com.evsario.authorization.presentation.registration.PhoneNumberSetupFragmentArgs
import com.evsario.components.BaseViewModel
import com.evsario.components.EventResult
import com.evsario.data.model.AccountData
import com.evsario.data.ussdmenu.Language
import com.evsario.data.ussdmenu.Languages
import com.evsario.data.ussdmenu.ODP
import app.authorization.AuthorizationMainBinding
import app.errors.describeError
import app.analytics.event.AppEvent
import app.codes.CodeFilter
import app.codes.ServiceCode
import app.navigation2.IntentFactory
import javax.inject.Inject
import app.locale.IntroResourceProvider
import app.log.AppLog
import app.navigation3.NavAnimOptions
import evsario.com.odp_utils.TextViewUtils
import app.prefs.Preferences
import app.view.SettingsView
import app.ui.extensions.showToastMessage

class IntroFragment : IntroFragmentBase() {
    @Inject
    lateinit var prefs: Preferences

    @Inject
    lateinit var appLogs: AppLogger

    @Inject
    lateinit var smartSurvey: SettingsView

    @Inject
    lateinit var localeManager: IntroResourceProvider

    @Inject
    lateinit var intentBuilder: IntentFactory

    @Inject
    lateinit var appInfo: AppInfoProvider

    @Inject
    lateinit var accountDataProvider: AccountStore

    private lateinit var binding: AuthorizationMainBinding

    @Inject
    lateinit var analytics: AnalyticsTracker2

    @Inject
    lateinit var featuresAccess: CodeFilter

    private val introViewModel by viewModels<IntroViewModel>()
    /**
     * Lazy, so the account is read from the store on first access and then cached for the
     * fragment's lifetime; that first access must come after injection.
     */
    private val accountData: AccountData by lazy { accountDataProvider.account }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Kept in a lateinit field, so any method that touches binding before onCreateView runs
        // throws UninitializedPropertyAccessException.
        binding = AuthorizationMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding
        // Debug builds append ".debug" to the formatted version, so if getString yields "X" the
        // subtitle reads "X.debug".
        if (appInfo.isDebug) {
            binding.subtitleText.text = String.format(
                "%s.%s", getString(
                    R.string.app_version, appInfo.versionName
                ), "debug"
            )
        } else {
            binding.subtitleText.text = getString(
                R.string.app_version, appInfo.versionName
            )
        }
        binding.iconOne.setOnClickListener { onHelpClick(it) }
        binding.overlay.setOnClickListener { onNumbersClick(it) }
        binding.divider.setOnClickListener { onPortingClick(it) }
        binding.separator.setOnClickListener { onSimChangeClick(it) }
        binding.dividerTwo.setOnClickListener { onRoamingClick(it) }
        TextViewUtils.resetTextView(binding.backToIntro)
        binding.backToIntro.setOnClickListener { onContinueClick(it) }
        binding.secondaryButton.setOnClickListener { onRegisterClick(it) }
        binding.refresh.setOnClickListener { onRetryClick(it) }
        // The observer is tied to viewLifecycleOwner, so a recreated view subscribes again and
        // LiveData replays the latest stored result to it.
        introViewModel.resultLiveData.observe(viewLifecycleOwner) { handleState(view, it) }

        // A load starts only when there is no result yet or the last one failed; a stored Success
        // is not reloaded and simply reaches the observer above.
        when (introViewModel.resultLiveData.value) {
            null, is EventResult.Failure -> {
                val activity = requireActivity()
                if (activity is OdpProvider) {
                    val odp = activity.ussdMenu
                    // Publishing the activity's cached menu directly skips loading, and the
                    // observer still receives it through handleState.
                    if (odp == null) introViewModel.loadAndPublish() else {
                        introViewModel.resultLiveData.value = EventResult.Success(odp)
                    }
                } else introViewModel.loadAndPublish()
            }
            else -> {}
        }
    }

    override fun getViewModel(): BaseViewModel = introViewModel

    /**
     * Only hides the spinner; the group and the retry button stay as they were.
     */
    override fun onNegative() {
        binding.progress.visibility = View.GONE
    }

    /**
     * Hides the group and the retry button while work runs; the group returns only on a successful
     * result and the retry button only after a failure.
     */
    override fun onPositive() {
        binding.progress.visibility = View.VISIBLE
        binding.group.visibility = View.GONE
        binding.refresh.visibility = View.GONE
    }

    /**
     * A null context means the fragment is detached, so nothing is stored. recreate reloads the
     * activity so resources pick up the new locale, and the log call after it still runs in this
     * call.
     */
    private fun changeLanguage(lang: String, context: Context?) {
        context ?: return
        localeManager.setLanguage(context, lang)

        analytics.trackEvent(GeneralEvent.ChangeLocale)
        activity?.recreate()

        logLanguageSelected(lang)
    }

    private fun logLanguageSelected(languages: String) {
        appLogs.logMessage("Open language_form selected lang: $languages")
    }

    /**
     * Any code other than "ru" or "en", including the "ka" default, opens the first URL; for
     * example a stored "de" opens ka. If no app can handle the URL, the error is only logged and
     * the user sees nothing.
     */
    private fun openUrl(ka: String, en: String, ru: String) {
        val lang = languageCode
        val url = when (lang) {
            "ru" -> ru
            "en" -> en
            else -> ka
        }
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            AppLog.errorWithThrowable(e, "No activity found to handle URL: $url")
        }
    }

    private fun saveAppInfo(odp: ODP) {
        // Languages are built only when the app id is non-empty, so a success without an id leaves
        // the language row empty.
        if (!odp.app?.id.isNullOrEmpty()) {
            prefs.putString("preferences_app_id_key", odp.app?.id.orEmpty())
            context?.let { context -> setupLanguages(context, odp.languages) }
        }
        // An empty msisdn leaves any previously stored value in place.
        if (!odp.heMsisdn.isNullOrEmpty()) {
            prefs.putString("KEY_HE_MSISDN", odp.heMsisdn)
        }
    }

    private fun setupLanguages(context: Context, languages: Languages?) {
        languages ?: return
        if (languages.isEmpty()) return
        // On a first run with no stored choice, the first listed language is applied, which also
        // recreates the activity.
        if (prefs.selectedLanguage.isEmpty()) {
            changeLanguage(languages[0].code, this.context)
        }
        val containers = binding.langContainer
        // A non-empty container means the buttons were already built for this view, so returning
        // avoids duplicates; this return also skips the smart survey step below.
        if (containers.childCount != 0) return
        val inflater = LayoutInflater.from(context)
        val selectColor = ContextCompat.getColor(context, R.color.selected_language)

        for (language in languages) {
            val view = inflater.inflate(
                R.layout.item_language, binding.langContainer, false
            ) as TextView
            // Titles are cut to their first three characters, for example "English" becomes "Eng".
            view.text = language.title.take(3)
            if (language.code == prefs.selectedLanguage) {
                view.setTextColor(selectColor)
            }
            // The tag carries the Language, so the click handler reads the code from the clicked
            // view itself.
            view.tag = language
            // Highlights the clicked button and resets every other child to black; changeLanguage
            // also recreates the activity on each click.
            view.setOnClickListener {
                val tag = it.tag as Language
                changeLanguage(tag.code, this.context)
                (it as TextView).setTextColor(selectColor)
                binding.langContainer.children.filter { childView ->
                    childView != it
                }.map { childView ->
                    childView as TextView
                }.forEach { childView -> childView.setTextColor(Color.BLACK) }
            }
            binding.langContainer.addView(view)
        }
        // Runs only when the service code is allowed, and any exception is printed and swallowed
        // so the built language list stays usable.
        if (featuresAccess.isAllowed(ServiceCode.SMART_SURVEY)) {
            try {
                smartSurvey.setText(prefs.selectedLanguage)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun handleState(view: View, state: EventResult<*>) {
        when (state) {
            is EventResult.Success -> {
                // The success value is cast to ODP, so a Success carrying any other type throws
                // ClassCastException here.
                val odp = state.value as ODP
                if (odp.isSuccessful) {
                    binding.group.visibility = View.VISIBLE
                    saveAppInfo(odp)
                    introViewModel.registerPushToken()
                } else {
                    // An unsuccessful response shows the server's error text or the default
                    // message, and the group stays hidden.
                    context?.let { it.showToastMessage(odp.error?.text ?: getString(R.string.error_default)) }
                }
            }
            is EventResult.Failure -> {
                // A failure without a throwable returns early, with no toast and no retry button.
                val e = state.event.peek() as Throwable?
                e ?: return
                context?.let { it.showToastMessage(describeError(e, view.context)) }
                // Posted to the button's message queue, so the retry button becomes visible after
                // this callback returns rather than inside it.
                binding.refresh.post(::showRefreshButton)
            }
        }.also { } // used as an expression so the when stays exhaustive
    }

    private fun showRefreshButton() {
        binding.refresh.visibility = View.VISIBLE
    }

    private fun onHelpClick(view: View) {
        val dest = NavHostFragment.findNavController(this).currentDestination
        // Navigates only while the intro screen is current, so a second tap after navigation has
        // started does not push login again; the analytics event is still sent for every tap.
        if (dest != null && dest.id == R.id.introFragment) {
            NavHostFragment.findNavController(this).navigate(R.id.loginFragment)
        }
        analytics.trackEvent(AppEvent.LoginClickEvent(languageCode))
    }

    private fun onNumbersClick(view: View) {
        // The three URLs differ only in the language path segment, and openUrl picks one of them
        // from languageCode.
        val ka = "https://operator.example/ka/numbers?type=esim&utm_source=myoperator_app&utm_medium=app_url&utm_campaign=app_users"
        val en = "https://operator.example/en/numbers?type=esim&utm_source=myoperator_app&utm_medium=app_url&utm_campaign=app_users"
        val ru = "https://operator.example/ru/numbers?type=esim&utm_source=myoperator_app&utm_medium=app_url&utm_campaign=app_users"
        openUrl(ka, en, ru)
        analytics.trackEvent(AppEvent.BuyNumberClickEvent(languageCode))
    }

    private fun onPortingClick(view: View) {
        val ka = "https://operator.example/ka/private-customers/porting?utm_source=myoperator_app&utm_medium=app_url&utm_campaign=app_users"
        val en = "https://operator.example/en/private-customers/porting?utm_source=myoperator_app&utm_medium=app_url&utm_campaign=app_users"
        val ru = "https://operator.example/ru/private-customers/porting?utm_source=myoperator_app&utm_medium=app_url&utm_campaign=app_users"
        openUrl(ka, en, ru)
        analytics.trackEvent(AppEvent.PortingClickEvent(languageCode))
    }

    private fun onSimChangeClick(view: View) {
        val ka = "https://operator.example/ka/sim-change?utm_source=myoperator_app&utm_medium=app_url&utm_campaign=app_users"
        val en = "https://operator.example/en/sim-change?utm_source=myoperator_app&utm_medium=app_url&utm_campaign=app_users"
        val ru = "https://operator.example/ru/sim-change?utm_source=myoperator_app&utm_medium=app_url&utm_campaign=app_users"
        openUrl(ka, en, ru)
        analytics.trackEvent(AppEvent.ChangeEsimClickEvent(languageCode))
    }

    private fun onRoamingClick(view: View) {
        val ka = "https://roaming.example/ka?utm_source=myoperator_app&utm_medium=app_url&utm_campaign=app_users"
        val en = "https://roaming.example/en?utm_source=myoperator_app&utm_medium=app_url&utm_campaign=app_users"
        val ru = "https://roaming.example/ru?utm_source=myoperator_app&utm_medium=app_url&utm_campaign=app_users"
        openUrl(ka, en, ru)
        analytics.trackEvent(AppEvent.TravelEsimClickEvent(languageCode))
    }

    private fun onContinueClick(view: View) {
        // Finishing the host activity after starting onboarding keeps the back button from
        // returning to this screen.
        startActivity(intentBuilder.createOnboardingIntent())
        activity?.finish()
        analytics.trackEvent(AppEvent.BackToIntroEvent(languageCode))
    }

    private fun onRegisterClick(view: View) {
        // Opens phone number setup with the generated argument bundle and the shared navigation
        // animations.
        NavHostFragment.findNavController(this).navigate(
            R.id.phoneNumberSetupFragment,
            PhoneNumberSetupFragmentArgs(null, true).toBundle(),
            NavAnimOptions.createNavOptions()
        )
        analytics.trackEvent(AppEvent.SignUpClickEvent(languageCode))
    }

    private fun onRetryClick(view: View) {
        // Retry always goes through the view model's load, even when the host activity holds a
        // cached menu.
        introViewModel.loadAndPublish()
    }

    /**
     * An empty or whitespace-only selection falls back to "ka", so analytics events and openUrl
     * always receive a non-blank code.
     */
    private val languageCode: String
        get() {
            val code = prefs.selectedLanguage
            return code.ifBlank { "ka" }
        }
}
