/*
 * Runs the settings screen: it observes the view model's languages, title and email result, builds
 * one radio button per language, and wires the navigation, logout, push and contacts controls.
 * `onViewCreated` attaches the observers and then calls `loadEmail`, `loadTitle` and, when the
 * group is empty, `loadLanguages`. Picking a language clears cached accounts, switches the locale
 * and recreates the activity. One second later, this fragment registers with EventBus, shows
 * `loadingDialog` and enqueues `UpdateLKInfoJob`. `onLkInfoEvent` then closes that dialog and
 * unregisters. Switch state lives in `AppPrefs` for push and in the granted contacts permission
 * for contacts.
 */
package ge.beeline.odp.mvvm.settings

import analytics.Analytics
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.annotation.Keep
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import base.BaseViewModel
import com.evsario.data.db.tables.Languages
import com.evsario.data.model.AccountData
import common.EmailResult
import common.LocaleHelper
import core.EmailDirections
import core.ViewModelFactory
import database.DatabaseProvider
import dialogs.InfoDialog
import dialogs.IosDialog
import dialogs.LoadingDialog
import events.LkInfoEvent
import features.FeatureFlags
import ge.beeline.odp.App
import ge.beeline.odp.R
import ge.beeline.odp.jobs.UpdateLKInfoJob
import ge.beeline.odp.mvvm.authorization.LoginActivity
import javax.inject.Inject
import logging.FirebaseLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permissionoptions.PermissionRequest
import permissions.PermissionHelper
import prefs.AppPrefs
import utils.ViewUtils
import views.ViewIds

class SettingsFragment : BaseFragment(R.layout.fragment_settings) {
    @Inject
    internal lateinit var factory: ViewModelFactory

    @Inject
    internal lateinit var firebaseLogger: FirebaseLogger

    init {
        // Injection runs at construction, so `factory` is set before the lazy view model first
        // reads it.
        App.component.inject(this)
    }

    private var loadingDialog: LoadingDialog? = null
    /**
     * Created lazily on first access in `onViewCreated`, from this fragment's own
     * `viewModelStore`.
     */
    private val settingsViewModel by lazy {
        ViewModelProvider(viewModelStore, factory).get(SettingsViewModel::class.java)
    }

    /**
     * Read from prefs once per fragment instance; it may be null, and then every loyalty-card
     * check below takes the default branch.
     */
    private val accountData: AccountData? by lazy {
        AppPrefs.getObject("KEY_ACCOUNT_DATA") as AccountData?
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any exception from unregistering is printed and ignored, since this fragment is only
        // registered after a language change.
        try {
            EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        settingsViewModel.languages
            .observe(viewLifecycleOwner) { languages ->
                populateLanguages(languages)
            }


        settingsViewModel.title.observe(viewLifecycleOwner) { title ->
            activity?.let {
                it.title = title
            }

        }

        // The email observer is attached only while the stored email is empty, so `loadEmail`
        // results update prefs only in that case.
        if(AppPrefs.getSelectedEmail().equals("")){

            settingsViewModel.emailResult.observe(viewLifecycleOwner) { emailResult ->
                when(emailResult){
                    is EmailResult.Success -> {
                        AppPrefs.setSelectedEmail(emailResult.data.email?.trim())
                    }
                    is EmailResult.Error -> emailResult.error.get()?.message?.let { message ->
                        context?.let {
                            ViewUtils.showErrorToast(
                                it, message
                            )
                        }
                    }
                }
            }
        }


        settingsViewModel.loadEmail()
        settingsViewModel.loadTitle()
        // Loyalty-card accounts get the alternate switch track and thumb drawables; null or
        // non-loyalty accounts get the default pair.
        if (accountData?.isLoyaltyCard() == true) {
            view.findViewById<SwitchCompat>(ViewIds.switchContacts)
                .setBackgroundResource(R.drawable.loyalty_switch_selector_btb)
            view.findViewById<SwitchCompat>(ViewIds.switchContacts).setThumbResource(R.drawable.thumb_btb)
            view.findViewById<SwitchCompat>(ViewIds.switchPushNotifications)
                .setBackgroundResource(R.drawable.loyalty_switch_selector_btb)
            view.findViewById<SwitchCompat>(ViewIds.switchPushNotifications).setThumbResource(R.drawable.thumb_btb)
        } else {
            view.findViewById<SwitchCompat>(ViewIds.switchContacts)
                .setBackgroundResource(R.drawable.loyalty_switch_selector)
            view.findViewById<SwitchCompat>(ViewIds.switchContacts).setThumbResource(R.drawable.thumb)
            view.findViewById<SwitchCompat>(ViewIds.switchPushNotifications)
                .setBackgroundResource(R.drawable.loyalty_switch_selector)
            view.findViewById<SwitchCompat>(ViewIds.switchPushNotifications).setThumbResource(R.drawable.thumb)
        }

        // Languages are requested only when the group has no buttons yet; `populateLanguages` has
        // the same guard against adding duplicates.
        if (view.findViewById<RadioGroup>(ViewIds.radioGroupLanguages).childCount == 0)
            settingsViewModel.loadLanguages()

        view.findViewById<TextView>(ViewIds.textAbout).setOnClickListener {
            findNavController().navigate(R.id.action_settingsFragment_to_aboutFragment)
        }

        view.findViewById<TextView>(ViewIds.textDesign).setOnClickListener {
            findNavController().navigate(R.id.action_settingsFragment_to_designFragment)
        }

        view.findViewById<TextView>(ViewIds.textDesignValue).setOnClickListener {
            findNavController().navigate(R.id.action_settingsFragment_to_designFragment)
        }


        view.findViewById<TextView>(ViewIds.textEmail).setOnClickListener {
            // Navigates only while the current destination is the settings screen, so a repeated
            // tap after navigation has moved on does not run this action from another destination.
            findNavController().currentDestination?.let {
                if (it.id == R.id.settingsFragment) {
                    val action = EmailDirections.toDirections(selectedEmail = AppPrefs.getSelectedEmail())
                    findNavController().navigate(action)
                }
            }
        }

        view.findViewById<TextView>(ViewIds.textLogout).setOnClickListener {
            val iosDialog = IosDialog.getInstance(getString(R.string.message_confirm_logout), true)

            iosDialog.setOnConfirmListener {
                // Logs with the current user id, language and encrypted number before
                // `App.clearSession` runs.
                firebaseLogger.logLogout(AppPrefs.getUserId(), AppPrefs.getSelectedLanguage(), accountData?.medalliaCryptedNumber ?: "")
                iosDialog.dismiss()
                App.clearSession()
                // Analytics is reset only when feature flag 98 is enabled; any failure is printed
                // and ignored.
                if (FeatureFlags.get().isEnabled(98)) {
                    try {
                        Analytics.reset()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
                // The hosting activity is finished and `LoginActivity` is started from the
                // still-attached fragment.
                activity?.finish()
                startActivity(
                    Intent(
                        context,
                        LoginActivity::class.java
                    )
                )
            }

            iosDialog.setOnCancelListener {
                iosDialog.dismiss()
            }

            iosDialog.show(parentFragmentManager, null)
        }

        view.findViewById<RadioGroup>(ViewIds.radioGroupLanguages).setOnCheckedChangeListener(
            languageChangeListener
        )

        // Defaults to checked when the preference has never been written.
        view.findViewById<SwitchCompat>(ViewIds.switchPushNotifications).isChecked = AppPrefs.getBoolean("KEY_PUSH_NOTIFICATIONS", true)
        view.findViewById<SwitchCompat>(ViewIds.switchPushNotifications)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                AppPrefs.putBoolean(
                    "KEY_PUSH_NOTIFICATIONS",
                    isChecked
                )
                // Called after the new value is written to prefs.
                settingsViewModel.updatePushStatus()
            }



        // Shows whether `READ_CONTACTS` is currently granted, not a stored setting, so a
        // permission revoked in system settings shows as off.
        view.findViewById<SwitchCompat>(ViewIds.switchContacts).isChecked =
            (ContextCompat.checkSelfPermission(
                view.context,
                Manifest.permission.READ_CONTACTS
            ) == PackageManager.PERMISSION_GRANTED)

        // Only switching on acts; switching off leaves the permission as granted.
        view.findViewById<SwitchCompat>(ViewIds.switchContacts)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    requestContactsPermission()
                }
            }
        view.findViewById<TextView>(ViewIds.textInfo).setOnClickListener {
            val dialog =
                InfoDialog()
            dialog.show(childFragmentManager, null)
        }
    }


    // Switches the app language, recreates the activity and reloads the account info
    private val languageChangeListener =
        RadioGroup.OnCheckedChangeListener { group: RadioGroup, checkedId: Int ->
            val selectedLang = group.findViewById<RadioButton>(checkedId)
            // The tag holds the `Languages` item set in `populateLanguages`, and the checked id
            // equals that item's `Id`.
            val lang = selectedLang.tag as Languages

            // Cached accounts are deleted and the account update time is reset to 0 before the
            // locale switch.
            DatabaseProvider.deleteAllAccounts()

            AppPrefs.putLong("KEY_ACCOUNT_UPDATE_TIME", 0L)
            // Deferred to the view's message queue, so the locale change and activity recreation
            // run after the check-change callback returns.
            selectedLang.post {

                LocaleHelper.setLocale(group.context, lang.langCode)
                firebaseLogger.logLanguageChange(AppPrefs.getUserId(), AppPrefs.getSelectedLanguage(), accountData?.medalliaCryptedNumber ?: "")
                activity?.recreate()
                // After 1000 ms, this fragment registers at most once, shows a new loading dialog
                // and enqueues the account-info job; `onLkInfoEvent` later dismisses the dialog.
                selectedLang.postDelayed({
                    if (EventBus.getDefault().isRegistered(this@SettingsFragment).not()) {
                        EventBus.getDefault().register(this@SettingsFragment)
                    }
                    loadingDialog = LoadingDialog(group.context)
                    loadingDialog?.show()
                    UpdateLKInfoJob.enqueue(group.context)
                }, 1000)
            }
            // Runs immediately, not inside the posted block; it is gated by flag 98, and errors
            // are printed and ignored.
            if (FeatureFlags.get().isEnabled(98)) {
                try {
                    Analytics.setLanguage(lang.langCode)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

            }
        }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    fun onLkInfoEvent(event: LkInfoEvent) {
        loadingDialog?.dismiss()
        try {
            EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun provideViewModel(): BaseViewModel {
        return settingsViewModel
    }

    /**
     * Builds the language buttons only once: if the group already has children, it returns at
     * once, so a second emission adds nothing.
     */
    private fun populateLanguages(languages: List<Languages>) {
        if (requireView().findViewById<RadioGroup>(ViewIds.radioGroupLanguages).childCount > 0) {
            return
        }

        val radioGroup = requireView().findViewById<RadioGroup>(ViewIds.radioGroupLanguages)
        languages.forEach { item ->
            val radioButton = RadioButton(context)
            radioButton.tag = item
            radioButton.text = item.langTitle
            radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            radioButton.setTextColor(Color.BLACK)
            val typeFace =
                ResourcesCompat.getFont(radioButton.context, R.font.helvetica_roman)
            radioButton.typeface = typeFace

            if (accountData?.isLoyaltyCard() == true)
                radioButton.buttonTintList = resources.getColorStateList(R.color.topup_bg_btb)

            // The button id is the item's `Id` narrowed to `Int`, which lets `check` and
            // `checkedId` map back to the same language.
            radioButton.id = item.Id.toInt()

            radioGroup.addView(radioButton)
            // The listener is detached around `check` so that pre-selecting the stored language
            // does not trigger a language switch; it is reattached afterwards.
            if (AppPrefs.getSelectedLanguage() == item.langCode) {
                requireView().findViewById<RadioGroup>(ViewIds.radioGroupLanguages)
                    .setOnCheckedChangeListener(null)
                requireView().findViewById<RadioGroup>(ViewIds.radioGroupLanguages)
                    .check(item.Id.toInt())
                requireView().findViewById<RadioGroup>(ViewIds.radioGroupLanguages).setOnCheckedChangeListener(
                    languageChangeListener
                )
            }

            // The cast relies on `addView` having assigned `LinearLayout` params, since
            // `RadioGroup` is a `LinearLayout`. Each row is 30 dp high and full width, with a 12
            // dp bottom margin.
            val layoutParams = radioButton.layoutParams as LinearLayout.LayoutParams
            layoutParams.height = ViewUtils.convertDpToPixel(30)
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.bottomMargin = ViewUtils.convertDpToPixel(12)

        }
    }

    /**
     * Denial or a cancelled rationale turns the switch back off; a grant leaves it checked and
     * enabled.
     */
    private fun requestContactsPermission(): Any? {
        return PermissionHelper.requestPermissions(
            fragment = this@SettingsFragment,
            permissions = arrayOf(Manifest.permission.READ_CONTACTS),
            requestOpts = PermissionRequest(
                onRationalCancelled = { resetContactsSwitch() },
                onPermissionDenied = { resetContactsSwitch() }
            ),
            onPermissionsGranted = {
                requireView().findViewById<SwitchCompat>(ViewIds.switchContacts).isChecked = true
                requireView().findViewById<SwitchCompat>(ViewIds.switchContacts).isEnabled = true
            },
        )
    }

    /**
     * Turns the contacts switch off, for example after the user denies the request.
     */
    private fun resetContactsSwitch() {
        requireView().findViewById<SwitchCompat>(ViewIds.switchContacts).isEnabled = true
        requireView().findViewById<SwitchCompat>(ViewIds.switchContacts).isChecked = false
    }


}
