/*
 * Runs a settings screen that builds a language radio list from view model data, binds two
 * switches, opens links and dialogs, and confirms logout. Picking a language stores it and
 * recreates the activity. A flag written in onSaveInstanceState makes onViewStateRestored show a
 * loading dialog and enqueue an account refresh. A broker collector started in onViewCreated
 * dismisses that dialog when NavigationEvent.LKInfo arrives. LiveData from SettingsViewModel
 * drives the title, the language list and the email label, each through a private callback.
 */
package com.evsario.settings

import app.account3.AccountStore
import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.account.Session
import app.codes.CodeFilter
import app.codes.ServiceCode
import com.evsario.analytics.AnalyticsTracker2
import com.evsario.analytics.model.GeneralEvent
import com.evsario.components.BaseViewModel
import com.evsario.components.EventResult
import com.evsario.data.db.tables.Languages
import com.evsario.data.model.Email
import com.evsario.jobs.UpdateLKInfoJob
import com.evsario.settings.databinding.FragmentSettingsBinding
import com.evsario.settings.domain.SettingsViewModel
import com.evsario.ui_kit.dialog.ConfirmDialogFragment
import com.evsario.ui_kit.dialog.MessageDialog
import app.eventbus.EventBroker
import app.eventbus.NavigationEvent
import app.ui.extensions.dpToPx
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import app.locale.IntroResourceProvider
import app.navigation2.ContentUriProvider
import app.navigation2.IntentFactory
import app.permissions.OnDenied
import app.permissions.launchPermission
import app.permissions.requestPermissionsWithBlock
import app.prefs.Preferences
import app.view.SettingsView
import by.kirich1409.viewbindingdelegate.viewBinding

/**
 * Hands the layout to SettingsFragmentBase and exposes settingsViewModel to it through
 * getViewModel.
 */
class SettingsFragment : SettingsFragmentBase(R.layout.fragment_settings) {

    private val binding by viewBinding(FragmentSettingsBinding::bind)

    private val settingsViewModel by viewModels<SettingsViewModel>()

    @Inject
    lateinit var analytics: AnalyticsTracker2

    @Inject
    lateinit var eventBroker: EventBroker

    @Inject
    lateinit var prefs: Preferences

    @Inject
    lateinit var session: Session

    @Inject
    lateinit var deeplinks: ContentUriProvider

    @Inject
    lateinit var smartSurvey: SettingsView

    @Inject
    lateinit var localeManager: IntroResourceProvider

    @Inject
    lateinit var intentBuilder: IntentFactory

    @Inject
    lateinit var accountDataProvider: AccountStore

    @Inject
    lateinit var featuresAccess: CodeFilter

    /**
     * Non-null only from the show in onViewStateRestored until dismissDialog. While it is open,
     * onSaveInstanceState keeps writing the flag, so a second recreate before LKInfo arrives shows
     * the dialog again.
     */
    private var loadingDialog: MessageDialog? = null

    /**
     * Set inside the posted block just before activity recreate, so the save that follows stores
     * "lang_changed". onViewStateRestored clears it afterwards.
     */
    private var languageChanged = false

    /**
     * The checked button's tag is the Languages object set in populateLanguages, and checkedId
     * equals item.id.toInt(). The locale switch and recreate are posted, so they run after this
     * callback returns. The smart survey update below runs before them, and it falls back to
     * prefs.selectedLanguage when langCode is null.
     */
    private val onLanguageCheckedListener = RadioGroup.OnCheckedChangeListener { group, checkedId ->
        val button = group.findViewById<RadioButton>(checkedId)
        val languages = button.tag as Languages
        prefs.putLong("KEY_ACCOUNT_UPDATE_TIME", 0L)
        button.post {
            localeManager.setLanguage(group.context, languages.langCode)
            analytics.trackEvent(GeneralEvent.ChangeLocale)
            languageChanged = true
            activity?.recreate()
        }

        if (featuresAccess.isAllowed(ServiceCode.SMART_SURVEY)) {
            try {
                smartSurvey.setText(languages.langCode ?: prefs.selectedLanguage)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * The denial callback turns the notifications switch back off; the grant block leaves it
     * checked and enabled.
     */
    private val permissionLauncher = requestPermissionsWithBlock(
        OnDenied {
            resetAccountToggle()
        },
    ) {
        binding.notificationsSwitch.isChecked = true
        binding.notificationsSwitch.isEnabled = true
    }

    /**
     * The reference is nulled, so a second call does nothing and onSaveInstanceState stops
     * treating the dialog as open.
     */
    private fun dismissDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    /**
     * Unchecking here fires the notifications switch listener with checked false, which launches
     * nothing.
     */
    private fun resetAccountToggle() {
        binding.notificationsSwitch.isEnabled = true
        binding.notificationsSwitch.isChecked = false
    }

    /**
     * Builds the list only once per view: any existing child makes it return, so later emissions
     * of the same LiveData add no duplicate buttons.
     */
    private fun populateLanguages(languages: List<Languages>) {
        if (binding.radioGroup.childCount != 0) {
            return
        }

        val typeface = ResourcesCompat.getFont(requireContext(), R.font.gothampro_medium)

        for (item in languages) {
            val button = RadioButton(context)
            button.tag = item
            button.text = item.langTitle
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            button.setTextColor(Color.BLACK)
            button.typeface = typeface

            if (accountDataProvider.isLoggedIn()) {
                button.buttonTintList = ContextCompat.getColorStateList(requireContext(), R.color.white)
            }

            // Button ids come from item.id, so ids must be distinct and fit in an Int. The check
            // call below uses the same value. For example, an item with id 2 whose langCode equals
            // prefs.selectedLanguage becomes button 2 and is checked.
            button.id = item.id.toInt()

            binding.radioGroup.addView(button)
            if (prefs.selectedLanguage == item.langCode) {
                // The listener is detached while the stored language is checked, so building the
                // list does not count as a user change that would recreate the activity.
                binding.radioGroup.setOnCheckedChangeListener(null)
                binding.radioGroup.check(item.id.toInt())
                binding.radioGroup.setOnCheckedChangeListener(onLanguageCheckedListener)
            }

            (button.layoutParams as LinearLayout.LayoutParams).apply {
                height = 30.dpToPx
                width = ViewGroup.LayoutParams.MATCH_PARENT
                bottomMargin = 12.dpToPx
            }
        }
    }

    private fun requestContactsPermission() {
        permissionLauncher.launchPermission(Manifest.permission.READ_CONTACTS)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // An open loading dialog counts as a pending language change, so the restore path runs
        // again after any recreate that happens before the dialog is dismissed.
        if (languageChanged || loadingDialog != null) {
            outState.putBoolean("lang_changed", true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val broker = eventBroker
        viewLifecycleOwner.lifecycleScope.launch {
            // Closes the loading dialog once the broker reports the account info event
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    broker.eventFlow
                        .filterIsInstance<NavigationEvent.LKInfo>()
                        .collectLatest {
                            dismissDialog()
                        }
                }
            }
        }

        // The emails LiveData feeds the language list builder, and inboxResult feeds the email
        // label.
        settingsViewModel.emails.observe(viewLifecycleOwner, ::populateLanguages)
        settingsViewModel.title.observe(viewLifecycleOwner, ::updateTitle)
        // Shows prefs.sessionId, or an empty string, until a successful inbox result replaces it
        // with the trimmed email.
        binding.sizeLabel.text = prefs.sessionId ?: ""
        settingsViewModel.inboxResult.observe(viewLifecycleOwner, ::onEmailResult)
        settingsViewModel.loadInbox()
        settingsViewModel.loadTitle()
        if (accountDataProvider.isLoggedIn()) {
            binding.notificationsSwitch.setBackgroundResource(R.drawable.bg_account_swicth_enabled_gradient)
            binding.notificationsSwitch.setThumbResource(R.drawable.thumb_account_enabled)
            binding.darkModeSwitch.setBackgroundResource(R.drawable.bg_account_swicth_enabled_gradient)
            binding.darkModeSwitch.setThumbResource(R.drawable.thumb_account_enabled)
        } else {
            binding.notificationsSwitch.setBackgroundResource(R.drawable.bg_account_swicth_disabled_gradient)
            binding.notificationsSwitch.setThumbResource(R.drawable.thumb_account_disabled)
            binding.darkModeSwitch.setBackgroundResource(R.drawable.bg_account_swicth_disabled_gradient)
            binding.darkModeSwitch.setThumbResource(R.drawable.thumb_account_disabled)
        }

        // Languages are requested only while the group has no buttons; populateLanguages applies
        // the same guard.
        if (binding.radioGroup.childCount == 0) {
            settingsViewModel.loadEmails()
        }

        binding.notificationsLabel.setOnClickListener {
            eventBroker.send(NavigationEvent.DeeplinkNavigate(deeplinks.aboutUri))
        }

        binding.privacyContainer.setOnClickListener {
            eventBroker.send(NavigationEvent.DeeplinkNavigate(deeplinks.designSettingsUri))
        }

        // Passes the stored session id, or an empty string, as the navigation argument.
        binding.sizeLabel.setOnClickListener {
            val sessionId = prefs.sessionId ?: ""
            val action = ChangeEmailDirections.actionToChangeEmail(sessionId)
            findNavController().navigate(action)
        }

        binding.versionLabel.setOnClickListener {
            fun onLogoutCancel(dialog: ConfirmDialogFragment) {
                dialog.dismiss()
            }

            // The token is read and its promo flag cleared before session.logout() runs. The
            // activity is then finished and replaced by the setup intent.
            fun onLogoutConfirm(dialog: ConfirmDialogFragment) {
                analytics.trackEvent(GeneralEvent.Logout)

                accountDataProvider.token?.let {
                    prefs.clearPromoSmsDialogShown(it)
                }

                dialog.dismiss()
                session.logout()

                if (featuresAccess.isAllowed(ServiceCode.SMART_SURVEY)) {
                    try {
                        smartSurvey.showDialog()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }

                activity?.finish()
                startActivity(intentBuilder.createSetupIntent())
            }

            val confirm = ConfirmDialogFragment.Factory.newInstance(getString(R.string.exit), true)
            with(confirm) {
                setPositiveListener { onLogoutConfirm(confirm) }
                setNegativeListener { onLogoutCancel(confirm) }
                show(this@SettingsFragment.childFragmentManager, null)
            }
        }

        // The listener is attached after the observers are registered. populateLanguages detaches
        // and reattaches it around its own check call.
        binding.radioGroup.setOnCheckedChangeListener(onLanguageCheckedListener)

        // The stored value defaults to true and is applied before the listener is set, so
        // restoring it neither writes the preference nor triggers syncAccount.
        binding.darkModeSwitch.isChecked = prefs.getBoolean("KEY_PUSH_NOTIFICATIONS", true)
        binding.darkModeSwitch.setOnCheckedChangeListener { _, checked ->
            prefs.putBoolean("KEY_PUSH_NOTIFICATIONS", checked)
            settingsViewModel.syncAccount()
        }

        // Reflects whether READ_CONTACTS is granted now, and is set before the listener so the
        // restored state does not launch a request.
        binding.notificationsSwitch.isChecked = ContextCompat.checkSelfPermission(
            view.context,
            Manifest.permission.READ_CONTACTS,
        ) == PackageManager.PERMISSION_GRANTED

        // Checking the switch launches the request, and unchecking it does nothing.
        binding.notificationsSwitch
            .setOnCheckedChangeListener { _, checked ->
                if (checked) {
                    requestContactsPermission()
                }
            }

        // Shown through parentFragmentManager, whereas the logout confirmation uses
        // childFragmentManager.
        binding.themeLabel.setOnClickListener {
            ChangePasswordDialog()
                .show(parentFragmentManager, null)
        }
    }

    override fun getViewModel(): BaseViewModel = settingsViewModel

    private fun updateTitle(title: String?) {
        activity?.setTitle(title)
    }

    /**
     * On failure, message.event.take() is called and the result is discarded, leaving the label
     * unchanged. On success, the trimmed email, which may be null, is stored in prefs.email and
     * shown in sizeLabel.
     */
    private fun onEmailResult(message: EventResult<Email>) {
        when (message) {
            is EventResult.Failure -> {
                @Suppress("UNUSED_VARIABLE")
                val exception = message.event.take()
            }

            is EventResult.Success -> {
                val email = message.value
                val size = email.email?.trim()

                prefs.email = size

                binding.sizeLabel.text = size
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // Only after a language-change recreate: the loading dialog stays open until the broker
        // emits NavigationEvent.LKInfo, which the collector in onViewCreated turns into
        // dismissDialog(); the account refresh enqueued here sends it.
        if (savedInstanceState?.getBoolean("lang_changed", false) == true) {
            loadingDialog = MessageDialog(requireContext()).apply {
                show()
            }

            eventBroker.send(NavigationEvent.Settings)
            UpdateLKInfoJob.enqueue(requireContext())

            // Cleared so a later save stores "lang_changed" only while the loading dialog is open.
            languageChanged = false
        }
    }

    override fun onDestroyView() {
        // Runs before super, so the dialog is closed and its reference dropped while the view is
        // torn down.
        dismissDialog()
        super.onDestroyView()
    }

    companion object
}
