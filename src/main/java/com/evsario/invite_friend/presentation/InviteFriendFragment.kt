/*
 * Runs the invite-a-friend screen. One tab shows a form for typing or picking a phone number, and
 * the other shows a refreshable list of earlier invites. Clicks on the form and the list call into
 * InviteFriendViewModel, and the results come back through two flows, generateState and
 * linksState. Those flows are collected while the view is started and drive a result dialog, the
 * list contents and analytics events. Picking a contact first asks for READ_CONTACTS, then opens
 * the system picker and writes the chosen number into the phone field.
 */
package com.evsario.invite_friend.presentation

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract.CommonDataKinds
import android.telephony.PhoneNumberUtils
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evsario.analytics.AnalyticsTracker2
import com.evsario.components.NavigationCallbacks
import com.evsario.components.Result
import com.evsario.invite_friend.R
import com.evsario.invite_friend.data.model.InviteFriendListModel
import app.viewbinding.invite.ButtonImageBinding
import com.evsario.invite_friend.databinding.InviteFriendFragmentBinding
import com.evsario.invite_friend.domain.InviteFriendViewModel
import events.ContactSelectedEvent
import events.ErrorShownEvent
import events.InviteSentEvent
import events.ScreenOpenedEvent
import events.ShareClickedEvent
import app.ui.extensions.fadeIn
import app.ui.extensions.hide
import javax.inject.Inject
import kotlinx.coroutines.launch
import evsario.com.odp_utils.StringUtils
import app.permissions.launchPermission
import app.permissions.requestPermissionsWithBlock

class InviteFriendFragment :
    InviteFriendBaseFragment(R.layout.invite_friend_fragment) {

    // View Binding
    private val binding: InviteFriendFragmentBinding by viewBinding(InviteFriendFragmentBinding::bind)

   // Navigation arguments and View Model
    private val args: InviteFriendFragmentArgs by navArgs()
    /**
     * Scoped to this fragment, so the loaded links and generation state survive configuration
     * changes.
     */
    private val domainViewModel: InviteFriendViewModel by viewModels()

    /**
     * Must be set before onViewCreated, which uses it before anything else.
     */
    @Inject
    lateinit var analytics: AnalyticsTracker2

    // Contact Picker Launcher
    private val contactPickerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::handleContactResult)

    // Permission Launcher
    private val permissionLauncher =
        requestPermissionsWithBlock {
            // Only reached from contactsButton through this permission block, so the picker opens
            // only after the READ_CONTACTS request.
            launchContactPicker()
        }

    /**
     * Inflates a fresh layout for each dialog, and the local binding shadows the fragment's. The
     * image is shown only when error is false, so showDialog(msg, true) shows just the text and
     * the button.
     */
    private fun showDialog(text: String, error: Boolean) {
        val binding = ButtonImageBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(requireActivity(), R.style.InviteFriendDialog)
            .setView(binding.root)
            .create()

        binding.image.setVisibility(if (!error) View.VISIBLE else View.GONE)
        binding.text.setText(text)
        binding.button.setOnClickListener { dismissDialog(dialog, it) }

        dialog.show()
    }

    override fun onStart() {
        super.onStart()
        // Posting defers the title update until the tabs layout has been attached. The cast throws
        // if the host activity does not implement NavigationCallbacks, whose showError the host
        // takes as the toolbar title.
        binding.tabsLayout.post { updateToolbarTitle() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tracked before super and before any setup, so the screen-open event fires once per view
        // creation.
        analytics.trackEvent(ScreenOpenedEvent)
        super.onViewCreated(view, savedInstanceState)

        setupTabs()
        setupContactList()
        setupViews()
        setupObservers()

        // Called last so both collectors exist before the first links load starts.
        domainViewModel.loadInviteLinks()
    }

    private fun setupTabs() {
        binding.tabsLayout.tabListener = object : InviteFriendTabsLayout.TabListener {
            override fun onTabSelected(index: Int) {
                // Index 0 shows the request form and 1 shows the invite list. Any other index
                // changes nothing.
                when (index) {
                    0 -> {
                        binding.requestLayout.fadeIn()
                        binding.list.hide()
                    }
                    1 -> {
                        binding.requestLayout.setVisibility(View.GONE)
                        binding.list.fadeIn()
                    }
                }
            }
        }
    }

    private fun setupContactList() {
        binding.list.listener = object : InviteFriendListLayout.Listener {
            override fun onInviteSelected(model: InviteFriendListModel) {
                analytics.trackEvent(ContactSelectedEvent)
                // Goes through the same generation path as the send button, so the outcome appears
                // through generateState.
                domainViewModel.generateNewLink(model.msisdnB)
            }
        }
    }

    private fun setupViews() {
        // Inside this block, binding resolves to requestLayout's own binding, because the
        // innermost receiver wins. The two buttons therefore belong to the request form.
        with(binding.requestLayout) {
            setTitleAndMessage(args.contentTitle, args.contentMessage)
            binding.contactsButton.setOnClickListener(::requestContactsPermission)
            binding.sendButton.setOnClickListener(::onSendClicked)
        }
        binding.list.binding.swipeRefresh.setOnRefreshListener(::onRefreshRequested)
    }

    private fun setupObservers() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view stops and restarted when it starts again. Each
            // flow gets its own launch because collect suspends, so a second collect placed after
            // it would never run.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    domainViewModel.generateState.collect {
                        when (it) {
                            is Result.Loading -> showLoading()
                            is Result.Success -> {
                                dismissLoading()
                                // hasCode is passed as the error flag, so the image is hidden
                                // whenever the value has a code.
                                showDialog(it.value.getText(), it.value.hasCode())
                                // Without a code, the result counts as a sent invite: the list
                                // reloads, the phone field is cleared and InviteSentEvent is
                                // tracked.
                                if (!it.value.hasCode()) {
                                    domainViewModel.loadInviteLinks()
                                    binding.requestLayout.binding.phoneNumber.setText(null)
                                    analytics.trackEvent(InviteSentEvent)
                                } else {
                                    analytics.trackEvent(ErrorShownEvent)
                                }
                            }
                            is Result.Failure -> {
                                dismissLoading()
                                analytics.trackEvent(ErrorShownEvent)
                                showDialog(getString(R.string.invite_friend_generic_error), true)
                            }
                            // Empty is ignored, so nothing happens before a generation is
                            // requested.
                            Result.Empty -> Unit
                        }
                    }
                }
                launch {
                    domainViewModel.linksState.collect {
                        when (it) {
                            is Result.Loading -> binding.list.binding.swipeRefresh.setRefreshing(true)
                            is Result.Success -> {
                                binding.list.binding.swipeRefresh.setRefreshing(false)
                                binding.list.setModels(it.value)
                            }
                            is Result.Failure -> {
                                binding.list.binding.swipeRefresh.setRefreshing(false)
                                // A failed load clears the list instead of leaving stale entries.
                                binding.list.setModels(emptyList())
                            }
                            Result.Empty -> Unit
                        }
                    }
                }
            }
        }
    }

    private fun handleContactResult(result: ActivityResult?) {
        // Nothing happens if the picker was cancelled, which gives a null result or data Uri.
        result?.data?.data?.also { contactUri ->
            val projection = arrayOf(CommonDataKinds.Phone.NUMBER)
            // A null cursor skips the block. use closes the cursor even on the early return below.
            requireContext().contentResolver.query(contactUri, projection, null, null, null)
                ?.use { cursor ->
                    if (cursor.count == 0) return
                    // Only the first row is read.
                    cursor.moveToFirst()
                    // stripSeparators drops formatting characters, for example "+1 555-123-4567"
                    // becomes "+15551234567". A null column value becomes "" before formatting.
                    val phoneNumber = PhoneNumberUtils.stripSeparators(
                        cursor.getString(
                            cursor.getColumnIndexOrThrow(
                                CommonDataKinds.Phone.NUMBER
                            )
                        )
                    )
                    binding.requestLayout.binding.phoneNumber.setText(StringUtils.formatPhoneNumber(phoneNumber ?: ""))
                }
        }
    }

    private fun updateToolbarTitle() {
        val callbacks = requireActivity() as NavigationCallbacks
        // A missing title argument shows an empty string.
        callbacks.showError(args.title ?: "")
    }

    private fun requestContactsPermission(view: View) {
        // The view parameter exists only so this fits the click listener as a method reference.
        permissionLauncher.launchPermission(Manifest.permission.READ_CONTACTS)
    }

    private fun onSendClicked(view: View) {
        analytics.trackEvent(ShareClickedEvent)
        // A null unmasked value is sent as "". No validation happens here.
        domainViewModel.generateNewLink(binding.requestLayout.binding.phoneNumber.unMaskedText ?: "")
    }

    private fun onRefreshRequested() {
        domainViewModel.loadInviteLinks()
    }

    private fun launchContactPicker() {
        // With Phone.CONTENT_TYPE the picker returns a phone data row, which is why
        // handleContactResult can read the NUMBER column.
        val intent = Intent(Intent.ACTION_PICK).apply {
            type = CommonDataKinds.Phone.CONTENT_TYPE
        }
        contactPickerLauncher.launch(intent)
    }

    /**
     * The view argument matches the click lambda and is not read.
     */
    private fun dismissDialog(dialog: AlertDialog, view: View) {
        dialog.dismiss()
    }
}
