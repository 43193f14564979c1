/*
 * Shows the user's accounts in a pull-to-refresh list and handles taps on an account, its switch
 * action and its avatar. When the view is created, it requests contacts permission, sets up the
 * list, starts observing four view-model streams and sends a settings navigation event. Login
 * results either show a snackbar or rebuild the account items. A loaded account sends a navigation
 * event and runs and schedules jobs. Because setupViews runs before observeViewModel, the list
 * adapter is in place before any items arrive.
 */
package com.evsario.account

import android.Manifest
import android.content.DialogInterface
import android.os.Bundle
import android.provider.ContactsContract
import android.telephony.PhoneNumberUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.evsario.account.list.AccountItemListener
import com.evsario.account.list.AccountListAdapter
import com.evsario.account.list.AccountListViewModel
import com.evsario.analytics.AnalyticsTracker2
import com.evsario.components.BaseViewModel
import com.evsario.components.EventResult
import com.evsario.components.OnceValue
import com.evsario.data.model.AccountData
import com.evsario.data.model.AccountItem
import com.evsario.data.model.SwitchAccountItem
import com.evsario.data.ussdmenu.Error
import com.evsario.ui_kit.dialog.ConfirmDialogFragment
import app.ui.binding.RecyclerRefreshBinding
import de.hdodenhof.circleimageview.CircleImageView
import app.eventbus.EventBroker
import app.eventbus.NavigationEvent
import app.ui.extensions.showSnackbar
import app.ui.extensions.showToastMessage
import jobs.JobsRunner
import app.log.AppLog
import app.permissions.hasPermissionsForFragment
import app.permissions.launchPermission
import app.permissions.requestPermissions
import app.analytics2.AnalyticsEventBase

class FreeAccountFragment : Hilt_FreeAccountFragment(), AccountItemListener {

    /**
     * Scoped to this fragment by viewModels(); getViewModel hands the same instance to the base
     * class.
     */
    private val viewModel: AccountListViewModel by viewModels()
    /**
     * These lateinit fields must be assigned before onViewCreated, which uses eventBroker, or
     * access throws UninitializedPropertyAccessException.
     */
    lateinit var jobsRunner: JobsRunner
    lateinit var analytics: AnalyticsTracker2
    lateinit var eventBroker: EventBroker
    private lateinit var binding: RecyclerRefreshBinding

    /**
     * Created as a property initializer, so it exists before onViewCreated launches it.
     */
    private val permissionLauncher = requestPermissions()

    override fun getViewModel(): BaseViewModel = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = RecyclerRefreshBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onAccountClicked(item: AccountItem) {
        // Each account tap asks for confirmation first; the chosen item reaches handleItemAction
        // only through the positive listener.
        val dialog = ConfirmDialogFragment.newInstance(
            getString(AccountStrings.accountDialogMessage),
            isDestructiveAction = true
        )
        // The lambda captures the dialog so handleItemAction can dismiss it after acting.
        dialog.setPositiveListener { view -> handleItemAction(item, dialog, view) }
        dialog.show(childFragmentManager, "")
    }

    override fun onSwitchAccountClicked(item: SwitchAccountItem) {
        // Only AccountItem is handled; any other SwitchAccountItem does nothing.
        when (item) {
            is AccountItem -> {
                // The destination must read the arguments under these same keys, LOGIN and
                // NICK_NAME.
                val bundle = Bundle().apply {
                    putString("LOGIN", item.phoneNumber)
                    putString("NICK_NAME", item.nickName)
                }
                findNavController().navigate(
                    AccountIds.navigateAccountToChangePhone,
                    bundle
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Permission is requested on every view creation; the avatar lookup checks the grant again
        // before querying.
        permissionLauncher.launchPermission(Manifest.permission.READ_CONTACTS)
        setupViews()
        observeViewModel()
        eventBroker.send(NavigationEvent.Settings)
    }

    override fun onNegative() {
        binding.refreshLayout.isRefreshing = false
    }

    /**
     * Without READ_CONTACTS nothing happens and the avatar keeps whatever image it had.
     */
    override fun onAccountAvatarClicked(imageView: CircleImageView, number: AccountItem) {
        if (hasPermissionsForFragment(Manifest.permission.READ_CONTACTS)) {
            // With null selection and sort order, the query returns every phone row, so matching
            // is done row by row below.
            val phones = requireActivity().contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                arrayOf(
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI
                ),
                null,
                null,
                null
            )
            // A null or empty cursor skips loading and falls through to the close at the end.
            if (phones != null && phones.count != 0) {
                var photoUri: String? = null
                try {
                    phones.apply {
                        while (moveToNext()) {
                            val phoneNumber = getString(
                                getColumnIndexOrThrow(
                                    ContactsContract.CommonDataKinds.Phone.NUMBER
                                )
                            )
                            // Logs the raw and separator-stripped forms of both numbers for each
                            // scanned row.
                            AppLog.debug(
                                "Image cursor " + phoneNumber + " " + number + " " + PhoneNumberUtils.stripSeparators(
                                    phoneNumber
                                ) + " " + PhoneNumberUtils.stripSeparators(number.phoneNumber)
                            )
                            // Contacts are matched by the last 9 digits of the number
                            if (PhoneNumberUtils.stripSeparators(phoneNumber)
                                    .takeLast(9) == PhoneNumberUtils.stripSeparators(number.phoneNumber)
                                    .takeLast(9))
                            {
                                val contactId = getString(
                                    getColumnIndexOrThrow(
                                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                    )
                                )

                                // Only the first matching row supplies the photo. For example, "+1
                                // 555 010 2345" and "(555) 010-2345" both end in 550102345 and
                                // match. A number shorter than nine digits is compared whole.
                                photoUri = getString(
                                    getColumnIndexOrThrow(
                                        ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI
                                    )
                                )
                                AppLog.debug("Image cursor " + photoUri)
                                break
                            }

                        }
                    }
                } catch (e: Exception) {
                    // A failed column lookup is swallowed; the image is still loaded, using
                    // photoUri as found so far (possibly null).
                    e.printStackTrace()
                } finally {
                    // The cursor is closed here, before Glide runs, whether or not a match was
                    // found.
                    phones.close()
                }
                // Called even when no row matched, in which case photoUri is null.
                Glide.with(requireContext())
                    .load(photoUri)
                    .circleCrop()
                    .into(imageView)
                return
            }
            // Reached only for an empty or null cursor, since the non-empty path returns above.
            phones?.close()
        }
    }

    override fun onPositive() {
        binding.refreshLayout.isRefreshing = true
    }

    private fun observeViewModel() {
        viewModel.loginState.observe(viewLifecycleOwner, ::handleLoadState)
        viewModel.accountItems.observe(viewLifecycleOwner, ::updateAccountList)
        viewModel.errorState.observe(viewLifecycleOwner, ::showErrorToast)
        viewModel.accountState.observe(viewLifecycleOwner, ::onAccountLoaded)
    }

    /**
     * A success with a code shows its text (or an empty snackbar if the text is null); a success
     * without a code rebuilds the list. If take() yields null, nothing is shown.
     */
    private fun handleLoadState(result: EventResult<OnceValue<Error?>>) {
        when (result) {
            is EventResult.Success -> result.value.take()?.let { response ->
                if (response.hasCode())
                    view?.showSnackbar(response.text ?: "")
                else viewModel.buildAccountItems()
            }
            is EventResult.Failure -> result.event.take()?.let { error ->
                view?.showSnackbar(error.message ?: "")
            }
        }
    }

    /**
     * The cast relies on setupViews having installed an AccountListAdapter; observeViewModel runs
     * after it.
     */
    private fun updateAccountList(items: List<AccountItem>) {
        (binding.recyclerView.adapter as AccountListAdapter).submitItems(items)
    }

    private fun showErrorToast(error: OnceValue<Error?>) {
        // The parameter is shadowed by the unwrapped value; a null take() skips the toast.
        val error = error.take() ?: return
        context?.showToastMessage(error.text)
    }

    private fun onAccountLoaded(accountEvent: OnceValue<AccountData?>) {
        // Items are rebuilt on every emission, even when the account value is null or already
        // taken.
        viewModel.buildAccountItems()
        val account = accountEvent.take() ?: return
        eventBroker.send(NavigationEvent.LKInfo(account))
        // Jobs run and are scheduled only when an account is present.
        jobsRunner.runJobs(context = requireContext())
        jobsRunner.scheduleJobs(context = requireContext())
    }

    private fun setupViews() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = AccountListAdapter(this)
        // Pulling down reloads the accounts through the view model.
        binding.refreshLayout.setOnRefreshListener { refreshAccounts() }
    }

    private fun refreshAccounts() {
        viewModel.loadAccounts()
    }

    private fun handleItemAction(
        item: AccountItem,
        dialog: ConfirmDialogFragment,
        view: View
    ) {
        // Both branches log in with the item's number, send a settings event, show an info dialog
        // and dismiss the confirm dialog. Only the current account is refreshed first.
        if (item.isCurrent) {
            viewModel.refresh()
            viewModel.login(item.phoneNumber)
            eventBroker.send(NavigationEvent.Settings)
            // The current and other-account branches differ in theme, message and the handler
            // bound to OK.
            AlertDialog.Builder(requireContext(), AccountIntegers.currentAccountDialogTheme)
                .setMessage(AccountStrings.currentAccountMessage)
                .setPositiveButton(AccountStrings.okButton) { dialog, id ->
                    onRemoveNumberConfirmed(
                        dialog,
                        id
                    )
                }
                .create().show()
            // The confirm dialog is dismissed after the new AlertDialog is shown, so the two
            // briefly overlap.
            dialog.dismiss()

        } else {
            viewModel.login(item.phoneNumber)
            eventBroker.send(NavigationEvent.Settings)
            AlertDialog.Builder(requireContext(), AccountIntegers.otherAccountDialogTheme)
                .setMessage(AccountStrings.otherAccountMessage)
                .setPositiveButton(AccountStrings.okButton) { dialog, id ->
                    onRemoveNumberCancelled(
                        dialog,
                        id
                    )
                }
                .create().show()
            dialog.dismiss()
        }
    }

    /**
     * Dismisses the info dialog and records the "remove_number" event.
     */
    private fun onRemoveNumberConfirmed(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
        analytics.trackEvent(AnalyticsEventBase.NamedAnalyticsEvent("remove_number"))
    }

    /**
     * Records the same event name as onRemoveNumberConfirmed, so analytics cannot tell the two
     * paths apart.
     */
    private fun onRemoveNumberCancelled(dialog: DialogInterface, id: Int) {
        dialog.dismiss()
        analytics.trackEvent(AnalyticsEventBase.NamedAnalyticsEvent("remove_number"))
    }
}
