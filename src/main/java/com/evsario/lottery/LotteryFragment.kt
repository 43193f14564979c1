/*
 * Shows a lottery offer with a localized agreement checkbox, a purchase button and a rules link,
 * and sends the purchase request through LotteryViewModel. onViewCreated asks the view model for
 * the lottery parameters, then collects lotteryState to render the offer and events to switch
 * between the button and the progress container. The checkbox gates the button, and a button tap
 * reads currentLottery, which showLottery stores. After a successful request a non-cancelable
 * dialog appears, and dismissing it starts observeResponses, which sends Settings and Home
 * navigation events.
 */
package com.evsario.lottery

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import app.binding.lottery.LotteryRequestBinding
import app.errors.describeError
import app.eventbus.EventBroker
import app.eventbus.NavigationEvent
import app.prefs.Preferences
import app.ui.extensions.setColoredUnderlinedText
import app.ui.extensions.showMessageDialog
import com.evsario.components.BaseViewModel
import com.evsario.components.Result
import com.evsario.data.model.AccountData
import com.evsario.lottery.data.model.Lottery
import com.evsario.lottery.domain.LotteryViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

class LotteryFragment : HiltLotteryFragment() {

    private lateinit var binding: LotteryRequestBinding

    private val viewModel: LotteryViewModel by viewModels()
    private val navArgs: LotteryFragmentArgs by navArgs()

    @Inject
    lateinit var prefs: Preferences
    @Inject
    lateinit var eventBroker: EventBroker

    /**
     * Null until lotteryState emits a non-null lottery, so a button tap before then does nothing.
     */
    private var currentLottery: Lottery? = null

    /**
     * Read once on first access and then kept for the fragment's lifetime, so the
     * connected-service check in showLottery always sees that first snapshot.
     */
    val accountData by lazy { AccountData.getStored() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LotteryRequestBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.loadLotteryParameters()

        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors run only while the view is at least STARTED. They are cancelled when
            // it stops and launched again on the next start, so lotteryState is collected afresh
            // each time.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.lotteryState.collect { lottery ->
                        if (lottery != null) {
                            showLottery(lottery)
                        }
                    }
                }

                launch {
                    // Loading hides the button and shows the container through onPositive. Empty,
                    // Failure and Success all restore the button through onNegative, and Failure
                    // also shows the described error.
                    viewModel.events.collect { event ->
                        when (event) {
                            Result.Empty -> onNegative()
                            is Result.Failure -> {
                                onNegative()
                                activity?.showMessageDialog(describeError(event.exception, requireContext()))
                            }
                            is Result.Loading -> onPositive()
                            is Result.Success -> {
                                onNegative()
                                // Settings is sent here, before the dialog is shown, and again
                                // together with Home once the dialog's button is pressed.
                                eventBroker.send(NavigationEvent.Settings)
                                AlertDialog.Builder(requireContext(), LotteryTheme.theme)
                                    .setMessage(event.value.message.text)
                                    .setCancelable(false)
                                    .setPositiveButton(LotteryStrings.dialogButton) { dialog, which ->
                                        dialog.dismiss()
                                        // This runs on the fragment's own lifecycle rather than
                                        // the view's, so it is not tied to the view-scoped
                                        // collectors above.
                                        observeResponses()
                                    }
                                    .show()
                            }
                        }
                    }
                }
            }
        }

        binding.footer.binding.image.setOnClickListener {
            openLink()
        }

        binding.footer.showContent(navArgs.contentTitle, navArgs.contentMessage)

        // Shows progress at once, before the view model emits Loading, and passes the stored
        // lottery's serviceId.
        binding.footer.binding.button.setOnClickListener {
            currentLottery?.let {
                onPositive()
                viewModel.fetchLottery(it.serviceId)
            }
        }

        // The button is enabled only while the box is checked. showLottery disables it on every
        // new lottery, so the box must be ticked again.
        binding.footer.binding.title.setOnCheckedChangeListener { _, isChecked ->
            binding.footer.binding.button.isEnabled = isChecked
        }
    }

    override fun getViewModel(): BaseViewModel =
        viewModel

    /**
     * Progress mode: hides the purchase button and shows the container.
     */
    override fun onPositive() {
        binding.footer.binding.button.isVisible = false
        binding.footer.binding.container.isVisible = true
    }

    /**
     * Idle mode, the reverse of onPositive.
     */
    override fun onNegative() {
        binding.footer.binding.button.isVisible = true
        binding.footer.binding.container.isVisible = false
    }

    private fun observeResponses() {
        lifecycleScope.launch {
            // The block runs each time the fragment reaches RESUMED, so both events are sent again
            // on every resume.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                eventBroker.send(NavigationEvent.Settings)
                eventBroker.send(NavigationEvent.Home)
            }
        }
    }

    private fun openLink() {
        // The URL comes from the tag that bindLinkText stores, and nothing starts while the tag is
        // not a String.
        val link = binding.footer.binding.image.tag as? String
        if (link != null) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        }
    }

    private fun bindLinkText(lottery: Lottery, language: String) {
        // Only "ru" and "en" are matched exactly. Any other selected language, for example "de",
        // gets the ge variant, as in showLottery.
        val linkText = when (language) {
            "ru" -> lottery.rulesText.ru
            "en" -> lottery.rulesText.en
            else -> lottery.rulesText.ge
        }

        val linkUrl = when (language) {
            "ru" -> lottery.rulesLink.ru
            "en" -> lottery.rulesLink.en
            else -> lottery.rulesLink.ge
        }

        binding.footer.binding.image.apply {
            tag = linkUrl
            text = linkText
            // Overwrites the plain text just set with a colored, underlined version of the same
            // string.
            setColoredUnderlinedText(linkText, ContextCompat.getColor(requireContext(), LotteryColors.link))
        }
    }

    private fun showLottery(lottery: Lottery) {
        currentLottery = lottery

        val language = prefs.getSelectedLanguage()

        binding.footer.binding.title.text = when (language) {
            "ru" -> lottery.checkboxText.ru
            "en" -> lottery.checkboxText.en
            else -> lottery.checkboxText.ge
        }

        binding.footer.binding.button.text = when (language) {
            "ru" -> lottery.buttonText.ru
            "en" -> lottery.buttonText.en
            else -> lottery.buttonText.ge
        }
        // Reset on every emission, so a new lottery never arrives with the purchase already
        // enabled.
        binding.footer.binding.button.isEnabled = false

        // The service is already connected: the agreement and the purchase stay disabled
        if (accountData?.currentServices.isNullOrEmpty() == false) {
            accountData?.currentServices?.forEach {
                if (it.soc == lottery.serviceId) {
                    binding.footer.binding.title.isEnabled = false
                    binding.footer.binding.button.isEnabled = false
                    return@forEach
                }
            }
        }

        // The rules text and URL use the same language that was read for the labels above.
        bindLinkText(lottery, language)
    }

}
