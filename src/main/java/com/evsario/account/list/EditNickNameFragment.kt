/*
 * Edits an account's nickname. The LOGIN and NICK_NAME arguments prefill the form, and a contact
 * photo is looked up for the login number when contacts permission is granted; otherwise the
 * permission is requested. Confirming a non-blank name opens a yes/no dialog, and Yes calls
 * editAccount on the view model. The editState observer then shows either a snackbar or a dialog
 * that navigates back, and reloads the accounts. The binding exists only between onCreateView and
 * onDestroyView, and every setup step in onViewCreated relies on it.
 */
package com.evsario.account.list

import android.Manifest
import android.os.Bundle
import android.provider.ContactsContract
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.evsario.account.R
import com.evsario.components.BaseViewModel
import com.evsario.components.EventResult
import app.ui.binding.ProfileFormBinding
import app.ui.extensions.isTextEmpty
import app.ui.extensions.showSnackbar
import app.log.AppLog
import app.permissions.hasPermissionsForFragment
import app.permissions.launchPermission
import app.permissions.requestPermissions

class EditNickNameFragment() : EditNickNameFragmentBase() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the view is not held after it is
     * destroyed.
     */
    private var binding: ProfileFormBinding? = null

    private val viewModel: AccountListViewModel by viewModels()

    private val permissionLauncher = requestPermissions()

    private fun hasContactsPermission(): Boolean {
        return hasPermissionsForFragment(Manifest.permission.READ_CONTACTS)
    }

    /**
     * Throws if used while binding is null, so it must only be read while the view exists.
     */
    private val _binding: ProfileFormBinding
        get() {
            return binding!!
        }

    private val isNameFilled: Boolean
        get() {
            return !_binding.name.isTextEmpty()
        }

    /**
     * Takes a View so it can be passed as a click listener by function reference.
     */
    private fun navigateToAction(v: View) {
        findNavController().navigate(R.id.action_nav_editNickName_to_nav_accountList)
    }
    private fun requestContactsPermission() {
        permissionLauncher.launchPermission(Manifest.permission.READ_CONTACTS)
    }

    private fun setupConfirmButton() {
        _binding.actionButton.setText(R.string.confirm)
        _binding.actionButton.setOnClickListener { view ->
            val name = _binding.name.text.toString()
            // isBlank also rejects whitespace-only names. The error background set here is not
            // reset by this code once the text changes.
            if (name.isBlank()) {
                _binding.name.setBackgroundResource(R.drawable.background_rounded_rect_error)
                return@setOnClickListener
            }
            // A missing LOGIN argument is sent to editAccount as an empty string.
            val login = arguments?.getString("LOGIN") ?: ""
            AlertDialog.Builder(requireActivity(), R.style.AppTheme)

                .setTitle(R.string.nameChangeWarningIsThisYoursNumber)
                .setPositiveButton(R.string.yes) { dialog, _ ->
                    viewModel.editAccount(name,login)
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.no) { dialog, _ ->
                    dialog.dismiss()
                }
                .create().show()
        }
    }

    private fun setupNameField() {

        // The text is set before the watcher is added, so the prefill does not run
        // afterTextChanged, and the button keeps its layout-defined enabled state until the first
        // edit.
        _binding.name.setText(arguments?.getString("NICK_NAME"))

        _binding.name.error
        _binding.name.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Empty text disables confirm, but a whitespace-only name keeps it enabled; the
                // click handler catches that case.
                _binding.actionButton.isEnabled = isNameFilled
            }
        })
    }

    private fun observeViewModel() {
        // Tied to viewLifecycleOwner, so results stop arriving once the view is destroyed and
        // before binding is cleared.
        viewModel.editState.observe(viewLifecycleOwner) { result ->
            when (result) {
                is EventResult.Success -> {
                    result.value.run {
                        // The block runs only when take() yields a response, which keeps a
                        // re-observed event from being handled twice.
                        take()?.let { response ->
                            if (response.hasCode()) {
                                this@EditNickNameFragment.view?.showSnackbar(
                                    response.text ?: ""
                                )
                            } else {
                                AlertDialog.Builder(requireActivity(), R.style.AppTheme)
                                    .setTitle(R.string.accountChange)
                                    .setPositiveButton(R.string.ok) { dialog, _ ->
                                        dialog.dismiss()
                                        findNavController().navigateUp()
                                    }
                                    .create()
                                    .show()
                                // The reload starts right away, while the success dialog is still
                                // open.
                                viewModel.loadAccounts()
                            }
                        }
                    }
                }
                is EventResult.Failure -> {
                    result.event.take()?.let { error ->
                        this@EditNickNameFragment.view?.showSnackbar(error.message.orEmpty())
                    }
                }
            }
        }
    }

    private fun setupContactPhoto() {
        val phoneNumber = arguments?.getString("LOGIN")
        _binding.phoneInput.setText(phoneNumber)
        // The login number is display-only.
        _binding.phoneInput.isEnabled = false
        val layoutParams = _binding.phoneInput.layoutParams as ViewGroup.MarginLayoutParams

        layoutParams.setMargins(0, 0, 0, 0)

        if (hasContactsPermission()) {
            // No selection is given, so every phone row on the device is returned and scanned in
            // order.
            val cursor = requireContext().contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                arrayOf(ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI),
                null,
                null,
                null
            )

            var contactID: String? = null
            var photoUri: String? = null

            cursor?.let {
                if (it.count != 0) {
                    try {
                        // Match contacts by the last 9 digits of the number
                        while (it.moveToNext()) {
                            val contactNumber = it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                            AppLog.debug("Image cursor ${contactNumber} ${phoneNumber} ${PhoneNumberUtils.stripSeparators(contactNumber)} ${PhoneNumberUtils.stripSeparators(phoneNumber)}")
                            // The numbers are compared on their last 9 digits after separators are
                            // stripped; for example, "+1 (234) 567-8901" becomes "+12345678901",
                            // whose last nine digits "345678901" match a login of "12345678901".
                            // The first matching row wins.
                            if (PhoneNumberUtils.stripSeparators(contactNumber).takeLast(9) == PhoneNumberUtils.stripSeparators(phoneNumber).takeLast(9)) {
                                contactID = it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID))
                                photoUri = it.getString(it.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI))
                                AppLog.debug("Image cursor ${photoUri}")
                                break
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        it.close()
                    }
                    // Runs whether or not a match was found; photoUri stays null when none was.
                    Glide.with(requireActivity())
                        .load(photoUri)
                        .centerCrop()
                        .into(_binding.photoImage)
                    println("ContactID: $contactID")
                } else {
                    // With no phone rows, the cursor is closed and no image load is attempted.
                    it.close()
                }
            }
        } else {
            // Without permission, only the request is launched, and the photo is left unloaded on
            // this pass.
            requestContactsPermission()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = ProfileFormBinding.inflate(inflater, container, false)
        return _binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * observeViewModel runs before the setup steps, so an edit result delivered for this view is
     * handled.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding.footerText.text = getString(R.string.balanceMass)
        observeViewModel()
        setupNameField()
        setupContactPhoto()
        setupConfirmButton()

        _binding.iconImage.setOnClickListener (::navigateToAction)

        // These form parts are hidden because this screen edits only the nickname.
        _binding.cardView.visibility = View.GONE
        _binding.emailLabel.text = getText(R.string.accountNickname)
        _binding.formLayout.visibility = View.GONE
        _binding.phoneLabel.visibility = View.GONE
    }

    override fun getViewModel(): BaseViewModel {
        return viewModel
    }
    /**
     * Base-class dialog hooks: only the "EDIT" tag shows the loading state, and the matching
     * negative result dismisses it.
     */
    override fun onPositiveResult(tag: String) {
        if (tag == "EDIT") {
            showLoading()
        }
    }

    override fun onNegativeResult(tag: String) {
        if (tag == "EDIT") {
            dismissLoading()
        }

    }
}
