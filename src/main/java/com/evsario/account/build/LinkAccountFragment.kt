/*
 * Collects a display name and phone number, typed or filled from a contact chosen in the system
 * phone picker, and passes them to AuthViewModel.register. Two text watchers keep the action
 * button enabled only while both fields hold text, and the submit click marks a blank field
 * instead of registering. Results come back through registerResult and decide between a snackbar
 * and a confirmation dialog that navigates onward with the entered values. The stored account's
 * segment flag picks active or inactive drawables, both when the view is created and when a picked
 * contact has no photo.
 */
package com.evsario.account.build

import android.Manifest.permission.READ_CONTACTS
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.provider.ContactsContract
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.evsario.account.R
import com.evsario.account.databinding.FragmentLinkAccountBinding
import com.evsario.components.BaseViewModel
import com.evsario.components.EventResult
import com.evsario.components.OnceValue
import com.evsario.data.ussdmenu.Error
import com.evsario.data.model.AccountData
import app.ui.extensions.isTextEmpty
import app.ui.extensions.showSnackbar
import javax.inject.Inject
import app.navigation2.IntentFactory
import evsario.com.odp_utils.StringUtils
import app.permissions.hasPermissionsForFragment
import app.permissions.launchPermission
import app.permissions.requestPermissionsWithBlock

class LinkAccountFragment : LinkAccountFragmentBase(R.layout.fragment_link_account) {

    /**
     * Used only by the icon click to start the main screen; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var intentBuilder: IntentFactory

    private val viewModel by viewModels<AuthViewModel>()

    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the fragment is created; a cancelled pick has no data URI and returns early.
     */
    private val pickContactLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val data = result.data
        val uri = data?.data ?: return@registerForActivityResult

        val projection = arrayOf(
            ContactsContract.CommonDataKinds.Phone.NUMBER,
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI
        )

        // The projection limits the row to the three columns read below; the query may return
        // null, which skips everything.
        val cursor: Cursor? = requireContext().contentResolver.query(uri, projection, null, null, null)

        // use closes the cursor even if getColumnIndexOrThrow throws; an empty cursor is skipped
        // and only the first row is read.
        cursor?.use { c -> c.takeIf { it.count != 0 }?.run {
            moveToFirst()
            // setText replaces any text already in the name field. The title click clears both fields
            // only when the permission is already held.
            binding.name.setText(getString(getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)))

            // stripSeparators drops formatting, so "(555) 123-4567" becomes "5551234567" before it
            // is reformatted; setText then fires the phone watcher, which rechecks the form.
            val phone = PhoneNumberUtils.stripSeparators(getString(getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER)))
            binding.phoneNumber.setText(StringUtils.formatPhoneNumber(phone))

            // Load contact photo
            val photo = getString(getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI))
            Glide.with(requireContext())
                .load(photo)
                .circleCrop()
                .into(binding.photoImage)

            // A contact without a thumbnail gets the same flag-based avatar choice as
            // onViewCreated, so a null stored account falls to the inactive avatar.
            if (photo == null) {
                val data = AccountData.getStored()
                if (data?.isSegmentFlagSet() == true)
                    binding.photoImage.setImageResource(com.evsario.account.R.drawable.active_user_avatar)
                else
                    binding.photoImage.setImageResource(com.evsario.account.R.drawable.inactive_user_avatar)
            }
        } }
    }

   /**
    * Like the picker launcher it is created at construction; its block opens the contact picker.
    */
   private val permissionLauncher = requestPermissionsWithBlock {
      launchContactPicker()
    }

    private val binding by viewBinding(FragmentLinkAccountBinding::bind)

    private fun hasContactsPermission() =
        hasPermissionsForFragment(READ_CONTACTS)

    private fun requestContactsPermission() =
        permissionLauncher.launchPermission(READ_CONTACTS)

    override fun getViewModel(): BaseViewModel = viewModel

    /**
     * This MIME type is the phone data directory, so the returned URI names a phone row that has
     * the NUMBER column queried above.
     */
    private fun launchContactPicker() =
        pickContactLauncher.launch(Intent(Intent.ACTION_PICK).apply { type = "vnd.android.cursor.dir/phone_v2" })

    /**
     * Drives the enabled state from both watchers; the submit click repeats its own isBlank
     * checks.
     */
    private fun isFormValid(): Boolean {
        return when {
            binding.phoneNumber.isTextEmpty() -> false
            binding.name.isTextEmpty() -> false
            else -> true
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is attached before the watchers and click handlers, so a result is never
        // emitted with nobody listening to this view.
        observeState()
        setupNameWatcher()
        setupPhoneWatcher()
        setupSubmitButton()

       // A null stored account takes the inactive branch because the safe call yields null, not
       // true.
       val data = AccountData.getStored()

        if (data?.isSegmentFlagSet() == true) {
            binding.actionButton.setBackgroundResource( R.drawable.active_button )
            binding.actionButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.button_text))
            binding.photoImage.setImageResource(R.drawable.active_user_avatar)
        }
        else {
            binding.actionButton.setBackgroundResource( R.drawable.inactive_button)
            binding.actionButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.button_text))
            binding.photoImage.setImageResource(R.drawable.inactive_user_avatar)
        }

        binding.iconImage.setOnClickListener { startActivity(intentBuilder.createMainIntent()) }
        // The permission request is launched first; the fields are cleared only if the permission
        // is already held at click time, and a later pick overwrites them.
        binding.titleText.setOnClickListener { requestContactsPermission()
            if (hasContactsPermission()) {
                binding.name.text?.clear()
                binding.phoneNumber.text?.clear()
            }
        }
    }

    private fun setupPhoneWatcher() {
        binding.phoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                binding.actionButton.isEnabled = isFormValid()
            }
        })
    }

    private fun observeState() {
        // Tied to viewLifecycleOwner so handleState stops being called once the view, and its
        // binding, is destroyed.
        viewModel.registerResult.observe(viewLifecycleOwner, ::handleState)
    }

    /**
     * A Success carries an error whose code decides the outcome: with a code it is shown as a
     * snackbar, without one registration is confirmed; a Failure shows its message.
     */
    private fun handleState(it: EventResult<OnceValue<Error>>) {
        when (it) {
            is EventResult.Success -> it.value.take()?.let { error ->
                if (error.hasCode())
                    view?.showSnackbar(error.text ?: "")
                else {
                    AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
                        .setMessage(R.string.registered)
                        .setPositiveButton(R.string.o_k) { dialog, _ ->
                            val phone = binding.phoneNumber.text.toString()
                            val nickName = binding.name.text.toString()
                            // The destination must read these same "LOGIN" and "NICK_NAME" keys.
                            val args = Bundle().apply {
                                putString("LOGIN", phone)
                                putString("NICK_NAME", nickName)
                            }
                            dialog.dismiss()
                            // The dialog is dismissed before navigating away from this fragment.
                            findNavController().navigate(R.id.action_next, args)
                        }
                        .create()
                        .show()
                    }
                }
            is EventResult.Failure -> it.event.take()?.let { error ->
                view?.showSnackbar(error.message ?: "")
            }
        }
    }

    private fun setupNameWatcher() {
        binding.name.error
        binding.name.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                binding.actionButton.isEnabled = isFormValid()
            }
        })
    }

    private fun setupSubmitButton() {
        // Name is checked before phone, so when both are blank only the name field is marked; the
        // invalid background is never reset here.
        binding.actionButton.setOnClickListener {
            val name = binding.name.text.toString()
            val phone = binding.phoneNumber.text.toString()
            when {
                name.isBlank() -> binding.name.setBackgroundResource(R.drawable.invalid_form_background )
                phone.isBlank() -> binding.phoneNumber.setBackgroundResource(R.drawable.invalid_form_background )
                else -> viewModel.register(name,  phone)
            }
        }
    }

    /**
     * Base-class callbacks that show or hide the loading indicator.
     */
    override fun onPositive() {
        showLoading()
    }

    override fun onNegative() {
        dismissLoading()
    }

}
