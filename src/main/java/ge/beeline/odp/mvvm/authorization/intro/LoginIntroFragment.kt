/*
 * Shows the intro screen of authorization: two buttons lead to login or to phone-number setup
 * (with isLogin true), and a row of language labels is built from a list the view model loads.
 * onViewCreated wires the buttons, observes languagesResult and then calls loadLanguages. A
 * Success result goes to showLanguages, which builds the labels once and may set a default locale.
 * Tapping a label starts changeLanguage, whose coroutine is kept in languageJob, and a second
 * coroutine waits for that job before recreating the activity.
 */
package ge.beeline.odp.mvvm.authorization.intro

import analytics.FirebaseLogger
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import base.BaseViewModel
import com.evsario.data.db.tables.Languages
import com.evsario.data.model.AccountData
import common.LocaleHelper
import common.Resource
import database.LocalDatabase
import extensions.showError
import features.FeatureManager
import ge.ViewModelFactory
import ge.beeline.odp.App
import ge.beeline.odp.R
import ge.beeline.odp.mvvm.authorization.registration.PhoneNumberSetupFragment
import integrations.LocalizationService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import prefs.AppPrefs

class LoginIntroFragment : BaseFragment(R.layout.fragment_intro) {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    @Inject
    lateinit var firebaseLogger: FirebaseLogger
    /**
     * Holds the latest language-change coroutine so the label click handler can join it. Each call
     * to changeLanguage overwrites it.
     */
    private var languageJob: Job? = null
    /**
     * Lazy, so the first access happens after init has injected viewModelFactory.
     */
    private val viewModel by lazy {
        ViewModelProvider(viewModelStore, viewModelFactory).get(IntroViewModel::class.java)
    }

    /**
     * Injection runs at construction, so both injected fields are set before onViewCreated reads
     * viewModel.
     */
    init {
        App.component.inject(this)
    }

    /**
     * Returns without action when context is null. It clears the local database cache on the IO
     * dispatcher, then on Main passes user data to the logger, applies the locale and refreshes
     * the labels.
     */
    private fun changeLanguage(language: String, context: Context?) {
        if (context == null) return
        languageJob = lifecycleScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                LocalDatabase.clearCache()
            }
            val accountData = AppPrefs.get("KEY_ACCOUNT_DATA") as AccountData?
            firebaseLogger.setUserData(AppPrefs.getUserId(), AppPrefs.getSelectedLanguage(), accountData?.medalliaCryptedNumber ?: "")
            LocaleHelper.setLocale(context, language)
            updateLabels()
        }
    }

    private fun onLoginClicked() {
        // Navigates only while this fragment is the current destination, so a second tap after the
        // destination has changed does not fire the action again.
        if (findNavController().currentDestination?.id == R.id.loginIntroFragment) {
            findNavController().navigate(R.id.action_loginIntroFragment_to_loginFragment)
        }
    }

    private fun onRegisterClicked() {
        val bundle = PhoneNumberSetupFragment.createArguments(isLogin = true)
        if (findNavController().currentDestination?.id == R.id.loginIntroFragment) {
            findNavController().navigate(R.id.action_loginIntroFragment_to_phoneNumberSetupFragment, bundle)
        }
    }

    private fun handleLanguagesState(view: View, state: Resource<*>) {
        when (state) {
            is Resource.Success -> {
                // Success data is treated as a list of Languages.
                val list = state.data as List<Languages>
                showLanguages(view.context, list)
            }
            is Resource.Error -> {
                // The error is shown only when getContentIfNotHandled returns content and the
                // fragment still has a context.
                state.error.getContentIfNotHandled()?.let {
                    context?.let { context ->
                        context.showError(it)
                    }
                }
            }
        }
    }

    private fun showLanguages(context: Context, list: List<Languages>) {
        // With no saved language, the first language in the list becomes the locale.
        if (AppPrefs.getSelectedLanguage().isNullOrEmpty() && list.isNotEmpty()) {
            changeLanguage(list[0].langCode, this.context)
        }
        if (list.isNotEmpty()) {
            val layoutLangContainer = requireView().findViewById<LinearLayout>(R.id.lang_container)
            // A container that already has children means the labels exist, so a repeated Success
            // result adds no duplicates.
            if (layoutLangContainer.childCount > 0) return
            val inflater = LayoutInflater.from(context)
            val selectedColor = ContextCompat.getColor(context, R.color.langSelectedColor)
            for (item in list) {
                val tv = inflater.inflate(R.layout.item_lang, layoutLangContainer, false) as TextView
                // Shows at most the first three characters of the title, so "English" becomes
                // "Eng".
                tv.text = item.langTitle.take(3)
                if (item.langCode == AppPrefs.getSelectedLanguage()) {
                    tv.setTextColor(selectedColor)
                }
                // The Languages item is stored in the tag so the shared click lambda can read the
                // code from the clicked view.
                tv.tag = item
                tv.setOnClickListener { v ->
                    val langItem = v.tag as Languages
                    val langCode = langItem.langCode
                    changeLanguage(langCode, this.context)
                    (v as TextView).setTextColor(selectedColor)
                    // Reset the colour of every other language label
                    val parent = requireView().findViewById<LinearLayout>(R.id.lang_container)
                    val children = parent.children.filter { it != v }
                    val childTextViews = children.map { it as TextView }
                    for (child in childTextViews) {
                        child.setTextColor(Color.BLACK)
                    }
                    // Recreating the activity, once the locale change completes, rebuilds the
                    // screen under the new locale.
                    lifecycleScope.launch(Dispatchers.Main) {
                        // If languageJob is null, no wait happens before recreate.
                        languageJob?.join()
                        activity?.recreate()
                    }
                }
                layoutLangContainer.addView(tv)
            }
            // When the feature with id 98 is enabled, the saved language is also passed to
            // LocalizationService. Any exception is printed and ignored, so the labels stay in
            // place.
            if (FeatureManager.getInstance().isEnabled(98)) {
                try {
                    LocalizationService.setLanguage(AppPrefs.getSelectedLanguage())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Reloads the three string resources so the visible texts follow the locale just set.
     * requireView throws if the view no longer exists.
     */
    private fun updateLabels() {
        requireView().findViewById<Button>(R.id.btn_enter).setText(R.string.action_enter)
        requireView().findViewById<Button>(R.id.btn_registration).setText(R.string.title_registration)
        requireView().findViewById<TextView>(R.id.tv_title).setText(R.string.title_my_beeline)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.btn_enter).setOnClickListener { onLoginClicked() }
        requireView().findViewById<Button>(R.id.btn_registration).setOnClickListener { onRegisterClicked() }

        // Updates are tied to the view lifecycle, so results stop arriving after the view is
        // destroyed.
        viewModel.languagesResult.observe(viewLifecycleOwner) { handleLanguagesState(view, it) }
        viewModel.loadLanguages()
    }

    /**
     * Gives BaseFragment the same view model instance this fragment uses.
     */
    override fun getBaseViewModel(): BaseViewModel {
        return viewModel
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
