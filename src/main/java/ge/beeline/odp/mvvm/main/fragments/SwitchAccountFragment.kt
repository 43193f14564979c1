/*
 * Shows a bottom sheet where the user can switch to another linked account, with the current
 * account's nickname, formatted number and contact photo at the top and the other accounts in a
 * three-column grid. onViewCreated sets up observers on MainViewModel LiveData and then asks the
 * view model to select the current account and load the list. Each AccountItem gets a photo URI
 * looked up in the device contacts by phone number before it reaches SwitchAccountAdapter, which
 * is given this fragment as its listener. Confirming a switch sends navigation events through
 * EventBroker. When loading finishes, the sheet starts background jobs and closes itself.
 */
package ge.beeline.odp.mvvm.main.fragments

import android.Manifest
import android.database.Cursor
import android.os.Bundle
import android.provider.ContactsContract
import android.telephony.PhoneNumberUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.AppEvent
import app.binding.beeline.SwitchAccountBinding
import app.eventbus.EventBroker
import app.eventbus.NavigationEvent
import app.log.AppLog
import app.navigation2.IntentFactory
import app.permissions.hasPermissionsForFragment
import app.permissions.launchPermission
import app.permissions.requestPermissions
import app.prefs.Preferences
import com.bumptech.glide.Glide
import com.evsario.analytics.AnalyticsTracker2
import com.evsario.data.model.AccountData
import com.evsario.data.model.AccountItem
import com.evsario.data.model.SwitchAccountItem
import com.evsario.ui_kit.dialog.LoadingDialog
import de.hdodenhof.circleimageview.CircleImageView
import ge.beeline.odp.R
import ge.beeline.odp.mvvm.main.MainViewModel
import ge.beeline.odp.mvvm.main.adapters.SwitchAccountAdapter
import javax.inject.Inject
import jobs.JobsRunner
import listeners.AccountSwitchListener

class SwitchAccountFragment :
    BaseHiltBottomSheetFragment(),
    AccountSwitchListener {
    /**
     * Field-injected by Hilt; reading any of these lateinit fields before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var analytics: AnalyticsTracker2

    @Inject
    lateinit var prefs: Preferences

    @Inject
    lateinit var eventBroker: EventBroker

    @Inject
    lateinit var jobsRunner: JobsRunner

    @Inject
    lateinit var intentBuilder: IntentFactory

    private val vm: MainViewModel by viewModels()
    private var dialog: LoadingDialog? = null

    private lateinit var binding: SwitchAccountBinding

    /**
     * Built in a field initializer, so it exists before any lifecycle callback below launches a
     * permission request.
     */
    private val permissionHelper = requestPermissions()

    private fun hasContactsPermission(): Boolean = hasPermissionsForFragment(Manifest.permission.READ_CONTACTS)

    /**
     * Scans every phone row in the contacts provider, since the query has no selection, and
     * returns the thumbnail URI of the first row whose number matches. It returns null when
     * READ_CONTACTS is missing (after starting a request), when the cursor is null or empty, or
     * when no row matches. It runs a full query on each call, on whatever thread calls it.
     */
    private fun getContactPhotoUri(phoneNumber: String): String? {
        if (!hasContactsPermission()) {
            permissionHelper.launchPermission(Manifest.permission.READ_CONTACTS)
            return null
        }
        var photoUri: String? = null
        val cur: Cursor? =
            requireActivity().contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                arrayOf(
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI,
                ),
                null,
                null,
                null,
            )
        if (cur != null) {
            // use closes the cursor on every exit path, including the early return for an empty
            // result.
            cur.use {
                if (cur.count == 0) {
                    return null
                }
                var id: String? = null
                try {
                    while (cur.moveToNext()) {
                        val contactNumber = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                        AppLog.debug("Image cursor $contactNumber $phoneNumber ${PhoneNumberUtils.stripSeparators(contactNumber)} ${PhoneNumberUtils.stripSeparators(phoneNumber)}")
                        // Only the last 9 digits are compared, so country prefixes are ignored
                        if (PhoneNumberUtils.stripSeparators(contactNumber).takeLast(9) ==
                            PhoneNumberUtils.stripSeparators(phoneNumber).takeLast(9)
                        ) {
                            // Example: "+995 555 12-34-56" strips to "+995555123456", and its last
                            // nine characters "555123456" equal those of a stored "555123456". The
                            // first match wins, because the loop breaks even when later rows would
                            // also match.
                            id = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID))
                            photoUri = cur.getString(cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI))
                            AppLog.debug("Image cursor $photoUri")
                            break
                        }
                    }
                } catch (e: Exception) {
                    // Any failure while reading rows is swallowed here, and the method returns
                    // whatever photoUri held, which is null unless a match was read first.
                    e.printStackTrace()
                } finally {
                    println("ContactID: $id")
                }
            }
        }
        return photoUri
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SwitchAccountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getTheme(): Int = R.style.BottomSheetTheme

    /**
     * Tapping the current account, or any item that is not an AccountItem, only closes the sheet.
     * Any other account needs confirmation first.
     */
    override fun onAccountSelected(account: SwitchAccountItem) {
        when (account) {
            is AccountItem -> {
                if (account.isCurrent) {
                    dismiss()
                } else {
                    AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
                        .setTitle(R.string.switch_account_title)
                        .setMessage(" ${account.phoneNumber} ?")
                        .setPositiveButton(R.string.confirm) { di, _ ->
                            eventBroker.send(NavigationEvent.Home)
                            // On confirmation the events go out in this order: Home, then the view
                            // model switch, then AccountSwitched and Settings. The stored email is
                            // cleared, both dialogs close, and the switch is tracked.
                            vm.switchAccount(account.phoneNumber)
                            eventBroker.send(NavigationEvent.AccountSwitched(account.phoneNumber))
                            eventBroker.send(NavigationEvent.Settings)
                            prefs.email = ""
                            di.dismiss()
                            dismiss()
                            analytics.trackEvent(AppEvent.NamedEvent("switch_account"))
                        }.setNegativeButton(R.string.cancel) { di, _ -> di.dismiss() }
                        .create()
                        .show()
                }
            }

            else -> {
                dismiss()
            }
        }
    }

    /**
     * Only AccountItem entries get a circular Glide load. position is not used. The photo URI
     * comes from a new contacts query on each call.
     */
    override fun loadAccountImage(
        image: CircleImageView,
        account: SwitchAccountItem,
        position: Int,
    ) {
        when (account) {
            is AccountItem -> {
                Glide.with(requireContext())
                    .load(getContactPhotoUri(account.phoneNumber))
                    .circleCrop()
                    .into(image)
            }

            else -> {
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The result of this request is not awaited, so lookups in the observers below may still
        // find the permission missing and request it again.
        if (!hasContactsPermission()) {
            permissionHelper.launchPermission(Manifest.permission.READ_CONTACTS)
        }
        // The comparison with false matches only when stored data exists and the flag is false.
        // Null stored data falls through to the default drawables.
        if (AccountData.getStored()?.isSegmentFlagSet == false) {
            binding.accountImage.setImageResource(R.drawable.ic_account_placeholder_alt)
            binding.retryButton.setImageResource(R.drawable.ic_action_share_alt)
        } else {
            binding.accountImage.setImageResource(R.drawable.ic_account_placeholder)
            binding.retryButton.setImageResource(R.drawable.ic_action_share_blue)
        }
        binding.accountList.layoutManager =
            GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
        binding.accountList.adapter = SwitchAccountAdapter(this)
        // The grid shows only AccountItem entries other than the current one. Each item is changed
        // in place: image gets its contact photo URI, and isImageHas is true exactly when that URI
        // is non-null.
        vm.accountItemsLiveData.observe(viewLifecycleOwner) { accounts ->
            val adapter = binding.accountList.adapter as? SwitchAccountAdapter
            if (adapter != null) {
                adapter.setItems(
                    accounts
                        .filterIsInstance<AccountItem>()
                        .filter { it.isCurrent.not() }
                        // TODO: this is bad idea to do in UI thread
                        .map {
                            it.image = getContactPhotoUri(it.phoneNumber)
                            it.isImageHas = it.image != null
                            it
                        },
                )
            }
        }
        vm.selectedAccountLiveData.observe(viewLifecycleOwner) { account ->
            binding.nickNameText.text = account.nickName.ifEmpty { getString(R.string.default_nickname) }
            // A plus sign is added before formatting with region "GE", so the stored number is
            // treated as already including its country code.
            binding.phoneText.text =
                PhoneNumberUtils.formatNumber("+" + account.phoneNumber, "GE")
            // Position -1 is passed because the header image has no place in the adapter's list.
            account.image = getContactPhotoUri(account.phoneNumber)
            if (account.image != null) {
                loadAccountImage(binding.accountImage, account, -1)
            }
        }

        // Any false value closes the loading dialog, starts the jobs runner and closes the sheet,
        // so finishing a load also ends this screen.
        vm.loadingLiveData.observe(viewLifecycleOwner) { loading ->
            if (!loading) {
                dialog?.dismiss()
                jobsRunner.start(requireContext())
                dismiss()
            }
        }

        // Both loads are triggered only after the observers are in place, so the results reach
        // them.
        vm.selectCurrentAccount()

        vm.loadAccounts()

        // Both buttons do the same thing: close the sheet and open the link-account screen.
        binding.retryButton.setOnClickListener {
            dismiss()
            startActivity(intentBuilder.createLinkAccountIntent())
        }

        binding.reloadButton.setOnClickListener {
            dismiss()
            startActivity(intentBuilder.createLinkAccountIntent())
        }
    }

    companion object {
        /**
         * Takes no arguments, so the fragment has nothing to restore from its arguments bundle.
         */
        fun createInstance(): SwitchAccountFragment = SwitchAccountFragment()
    }
}
