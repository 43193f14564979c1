/*
 * Loads a company's loyalty cards through CardApi on the IO dispatcher and exposes them, plus
 * filtered views and action results, as LiveData. refreshCards fetches the list, maps it to items,
 * stores them in cards and pushes an unfiltered filter into events. search builds filters from the
 * stored cards, and filteredCards debounces and applies them. search does nothing until a refresh
 * has succeeded. Favorite and delete requests post their outcome, success or caught exception, to
 * loadResult.
 */
package com.evsario.loyalty_program.cards

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.api2.CardApi
import com.evsario.components.BaseViewModel
import com.evsario.components.EventResult
import com.evsario.components.OnceValue
import com.evsario.data.model.LoyaltyCardsResponse
import com.evsario.data.model.Response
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
    /**
     * With no replay or buffer, a filter emitted while filteredCards has no active observer is
     * dropped, not queued.
     */
    val events = MutableSharedFlow<LoyaltyCardsFilter>()

    @OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
    val filteredCards =
        events.debounce(500).mapLatest {
            it.filter()
        }.asLiveData()
    val loadResult = MutableLiveData<EventResult<OnceValue<Response>>>()
    private val cardList = ArrayList<LoyaltyCardItem>()
    /**
     * Becomes false only after a successful refresh; a failed load leaves it true.
     */
    var isFirstLoad = true
        private set
    private suspend fun deleteCard(id: Long): Response {
        // Runs the blocking call off the main thread; any exception it throws reaches the caller's
        // try block.
        return withContext(Dispatchers.IO) {
            repository.deleteCard(id)
        }
    }
    private suspend fun fetchAllCards(): LoyaltyCardsResponse {
        return withContext(Dispatchers.IO) {
            repository.getCompanyCards()
        }
    }
    private suspend fun setFavorite(
        cardId: Long,
        isFav: Boolean,
    ): Response {
        return withContext(Dispatchers.IO) {
            repository.setFavorite(cardId, isFav)
        }
    }

    fun requestSetFavorite(
        cardId: Long,
        isFav: Boolean,
    ) {
        viewModelScope.launch {
            showLoading()
            // The loading indicator is left for the observer of loadResult to hide
            loadResult.value = try {
                EventResult.Success(OnceValue(setFavorite(cardId, isFav)))
            } catch (e: Exception) {
                EventResult.Failure(OnceValue(e))
            }
        }
    }
    fun requestDeleteCard(id: Long) {
        viewModelScope.launch {
            showLoading()
            loadResult.value = try {
                EventResult.Success(OnceValue(deleteCard(id)))
            } catch (e: Exception) {
                EventResult.Failure(OnceValue(e))
            }
        }
    }

    fun search(
        onlyFavourites: Boolean,
        query: String,
    ) {
        // Filters always start from the full loaded list, not an earlier filtered result.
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

            // Stays null when the fetch throws, so the let block below is skipped.
            var cardsResponse: LoyaltyCardsResponse? = null
            @Suppress("TooGenericExceptionCaught")
            try {
                cardsResponse = fetchAllCards()
            } catch (e: Exception) {
                // A failed load leaves the current cards untouched
            } finally {
                // Hides the indicator on success and failure alike, before any result is posted.
                hideLoading()
            }

            cardsResponse?.let { response ->
                message.value = OnceValue(response.message?.text ?: "")
                val items = response.map {
                    it.toCardItem()
                }
                // Emitting an empty query with onlyFav false shows every loaded card, clearing any
                // earlier search.
                events.emit(LoyaltyCardsFilter(items = items, onlyFav = false, query = ""))
                cards.value = items
                isFirstLoad = false
            }
        }
    }
}
