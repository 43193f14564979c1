/*
 * Shows a user's consent to promotional SMS and lets them change it. When the view is created, the
 * consent form is loaded and the stored account's current services are checked for the consent's
 * on and off service codes. The result shows either a switch or an error view that takes a
 * horizontal swipe instead. A swipe or a toggle of the switch opens a confirm dialog, and only its
 * positive button calls submitAnswer. The reply arrives through submitResult: success shows the
 * server message and then leaves the screen, while failure falls back to the swipe view, with
 * consentGiven and dialogShowing shared across these listeners.
 */
package com.evsario.promotionsms

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.errors.describeError
import app.eventbus.EventBroker
import app.eventbus.NavigationEvent
import app.prefs.Preferences
import app.ui.extensions.setColoredUnderlinedText
import app.ui.extensions.showMessageDialog
import com.evsario.components.BaseViewModel
import com.evsario.components.DimenRes
import com.evsario.components.EventResult
import com.evsario.components.StringRes
import com.evsario.components.ThemeRes
import com.evsario.data.model.AccountData
import com.evsario.promotionsms.data.model.PromoSmsConsent
import com.evsario.promotionsms.data.model.PromoSmsResponse
import com.evsario.promotionsms.databinding.FragmentPromotionalSmsBinding
import com.evsario.promotionsms.viewmodel.PromotionalSmsViewModel
import com.evsario.ui_kit.dialog.ConfirmDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PromotionalSMSFragment: Hilt_PromotionalSMSFragment() {

	/**
	 * Set after a confirmed submit, and true when the on-service is already active. A cancelled
	 * toggle resets the switch to this value, which starts false.
	 */
	private var consentGiven = false
	private var dialogShowing = false

	@Inject
	lateinit var prefs: Preferences

	@Inject
	lateinit var eventBroker: EventBroker

	private val viewModel: PromotionalSmsViewModel by viewModels()

	override fun getViewModel(): BaseViewModel = viewModel

	/**
	 * Read once, on first use, from the "DATA" argument, and passed to loadTreenode. It is -100500
	 * when the fragment has no arguments or no such key.
	 */
	val dataId: Long by lazy { arguments?.getLong("DATA", -100500) ?: -100500 }

	private lateinit var viewBinding: FragmentPromotionalSmsBinding

	private fun showConsentDialog(enable: Boolean) {
		// ACTION_MOVE keeps firing past the threshold during one swipe, so this flag keeps it to a
		// single dialog. It is cleared when a new swipe starts and by the negative button.
		if (dialogShowing) return
		dialogShowing = true

		val dialog = ConfirmDialogFragment.newInstance(
			getString(StringRes.buttonRes),
			true,
		)

		// Hides the error view and re-attaches the switch's checked listener so that later toggles
		// go through refreshCheckListener. It does not clear dialogShowing; only the next
		// ACTION_DOWN does.
		dialog.setPositiveListener {
			viewModel.submitAnswer(enable)
			consentGiven = enable

			viewBinding.errorView.visibility = View.GONE
			viewBinding.consentSwitch.visibility = View.VISIBLE
			viewBinding.consentSwitch.isChecked = enable
			refreshCheckListener()
			dialog.dismiss()
		}
		dialog.setNegativeListener {
			dialogShowing = false
			viewBinding.errorView.visibility = View.VISIBLE
			viewBinding.consentSwitch.visibility = View.GONE
			dialog.dismiss()
		}
		// Before any answer, the switch already shows the direction of the swipe. A cancel hides
		// it again through the negative listener.
		viewBinding.errorView.visibility= View.GONE
		viewBinding.consentSwitch.visibility = View.VISIBLE
		viewBinding.consentSwitch.isChecked = enable
		dialog.show(parentFragmentManager, null)
	}

	private fun setLoadingVisible(isLoading: Boolean) {
		viewBinding.progress.visibility = if (isLoading) View.VISIBLE else View.GONE
	}

	private fun handleConsentState(state: EventResult<*>) {
		when (state) {
			is EventResult.Success<*> -> {
				// Dismissing this non-cancelable message is the only way to close the screen after
				// a successful submit.
				AlertDialog.Builder(requireContext(), DimenRes.margin)
					.setMessage((state.value as PromoSmsResponse).result.message)
					.setCancelable(false)
					.setPositiveButton(StringRes.titleRes) { di, _ ->
						di.dismiss()
						closeOnResume()
					}
					.show()
			}

			is EventResult.Failure -> {
				// The swipe listener is set up again so the user can retry from the error view.
				viewBinding.consentSwitch.visibility = View.GONE
				viewBinding.errorView.visibility= View.VISIBLE
				setupSwipeListener()

				val throwable = state.event.take()
				val context = activity
				// A message is shown only when take() gives a throwable and the fragment is still
				// attached to an activity.
				if (throwable != null && context != null) {
					context.showMessageDialog(describeError(throwable, context))
				}
			}
		}
	}

	private fun closeOnResume() {
		lifecycleScope.launch {
			// The navigation and the two broker events run only when the fragment's lifecycle is
			// RESUMED, not while it is paused behind another window.
			repeatOnLifecycle(Lifecycle.State.RESUMED) {
				findNavController().navigateUp()
				eventBroker.send(NavigationEvent.Close)
				eventBroker.send(NavigationEvent.Home)
			}
		}
	}


	// A horizontal swipe across the error view asks for consent: to the right enables, to the left disables.
	private fun setupSwipeListener() {
		var startX = 0f
		// Measured in the same pixel units as event.x. For example, a down at x=40 and a move to
		// x=150 give diffX=110, which is over 100, so the enable dialog opens. A move to x=-70
		// gives -110, which opens the disable dialog.
		val swipeThreshold = 100f
		viewBinding.errorView.setOnTouchListener { v, event ->
			when (event.action) {
				MotionEvent.ACTION_DOWN -> {
					startX = event.x
					dialogShowing = false
					// Returning true claims the gesture, so the following ACTION_MOVE events reach
					// this listener.
					true
				}

				MotionEvent.ACTION_MOVE -> {
					val diffX = event.x - startX
					if (kotlin.math.abs(diffX) > swipeThreshold) {
						showConsentDialog(diffX > 0)
						// A copy of each move past the threshold is passed to the switch.
						// MotionEvent.obtain allocates the copy, so it is recycled right after
						// dispatch.
						val copy = MotionEvent.obtain(event)
						viewBinding.consentSwitch.dispatchTouchEvent(copy)
						copy.recycle()
					}
					true
				}

				else -> false
			}
		}
		viewBinding.errorView.isClickable = true
		viewBinding.errorView.isFocusable = true
	}

	private fun observeViewModel() {
		// Both loads start before consent is observed, and the observer ignores a null value until
		// data arrives.
		viewModel.loadConsent()
		viewModel.loadTreenode(dataId)

		viewModel.consent.observe(viewLifecycleOwner) { consent ->
			if (consent == null) return@observe

			bindConsentTexts(consent)

			// With no stored account the list is empty, so the error view is shown.
			val ids = AccountData.getStored()?.currentServices?.map { it.soc } ?: emptyList()
			val hasOn = ids.contains(consent.serviceOn)
			val hasOff = ids.contains(consent.serviceOff)

			// hasOn is checked first, so it wins when both codes are present. The hasOff branch
			// leaves consentGiven as it was, which is false on a fresh fragment.
			when {
				hasOn -> {
					consentGiven = true
					viewBinding.consentSwitch.visibility= View.VISIBLE
					viewBinding.consentSwitch.isChecked = true
					viewBinding.errorView.visibility= View.GONE
					refreshCheckListener()
				}
				hasOff -> {
					viewBinding.consentSwitch.visibility= View.VISIBLE
					viewBinding.consentSwitch.isChecked = false
					viewBinding.errorView.visibility= View.GONE
					refreshCheckListener()
				}
				else -> {
					viewBinding.consentSwitch.visibility = View.GONE
					viewBinding.errorView.visibility= View.VISIBLE
					setupSwipeListener()
				}
			}
		}
	}

	private fun refreshCheckListener() {
		// Clearing the listeners first means setting isChecked elsewhere before this call cannot
		// open a dialog.
		viewBinding.consentSwitch.setOnClickListener (null)
		viewBinding.consentSwitch.setOnCheckedChangeListener(null)
		viewBinding.consentSwitch.setOnCheckedChangeListener { compoundButton, enable ->
			val dialog = ConfirmDialogFragment.newInstance(
				getString(StringRes.buttonRes),
				true
			)

			dialog.setPositiveListener {
				viewModel.submitAnswer(enable)
				consentGiven = enable
				dialog.dismiss()
			}

			dialog.setNegativeListener {
				// The listener is removed before the switch is reverted to consentGiven, so the
				// revert does not open another dialog. The listener is then attached again.
				viewBinding.consentSwitch.setOnCheckedChangeListener(null)
				viewBinding.consentSwitch.isChecked = consentGiven
				refreshCheckListener()
				dialog.dismiss()
			}

			dialog.show(parentFragmentManager, null)
		}
	}

	private fun bindConsentTexts(consent: PromoSmsConsent) {
		// "en" and "ru" pick those texts, and any other value falls back to the ge text. The same
		// choice is made for all three strings.
		val lang = prefs.getSelectedLanguage2()

		val formText = when (lang) {
			"en" -> consent.formText.en
			"ru" -> consent.formText.ru
			else -> consent.formText.ge
		}

		val formDetailsText = when (lang) {
			"en" -> consent.formDetailsText.en
			"ru" -> consent.formDetailsText.ru
			else -> consent.formDetailsText.ge
		}

		val formDetailsLink = when (lang) {
			"en" -> consent.formDetailsLink.en
			"ru" -> consent.formDetailsLink.ru
			else -> consent.formDetailsLink.ge
		}

		viewBinding.description.text = formText

		val linkColor = ContextCompat.getColor(requireContext(), ThemeRes.theme)

		viewBinding.link.setColoredUnderlinedText(formDetailsText, linkColor)

		viewBinding.link.setOnClickListener {
			openLink(formDetailsLink)
		}
	}


	private fun openLink(url: String) {
		val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
		startActivity(intent)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		// The binding is inflated without a parent, and every other method reads it, so they must
		// run only after this call.
		viewBinding = FragmentPromotionalSmsBinding.inflate(inflater)
		return viewBinding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The consent observer is registered before the loading and submit observers. All three
		// are bound to viewLifecycleOwner.
		observeViewModel()
		viewBinding.contentContainer.visibility = View.VISIBLE

		viewModel.loadingState.observe(viewLifecycleOwner) { isLoading ->
			setLoadingVisible(isLoading)
		}

		viewModel.submitResult.observe(viewLifecycleOwner) { eventResult ->
			handleConsentState(eventResult)
		}
	}

}
