/*
 * Provides a phone-number entry view: a button opens the system contact picker from the hosting
 * Activity, and a number that arrives on the event broker as a NumberPicked event is normalised
 * and written into the phone input. All setup happens in onAttachedToWindow, which binds the
 * layout, attaches the listeners, adjusts margins for accounts without the segment flag and starts
 * collecting events. onDetachedFromWindow undoes the text watcher and the collection. Editing the
 * input resets the label above it to its default colour and text.
 */
package com.evsario.pick_contact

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
import app.eventbus.EventBroker
import app.eventbus.NavigationEvent
import app.ui.extensions.dpToPx
import com.evsario.pick_contact.databinding.PickContactLayoutBinding
import ge.beeline.odp.dagger.AppDependencies
import locator.ServiceLocator
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import evsario.com.odp_utils.ParseUtils
import ge.beeline.odp.R

class PickContactLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Bound on each attach, so it must not be read before the view is first attached.
     * onDetachedFromWindow relies on this.
     */
    lateinit var binding: PickContactLayoutBinding
    /**
     * Resolved from the application's component, since this view is not injected itself.
     */
    private val eventBroker: EventBroker by lazy {
        ServiceLocator.fromApplication(context.applicationContext, AppDependencies::class.java).getSource()
    }
    /**
     * Kept so the same watcher instance can be removed on detach, since a new one is created and
     * added on every attach.
     */
    private var phoneWatcher: TextWatcher? = null
    /**
     * The job of the event collection, cancelled on detach so a reattached view does not leave an
     * earlier collector running.
     */
    private var eventJob: Job? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        binding = PickContactLayoutBinding.bind(this)
        with(binding) {
            pickContact.setOnClickListener { v -> openContactPicker(v) }
            phoneWatcher = object : TextWatcher {
                // Any edit restores the label's default colour and text.
                override fun afterTextChanged(s: Editable?) {
                    titleText.setTextColor(ContextCompat.getColor(context, R.color.phone_number_label))
                    titleText.setText(R.string.phone_number_hint)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            }.also { phoneInput.addTextChangedListener(it) }
        }

        // Listeners are set before this return. Margins and event collection are skipped in
        // design-tool previews.
        if (isInEditMode) {
            return
        }

        // Nothing is adjusted when no account is stored or when its segment flag is set.
        AccountData.getStored()?.also { account ->
            (layoutParams as ViewGroup.MarginLayoutParams).also {
                if (!account.isSegmentFlagSet()) {
                    3.dpToPx.apply {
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
            eventJob = owner.lifecycleScope.launch {
                // Collection runs while the owner is at least CREATED, and repeatOnLifecycle
                // starts it again if the owner drops below that state and later returns.
                owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    launch {
                        broker.eventFlow
                            .filterIsInstance<NavigationEvent.NumberPicked>()
                            .collectLatest {
                                // Setting the text fires the watcher, so a picked number also
                                // resets the label.
                                binding.phoneInput.setText(ParseUtils.normalizePhone(it.number))
                            }
                    }
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        phoneWatcher?.let { binding.phoneInput.removeTextChangedListener(it) }
        // Cancelling the outer job also ends the repeatOnLifecycle block and the collector
        // launched inside it.
        eventJob?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * The clicked view is not used. The click only starts the picker.
     */
    private fun openContactPicker(view: View) {
        val pickUpContact = Intent(Intent.ACTION_PICK)
        // Asks for a phone entry. The result goes to the hosting Activity under request code 110.
        // The cast throws if the context is not an Activity itself.
        pickUpContact.setDataAndType(ContactsContract.Contacts.CONTENT_URI, ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE)
        (this.context as Activity).startActivityForResult(pickUpContact, 110)
    }
}
