/*
 * Runs the intro screen. When the view is created it wires the login, phone-setup and refresh
 * buttons, observes the view model's ODP result, and requests registration unless a non-failure
 * result is already held. A successful result reveals the content group, stores the app id and
 * MSISDN in preferences, and builds a row of language buttons. A failed result shows a message
 * and, when the failure event yields a throwable, reveals the refresh icon. Picking a language
 * clears the local database, sets the locale, updates the logger's user properties, recreates the
 * activity and appends a timestamped line to the stored log.
 */
package ge.beeline.odp.mvvm.authorization.intro

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.evsario.data.model.AccountData
import com.evsario.data.ussdmenu.Error
import com.evsario.data.ussdmenu.Language
import com.evsario.data.ussdmenu.Languages
import com.evsario.data.ussdmenu.ODP
import dc.LocalDatabase
import ed.ViewIds
import ff.LogStore
import ge.ViewModelFactory
import ge.beeline.odp.App
import ge.beeline.odp.R
import ge.beeline.odp.mvvm.authorization.registration.PhoneNumberSetupFragment
import ki.Logger
import nh.FeatureToggle
import ph.AppPrefs
import sf.LocaleHelper
import sf.Resource
import uc.LanguageSync
import vd.ViewUtils
import wd.FirebaseLogger
import xd.BaseFragment
import xd.BaseViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IntroFragment : BaseFragment(R.layout.fragment_intro) {

  init {
    // Injection runs during construction, so both injected fields are set before the lazy view
    // model first reads the factory.
    App.component().inject(this)
  }

  @Inject
  lateinit var viewModelFactory: ViewModelFactory
  @Inject
  lateinit var firebaseLogger: FirebaseLogger

  /**
   * The provider uses this fragment's view model store, so the same view model and its last result
   * survive view recreation.
   */
  private val viewModel by lazy {
    ViewModelProvider(viewModelStore, viewModelFactory).get(IntroViewModel::class.java)
  }

  /**
   * Read from preferences once, on first access, and reused for later language changes.
   */
  val accountData: AccountData? by lazy { AppPrefs.getObject<AccountData>("KEY_ACCOUNT_DATA") }

  private fun changeLang(tag: String, context: Context?) {
    val c = context ?: return
    // The coroutine runs in order: clear the database, set the locale, update user properties,
    // recreate. Recreation comes last so the new screen starts with the new locale. The log write
    // below does not wait for any of these steps.
    lifecycleScope.launch(Dispatchers.Main) {
      withContext(Dispatchers.IO) {
        LocalDatabase.clear()
      }
      LocaleHelper.setLocale(c, tag)
      firebaseLogger.setUserProperties(
        AppPrefs.getUserId(),
        AppPrefs.getSelectedLanguage(),
        accountData?.medalliaCryptedNumber.orEmpty()
      )
      activity?.recreate()
    }
    saveLanguageLog(tag)
  }

  private fun onLoginClicked(view: View) {
    findNavController().currentDestination?.let { dest ->
      R.id.introFragment.takeIf { dest.id == it }?.also {
        findNavController().navigate(R.id.action_introFragment_to_loginFragment)
      }
    }
  }

  private fun onPhoneSetupClicked(view: View) {
    findNavController().currentDestination?.let { dest ->
      R.id.introFragment.takeIf { dest.id == it }?.also {
        val arg = PhoneNumberSetupFragment.newArguments(true)
        findNavController().navigate(R.id.action_introFragment_to_phoneNumberSetupFragment, arg)
      }
    }
  }

  private fun onRefreshClicked(view: View) {
    viewModel.register()
  }

  private fun onOdpResult(view: View, it: Resource<ODP>?) {
    when (it) {
      is Resource.Success -> {
        val odp = it.data
        if (odp.isSuccess) {
          requireView().findViewById<Group>(ViewIds.group).visibility = View.VISIBLE
          handleOdp(odp)
        } else {
          context?.let {
            val error: Error? = odp.error
            // The service's own error message is preferred. The generic unavailable text is used
            // only when the error or its message is null.
            val message = error?.message ?: getString(R.string.message_service_unavailable)
            ViewUtils.showMessage(it, message)
          }
        }
      }
      is Resource.Failure -> {
        val e = it.event.getContentIfNotHandled() as Throwable?
        if (e != null) {
          context?.let {
            val e2 = ViewUtils.errorMessage(e, view.context)
            ViewUtils.showMessage(it, e2)
          }
          /** if an errors occurs, show the refresh button to perform retry */
          this.view?.findViewById<ImageView>(ViewIds.refresh)?.post { showRefreshIcon() }
        }
      }
    }
  }

  private fun showRefreshIcon() {
    requireView().findViewById<ImageView>(ViewIds.refresh).visibility = View.VISIBLE
  }

  private fun handleOdp(odp: ODP) {
    // The app id gates the language list, so languages are applied only when an id is present. The
    // MSISDN is stored independently of it.
    if (!odp.appId?.id.isNullOrEmpty()) {
      AppPrefs.putString("preferences_app_id_key", odp.appId?.id)
      context?.let { ctx ->
        applyLanguages(ctx, odp.languages)
      }
    }
    if (!odp.msisdn.isNullOrEmpty()) {
      AppPrefs.putString("KEY_HE_MSISDN", odp.msisdn)
    }
  }

  private fun applyLanguages(ctx: Context, languages: Languages?) {
    if (languages == null || languages.isEmpty()) return

    // With no saved choice, the first listed language becomes the default, which also recreates
    // the activity.
    if (AppPrefs.getSelectedLanguage().isNullOrEmpty()) {
      changeLang(languages[0].locale, context)
    }

    // If buttons already exist, for example because the result was delivered again, the row is not
    // built a second time.
    if (requireView().findViewById<LinearLayout>(ViewIds.lang_container).childCount > 0) return

    val inflater = LayoutInflater.from(ctx)
    val colorSelected = ContextCompat.getColor(ctx, R.color.langSelectedColor)

    languages.forEach { language ->

      val childView = inflater.inflate(
        R.layout.item_lang,
        requireView().findViewById<LinearLayout>(ViewIds.lang_container),
        false
      ) as TextView

      val lang = language.name
      // Only the first three characters are shown: "English" becomes "Eng", and shorter names stay
      // whole.
      childView.text = lang.take(3)

      if (language.locale == AppPrefs.getSelectedLanguage()) {
        childView.setTextColor(colorSelected)
      }

      // The Language object is kept on the view so the click handler can read its locale back.
      childView.tag = language
      childView.setOnClickListener { onLanguageSelected(colorSelected, it) }
      requireView().findViewById<LinearLayout>(ViewIds.lang_container).addView(childView)
    }

    // sync the selected language when feature 98 is enabled
    if (FeatureToggle.getInstance().isEnabled(98))
      // Because the if has no braces, only this try block depends on the toggle. Failures are
      // printed and swallowed, so the buttons already added stay usable.
      try {
        val selectedLanguage = AppPrefs.getSelectedLanguage()
        LanguageSync.update(selectedLanguage)
      } catch (e: Exception) {
        e.printStackTrace()
      }
  }

  private fun onLanguageSelected(colorSelected: Int, h: View) {
    val language = h.tag as Language
    changeLang(language.locale, context)
    (h as TextView).setTextColor(colorSelected)
    with(requireView().findViewById<LinearLayout>(ViewIds.lang_container)) {
      // Every other button is reset to black, so exactly one stays highlighted until the activity
      // is recreated.
      children.filter { it != h }.map { it as TextView }.forEach {
        it.setTextColor(Color.BLACK)
      }
    }
  }

  @SuppressLint("SimpleDateFormat")
  private fun saveLanguageLog(tag: String) {
    val cal = Calendar.getInstance()
    // Uses the device's default locale and mixes a 24-hour hour with an AM/PM marker, so 14:05
    // formats as "14:05:00 PM".
    val simpleDateFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss a")
    val dateString = simpleDateFormat.format(cal.time)

    // Loads the whole stored list, appends one entry and saves it back, so the log grows with
    // every language change. The fragment must be attached here, because requireContext throws
    // otherwise.
    LogStore(requireContext()).load().let {
      it.addAll(listOf("$dateString: Open language_form selected lang: $tag"))
      Logger.log("languagesJob " + it)
      LogStore(requireContext()).save(it)
    }

  }

  override fun getBaseViewModel(): BaseViewModel = viewModel

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    requireView().findViewById<Button>(ViewIds.btn_login).setOnClickListener { this@IntroFragment.onLoginClicked(it) }
    requireView().findViewById<Button>(ViewIds.btn_phone_setup). let {
      it.setOnClickListener { this@IntroFragment.onPhoneSetupClicked(it) }
    }
    requireView().findViewById<ImageView>(ViewIds.refresh). let {
      it.setOnClickListener { this@IntroFragment.onRefreshClicked(it) }
    }
    viewModel.odpResult.observe(viewLifecycleOwner) { outcome ->
      onOdpResult(view, outcome)
    }
    // A stored success is simply redelivered by the observer above. Only a missing result or a
    // failure starts a new registration.
    if (viewModel.odpResult.value == null || viewModel.odpResult.value is Resource.Failure) {
      viewModel.register()
    }
  }

  override fun hideProgress() {
    val progress = requireView().findViewById<ProgressBar>(ViewIds.progress)
    progress.visibility = View.GONE
  }

  /**
   * Loading hides both the content group and the refresh icon. Afterwards, a success shows the
   * group and a failure shows the icon.
   */
  override fun showProgress() {
    val progress = requireView().findViewById<ProgressBar>(ViewIds.progress)
    progress.visibility = View.VISIBLE
    requireView().findViewById<Group>(ViewIds.group).visibility = View.GONE
    requireView().findViewById<ImageView>(ViewIds.refresh).visibility = View.GONE
  }
}
