/*
 * Shows the user's loyalty cards in a list above a form made of a name field and a toggle, and
 * sends view events to LoyaltyCardsViewModel while rendering its LiveData. Dependencies are
 * injected in onAttach, before the view model is first read, because the view-model delegate
 * builds it with the injected factory. onViewCreated registers observers, sets up the adapter and
 * listeners, clears the form and starts loadCards. Each form edit sends both field values through
 * onFormChanged. Operation results either reset the form and reload the cards, or end the loading
 * state; in both cases the response text is shown as a toast.
 */
package ge.beeline.odp.mvvm.loyalty_program.cards

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.AnalyticsEvent
import com.evsario.components.BaseFragment
import com.evsario.components.Event
import com.evsario.components.LoadState
import com.evsario.components.LoadingViewModel
import com.evsario.data.model.AccountData
import com.evsario.data.model.Response
import resources.R
import ge.beeline.odp.mvvm.loyalty_program.di.LoyaltyComponentProvider
import databinding.LoyaltyCardsBinding
import details.CardDetailsDialog
import errors.showError
import events.NavigationEvent
import extensions.showToast
import extensions.style
import tracking.Analytics
import javax.inject.Inject
import kotlin.text.isNotBlank

class LoyaltyCardsFragment : BaseFragment(), CardsListener {

    @Inject
    lateinit var factory: LoyaltyCardsFactory

    @Inject
    lateinit var analytics: Analytics

    private lateinit var binding: LoyaltyCardsBinding

    /**
     * The delegate is lazy, so factory is read only on first access, which comes after onAttach
     * has injected it.
     */
    private val viewModel: LoyaltyCardsViewModel by viewModels { factory }

    /**
     * The application context is cast to LoyaltyComponentProvider, so the application class must
     * implement it or this cast throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context.applicationContext as LoyaltyComponentProvider)
            .component()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LoyaltyCardsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The text watcher and toggle listener are fragment fields that read binding, so they are
        // detached along with the adapter when the view is torn down.
        binding.cardsList.adapter = null
        binding.editName.removeTextChangedListener(nameTextWatcher)
        binding.toggle.setOnCheckedChangeListener(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        setUpRecycler()
        attachListeners()
        binding.swipeRefresh.setOnRefreshListener { onRefresh() }
        // Listeners are already attached here, so clearing the text reports the empty form through
        // onFormChanged. Setting the toggle to false does the same only if it was on.
        resetForm()
        viewModel.loadCards()
        val data = AccountData.current()
        // A missing current account is treated as non-corporate and gets the default toggle
        // drawables.
        if (data != null && data.isCorporate) {
            binding.backButton.setImageResource(R.drawable.ic_back_corporate)
            binding.editName.setBackgroundResource(R.drawable.bg_edit_name_corporate)
            binding.editName.style(R.drawable.edit_name_corporate)
            binding.toggle.setBackgroundResource(R.drawable.bg_toggle_corporate)
            binding.toggle.setThumbResource(R.drawable.thumb_toggle_corporate)
        } else {
            binding.toggle.setBackgroundResource(R.drawable.bg_toggle)
            binding.toggle.setThumbResource(R.drawable.thumb_toggle)
        }
        setUpButtons()
        analytics.track(AnalyticsEvent.Screen("view_loyalty_cards"))
    }

    override fun getSharedViewModel(): LoadingViewModel = viewModel

    private fun observeViewModel() {
        viewModel.messages.observe(viewLifecycleOwner, ::showMessage)
        viewModel.cards.observe(viewLifecycleOwner, ::updateCards)
        viewModel.cardList.observe(viewLifecycleOwner, ::updateCardList)
        viewModel.result.observe(viewLifecycleOwner, ::handleResult)
    }

    private fun showMessage(event: Event) {
        // Null content becomes an empty string, so blank or missing messages produce no toast.
        val message = event.content as String? ?: ""
        if (message.isNotBlank()) {
            context?.let { showToast(it, message) }
        }
    }

    private fun updateCards(cards: List<Card>) {
        // The empty-cards dialog needs both an empty list and the view model's consent.
        if (cards.isEmpty() && viewModel.shouldShowEmptyDialog()) {
            EmptyCardsDialog().show(parentFragmentManager, null)
        }
        // Unlike updateCardList, this checks the adapter's type first and skips the update if it
        // isn't a LoyaltyCardsListAdapter.
        binding.cardsList.adapter.apply {
            if (this is LoyaltyCardsListAdapter) {
                update(cards)
            }
        }
    }

    private fun updateCardList(cards: List<Card>) {
        (binding.cardsList.adapter as LoyaltyCardsListAdapter).update(cards)
    }

    private fun handleResult(result: LoadState) {
        // Only Success and Failure are handled, and a null payload in either one is ignored.
        when (result) {
            is LoadState.Success -> {
                (result.content.content as Response?)?.let {
                    // An unsuccessful response clears the form and reloads the cards without
                    // calling hideLoading. A successful one ends the loading state.
                    if (!it.result.isSuccess) {
                        resetForm()
                        viewModel.loadCards()
                    } else {
                        hideLoading()
                    }
                    context?.let { ctx ->
                        showToast(ctx, it.result.text)
                    }
                }
            }
            is LoadState.Failure -> {
                (result.content.content as Throwable?)?.let {
                    // A failure re-enables the form and stops the spinner before the error is
                    // shown.
                    hideLoading()
                    context?.let { ctx -> showError(ctx, it) }
                }
            }
        }
    }

    private fun setUpRecycler() {
        binding.cardsList.layoutManager = LinearLayoutManager(requireContext())
        binding.cardsList.adapter = LoyaltyCardsListAdapter(this)
    }

    private fun attachListeners() {
        binding.editName.addTextChangedListener(nameTextWatcher)
        binding.toggle.setOnCheckedChangeListener(checkedChangeListener)
    }

    private val nameTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { /* nothing to do */ }
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { /* nothing to do */ }
        override fun afterTextChanged(s: Editable?) {
            // Pairs the new text with the toggle's current state; the toggle listener below does
            // the reverse, so the view model always gets both values.
            viewModel.onFormChanged(binding.toggle.isChecked, s.toString())
        }
    }

    private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        viewModel.onFormChanged(isChecked, binding.editName.text.toString())
    }

    private fun resetForm() {
        binding.editName.setText(null)
        binding.toggle.isChecked = false
    }

    private fun setUpButtons() {
        binding.backButton.setOnClickListener { onBackClicked() }
    }

    private fun onRefresh() {
        resetForm()
        viewModel.loadCards()
    }

    private fun onBackClicked() {
        navigateAway()
    }

    fun navigateAway() {
        // Navigates only while this fragment is the current destination, so a back tap after
        // leaving it does nothing.
        findNavController().currentDestination?.takeIf { it.id == R.id.loyaltyCardsFragment }?.let {
            analytics.track(NavigationEvent.Back)
            findNavController().navigate(R.id.toProgram)
        }
    }

    fun toggleCard(card: Card) {
        // Asks for the opposite of the card's current active flag; for example, an active card is
        // sent false.
        viewModel.setCardActive(card.id, !card.isActive)
    }

    override fun onCardDelete(card: Card) {
        viewModel.deleteCard(card.id)
    }

    /**
     * Disables both form controls and shows the refresh spinner; hideLoading reverses all three.
     */
    override fun showLoading() {
        binding.toggle.isEnabled = false
        binding.editName.isEnabled = false
        binding.swipeRefresh.isRefreshing = true
    }

    override fun hideLoading() {
        binding.toggle.isEnabled = true
        binding.editName.isEnabled = true
        binding.swipeRefresh.isRefreshing = false
    }

    override fun showCardDetails(card: Card) {
        CardDetailsDialog.create(card).show(parentFragmentManager, "")
    }
}
