/*
 * Lets the user change the nickname of the account passed in the arguments under LOGIN and
 * NICK_NAME, and shows a contact photo when a phone contact matches that login. onViewCreated
 * fills the fields, hooks the save and next buttons and starts observing the view model's state.
 * Saving asks for confirmation and then calls changeNickName. The result comes back through state:
 * failures and error results show a snackbar, while success shows a dialog and calls
 * onNickNameChanged. Loading is toggled only for tasks tagged EDIT.
 */
package ge.beeline.odp.mvvm.account.list

import android.Manifest
import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.provider.ContactsContract
import android.telephony.PhoneNumberUtils
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.evsario.components.BaseFragment
import com.evsario.components.BaseViewModel
import com.evsario.components.ResultState
import databinding.FragmentEditNickNameBinding
import di.LinkAccountComponentProvider
import extensions.isTextEmpty
import extensions.showSnackbar
import javax.inject.Inject
import logging.Logger
import permissions.hasPermission
import permissions.registerPermissionLauncher
import permissions.requestPermission
import res.R

class EditNickNameFragment : BaseFragment() {

    companion object {
        /**
         * Tag for which onTaskStarted and onTaskFinished toggle the loading indicator; other tags
         * are ignored.
         */
        private const val EDIT = "EDIT"
    }

    private var _binding: FragmentEditNickNameBinding? = null

    @Inject
    lateinit var factory: NickNameViewModelFactory

    private val permissionLauncher = registerPermissionLauncher()

    /**
     * Created lazily on first access through the injected factory, so factory must already be
     * injected in onAttach when observeState first reads it.
     */
    private val viewModel: EditNickNameViewModel by viewModels { factory }

    private val binding get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context.applicationContext as LinkAccountComponentProvider)
                .linkAccountComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentEditNickNameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.title.text = getText(R.string.edit_nick_name)

        observeState()
        setupNameField()
        loadContactPhoto()
        setupSaveButton()

        binding.nextButton.setOnClickListener {
            findNavController().G(R.id.action_next)
        }
        // The extra input, info and note views stay hidden on this screen.
        binding.extraInput.isVisible = false
        binding.subtitle.text = getString(R.string.nick_name_hint)
        binding.extraInfo.isVisible = false
        binding.extraNote.isVisible = false
    }

    private fun setupSaveButton() {
        binding.saveButton.setText(R.string.save)
        binding.saveButton.setOnClickListener {
            val nickName = binding.name.text.toString()
            // A blank nickname, including whitespace only, just marks the field with the error
            // background, and nothing is sent.
            if (nickName.isBlank()) {
                binding.name.setBackgroundResource(R.drawable.input_error_background)
            } else {
                // A missing LOGIN argument becomes an empty string.
                val login: String = arguments?.getString("LOGIN") ?: ""
                // changeNickName runs only from the R.string.yes handler; the R.string.no handler
                // only dismisses.
                AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme).g(R.string.change_nick_name_confirmation)
                    .m(R.string.yes) { di, _ ->
                        viewModel.changeNickName(nickName, login)
                        di.dismiss()
                    }.i(R.string.no) { di, _ -> di.dismiss() }.a()
                    .show()
            }
        }
    }

    private fun setupNameField() {
        val nickName : String? = arguments?.getString("NICK_NAME")
        binding.name.setText(nickName)
        binding.name.error
        binding.name.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The listener is added after setText, so the initial nickname does not fire it. The
            // save button's enabled state follows the field only from the first edit on.
            override fun afterTextChanged(s: Editable?) {
                binding.saveButton.isEnabled = isNameFilled()
            }
        })
    }

    private fun isNameFilled(): Boolean = !binding.name.isTextEmpty()

    private fun observeState() {
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed and binding
        // is not touched afterwards.
        viewModel.state.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ResultState.Failure -> result.event.getContentIfNotHandled()?.let { it ->
                    view?.showSnackbar(it.message ?: "")
                }
                is ResultState.Success -> result.event.getContentIfNotHandled()?.let { error ->
                    if (error.isError) {
                        // A Success whose payload has isError set is still reported as a snackbar,
                        // with an empty message if none is given.
                        view?.showSnackbar(error.message ?: "")
                    } else {
                        AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme).g(R.string.nick_name_changed)
                            .m(R.string.ok) { p0, _ ->
                                p0.dismiss()
                                findNavController().O()
                            }.a()
                            .show()
                        // Called right after the dialog is shown, not when it is dismissed; the
                        // navigation call runs only from the dialog's OK handler.
                        viewModel.onNickNameChanged()
                    }
                }
            }
        }
    }

    private fun loadContactPhoto() {
        val login: String? = arguments?.getString("LOGIN")
        binding.login.setText(login)
        binding.login.isEnabled = false
        // The cast assumes the login field's layout params carry margins; all four margins are
        // cleared.
        val params = binding.login.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(0, 0, 0, 0)
        var contactId: String? = null
        var photoUri: String? = null
        // Check whether the permission is already granted or not.
        if (hasContactsPermission()) {
            // Queries every phone entry on the device with no selection; matching happens in the
            // loop below.
            val phones: Cursor? = requireActivity().contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, arrayOf(
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI
                ), null, null, null
            )
            // A null or empty cursor skips the photo load entirely, and the else branch still
            // closes a non-null empty cursor.
            if (phones != null && phones.count != 0) {
                try {
                    var equals = false
                    while (phones.moveToNext()) {
                        val number =
                            phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                        Logger.log("Image cursor $number $login ${
                            PhoneNumberUtils.stripSeparators(
                                number
                            )
                        } ${PhoneNumberUtils.stripSeparators(login)}")
                        // A contact matches when the last 9 digits of both numbers are equal
                        equals = PhoneNumberUtils.stripSeparators(number).takeLast(9) == PhoneNumberUtils.stripSeparators(login)
                            .takeLast(9)
                        // For example, "+1 (234) 567-8901" strips to "+12345678901" and the login
                        // "2345678901" stays as it is; both end in "345678901", so they match.
                        // Values shorter than nine characters are compared whole.
                        if (equals) {
                            // Stopping here leaves the cursor on the matching row, and the reads
                            // below depend on that.
                            break
                        }
                    }
                    // Without a match the cursor is past its last row, so no columns are read and
                    // photoUri stays null.
                    if (equals) {
                        contactId =
                            phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID))
                        photoUri =
                            phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI))
                        Logger.log("Image cursor $photoUri")
                    }
                } catch (e: Exception) {
                    // A failure while scanning is only printed, and the finally block still closes
                    // the cursor.
                    e.printStackTrace()
                } finally {
                    phones.close()
                }

                // Runs whether or not a contact matched, so photoUri may be null here.
                Glide.with(requireContext()).load(photoUri).c().into(binding.avatar)
                println("ContactID: $contactId")
            } else {
                phones?.close()
            }
        } else {
            // Ask the user for permission.
            requestContactsPermission()
        }
    }

    override fun onTaskFinished(tag: String) {
        if (EDIT == tag) {
            hideLoading()
        }
    }

    override fun onTaskStarted(tag: String) {
        if (EDIT == tag) {
            showLoading()
        }
    }

    private fun requestContactsPermission() {
        permissionLauncher.requestPermission(Manifest.permission.READ_CONTACTS)
    }

    private fun hasContactsPermission(): Boolean = hasPermission(
        Manifest.permission.READ_CONTACTS
    )

    override fun provideViewModel(): BaseViewModel = viewModel
}
