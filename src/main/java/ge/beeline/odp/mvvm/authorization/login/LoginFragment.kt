/*
 * Runs the login screen: it reads the phone number, password and remember-me switch, asks
 * LoginViewModel to authorize, and reacts to the two LiveData results that the view model exposes.
 * onViewCreated starts AppDynamics instrumentation, appends a screen-open line to LogStorage,
 * wires the listeners and prefills the phone number. The prefill uses the saved phone, or else a
 * Google phone-number hint picker whose answer returns through onActivityResult under request code
 * 101. An account result either opens the download screen on first load or hands over to
 * MainActivity, and a message result hides progress and shows the text.
 */
package ge.beeline.odp.mvvm.authorization.login

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import br.com.sapereaude.maskedEditText.MaskedEditText

import com.appdynamics.eumagent.runtime.Instrumentation
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.common.api.GoogleApiClient
import com.evsario.data.model.AccountData

import ids.ViewIds

import ge.beeline.odp.App
import ge.beeline.odp.BuildConfig
import ge.beeline.odp.R
import ge.beeline.odp.activities.MainActivity
import ge.beeline.odp.jobs.SyncOffersJob
import ge.beeline.odp.mvvm.authorization.registration.PhoneNumberSetupFragment

import loginfactory.ViewModelFactory

import java.text.SimpleDateFormat
import java.util.Calendar

import javax.inject.Inject

import features.FeatureToggles
import logging.Logger
import logs.LogStorage
import prefs.AppPrefs
import resource.Resource
import services.ServiceInitializer
import utils.ViewUtils
import base.BaseFragment
import base.BaseViewModel

class LoginFragment : BaseFragment(R.layout.fragment_login) {

    /**
     * Set by the injector in init; the lazy viewModel reads it on first access, so injection must
     * come first.
     */
    @Inject
    lateinit var factory: ViewModelFactory

    /**
     * This fragment never changes it; it is stored under the "quitProgress" pref when login hands
     * over to MainActivity.
     */
    private var quitProgress: Boolean = true

    /**
     * Scoped to this fragment's own viewModelStore, so the instance lasts through configuration
     * changes of this fragment only.
     */
    private val viewModel: LoginViewModel by lazy {
        ViewModelProvider(viewModelStore, factory).get(LoginViewModel::class.java)
    }

    /**
     * Injecting in the constructor guarantees factory is ready before onViewCreated first touches
     * viewModel.
     */
    init {
        App.injector().inject(this)
    }

    /**
     * Left empty because this screen shows progress itself in onLoginClick and hides it in
     * onAccountLoaded and onMessageLoaded.
     */
    override fun onLoadingStarted() {
    }

    override fun onLoadingFinished() {
    }

    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    /**
     * Forwards a tap on the label to the switch, so the text toggles it too.
     */
    private fun onSwitchClick(v: View) {
        view!!.findViewById<SwitchCompat>(ViewIds.remember_me).performClick()
    }

    private fun onRegisterClick(v: View) {
        val navController = findNavController()

        // The navigate action below belongs to the login destination; if a quick second tap
        // arrives after leaving it, navigating again would throw, so both checks skip it.
        if (navController.currentDestination == null) {
            return
        }

        if (navController.currentDestination!!.id == R.id.loginFragment) {
            val args = PhoneNumberSetupFragment.createArguments(false)


            navController.navigate(R.id.action_loginFragment_to_phoneNumberSetupFragment, args)
        }
    }


    /**
     * The Done key on the password field runs the same path as the login button; returning true
     * consumes the key, and other actions return false for default handling.
     */
    private fun onPasswordEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        return if (actionId == EditorInfo.IME_ACTION_DONE) {
            view!!.findViewById<Button>(ViewIds.login).performClick()
            true
        } else {
            false
        }
    }

    private fun onLoginClick(v: View) {
        // проверяем что оба поля заполнены
        if (!view!!.findViewById<MaskedEditText>(ViewIds.phone_number).text.isNullOrEmpty()
            && !view!!.findViewById<AppCompatEditText>(ViewIds.password).text.isNullOrEmpty()
        ) {
            // The request is sent only when both fields hold text, along with the switch state.
            viewModel.authorize(
                view!!.findViewById<MaskedEditText>(ViewIds.phone_number).text.toString(),
                view!!.findViewById<AppCompatEditText>(ViewIds.password).text.toString(),
                view!!.findViewById<SwitchCompat>(ViewIds.remember_me).isChecked
            )

            // Progress appears only when a request was sent; the result handlers hide it.
            showProgress()
        }

        // Runs whether or not the request was sent, so whatever is in the phone field is stored
        // and reported.
        AppPrefs.saveLoginPhone(view!!.findViewById<MaskedEditText>(ViewIds.phone_number).text.toString())
        // The "prod_test" pref selects which AppDynamics key name carries the phone as user data,
        // as in onViewCreated.
        if (AppPrefs.getBoolean("prod_test")) {
            Instrumentation.setUserData("APPDYNAMICS_APP_KEY_PROD_TEST", view!!.findViewById<MaskedEditText>(ViewIds.phone_number).text.toString())
        } else if (!AppPrefs.getBoolean("prod_test")) {
            Instrumentation.setUserData("APPDYNAMICS_APP_KEY", view!!.findViewById<MaskedEditText>(ViewIds.phone_number).text.toString())
        }
    }

    /**
     * A tap clears the field's error and moves focus to it.
     */
    private fun clearErrorOnClick(text: MaskedEditText, it: View) {
        text.error = null

        it.requestFocus()
    }

    /**
     * Only gaining focus clears the error; losing focus leaves it in place.
     */
    private fun clearErrorOnFocus(text: MaskedEditText, it: View, isFocused: Boolean) {
        if (isFocused) {
            text.error = null
        }
    }

    private fun onAccountLoaded(it: Resource<AccountData>) {
        // Resources without data are ignored, so progress stays visible until a real account or a
        // message arrives.
        val response = it.data as AccountData? ?: return

        SyncOffersJob.launch(requireContext())

        hideProgress()

        // A missing KEY_FIRST_LOAD reads as 0, so a first login goes to the download screen.
        if (AppPrefs.getInt("KEY_FIRST_LOAD", 0) == 0) {
            findNavController().navigate(R.id.action_loginFragment_to_downloadFragment2)

        } else {
            activity?.finish()
            startActivity(Intent(context, MainActivity::class.java))
            AppPrefs.putBoolean("quitProgress", quitProgress)
            // Runs only with feature toggle 98 on and the service enabled; failures are printed
            // and swallowed so login still completes.
            if (FeatureToggles.getInstance().isEnabled(98) && AppPrefs.isServiceEnabled()) {
                try {
                    ServiceInitializer
                        .initialize(requireContext().applicationContext as Application)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }


            // Skipped when the host is already finishing, which the finish() call above causes
            // whenever an activity is attached.
            if (!requireActivity().isFinishing) requireActivity().recreate()

        }

        Logger.log("loginAns " + response.description)
    }

    /**
     * A null message is ignored; otherwise progress is hidden and the text is shown against the
     * fragment's root view.
     */
    private fun onMessageLoaded(v: View, message: Resource<String>) {
        val errorMessage = message.data as String? ?: return

        hideProgress()

        ViewUtils.showMessage(v, errorMessage)
    }

    /**
     * Request code 101 ties the picker's answer to onActivityResult, and a launch failure is
     * printed so the user can still type the number.
     */
    private fun requestPhoneHint(context: Context) {
        val options = HintRequest.Builder()
            .setPhoneNumberIdentifierSupported(true)
            .build()

        val client = GoogleApiClient.Builder(context)
            .addApi(Auth.CREDENTIALS_API)
            .build()

        val intent = Auth.CredentialsApi.getHintPickerIntent(client, options)
        try {
            startIntentSenderForResult(intent.intentSender, 101, null, 0, 0, 0, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * A saved phone fills the masked field with its last 9 characters; without one, the hint
     * picker is shown.
     */
    private fun fillPhoneNumber(v: View) {
        val phone = AppPrefs.getSavedPhone()
        if (phone.isNullOrEmpty()) {
            requestPhoneHint(v.context)
        } else {
            view!!.findViewById<MaskedEditText>(ViewIds.phone_number).setText(phone.takeLast(9))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            val credentials = data?.getParcelableExtra<Credential>(Credential.EXTRA_KEY)
            if (credentials != null) {
                val msisdn = credentials.id
                // The formatted number is stored under KEY_HE_MSISDN, and its last 9 characters
                // are formatted again for the masked field.
                val formatedPhone = ViewUtils.formatPhone(msisdn)

                AppPrefs.putString("KEY_HE_MSISDN", formatedPhone)

                view?.findViewById<MaskedEditText>(ViewIds.phone_number)?.setText(ViewUtils.formatPhone(formatedPhone.takeLast(9)))
            }
        }
    }

    /**
     * Loads the whole log, appends one "date: Open Auth_form" line and saves it back, so earlier
     * entries are kept.
     */
    fun logScreenOpen(){
        val s: Calendar
        s= Calendar.getInstance()
        val spf = SimpleDateFormat("dd-MM-yyyy HH:mm:ss a")
        val date = spf.format(s.time)
        val logFile = LogStorage(requireContext()).load()
        logFile.addAll(listOf("$date: Open Auth_form"))
        LogStorage(requireContext()).save(logFile)
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        if (AppPrefs.getBoolean("prod_test")) {
            Instrumentation.start("APPDYNAMICS_APP_KEY_PROD_TEST", context)
        } else if (!AppPrefs.getBoolean("prod_test")) {
            Instrumentation.start("APPDYNAMICS_APP_KEY", context)
        }

        view!!.findViewById<SwitchCompat>(ViewIds.remember_me).setBackgroundResource(R.drawable.loyalty_switch_selector)
        view!!.findViewById<SwitchCompat>(ViewIds.remember_me).setThumbResource(R.drawable.thumb)

        logScreenOpen()
        view!!.findViewById<TextView>(ViewIds.remember_me_label).setOnClickListener { onSwitchClick(it) }

        // In staging builds the register link gets no click listener.
        if (BuildConfig.BUILD_TYPE != "staging") {
            view!!.findViewById<TextView>(ViewIds.register).setOnClickListener { onRegisterClick(it) }
        }
        view!!.findViewById<AppCompatEditText>(ViewIds.password)
            .setOnEditorActionListener { v1, actionId, event ->
                onPasswordEditorAction(v1, actionId, event)
            }

        view!!.findViewById<Button>(ViewIds.login).setOnClickListener { onLoginClick(it) }

        ViewUtils.setupPasswordField(view!!.findViewById<AppCompatEditText>(ViewIds.password))

        val phoneNumber = view!!.findViewById<MaskedEditText>(ViewIds.phone_number)

        phoneNumber.setOnClickListener { clearErrorOnClick(phoneNumber, it) }
        phoneNumber.setOnFocusChangeListener { it, f -> clearErrorOnFocus(phoneNumber, it, f) }

        fillPhoneNumber(view!!.findViewById<MaskedEditText>(ViewIds.phone_number))

        // Observers use viewLifecycleOwner, so they are dropped with the view and not doubled when
        // the view is rebuilt.
        viewModel.accountDataResult.observe(viewLifecycleOwner) { onAccountLoaded(it) }
        viewModel.authorizeResult.observe(viewLifecycleOwner) { onMessageLoaded(v, it) }
    }

}
