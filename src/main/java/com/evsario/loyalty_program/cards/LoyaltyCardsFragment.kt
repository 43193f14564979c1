/*
 * Shows the user's loyalty cards in a list that can be narrowed by name text and a favorites
 * toggle. Either input sends the text and the toggle state together to the view model's search,
 * which is driven by the view model. The fragment submits both the full and the filtered lists it
 * publishes to one adapter. Save or load results either clear the filter and reload, or re-enable
 * the inputs that onPositive disables. Listeners attached in onViewCreated are detached again in
 * onDestroyView.
 */
package com.evsario.loyalty_program.cards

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
import app.analytics.loyalty.LoyaltyCardEvent
import app.errors2.showError
import app.loyalty.LoyaltyCardDialog
import app.ui.extensions.setLeftDrawableRes
import app.ui.extensions.showToastMessage
import app.ui.items.CardItemBinding
import com.evsario.analytics.AnalyticsTracker2
import com.evsario.components.BaseViewModel
import com.evsario.components.EventResult
import com.evsario.components.OnceValue
import com.evsario.data.model.AccountData
import com.evsario.data.model.Response
import com.evsario.loyalty_program.R
import javax.inject.Inject

class LoyaltyCardsFragment : HiltLoyaltyCardsFragment(),LoyaltyCardsListener {

    /**
     * Only valid between onCreateView and onDestroyView; reading it before inflation throws
     * because it is lateinit.
     */
    private lateinit var binding : CardItemBinding
    private val viewModel by viewModels<LoyaltyCardsViewModel>()

    @Inject
    lateinit var analytics : AnalyticsTracker2

    private val textWatcher = object : TextWatcher{
        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
        // Pairs the new text with the toggle's current state, so with favorites on and "co" typed
        // the call is search(true, "co").
        override fun afterTextChanged(text: Editable?) {
            val isFavorites = binding.toggle.isChecked
            val searchText = text.toString()
            viewModel.search(isFavorites, searchText)
        }
    }

    /**
     * Mirrors the text watcher: a toggle change is searched together with whatever text is already
     * typed.
     */
    private fun onSwitchChanged(isChecked: Boolean){
        val searchText = binding.editName.text.toString()
        viewModel.search(isChecked, searchText)
    }

    private val checkedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        onSwitchChanged(isChecked)
    }

    private fun onRefresh(){
        resetForm()
        viewModel.refreshCards()
    }

    /**
     * Once listeners are attached, clearing the text fires the text watcher, so a search with
     * empty text runs. Unchecking fires the toggle listener only if the toggle was checked.
     */
    private fun resetForm() {
        binding.editName.text = null
        binding.toggle.isChecked = false
    }

    private fun setupAddButton() {
        binding.image.setOnClickListener { onAddClick(it) }
    }

    private fun onAddClick(view: View){
        openAddCard()
    }

    private fun attachListeners() {
        binding.editName.addTextChangedListener(textWatcher)
        binding.toggle.setOnCheckedChangeListener(checkedChangeListener)
    }

    private fun observeViewModel() {
        viewModel.message.observe(viewLifecycleOwner) { message ->
            showToast(message)
        }
        viewModel.cards.observe(viewLifecycleOwner) { items ->
            onCardsLoaded(items)
        }
        viewModel.filteredCards.observe(viewLifecycleOwner) { filtered ->
            submitCards(filtered)
        }
        viewModel.loadResult.observe(viewLifecycleOwner) { result ->
            handleSaveResult(result)
        }
    }

    /**
     * A null from take becomes an empty string, and blank messages show no toast.
     */
    private fun showToast(event: OnceValue<String>) {
        val message = event.take().orEmpty()
        if (message.isNotBlank()) {
            context?.showToastMessage(message)
        }
    }

    /**
     * The add-card dialog appears only for an empty list on the view model's first load. The safe
     * cast skips submitting when no adapter is set.
     */
    private fun onCardsLoaded(items: List<LoyaltyCardItem>) {
        if (items.isEmpty() && viewModel.isFirstLoad) {
            LoyaltyCardDialogFragment().show(childFragmentManager, null)
        }
        (binding.list.adapter as? LoyaltyCardsListAdapter)?.submitList(items)
    }

    private fun submitCards(filtered: List<LoyaltyCardItem>) {
        (binding.list.adapter as LoyaltyCardsListAdapter).submitList(filtered)
    }

    /**
     * A successful response without a result code clears the filter and reloads. One with a code
     * restores the inputs through onNegative, and its text is toasted either way. A failure
     * restores the inputs and shows the error. When take returns null, nothing happens.
     */
    private fun handleSaveResult(result: EventResult<OnceValue<Response>>) {
        when(result){
            is EventResult.Success -> {
                result.value.take()?.let { response ->
                    // Without an error the filter is cleared and the cards are reloaded
                    if (!response.result.hasCode()){
                        resetForm()
                        viewModel.refreshCards()
                    } else {
                        onNegative()
                    }
                    context?.showToastMessage(response.result.text)
                }
            }
            is EventResult.Failure -> {
                result.event.take()?.let { err ->
                    onNegative()
                    context?.showError(err)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CardItemBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        setupRecyclerView()
        attachListeners()
        binding.refresh.setOnRefreshListener { onRefresh() }
        // Listeners are already attached here, so the reset itself triggers a search before
        // refreshCards reloads the list.
        resetForm()
        viewModel.refreshCards()
        // A stored account with the segment flag set gets the full icon set. No account, or the
        // flag unset, gets only the off-style toggle drawables.
        val account = AccountData.getStored()
        if (account != null && account.isSegmentFlagSet){
            binding.image.setImageResource(R.drawable.ic_card)
            binding.editName.setBackgroundResource(R.drawable.edit_background)
            binding.editName.setLeftDrawableRes(R.drawable.ic_search)
            binding.toggle.setBackgroundResource(R.drawable.toggle_background)
            binding.toggle.setThumbResource(R.drawable.toggle_thumb)
        } else {
            binding.toggle.setBackgroundResource(R.drawable.toggle_background_off)
            binding.toggle.setThumbResource(R.drawable.toggle_thumb_off)
        }
        setupAddButton()
        analytics.trackEvent(LoyaltyCardEvent.ViewLoyaltyCardsEvent)
    }

    private fun setupRecyclerView() {
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = LoyaltyCardsListAdapter(this)
    }

    fun openAddCard() {
        // Navigates and logs the add event only from simpleScreen. A repeated click that lands
        // after navigation sees another destination and is ignored.
        if(findNavController().currentDestination?.id == R.id.simpleScreen){
            analytics.trackEvent(LoyaltyCardEvent.AddLoyaltyCardEvent)
            findNavController().navigate(R.id.addCard)
        }
    }

    override fun onDeleteClicked(item: LoyaltyCardItem) {
        viewModel.requestDeleteCard(item.cardId)
    }
    /**
     * Sends the inverse of the current flag, so a favorite card is unset and any other card is
     * set.
     */
    fun onFavoriteToggled(card: LoyaltyCardItem) {
        viewModel.requestSetFavorite(card.cardId, !card.isFavorite)
    }

    override fun onCardClicked(item: LoyaltyCardItem) {
        LoyaltyCardDialog.newInstance(item).show(childFragmentManager, "")
    }

    override fun getViewModel(): BaseViewModel = viewModel

    /**
     * Locks both filter inputs and shows the refresh spinner until onNegative reverses it.
     */
    override fun onPositive() {
        with(binding) {
            toggle.isEnabled = false
            editName.isEnabled = false
            refresh.isRefreshing = true
        }
    }

    override fun onNegative() {
        with(binding) {
            toggle.isEnabled = true
            editName.isEnabled = true
            refresh.isRefreshing = false
        }
    }

    /**
     * Dropping the adapter releases its reference to this fragment. Removing the listeners stops
     * text or toggle changes on the discarded views from starting searches.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        with(binding) {
            list.adapter = null
            editName.removeTextChangedListener(textWatcher)
            toggle.setOnCheckedChangeListener(null)
        }
    }
}
