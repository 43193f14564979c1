/*
 * A developer settings screen that lets the user point the app at another backend host and path,
 * switch a persisted prod/test flag, switch an "update" preference and open a logs screen.
 * onViewCreated fills the host and path fields from AppPrefs and colours the buttons by account
 * type and by the two stored flags. The host button runs checkNewAddress, which requests an ODP on
 * the IO dispatcher under a loading dialog. On success applyOdp stores the returned identity,
 * wipes cached account data, tokens and the local database, saves the typed host and path, and
 * restarts the flow at SplashScreenActivity. The prod/test buttons instead store their flag and
 * kill the process, so the choice is read on the next cold start.
 */
package ge.beeline.odp.fragments

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import bd.a_2
import com.evsario.data.model.AccountData
import com.evsario.data.ussdmenu.AppId
import com.evsario.data.ussdmenu.ODP
import com.evsario.net.ODPService
import data.DataCache
import data.LocalDatabase
import dialog.LoadingDialog
import ge.beeline.odp.App
import ge.beeline.odp.R
import ge.beeline.odp.activities.SplashScreenActivity
import icons.IconLoader
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import prefs.AppPrefs
import uiScenario.ScenarioManager
import utility.FeatureToggle
import utils.ViewUtils

class ChangeHostFragment : Fragment(R.layout.fragment_change_host) {

    /**
     * Used only by getODP; it is set by the injection in init.
     */
    @Inject
    lateinit var odpService: ODPService

    /**
     * Its get().id is sent with the ODP request and, on success, saved as the user id.
     */
    @Inject
    lateinit var uid: a_2<AppId>

    /**
     * Its cache is cleared in applyOdp together with the other cached data.
     */
    @Inject
    lateinit var iconLoader: IconLoader

    /**
     * Stays null until showLoading first runs, then the same dialog is reused for later requests.
     */
    private var loadingDialog: LoadingDialog? = null

    init {
        // Injection runs at construction, so the lateinit fields are set before any lifecycle
        // callback can use them.
        App.component().inject(this)
    }

    /**
     * Runs the blocking request on the IO dispatcher so the main-thread coroutine in
     * checkNewAddress only suspends. Any exception thrown here reaches that caller's catch block.
     */
    private suspend fun getODP(userId: String) = withContext(Dispatchers.IO) {
        odpService.requestOdp(
            userId,
            App.deviceId(),
            App.deviceName(),
            "5.1.21"
        )
    }

    private fun hideLoading() {
        // Does nothing if the dialog was never created.
        loadingDialog?.dismiss()
    }

    // Relaunches the app in a fresh task and kills the current process
    private fun restartApp() {
        // The !! throws NullPointerException if the fragment is not attached to a context.
        val context: Context = context!!
        val pm: PackageManager = context.packageManager
        val intent: Intent? = pm.getLaunchIntentForPackage(context.packageName)
        // makeRestartActivityTask builds an intent that clears the task and starts the launch
        // activity as its root. The !! throws if the package has no launch intent.
        val mainIntent: Intent? = Intent.makeRestartActivityTask(intent!!.component)
        context.startActivity(mainIntent)
        // Ending the process makes the next start initialise everything again from the stored
        // preferences.
        Runtime.getRuntime().exit(0)
    }

    private fun showLoading() {
        // Returns without showing anything when the fragment has no view.
        val safeView = view ?: return
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(safeView.context)
        }

        loadingDialog?.let {
            // The isShowing check keeps a second tap from calling show() again.
            if (!it.isShowing) {
                it.show()
            }
        }
    }

    // Stores the received identity, clears the cached session and starts over from the splash screen
    private fun applyOdp(odp: ODP) {
        // The app id is overwritten only when it is present and non-empty. A null appId or an id
        // of "" keeps the old stored value.
        odp.appId?.id?.let {
            if (it.isNotEmpty()) {
                AppPrefs.putString("preferences_app_id_key", odp.appId.id)
            }
        }
        if (!odp.msisdn.isNullOrEmpty()) {
            AppPrefs.putString("KEY_HE_MSISDN", odp.msisdn)
        }
        // Everything tied to the previous account and session is cleared before the new host is
        // written.
        AccountData.clear()
        AppPrefs.remove("KEY_ACCOUNT_DATA")
        DataCache.clear()
        AppPrefs.setAuthToken("")
        AppPrefs.setRefreshToken("")
        App.clearSession()
        LocalDatabase.clearAll()
        iconLoader.clearCache()
        AppPrefs.remove("KEY_URL_HOST")

        // hostAdress is nullable. If the view is gone, Kotlin's toString() on null stores the text
        // "null", while the path below uses requireView(), which throws IllegalStateException in
        // that case.
        val hostAdress = view?.findViewById<AppCompatEditText>(R.id.et_change_host)?.text

        AppPrefs.putString("KEY_URL_HOST", hostAdress.toString())
        AppPrefs.putString(
            "KEY_URL_PATH",
            requireView().findViewById<AppCompatEditText>(R.id.et_change_path).text.toString()
        )

        AppPrefs.putInt("KEY_FIRST_LOAD", 0)

        // The scenario state is reset only when this feature toggle is enabled.
        if (FeatureToggle.getInstance().isEnabled(98)) {
            ScenarioManager.reset()
        }

        App.component().reset()

        // finish() only schedules the activity's end, so requireContext() on the next line still
        // returns the attached context.
        activity?.finish()

        startActivity(Intent(requireContext(), SplashScreenActivity::class.java))
    }

    private fun checkNewAddress() {
        // The coroutine is tied to the fragment's lifecycle and runs on the main thread, so the
        // dialog and message calls touch views on the UI thread.
        lifecycleScope.launch(Dispatchers.Main) {

            // Read before the try, so an exception from uid.get() is not caught or reported by the
            // handler below.
            val userId = uid.get().id
            try {
                showLoading()

                // The request is made before applyOdp stores the typed host, so it goes out with
                // whatever endpoint odpService already uses.
                val odp = getODP(userId)

                // When the response is not successful, nothing is saved and no message is shown.
                // Only the dialog is hidden.
                if (odp.isSuccessful()) {
                    AppPrefs.setUserId(userId)
                    applyOdp(odp)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // If the view is gone, no message is shown, but the finally block still hides the
                // dialog.
                val safeView = view ?: return@launch
                val message = ViewUtils.getErrorMessage(e, safeView.context)
                ViewUtils.showMessage(safeView.context, message)
            } finally {
                hideLoading()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The defaults apply only when nothing is stored yet. After applyOdp these fields show the
        // values the user last saved.
        val hostPath = AppPrefs.getString("KEY_URL_PATH", "Api/4.0/")
        view.findViewById<AppCompatEditText>(R.id.et_change_path).setText(hostPath)

        val hostAddress = AppPrefs.getString("KEY_URL_HOST", "https://odp5.example/")
        view.findViewById<AppCompatEditText>(R.id.et_change_host).setText(hostAddress)

        val accountData = AccountData.getInstance()

        // A missing account is styled the same as an account where isBtb() is true.
        if (accountData == null || accountData.isBtb()) {
            view.findViewById<Button>(R.id.bt_change_host).setBackgroundResource(R.drawable.btn_gradient_btb)
            view.findViewById<Button>(R.id.bt_change_mode).setBackgroundResource(R.drawable.btn_gradient_btb)
            view.findViewById<Button>(R.id.bt_change_update).setBackgroundResource(R.drawable.btn_gradient_btb)
        } else {
            view.findViewById<Button>(R.id.bt_change_host).setBackgroundResource(R.drawable.btn_gradient_rest)
            view.findViewById<Button>(R.id.bt_change_mode).setBackgroundResource(R.drawable.btn_gradient_rest)
            view.findViewById<Button>(R.id.bt_change_update).setBackgroundResource(R.drawable.btn_gradient_rest)
        }

        view.findViewById<Button>(R.id.bt_change_host).setOnClickListener {
            checkNewAddress()
        }

        // This button only reveals the prod and test choices. The stored flag changes only when
        // one of them is tapped.
        view.findViewById<Button>(R.id.bt_change_mode).setOnClickListener {
            view.findViewById<Button>(R.id.appdynamics_prod).visibility = View.VISIBLE
            view.findViewById<Button>(R.id.appdynamics_test).visibility = View.VISIBLE
        }
        view.findViewById<Button>(R.id.appdynamics_prod).setOnClickListener {
            // The persistent variant of AppPrefs is used here, and restartApp then ends the
            // process.
            AppPrefs.putPersistentBoolean("prod_test", true)
            restartApp()
            view.findViewById<Button>(R.id.appdynamics_prod).visibility = View.GONE
            view.findViewById<Button>(R.id.appdynamics_test).visibility = View.GONE
        }
        view.findViewById<Button>(R.id.appdynamics_test).setOnClickListener {
            AppPrefs.putPersistentBoolean("prod_test", false)
            restartApp()
            view.findViewById<Button>(R.id.appdynamics_prod).visibility = View.GONE
            view.findViewById<Button>(R.id.appdynamics_test).visibility = View.GONE
        }

        view.findViewById<Button>(R.id.bt_change_update).setOnClickListener {
            view.findViewById<Button>(R.id.bt_update_on).visibility = View.VISIBLE
            view.findViewById<Button>(R.id.bt_update_off).visibility = View.VISIBLE
        }
        // Stored with putBoolean and without a restart, so it is read wherever "update" is next
        // checked.
        view.findViewById<Button>(R.id.bt_update_on).setOnClickListener {
            AppPrefs.putBoolean("update", true)
            view.findViewById<Button>(R.id.bt_update_on).visibility = View.GONE
            view.findViewById<Button>(R.id.bt_update_off).visibility = View.GONE
        }
        view.findViewById<Button>(R.id.bt_update_off).setOnClickListener {
            AppPrefs.putBoolean("update", false)
            view.findViewById<Button>(R.id.bt_update_on).visibility = View.GONE
            view.findViewById<Button>(R.id.bt_update_off).visibility = View.GONE
        }


        // The button matching the stored flag gets the account-type gradient and white text, and
        // the other gets appdynamics_btn_selecter with black text. For example, with prod_test
        // true and a btb account, prod gets btn_gradient_btb in white and test gets the selecter
        // drawable in black.
        if (AppPrefs.getPersistentBoolean("prod_test")) {
            if (accountData == null || accountData.isBtb()) {
                view.findViewById<Button>(R.id.appdynamics_prod)
                    .setBackgroundResource(R.drawable.btn_gradient_btb)
                view.findViewById<Button>(R.id.appdynamics_prod)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.white))

                view.findViewById<Button>(R.id.appdynamics_test)
                    .setBackgroundResource(R.drawable.appdynamics_btn_selecter)
                view.findViewById<Button>(R.id.appdynamics_test)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            } else {
                view.findViewById<Button>(R.id.appdynamics_prod)
                    .setBackgroundResource(R.drawable.btn_gradient_rest)
                view.findViewById<Button>(R.id.appdynamics_prod)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.white))

                view.findViewById<Button>(R.id.appdynamics_test)
                    .setBackgroundResource(R.drawable.appdynamics_btn_selecter)
                view.findViewById<Button>(R.id.appdynamics_test)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            }
        } else {
            if (accountData == null || accountData.isBtb()) {
                view.findViewById<Button>(R.id.appdynamics_prod)
                    .setBackgroundResource(R.drawable.appdynamics_btn_selecter)
                view.findViewById<Button>(R.id.appdynamics_prod)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))

                view.findViewById<Button>(R.id.appdynamics_test)
                    .setBackgroundResource(R.drawable.btn_gradient_btb)
                view.findViewById<Button>(R.id.appdynamics_test)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            } else {
                view.findViewById<Button>(R.id.appdynamics_prod)
                    .setBackgroundResource(R.drawable.appdynamics_btn_selecter)
                view.findViewById<Button>(R.id.appdynamics_prod)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))

                view.findViewById<Button>(R.id.appdynamics_test)
                    .setBackgroundResource(R.drawable.btn_gradient_rest)
                view.findViewById<Button>(R.id.appdynamics_test)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            }

        }

        // Same styling rule as the prod/test pair: the button matching the stored "update" value
        // gets the gradient and white text.
        if (AppPrefs.getBoolean("update")) {
            if (accountData == null || accountData.isBtb()) {
                view.findViewById<Button>(R.id.bt_update_on)
                    .setBackgroundResource(R.drawable.btn_gradient_btb)
                view.findViewById<Button>(R.id.bt_update_on)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.white))

                view.findViewById<Button>(R.id.bt_update_off)
                    .setBackgroundResource(R.drawable.appdynamics_btn_selecter)
                view.findViewById<Button>(R.id.bt_update_off)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            } else {
                view.findViewById<Button>(R.id.bt_update_on)
                    .setBackgroundResource(R.drawable.btn_gradient_rest)
                view.findViewById<Button>(R.id.bt_update_on)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.white))

                view.findViewById<Button>(R.id.bt_update_off)
                    .setBackgroundResource(R.drawable.appdynamics_btn_selecter)
                view.findViewById<Button>(R.id.bt_update_off)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))
            }
        } else {
            if (accountData == null || accountData.isBtb()) {
                view.findViewById<Button>(R.id.bt_update_on)
                    .setBackgroundResource(R.drawable.appdynamics_btn_selecter)
                view.findViewById<Button>(R.id.bt_update_on)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))

                view.findViewById<Button>(R.id.bt_update_off)
                    .setBackgroundResource(R.drawable.btn_gradient_btb)
                view.findViewById<Button>(R.id.bt_update_off)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            } else {
                view.findViewById<Button>(R.id.bt_update_on)
                    .setBackgroundResource(R.drawable.appdynamics_btn_selecter)
                view.findViewById<Button>(R.id.bt_update_on)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.black))

                view.findViewById<Button>(R.id.bt_update_off)
                    .setBackgroundResource(R.drawable.btn_gradient_rest)
                view.findViewById<Button>(R.id.bt_update_off)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            }

        }

        view.findViewById<Button>(R.id.bt_user_logs).setOnClickListener {

            // Goes to the logs screen through the navigation graph action. This fragment must be
            // the current destination for the action to resolve.
            findNavController().navigate(R.id.action_changeHostFragment_to_showLogsFragment)
        }


    }
}
