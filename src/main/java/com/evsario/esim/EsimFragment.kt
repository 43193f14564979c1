/*
 * Shows an eSIM screen that requests a model from the view model, shows its provider text and
 * draws its QR data as a black-and-white bitmap. It also shows the outcome of a message request as
 * a dialog or a toast. All flow collectors run in the view lifecycle scope and are restarted each
 * time the view reaches STARTED. The edit button opens a dialog prefilled with the stored session
 * id, and saving passes the trimmed input to loadMessage, whose result comes back through
 * messageFlow. The companion helpers receive the fragment as a parameter so they can reach its
 * prefs, view model and account data.
 */
package com.evsario.esim

import com.google.zxing.qrcode.QRCodeWriter
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.text.LineBreaker
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.evsario.components.Result
import com.evsario.data.model.AccountData
import com.evsario.esim.databinding.DialogEditEsimBinding
import com.evsario.esim.databinding.FragmentEsimBinding
import com.evsario.esim.domain.EsimViewModel
import app.ui.extensions.showToastMessage
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.log.AppLog
import app.prefs.Preferences

class EsimFragment : EsimHiltFragment(R.layout.fragment_esim) {
    /**
     * Holds the trimmed QR data from the latest successful model, or null; only the model
     * collector writes it.
     */
    private var qrText: String? = null

    /**
     * Injected store that supplies the session id and selected language and receives the email.
     */
    @Inject
    lateinit var prefs: Preferences

    private val viewModel: EsimViewModel by viewModels()

    private val binding: FragmentEsimBinding by viewBinding(FragmentEsimBinding::bind)

    /**
     * Read once on first access, so later changes to the stored account are not seen while this
     * fragment instance lives; null gets the default styling.
     */
    private val accountData: AccountData? by lazy { AccountData.getStored() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A set segment flag switches both buttons to the segment background; a null account or a
        // clear flag uses the default one.
        if (accountData != null && accountData!!.isSegmentFlagSet) {
            binding.editButton.setBackgroundResource(R.drawable.bg_esim_button_segment)
            binding.simChangeButton.setBackgroundResource(R.drawable.bg_esim_button_segment)
        } else {
            binding.editButton.setBackgroundResource(R.drawable.bg_esim_button)
            binding.simChangeButton.setBackgroundResource(R.drawable.bg_esim_button)
        }

        // The result of this request is delivered through modelFlow, which is collected below.
        viewModel.loadModel()
        viewLifecycleOwner.lifecycleScope.launch {
            // Child collectors are cancelled when the view drops below STARTED and relaunched when
            // it returns, so the binding is touched only while the view is started.
            repeatOnLifecycle(Lifecycle.State.STARTED) {

                // Each flow gets its own child coroutine because a collect does not return while
                // its flow stays active, so collecting them in sequence would block the later
                // ones.
                launch {

                    // Plain collect lets each emission finish, including drawing the bitmap,
                    // before the next one is handled.
                    viewModel.modelFlow.collect { result ->
                        when (result) {
                            is Result.Success -> {
                                val value = result.value


                                binding.providerText.text = value.androidAddNetworkProvider

                                // Trimmed so that whitespace-only data counts as empty and no QR
                                // image is drawn; missing data counts as empty too.
                                qrText = value.qrCodeData?.trim()
                                // On null or empty data a long toast is shown and the previously
                                // set image, if any, stays in place.
                                if (qrText.isNullOrEmpty()) {
                                    Toast.makeText(
                                        requireActivity(),
                                        "text is empty",
                                        Toast.LENGTH_LONG
                                    ).show()
                                } else {
                                    try {

                                        val writer = QRCodeWriter()

                                        // Encode the text as a QR code
                                        val bitMatrix = writer.encode(
                                            qrText,
                                            BarcodeFormat.QR_CODE,
                                            150,
                                            150
                                        )

                                        // Create a bitmap to display the QR code
                                        val width: Int = bitMatrix.width
                                        val height: Int = bitMatrix.height
                                        val bmp =
                                            Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)

                                        // Each module of the matrix becomes one pixel, black when
                                        // set and white otherwise; the bitmap takes the matrix
                                        // size, which QRCodeWriter makes at least the 150 by 150
                                        // requested.
                                        for (x in 0 until width) {
                                            for (y in 0 until height) {
                                                bmp.setPixel(
                                                    x,
                                                    y,
                                                    if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE
                                                )
                                            }
                                        }

                                        // Set the generated QR code to the ImageView
                                        binding.qrCodeImage.setImageBitmap(bmp)
                                    } catch (e: WriterException) {
                                        // An encoding failure is only printed, so the image is
                                        // left unchanged and no toast appears.
                                        e.printStackTrace()
                                    }

                                }
                            }

                            is Result.Failure -> {
                                // The toast is skipped when the fragment has no context, and the
                                // fixed text is used when the exception carries no message.
                                context?.let {
                                    it.showToastMessage(
                                        result.exception.message ?: "Error fetching eSIM data"
                                    )
                                }
                            }

                            else -> {}
                        }
                    }
                }

                launch {
                    // With collectLatest a new emission cancels unfinished handling of the
                    // previous one; the handler does not suspend, so each success still shows its
                    // dialog.
                    viewModel.messageFlow.collectLatest { result ->
                        when (result) {
                            is Result.Success -> {
                                val value = result.value

                                // Every successful result builds and shows a new dialog whose only
                                // button dismisses it.
                                val builder = AlertDialog.Builder(requireActivity())
                                val esimMessageText = value.message.text
                                builder.setMessage(esimMessageText)
                                AppLog.debug(" esimMessageText " + esimMessageText)
                                builder.setPositiveButton(
                                    getString(R.string.ok)
                                ) { dialog, _ -> dialog.dismiss() }
                                builder.show()
                            }

                            is Result.Failure -> {
                                context?.let {
                                    it.showToastMessage(
                                        result.exception.message
                                            ?: "Error sending eSIM QR code to email"
                                    )
                                }
                            }

                            else -> {}
                        }
                    }
                }

                // Checked once per entry into STARTED, so the email collector runs only if no
                // session id is stored at that moment.
                if (prefs.getSessionId().isNullOrEmpty()) {
                    launch {
                        viewModel.emailFlow.collectLatest {
                            when (it) {
                                is Result.Success -> {
                                    val value = it.value
                                    // The received email is stored trimmed, replacing any earlier
                                    // value.
                                    prefs.setEmail(value.email.toString().trim())
                                }

                                else -> {}
                            }
                        }
                    }
                }

            }
        }

        // Its result is only consumed by the email collector above, which exists only while no
        // session id is stored.
        viewModel.loadEmail()
        // The fragment reference is passed to the companion helpers, which have no receiver of
        // their own.
        val fragment = this
        binding.editButton.setOnClickListener { view -> showEditDialog(fragment, view) }

        // Inter-word justification needs API 29 or later; older versions keep the default
        // alignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.infoText.setJustificationMode(LineBreaker.JUSTIFICATION_MODE_INTER_WORD)
            binding.providerText.setJustificationMode(LineBreaker.JUSTIFICATION_MODE_INTER_WORD)
        }


        binding.simChangeButton.setOnClickListener { view ->
            openSimChangeGuide(
                fragment,
                view
            )
        }
    }

    companion object {

        /**
         * Builds a rounded-corner dialog holding one input field and wires its save and cancel
         * buttons; both buttons end by dismissing the dialog.
         */
        private fun showEditDialog(fragment: EsimFragment, view: View) {
            val builder = AlertDialog.Builder(
                fragment.requireActivity(),
                R.style.RoundedCornersDialog
            )
            val dialogBinding = DialogEditEsimBinding.inflate(fragment.layoutInflater)
            builder.setView(dialogBinding.root)
            val dialog = builder.show()


            // The input uses the segment background only for an account with the segment flag set;
            // a null account gets the default style, as on the screen itself.
            if (fragment.accountData?.isSegmentFlagSet != true) {
                dialogBinding.inputText.setBackgroundResource(R.drawable.bg_esim_input)
            } else {
                dialogBinding.inputText.setBackgroundResource(R.drawable.bg_esim_input_segment)
            }

            // The field is prefilled with the stored session id, so editing starts from the
            // current value.
            dialogBinding.inputText.setText(fragment.prefs.getSessionId())
            dialogBinding.saveButton.setOnClickListener { saveButton ->
                saveEditedText(fragment, dialogBinding, dialog, saveButton)
            }
            dialogBinding.cancelButton.setOnClickListener { cancelButton -> dismissDialog(dialog, cancelButton) }
        }

        private fun saveEditedText(
            fragment: EsimFragment,
            dialogBinding: DialogEditEsimBinding,
            dialog: AlertDialog,
            saveButton: View
        ) {
            // The trimmed input is sent to loadMessage, and its reply appears through messageFlow
            // as a dialog or a toast; this dialog closes at once, whatever the outcome.
            fragment.viewModel.loadMessage(dialogBinding.inputText.text.toString().trim())
            dialog.dismiss()
        }

        private fun dismissDialog(dialog: AlertDialog, cancelButton: View) {
            dialog.dismiss()
        }

        private fun openSimChangeGuide(
            fragment: EsimFragment,
            view: View
        ) {
            // The stored language code picks one of three localized guide pages opened in a
            // viewer; any other code, including null, makes the button do nothing.
            when (fragment.prefs.getSelectedLanguage2()) {
                "en" -> fragment.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        "https://mobile-operator.example/en/sim-change".toUri()
                    )
                )

                "ka" -> fragment.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        "https://mobile-operator.example/ka/sim-change".toUri()
                    )
                )

                "ru" -> fragment.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        "https://mobile-operator.example/ru/sim-change".toUri()
                    )
                )

                else -> {}
            }
        }

    }
}
