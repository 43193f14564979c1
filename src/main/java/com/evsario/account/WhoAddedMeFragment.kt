/*
 * Lists the managers in a pull-to-refresh RecyclerView and acts as the ManagersAdapter's listener.
 * onViewCreated builds the list, starts loadManagers and observes two view-model results. The list
 * result feeds submitList or shows a snackbar. The delete result shows an error or reloads and
 * confirms. Binding each row looks up the device contact whose number matches the manager to fill
 * its title and picture, or requests contacts permission instead. A row click asks for
 * confirmation and then calls signIn with that manager's name.
 */
package com.evsario.account

import android.Manifest.permission
import android.content.DialogInterface
import android.os.Bundle
import android.provider.ContactsContract
import android.telephony.PhoneNumberUtils
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.log.AppLog
import app.permissions.hasPermissionsForFragment
import app.permissions.launchPermission
import app.permissions.requestPermissions
import app.ui.extensions.showSnackbar
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.evsario.account.databinding.FragmentWhoAddedMeBinding
import com.evsario.account.list.AccountListViewModel
import com.evsario.account.model.ManagersListener
import com.evsario.components.BaseViewModel
import com.evsario.components.EventResult
import com.evsario.components.OnceValue
import com.evsario.data.model.AccountData
import com.evsario.data.model.Manager
import com.evsario.data.model.Managers
import com.evsario.data.ussdmenu.Error
import com.evsario.ui_kit.dialog.ConfirmDialogFragment
import de.hdodenhof.circleimageview.CircleImageView

class WhoAddedMeFragment: Hilt_WhoAddedMeFragment(R.layout.fragment_who_added_me), ManagersListener {

    /**
     * Bound from requireView, so it is only usable between view creation and view destruction.
     */
    private val binding by viewBinding { fragment: Fragment -> FragmentWhoAddedMeBinding.bind(fragment.requireView()) }
    private val viewModelDelegate by viewModels<AccountListViewModel>()
    private val contactsPermissionLauncher = requestPermissions()

    override fun onManagerClick(manager: Manager) {
        // The prompt shows the last nine digits after separators are removed, for example "+995
        // 555 12 34 56" gives "555123456", followed by "?". signIn still receives the full
        // unstripped name.
        ConfirmDialogFragment.Factory.newInstance(getString(R.string.confirm_manager, PhoneNumberUtils.stripSeparators(manager.name).takeLast(9)) + "?", true).also { dialog ->
            dialog.setPositiveListener { _ ->
                viewModelDelegate.signIn(manager.name)
                dialog.dismiss()
            }
        }.show(parentFragmentManager, "")
    }

    override fun bindManagerView(userImage: CircleImageView, userName: TextView, manager: Manager) {
        // Runs on every row bind. Without the permission, no lookup happens and a permission
        // request is launched for that row.
        if (hasContactsPermission()) {
            loadContactPhoto(manager.name, userImage, userName)
        } else {
            requestContactsPermission()
        }
    }

    private fun hasContactsPermission(): Boolean = hasPermissionsForFragment(permission.READ_CONTACTS)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecycler()
        observeState()

        // The load starts before the observer is attached. LiveData passes the latest value to an
        // observer when it attaches, so an early result is not missed.
        viewModelDelegate.loadManagers()
        viewModelDelegate.managersState.observe(viewLifecycleOwner) { handleListState(view, this, it) }
    }

    override fun getViewModel(): BaseViewModel = viewModelDelegate

    /**
     * These two callbacks only start and stop the refresh spinner.
     */
    override fun onPositive() {
        binding.refreshLayout.isRefreshing = true
    }

    override fun onNegative() {
        binding.refreshLayout.isRefreshing = false
    }

    /**
     * Scans every phone row in the contacts provider and stops at the first one whose number
     * matches the given one. It then writes that contact's trimmed display name into userName and
     * loads its thumbnail into userImage. It returns the contact id, or null when nothing matched
     * or no rows came back.
     */
    private fun loadContactPhoto(phoneNumber: String, userImage: CircleImageView, userName: TextView): String? {
        val cursor = requireActivity().contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, arrayOf(
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME), null, null, null
        )
        // A null or empty cursor returns here before the views are touched, so the row keeps what
        // it already showed.
        if (cursor == null || cursor.count == 0) {
            cursor?.close()
            return null
        }

        var contactId: String? = null
        var imageUri: String? = null
        // With no match, these starting values clear the title to "" and give Glide a null uri.
        var contactName: String? = ""
        try {
            var hasMatch = false
            while (cursor.moveToNext()) {
                val candidateNumber = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                val candidateNormalized = PhoneNumberUtils.stripSeparators(candidateNumber)
                val numberNormalized = PhoneNumberUtils.stripSeparators(phoneNumber)
                AppLog.debug("Image cursor $candidateNumber $phoneNumber $candidateNormalized $numberNormalized")
                // Numbers match when their last 9 digits are equal
                if (PhoneNumberUtils.stripSeparators(candidateNumber).takeLast(9) == PhoneNumberUtils.stripSeparators(phoneNumber).takeLast(9)) {
                    hasMatch = true
                    // Breaking leaves the cursor on the matching row, and the reads below take
                    // their columns from that row.
                    break
                }
            }
            if (hasMatch) {
                contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID))
                // A failure here keeps contactId but leaves imageUri and contactName as far as
                // they were read.
                try {
                    imageUri = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI))
                    contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                    AppLog.debug("Image cursor $imageUri")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs after any exception in the scan, so the cursor is closed on every path past the
            // early return.
            cursor.close()
        }

        // A null DISPLAY_NAME becomes an empty title.
        userName.text = contactName?.trim().orEmpty()
        // Same placeholder rule as ManagersAdapter: a missing stored account gives the default
        // image.
        val isGmsAccount = AccountData.getStored()?.isSegmentFlagSet() == false
        Glide.with(requireContext()).load(imageUri).centerCrop().placeholder(if (isGmsAccount) R.drawable.ic_account_placeholder_alt else R.drawable.ic_account_placeholder).into(userImage)

        println("ContactID: $contactId")
        return contactId
    }

    private fun requestContactsPermission() {
        contactsPermissionLauncher.launchPermission(permission.READ_CONTACTS)
    }

    private fun observeState() {
        // Results of manager actions go through handleErrorState.
        viewModelDelegate.deleteState.observe(viewLifecycleOwner) { handleErrorState(this, it) }
    }

    private fun setupRecycler() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = ManagersAdapter(this)
        // Pull-to-refresh reloads the managers through refreshList.
        binding.refreshLayout.setOnRefreshListener { refreshList(this) }
    }

    companion object {
        private fun handleListState(view: View, fragment: WhoAddedMeFragment, state: EventResult<OnceValue<*>>) {
            when (state) {
                is EventResult.Success -> {
                    // A null from take() is skipped, so nothing is submitted then. The cast relies
                    // on the adapter set in setupRecycler.
                    state.value.take()?.let { managers ->
                        (fragment.binding.recyclerView.adapter as ManagersAdapter)
                                .submitList(managers as Managers)
                    }
                }
                is EventResult.Failure -> {
                    state.event.take()?.let { error ->
                        view.showSnackbar(error.message ?: "")
                    }
                }
            }
        }

        private fun dismissDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        /**
         * A Success carries an Error. If it has a code, its text is shown. If it has none, the
         * action counts as done: the list reloads and a confirmation dialog opens. A Failure shows
         * its message instead.
         */
        private fun handleErrorState(fragment: WhoAddedMeFragment, state: EventResult<OnceValue<*>>) {
            when (state) {
                is EventResult.Success -> {
                    (state.value.take() as Error?)?.let { error ->
                        if (error.hasCode()) {
                            fragment.view?.showSnackbar(error.text ?: "")
                        } else {
                            // The reload comes back through managersState and handleListState, not
                            // through this call.
                            fragment.viewModelDelegate.loadManagers()
                            AlertDialog.Builder(fragment.requireContext(), R.style.AlertDialogTheme)
                                    .setMessage(R.string.manager_action_done)
                                    .setPositiveButton(R.string.ok) { d: DialogInterface, i: Int -> dismissDialog(d, i) }
                                    .create()
                                    .show()
                        }
                    }
                }
                is EventResult.Failure -> {
                    state.event.take()?.let { error ->
                        fragment.view?.showSnackbar(error.message ?: "")
                    }
                }
            }
        }

        private fun refreshList(fragment: WhoAddedMeFragment) {
            // The fresh list arrives later through managersState. The rebind on the next line
            // redraws the current rows meanwhile.
            fragment.viewModelDelegate.loadManagers()
            (fragment.binding.recyclerView.adapter as ManagersAdapter).notifyDataSetChanged()
        }
    }
}
