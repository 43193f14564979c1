/*
 * Lets the user link an account by entering a name and phone number, either typed by hand or
 * filled in from a contact chosen in the system contact picker once READ_CONTACTS is requested.
 * The two text fields in the view binding are the shared state: the validity check, the submit
 * handler and the confirmation dialog all read them. Submitting calls the view model, and its
 * linkResult either shows a message or opens a confirmation dialog that navigates onward with the
 * entered values. Dependencies are injected in onAttach, so that must run before the lazily built
 * view model is first touched.
 */
package ge.beeline.odp.mvvm.account.build

import android.Manifest
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.provider.ContactsContract
import android.telephony.PhoneNumberUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.evsario.components.BaseFragment
import com.evsario.components.LoadState
import com.evsario.data.model.AccountData
import extensions.isTextEmpty
import extensions.showMessage
import ge.beeline.odp.R
import ge.beeline.odp.databinding.FragmentLinkAccountBinding
import ge.beeline.odp.mvvm.account.di.LinkAccountComponentProvider
import intents.IntentBuilder
import javax.inject.Inject
import evsario.com.odp_utils.formatPhoneNumber
import permissions.isPermissionGranted
import permissions.registerPermissionRequest
import permissions.requestPermission
import viewbinding.viewBinding

/*
    A fragment that allows a user to link an account to the app.
    Users can manually enter a contact name and phone number, or select from device contacts.
 */
class LinkAccountFragment : BaseFragment(R.layout.fragment_link_account) {
    /**
     * lateinit, so reading it before onAttach injects it throws
     * UninitializedPropertyAccessException.
     */
    @field:Inject
    lateinit var intentBuilder: IntentBuilder

    /**
     * The view model below is created lazily from this factory, so its first access has to come
     * after injection in onAttach.
     */
    @field:Inject
    lateinit var factory: AccountViewModelFactory

    private val model: ConfirmAccountViewModel by viewModels {
        factory
    }

    /**
     * Binds to requireView(), so the binding is usable only while the fragment has a view, from
     * onViewCreated on.
     */
    private val binding by viewBinding { FragmentLinkAccountBinding.bind(it.requireView()) }

    // Registers a launcher for contact selection result
    private val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val contactUri = result.data?.data ?: return@registerForActivityResult

            // Only these three columns are queried, and getColumnIndexOrThrow below throws if a
            // column is absent from the result.
            val projection = arrayOf(
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI
            )

            // The content resolver may return null, which is handled inside the use block.
            val cursor: Cursor? =
                requireActivity().contentResolver.query(contactUri, projection, null, null, null)

            // use closes the cursor on every exit path, including the early returns.
            cursor.use {
                // With no row, the name, number and icon keep their current values.
                if (cursor == null || cursor.count == 0) {
                    return@registerForActivityResult
                }

                // Only the first row is read, since the picked URI points at a single phone entry.
                cursor.moveToFirst()

                binding.name.setText(
                    cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                )

                // stripSeparators drops formatting characters, e.g. "(555) 123-4567" becomes
                // "5551234567" before it is reformatted for display.
                val number = PhoneNumberUtils.stripSeparators(
                    cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER))
                )
                binding.phoneNumber.setText(formatPhoneNumber(number!!))

                val photoUri = cursor.getString(
                    cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI)
                )

                // Glide image load from the contact's thumbnail
                Glide.with(requireActivity()).load(photoUri).c()
                    .into(binding.contactIcon)

                // Contact without a photo gets the default icon
                if (photoUri == null) {
                    // A null AccountData counts as non-corporate and gets the default icon.
                    if (AccountData.getInstance()?.isCorporate() == true) {
                        binding.contactIcon.setImageResource(R.drawable.ic_contact_corporate)
                    } else {
                        binding.contactIcon.setImageResource(R.drawable.ic_contact)
                    }
                }
            }
        }


    /**
     * Checked afresh on every read rather than cached, so it reflects any grant made since the
     * last check.
     */
    private val hasContactsPermission: Boolean get() = isPermissionGranted(Manifest.permission.READ_CONTACTS)

    // Both the phone number and the name must be filled in
    private val isFormValid: Boolean
        get() = with(binding) {
            // Uses isTextEmpty, so a name of only spaces still enables the button, and the click
            // handler's isBlank check catches it.
            !phoneNumber.isTextEmpty() && !name.isTextEmpty()
        }

    // Handles the picking of a contact
    private val contactsPermissionResultHandler =
        registerPermissionRequest {
            // Picking with the phone CONTENT_TYPE returns a phone data row, which is why the
            // result handler can read NUMBER and PHOTO_THUMBNAIL_URI from it.
            val intent = Intent(Intent.ACTION_PICK)
            intent.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
            launcher.launch(intent)
        }

    private fun ussdLaunch(v: View) {
        startActivity(intentBuilder.createIntent())
    }

    /**
     * The permission request is issued every time, but the fields are cleared only if
     * READ_CONTACTS is already granted at the moment of the check.
     */
    private fun resetHandler(v: View) {
        checkContactsPermission()
        if (hasContactsPermission) with(binding) {
            name.text?.clear()
            phoneNumber.text?.clear()
        }
    }

    private fun checkContactsPermission() {
        contactsPermissionResultHandler.requestPermission(Manifest.permission.READ_CONTACTS)
    }

    // Injects the dependencies of this feature
    override fun onAttach(context: Context) {
        // super.onAttach runs first, then injection, which must finish before onViewCreated reads
        // model.
        super.onAttach(context)
        // The cast throws ClassCastException if the application class does not implement
        // LinkAccountComponentProvider.
        with(context.applicationContext as LinkAccountComponentProvider) {
            linkAccountComponent().inject(this@LinkAccountFragment)
        }
    }

    override fun provideViewModel() = model

    override fun hideLoading() = hideProgressDialog()

    override fun showLoading() = showProgressDialog()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is registered before the listeners, so a result already held by the view
        // model is delivered as soon as the view is started.
        subscribeUi()
        userNameSetup()
        phoneNumberSetup()
        submitButtonSetup()

        // Corporate accounts get the corporate button background and contact icon, and a null
        // AccountData falls to the default branch.
        val accountData = AccountData.getInstance()
        if (accountData != null && accountData.isCorporate()) {
            binding.links.setBackgroundResource(R.drawable.bg_button_corporate)
            binding.links.setTextColor(ContextCompat.d(requireActivity(), R.color.button_text))
            binding.contactIcon.setImageResource(R.drawable.ic_contact_corporate)
        } else {
            binding.links.setBackgroundResource(R.drawable.bg_button)
            binding.links.setTextColor(ContextCompat.d(requireActivity(), R.color.button_text))
            binding.contactIcon.setImageResource(R.drawable.ic_contact)
        }
        with(binding) {
            contactsList.setOnClickListener { ussdLaunch(it) }
            clearFields.setOnClickListener { resetHandler(it) }
        }
    }

    private fun userNameSetup() {
        binding.name.error
        // Each edit re-evaluates isFormValid, so the submit button is enabled only while both
        // fields hold text.
        binding.name.doAfterTextChanged {
            binding.links.isEnabled = isFormValid
        }
    }

    private fun phoneNumberSetup() {
        binding.phoneNumber.doAfterTextChanged {
            binding.links.isEnabled = isFormValid
        }
    }

    private fun submitButtonSetup() {
        binding.links.setOnClickListener {
            // Verify input phone number and name is not blank
            with(binding) {
                val userName = name.text.toString()
                val userAccountPhone = phoneNumber.text.toString()

                // The name is checked first, so if both fields are blank only the name gets the
                // error background, and that background is not reset by this handler.
                if (userName.isBlank()) {
                    name.setBackgroundResource(R.drawable.bg_input_error)
                    return@setOnClickListener
                }
                if (userAccountPhone.isBlank()) {
                    phoneNumber.setBackgroundResource(R.drawable.bg_input_error)
                    return@setOnClickListener
                }

                // The outcome arrives asynchronously through linkResult, which is observed in
                // subscribeUi.
                model.linkAccount(userName, userAccountPhone)
            }
        }
    }

    private fun subscribeUi() {
        // Scoped to viewLifecycleOwner, so updates stop when the view is destroyed and the binding
        // is not touched afterwards.
        model.linkResult.observe(viewLifecycleOwner) {
            when (it) {
                is LoadState.Failure -> {
                    // A null here means there is nothing to report, and no message is shown.
                    val throwable = it.error.getContentIfNotHandled()
                    if (throwable != null) {
                        view?.let { v -> v.showMessage(throwable.message ?: "") }
                    }
                }
                is LoadState.Success -> {
                    // Success still carries a result object: if shouldShowMessage is true its
                    // message is shown, otherwise the confirmation dialog opens.
                    val error = it.data.getContentIfNotHandled()
                    if (error != null) {
                        if (error.shouldShowMessage()) {
                            view?.let { v -> v.showMessage(error.message ?: "") }
                        } else {
                            // Confirm and move on to the next step with the entered login and name
                            AlertDialog.Builder(requireActivity(), R.style.AlertDialogTheme)
                                .g(R.string.link_account_confirm)
                                .m(R.string.ok) { dialog, _ ->
                                    val loginPhone = binding.phoneNumber.text.toString()
                                    // The fields are read when OK is tapped, so any edits made
                                    // while the dialog is open are passed on.
                                    val loginName = binding.name.text.toString()
                                    val bundle = Bundle()
                                    // These keys have to match the ones read by the
                                    // confirmAccountFragment destination.
                                    bundle.putString("LOGIN", loginPhone)
                                    bundle.putString("NICK_NAME", loginName)

                                    dialog.dismiss()
                                    // The dialog is dismissed before navigation, so it is closed
                                    // before the destination replaces this fragment.
                                    findNavController().navigate(R.id.confirmAccountFragment, bundle)
                                }.a().show()
                        }
                    }
                }
            }
        }
    }
}
