package com.evsario.loyalty_program.cards

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.api2.CardApi
import com.evsario.components.BaseViewModel
import com.evsario.components.EventResult
import com.evsario.components.OnceValue
import com.evsario.data.model.LoyaltyCardsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoyaltyCardsViewModel(
    private val repository: CardApi,
) : BaseViewModel() {
    val cards: MutableLiveData<List<LoyaltyCardItem>> =
        MutableLiveData<List<LoyaltyCardItem>>()

    /* Message text of the last loaded cards response */
    val message: MutableLiveData<OnceValue<String>> = MutableLiveData<OnceValue<String>>()
    val events = MutableSharedFlow<LoyaltyCardsFilter>()

    /**
     * debounce(500) applies a filter only after 500 ms with no newer one, and mapLatest cancels a
     * filter still running when the next arrives. asLiveData collects only while it has active
     * observers, so filters emitted with none are dropped.
     */
    @OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
    val filteredCards =
        events.debounce(500).mapLatest {
            it.filter()
        }.asLiveData()
    val loadResult = MutableLiveData<EventResult<Any?>>()
    private val cardList = ArrayList<LoyaltyCardItem>()
    var isFirstLoad = true
        private set
    private suspend fun fetchCard(id: Long): Any? {
        return withContext(Dispatchers.IO) {
            repository.fetchCard(id)
        }
    }
    private suspend fun fetchAllCards(): Any? {
        return withContext(Dispatchers.IO) {
            repository.fetchAllCards()
        }
    }
    private suspend fun loadCards(
        dummy: Long,
        refresh: Boolean,
    ): Any? {
        return withContext(Dispatchers.IO) {
            repository.loadCards(dummy, refresh)
        }
    }

    fun requestCards(
        dummy: Long,
        refresh: Boolean,
    ) {
        viewModelScope.launch {
            showLoading()
            // The loading indicator is left for the observer of loadResult to hide
            loadResult.value = try {
                EventResult.Success(OnceValue(loadCards(dummy, refresh)))
            } catch (e: Exception) {
                EventResult.Failure(OnceValue(e))
            }
        }
    }
    fun requestCard(id: Long) {
        viewModelScope.launch {
            showLoading()
            loadResult.value = try {
                EventResult.Success(OnceValue(fetchCard(id)))
            } catch (e: Exception) {
                EventResult.Failure(OnceValue(e))
            }
        }
    }

    fun search(
        onlyFavourites: Boolean,
        query: String,
    ) {
        // Before the first successful refresh there is nothing to filter, so the search is
        // ignored.
        val loadedCards = cards.value
            ?: return
        viewModelScope.launch {
            events.emit(
                LoyaltyCardsFilter(
                    loadedCards,
                    onlyFavourites,
                    query,
                ),
            )
        }
    }

    fun refreshCards() {
        viewModelScope.launch {
            showLoading()

            var cardsResponse: LoyaltyCardsResponse? = null
            @Suppress("TooGenericExceptionCaught")
            try {
                // The cast sits inside try, so a response of another type is handled like a failed
                // load.
                cardsResponse = fetchAllCards() as LoyaltyCardsResponse?
            } catch (e: Exception) {
                // A failed load leaves the current cards untouched
            } finally {
                hideLoading()
            }

            // After a failed load cardsResponse stays null and nothing below runs.
            cardsResponse?.let { response ->
                message.value = OnceValue(response.message?.text ?: "")
                val items = response.map {
                    LoyaltyCardMapper.toCardItem(it)
                }
                // Resets the filter to all cards with no query; cards.value changes only after
                // this emit returns.
                events.emit(LoyaltyCardsFilter(cards = items, onlyFavourites = false, filter = ""))
                cards.value = items
            }
        }
    }
}
