/*
 * Shows the authorization intro screen: it gets an ODP result and uses it to show the main
 * content, store the app id and header MSISDN, and build a row of language buttons. The result
 * comes from the view model, or straight from the host activity when it already holds one. The
 * fragment observes the view model's LiveData `resource`, and each value is drawn by
 * `handleResult`, which in turn drives `saveOdpData` and `setupLanguages`. Call order matters:
 * `onAttach` injects every dependency before the view model is created, and `onCreateView` must
 * set `binding` before `onViewCreated` or any click handler uses it. Buttons navigate inside the
 * nav graph, open localized web pages, or restart through `intentBuilder`. Changing the locale
 * stores it, tracks it, recreates the activity and logs it.
 */
package ge.beeline.odp.mvvm.authorization.presentation.intro

import analytics.Analytics
import intents.IntentBuilder
import navigation.NavOptionsBuilder
import features.Feature
import features.FeaturesAccess
import survey.SmartSurvey
import databinding.IntroBinding
import events.IntroEvent
import locale.LocaleManager
import preferences.Prefs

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

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.evsario.analytics.model.GeneralEvent
import com.evsario.components.BaseFragment
import com.evsario.components.BaseViewModel
import com.evsario.components.Resource
import com.evsario.data.model.AccountData
import com.evsario.data.ussdmenu.Language
import com.evsario.data.ussdmenu.Languages
import com.evsario.data.ussdmenu.ODP

import ge.beeline.odp.mvvm.authorization.di.AuthorizationComponentProvider
import ge.beeline.odp.mvvm.authorization.domain.intro.IntroViewModel
import ge.beeline.odp.mvvm.authorization.domain.intro.IntroViewModelFactory
import ge.beeline.odp.mvvm.authorization.presentation.registration.RegistrationDirections

import app.R

import ui.showToast
import logging.Logger
import com.evsario.app_logs.AppLogs
import evsario.com.odp_utils.underline
import host.OdpHost
import errors.getMessage

import javax.inject.Inject

class IntroFragment : BaseFragment() {

    @Inject
    lateinit var localeManager: LocaleManager

    @Inject
    lateinit var intentBuilder: IntentBuilder

    private lateinit var binding: IntroBinding

    @Inject
    lateinit var viewModelFactory: IntroViewModelFactory

    @Inject
    lateinit var analytics: Analytics

    @Inject
    lateinit var featuresAccess: FeaturesAccess

    @Inject
    lateinit var prefs: Prefs

    @Inject
    lateinit var appLogs: AppLogs

    @Inject
    lateinit var smartSurvey: SmartSurvey

    /**
     * Created on first access with `viewModelFactory`, so it must not be touched before `onAttach`
     * has run the injection.
     */
    private val viewModel: IntroViewModel by viewModels { viewModelFactory }

    private val accountDataLazy = lazy { AccountData.getInstance() }

    // Saved locale, or "ka" when none is set
    private val language get() = prefs.locale.ifBlank { "ka" }

    /**
     * Gives `BaseFragment` the same view model instance this fragment observes.
     */
    override val baseViewModel: BaseViewModel get() = viewModel

    override fun onAttach(context: Context) = super.onAttach(context).also {
        (context.applicationContext as AuthorizationComponentProvider).authorizationComponent().inject(this)
    }

    /**
     * Does nothing when the fragment has no context, for example after detaching. Otherwise it
     * saves the locale, tracks the change and recreates the activity so the new locale takes
     * effect. The log call still runs in this same call, after `recreate` is requested.
     */
    private fun changeLocale(lang: String, context: Context?) {
        context ?: return
        localeManager.setLocale(context, lang)
        analytics.track(GeneralEvent.ChangeLocale)
        activity?.recreate()
        logLanguageSelected(lang)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // `attachToRoot` is false because the fragment manager adds the returned root to
        // `container` itself.
        binding = IntroBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            continueButton.setOnClickListener(::onContinueClick)
            numbersButton.setOnClickListener(::onNumbersClick)
            portingButton.setOnClickListener(::onPortingClick)
            simChangeButton.setOnClickListener(::onSimChangeClick)
            backToIntro.underline()
            backToIntro.setOnClickListener(::onBackClick)
            registerButton.setOnClickListener(::onRegisterClick)
            refresh.setOnClickListener(::onRetryClick)
        }

        // Tied to `viewLifecycleOwner`, so the observer goes away with the view. When a new view
        // observes again, LiveData hands it the cached value, and a stored Success is drawn again
        // without a reload.
        viewModel.resource.observe(viewLifecycleOwner) { handleResult(view, it) }
        val currentResult = viewModel.resource.value
        // Load only when nothing is loaded yet or the last load failed; reuse the host's ODP if it has one
        if (currentResult == null || currentResult is Resource.Error) {
            val hostActivity = requireActivity()
            if (hostActivity is OdpHost) {
                val odp = hostActivity.odp
                if (odp != null) {
                    // Setting the value directly skips the load, and the observer registered above
                    // draws it at once.
                    viewModel.resource.value = Resource.Success(odp)
                } else {
                    viewModel.retry()
                }
            } else {
                viewModel.retry()
            }
        }
    }

    /**
     * Only hides the spinner; `group` and `refresh` stay hidden until `handleResult` shows one of
     * them.
     */
    override fun hideProgress() {
        binding.progress.isVisible = false
    }

    override fun showProgress() {
        with(binding) {
            progress.isVisible = true
            group.isVisible = false
            refresh.isVisible = false
        }
    }

    private fun onContinueClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // Navigating only while the intro is the current destination avoids a failed `navigate`
        // when a second tap arrives after leaving. The click is tracked either way.
        if (findNavController().currentDestination?.id == R.id.introFragment)
            findNavController().navigate(R.id.action_intro_continue)
        analytics.track(IntroEvent.ContinueClick(language))
    }

    private fun openLocalizedUrl(
        urlKa: String,
        urlEn: String,
        urlRu: String,
    ) {
        // For example, "ru" opens `urlRu` and "en" opens `urlEn`. "ka" and any other value, such
        // as "de", fall back to `urlKa`.
        val urlToOpen = when (language) {
            "ru" -> urlRu
            "en" -> urlEn
            else -> urlKa
        }

        try {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(urlToOpen)
            }
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger.d(e, "No activity found to handle URL: $urlToOpen")
        }
    }

    private fun handleResult(view: View, odpResult: Resource) {
        when (odpResult) {
            is Resource.Success -> {
                // Assumes `Success` always carries an `ODP`, since the cast throws otherwise. A
                // result whose `isSuccess` is false shows the server's message, or the general
                // error string when it has none.
                with(odpResult.data as ODP) {
                    if (this.isSuccess) {
                        binding.group.isVisible = true
                        saveOdpData(this)
                        // The view model is told only after the prefs have been written.
                        viewModel.onDataSaved()
                    } else {
                        context?.let {
                            it.showToast(this.error?.message ?: getString(R.string.error_general))
                        }
                    }
                }
            }

            is Resource.Error -> {
                // Nothing happens when the event holds no throwable, so the retry button stays
                // hidden in that case.
                odpResult.event.value?.let { throwable ->
                    context?.let { context ->
                        context.showToast(throwable.getMessage(view.context))
                    }
                    // The visibility change is posted to the view's queue instead of being applied
                    // inside this callback.
                    binding.refresh.post {
                        binding.refresh.isVisible = true
                    }
                }
            }
        }
    }

    private fun saveOdpData(result: ODP) {
        // A non-empty app id gates both the save and the language setup, so without one no
        // language buttons are built. The header MSISDN below is saved on its own.
        result.appId?.id?.takeIf { it.isNotEmpty() }?.let {
            prefs.putString("preferences_app_id_key", result.appId?.id ?: "")
            context?.let { ctx -> setupLanguages(ctx, result.languages) }
        }
        result.heMSISDN?.takeIf { it.isNotEmpty() }?.let {
            prefs.putString("KEY_HE_MSISDN", result.heMSISDN)
        }
    }

    private fun setupLanguages(
        context: Context,
        languages: Languages?,
    ) {
        // Example: with languages [ka, en, ru] and no stored locale, "ka" becomes the locale and
        // the activity is recreated.
        if (languages.isNullOrEmpty()) return
        if (prefs.locale.isEmpty())
            changeLocale(languages[0].locale, this.context)
        // Stops duplicate buttons when a later result reaches the same view, for example when the
        // observer is fed again.
        if (binding.langContainer.childCount != 0) return
        val inflater = LayoutInflater.from(context)
        @ColorInt val selectedColor = ContextCompat.getColor(context, R.color.language_selected)
        for (language in languages) {
            val langView =
                inflater.inflate(R.layout.item_language, binding.langContainer, false) as TextView
            // A long name is cut to three characters, so "English" shows as "Eng".
            langView.text = language.name.take(3)
            if (language.locale == prefs.locale) {
                langView.setTextColor(selectedColor)
            }
            // The tag holds the `Language`, which `onLanguageClick` reads back to get its locale.
            langView.tag = language
            langView.setOnClickListener { clicked -> onLanguageClick(selectedColor, clicked) }
            binding.langContainer.addView(langView)
        }
        // Runs only when the feature is enabled; any exception is printed and not rethrown.
        if (featuresAccess.isEnabled(Feature.SMART_SURVEY)) {
            try {
                smartSurvey.language = prefs.locale
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun onNumbersClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // Each link is the base, then a language segment, then `urlDetails`; `openLocalizedUrl`
        // picks one of the three by the current language.
        val baseUrl = "https://operator.example/"

        val urlDetails =
            "numbers?type=esim&utm_source=myoperator_app&utm_medium=app_url&utm_campaign=app_users"

        openLocalizedUrl(
            urlKa = baseUrl + "ka/" + urlDetails,
            urlEn = baseUrl + "en/" + urlDetails,
            urlRu = baseUrl + "ru/" + urlDetails,
        )
        analytics.track(IntroEvent.NumbersClick(language))
    }

    private fun onPortingClick(@Suppress("UNUSED_PARAMETER") view: View) {
        val baseUrl = "https://operator.example/"

        val urlDetails =
            "private-customers/porting?utm_source=myoperator_app&utm_medium=app_url&utm_campaign=app_users"

        openLocalizedUrl(
            urlKa = baseUrl + "ka/" + urlDetails,
            urlEn = baseUrl + "en/" + urlDetails,
            urlRu = baseUrl + "ru/" + urlDetails,
        )
        analytics.track(IntroEvent.PortingClick(language))
    }

    private fun onSimChangeClick(@Suppress("UNUSED_PARAMETER") view: View) {
        val baseUrl = "https://operator.example/"

        val urlDetails =
            "sim-change?utm_source=myoperator_app&utm_medium=app_url&utm_campaign=app_users"

        openLocalizedUrl(
            urlKa = baseUrl + "ka/" + urlDetails,
            urlEn = baseUrl + "en/" + urlDetails,
            urlRu = baseUrl + "ru/" + urlDetails,
        )
        analytics.track(IntroEvent.SimChangeClick(language))
    }

    private fun onBackClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // Starts the activity built by `intentBuilder` and finishes the current one.
        startActivity(intentBuilder.build())
        activity?.finish()
        analytics.track(IntroEvent.BackClick(language))
    }

    private fun onRetryClick(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.retry()
    }

    private fun onRegisterClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // Opens registration with the built arguments and the default nav options.
        findNavController().navigate(
            R.id.action_intro_to_registration,
            RegistrationDirections(null, true).toBundle(),
            NavOptionsBuilder.defaultOptions(),
        )
        analytics.track(IntroEvent.RegisterClick(language))
    }

    private fun onLanguageClick(@ColorInt selectedColor: Int, selectedLang: View) {
        // Relies on the tag set in `setupLanguages`.
        val lang = (selectedLang.tag as Language).locale
        changeLocale(lang, this.context)
        (selectedLang as TextView).setTextColor(selectedColor)
        // Casts every other child to `TextView`, so `langContainer` must hold only the inflated
        // language items. Each of them turns black and only the tapped one keeps `selectedColor`.
        binding.langContainer.children.filter { view -> view != selectedLang }.map { view -> view as TextView }.forEach { view ->
            view.setTextColor(Color.BLACK)
        }
    }

    private fun logLanguageSelected(lang: String) {
        appLogs.log("Open language_form selected lang: $lang")
    }

}
