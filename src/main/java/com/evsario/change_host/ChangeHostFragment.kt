/*
 * Lets the user point the app at a different server host and API path, plus set an analytics flag
 * and open a logs deep link. On view creation the host and path fields are filled from
 * preferences, and the button colours are chosen from whether a stored account exists with its
 * segment flag, and whether this is the first launch. Apply reads both fields into pending fields,
 * then registers the device on an IO thread under a progress dialog. Only a successful
 * registration saves the new token, host and path, clears cached session, database and icon data,
 * and relaunches the app.
 */
package com.evsario.change_host

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import androidx.lifecycle.lifecycleScope
import app.account.Session
import appinfo.AppInfoProvider
import app.codes.CodeFilter
import app.codes.ServiceCode
import app.databinding.FragmentChangeHostBinding
import app.eventbus.EventBroker
import app.eventbus.NavigationEvent
import icons.IconLoader
import app.navigation2.ContentUriProvider
import app.prefs.Preferences
import app.ui.extensions.getErrorMessage
import app.ui.extensions.showToastMessage
import app.view.SettingsView
import com.evsario.data.db.DaoProvider
import com.evsario.data.db.dao.LocStringsSource
import com.evsario.data.model.AccountData
import com.evsario.data.ussdmenu.ODP
import com.evsario.net.ODPService
import com.evsario.uid.UidProvider
import com.evsario.ui_kit.dialog.MessageDialog
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChangeHostFragment : BaseChangeHostFragment(ChangeHostLayoutIds.changeHostLayoutId) {

    @Inject
    lateinit var prefs: Preferences

    @Inject
    lateinit var uid: UidProvider

    @Inject
    lateinit var daoProvider: DaoProvider

    @Inject
    lateinit var session: Session

    @Inject
    lateinit var appInfo: AppInfoProvider

    @Inject
    lateinit var eventBroker: EventBroker

    @Inject
    lateinit var deeplinks: ContentUriProvider

    @Inject
    lateinit var smartSurvey: SettingsView

    @Inject
    lateinit var featuresAccess: CodeFilter

    @Inject
    lateinit var odpService: ODPService

    @Inject
    lateinit var iconLoader: IconLoader

    /**
     * Bound from requireView(), so it is only usable between view creation and view destruction.
     */
    private val binding: FragmentChangeHostBinding by viewBinding { fragment: Fragment ->
        FragmentChangeHostBinding.bind(fragment.requireView())
    }

    /**
     * Created on first use by showProgress and then reused, so repeated calls share one dialog.
     */
    private var progressDialog: MessageDialog? = null

    /**
     * Written by applyHostChange and read later by applyOdpSettings; stays empty until Apply is
     * first clicked.
     */
    private var pendingHost: String = ""

    private var pendingPath: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fields show the saved host and path, or the built-in defaults when nothing has been
        // saved yet.
        binding.pathInput.setText(prefs.getString("KEY_URL_PATH", "Api/4.0/"))
        binding.hostInput.setText(prefs.getString("KEY_URL_HOST", "https://odp5.example/"))
        val currentAccount: AccountData? = AccountData.getStored()

        // A missing account is styled the same as an account whose segment flag is set.
        if (currentAccount == null || currentAccount.isSegmentFlagSet()) {
            binding.applyButton.setBackgroundResource(ChangeHostColorIds.changeHostColorSecondId)
            binding.toggleButton.setBackgroundResource(ChangeHostColorIds.changeHostColorSecondId)
        } else {
            binding.applyButton.setBackgroundResource(ChangeHostColorIds.changeHostColorThirdId)
            binding.toggleButton.setBackgroundResource(ChangeHostColorIds.changeHostColorThirdId)
        }

        val currentFragment = this

        binding.applyButton.setOnClickListener {
            currentFragment.onApplyClick(it)
        }
        binding.toggleButton.setOnClickListener {
            currentFragment.showUrlFields(it)
        }
        binding.enableButton.setOnClickListener {
            currentFragment.enableCustomHost(it)
        }
        binding.disableButton.setOnClickListener {
            currentFragment.disableCustomHost(it)
        }

        // On first launch the disable button gets the first colour and the enable button the
        // second or third, depending on the account; otherwise the enable button gets the first
        // and the disable button the second or third. For example, not first launch with a stored
        // account whose flag is unset gives enable the first colour and disable the third.
        if (prefs.isFirstLaunch) {
            val userInfo: AccountData? = AccountData.getStored()
            if (userInfo == null || userInfo.isSegmentFlagSet()) {
                binding.enableButton.setBackgroundResource(ChangeHostColorIds.changeHostColorSecondId)
                binding.enableButton.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        ChangeHostStringIds.changeHostStringSecondId
                    )
                )
                binding.disableButton.setBackgroundResource(ChangeHostColorIds.changeHostColorFirstId)
                binding.disableButton.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        ChangeHostStringIds.changeHostStringFirstId
                    )
                )
            } else {
                binding.enableButton.setBackgroundResource(ChangeHostColorIds.changeHostColorThirdId)
                binding.enableButton.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        ChangeHostStringIds.changeHostStringSecondId
                    )
                )
                binding.disableButton.setBackgroundResource(ChangeHostColorIds.changeHostColorFirstId)
                binding.disableButton.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        ChangeHostStringIds.changeHostStringFirstId
                    )
                )
            }
        } else {
            val userInfo: AccountData? = AccountData.getStored()
            if (userInfo == null || userInfo.isSegmentFlagSet()) {
                binding.enableButton.setBackgroundResource(ChangeHostColorIds.changeHostColorFirstId)
                binding.enableButton.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        ChangeHostStringIds.changeHostStringSecondId
                    )
                )
                binding.disableButton.setBackgroundResource(ChangeHostColorIds.changeHostColorSecondId)
                binding.disableButton.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        ChangeHostStringIds.changeHostStringFirstId
                    )
                )
            } else {
                binding.enableButton.setBackgroundResource(ChangeHostColorIds.changeHostColorFirstId)
                binding.enableButton.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        ChangeHostStringIds.changeHostStringSecondId
                    )
                )
                binding.disableButton.setBackgroundResource(ChangeHostColorIds.changeHostColorThirdId)
                binding.disableButton.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        ChangeHostStringIds.changeHostStringFirstId
                    )
                )
            }
        }

        // Sends a navigation event to the logs deep link rather than navigating directly.
        binding.deeplinkButton.setOnClickListener { currentFragment.onDeeplinkClick(it) }
    }

    /**
     * The field values are captured before the coroutine starts, so edits made while the request
     * runs do not change what gets saved.
     */
    private fun applyHostChange() {
        pendingHost = binding.hostInput.text.toString()
        pendingPath = binding.pathInput.text.toString()
        // Runs on the main thread so the dialog, preferences and toasts are touched there; only
        // the network call moves to IO.
        lifecycleScope.launch(Dispatchers.Main) {
            // A fresh token is generated on every Apply, and it is stored only if the server
            // accepts it.
            val refreshToken: String = uid.create()

            try {
                showProgress()

                val odp: ODP = requestOdp(refreshToken)
                // An unsuccessful response changes nothing and shows no message; only thrown
                // exceptions produce a toast.
                if (odp.isSuccessful) {
                    prefs.setRefreshToken(refreshToken)
                    applyOdpSettings(odp)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Skipped when the view is already gone, so a failure after the user leaves the
                // screen raises no toast.
                view?.let { view ->
                    view.context?.let { context ->
                        context.showToastMessage(getErrorMessage(e, context))
                    }
                }
            } finally {
                // Runs on success, failure and the unsuccessful case, so the dialog never stays up
                // after the request ends.
                hideProgress()
            }
        }
    }

    /**
     * Sends the new token with the device model, the SDK level as a string and the app version.
     */
    private suspend fun requestOdp(refreshToken: String): ODP {
        return withContext(Dispatchers.IO) {
            odpService.register(
                refreshToken,
                Build.MODEL,
                Build.VERSION.SDK_INT.toString(),
                appInfo.appVersion
            )
        }
    }

    // Stores the ODP response, resets cached state, saves the entered host and restarts the app.
    private fun applyOdpSettings(odp: ODP) {
        // Values missing or empty in the response leave the previously stored app id and number
        // untouched.
        if (!odp.app?.id.isNullOrEmpty()) {
            prefs.putString("preferences_app_id_key", odp.app.id)
        }
        if (!odp.heMsisdn.isNullOrEmpty()) {
            prefs.putString("KEY_HE_MSISDN", odp.heMsisdn)
        }

        // Cached strings, the current number, the session, stored data and icons are cleared so
        // nothing from the old host survives the restart.
        LocStringsSource.reset()

        prefs.currentCtn = ""
        session.clear()
        daoProvider.clear()
        iconLoader.clearCache()

        prefs.remove("KEY_URL_HOST")
        // Host and path are read from the fields when Apply was clicked, not when the response
        // arrives.
        prefs.putString("KEY_URL_HOST", pendingHost)
        prefs.putString("KEY_URL_PATH", pendingPath)
        // Resetting this counter makes the relaunched app behave as if loading for the first time.
        prefs.putInt("KEY_FIRST_LOAD", 0)

        // The survey dialog is shown only when the feature filter allows it, just before the
        // activity is finished.
        if (featuresAccess.isAllowed(ServiceCode.SMART_SURVEY)) {
            smartSurvey.showDialog()
        }
        // Finishes the current activity first, then starts the package's launch activity; if there
        // is no launch intent, the app is simply closed.
        activity?.finish()
        getLaunchIntent()?.let { startActivity(it) }
    }

    private fun getLaunchIntent(): Intent? {
        return requireActivity().packageManager
            .getLaunchIntentForPackage(requireActivity().packageName)
    }

    private fun onApplyClick(view: View) {
        applyHostChange()
    }

    /**
     * Only reveals the two option buttons; they are hidden again by whichever one is pressed.
     */
    private fun showUrlFields(view: View) {
        binding.enableButton.visibility = View.VISIBLE
        binding.disableButton.visibility = View.VISIBLE
    }

    /**
     * Turns the analytics setting on and hides both option buttons.
     */
    private fun enableCustomHost(view: View) {
        prefs.setAnalyticsEnabled(true)
        binding.enableButton.visibility = View.GONE
        binding.disableButton.visibility = View.GONE
    }

    /**
     * Turns the analytics setting off and hides both option buttons, like enableCustomHost with
     * the opposite value.
     */
    private fun disableCustomHost(view: View) {
        prefs.setAnalyticsEnabled(false)
        binding.enableButton.visibility = View.GONE
        binding.disableButton.visibility = View.GONE
    }

    private fun onDeeplinkClick(view: View) {
        eventBroker.send(NavigationEvent.DeeplinkNavigate(deeplinks.logsUri))
    }

    /**
     * Does nothing when the view is gone; the isShowing check stops a second show call on a dialog
     * that is already visible.
     */
    private fun showProgress() {
        view?.let { view ->
            if (progressDialog == null) {
                progressDialog = MessageDialog(view.context)
            }
            if (progressDialog?.isShowing != true) {
                progressDialog?.show()
            }
        }
    }

    /**
     * Safe to call before any dialog exists, because the dialog reference is nullable.
     */
    private fun hideProgress() {
        progressDialog?.dismiss()
    }
}
