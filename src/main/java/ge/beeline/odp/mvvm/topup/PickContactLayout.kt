package ge.beeline.odp.mvvm.topup

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.evsario.data.model.AccountData
import databinding.PickContactLayoutBinding
import events.Event
import events.EventBroker
import ge.beeline.odp.App
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import evsario.com.odp_utils.PhoneUtils
import res.R
import ui.Dimens

class PickContactLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    lateinit var binding: PickContactLayoutBinding
    @Inject lateinit var eventBroker: EventBroker

    /**
     * Injection in init means eventBroker is set before any attach uses it.
     */
    init {
        App.appComponent().inject(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        binding = PickContactLayoutBinding.bind(this)
        with(binding) {
            pickContact.setOnClickListener { v -> openContactPicker(v) }
            phoneNumber.addTextChangedListener(object : TextWatcher {
                // Any edit restores the label's default colour and text.
                override fun afterTextChanged(s: Editable?) {
                    phoneNumberLabel.setTextColor(ContextCompat.getColor(context, R.color.phone_number_label))
                    phoneNumberLabel.setText(R.string.phone_number_hint)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
        }

        // Listeners are set before this return. Margins and event collection are skipped in
        // design-tool previews.
        if (isInEditMode) {
            return
        }

        AccountData.getCurrent()?.also { account ->
            (layoutParams as ViewGroup.MarginLayoutParams).also {
                if (!account.isAlternateStyle) {
                    Dimens.dpToPx(3).apply {
                        // Only margins left at zero become 3dp, so margins given in XML are kept.
                        if (it.topMargin == 0) {
                            it.topMargin = this
                        }
                        if (it.marginEnd == 0) {
                            it.marginEnd = this
                        }
                        if (it.marginStart == 0) {
                            it.marginStart = this
                        }
                    }
                }
            }
        }

        // Fills in the number picked from the contacts
        findViewTreeLifecycleOwner()?.also { owner ->
            val broker = eventBroker
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    launch {
                        broker.events
                            .filterIsInstance<Event.ContactPicked>()
                            .collectLatest {
                                binding.phoneNumber.text = PhoneUtils.formatNumber(it.number)
                            }
                    }
                }
            }
        }
    }

    private fun openContactPicker(view: View) {
        val pickUpContact = Intent(Intent.ACTION_PICK)
        // Asks for a phone entry. The result goes to the hosting Activity under request code 110.
        // The cast throws if the context is not an Activity itself.
        pickUpContact.setDataAndType(ContactsContract.Contacts.CONTENT_URI, ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE)
        (this.context as Activity).startActivityForResult(pickUpContact, 110)
    }
}
