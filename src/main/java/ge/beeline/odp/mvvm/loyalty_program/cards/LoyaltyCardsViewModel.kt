/*
 * Loads the user's loyalty cards, maps them to list items and keeps them in cardsList, while
 * search filters flow through a conflated channel into the debounced searchResult. getLoyaltyCards
 * must succeed before filter() does anything, because filtering always starts from cardsList.
 * Favourite and delete requests each post one Success or Failure outcome to resultLiveData. Every
 * request sends user, password, region and ctn from AppPrefs as a JSON string, along with the app
 * id.
 */
package ge.beeline.odp.mvvm.loyalty_program.cards

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.evsario.data.model.LoyaltyCardsResponse
import com.evsario.data.model.Response
import com.evsario.net.ODPService
import common.Outcome
import common.Resource
import core.BaseViewModel
import json.JsonParams
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import loyalty.CardsFilter
import loyalty.LoyaltyCardItem
import loyalty.LoyaltyCardMapper
import prefs.AppPrefs

class LoyaltyCardsViewModel(private val api: ODPService) : BaseViewModel() {

    /**
     * CONFLATED keeps only the newest unreceived filter, so send never suspends and older pending
     * filters are dropped.
     */
    val filterFlow = Channel<CardsFilter>(Channel.CONFLATED)

    /**
     * A filter is applied only after 500 ms with no newer one, and mapLatest cancels a filter
     * still running when another arrives. For example, "ab" then "abc" sent 200 ms apart produce a
     * single filter for "abc".
     */
    @OptIn(FlowPreview::class)
    @ExperimentalCoroutinesApi
    val searchResult: LiveData<List<LoyaltyCardItem>> = filterFlow.receiveAsFlow()
        .debounce(500)
        .mapLatest { it.filter() }.asLiveData()

    var isFirstLoad = true
        private set

    val cardsList = MutableLiveData<List<LoyaltyCardItem>>()
    val errorMessage = MutableLiveData<Resource<String>>()
    val resultLiveData = MutableLiveData<Outcome<Resource<Response>>>()

    fun getLoyaltyCards() {
        viewModelScope.launch {
            showLoading()
            // Any exception becomes null, so a failed load leaves cardsList and errorMessage
            // unchanged. The finally block hides loading on both paths.
            val response = try {
                loadCardsRequest()
            } catch (ex: Exception) {
                null
            } finally {
                hideLoading()
            }
            response?.let {
                // This is posted on success too, with an empty string when the response has no
                // error.
                errorMessage.value = Resource(it.error?.message ?: "")
                val filtered = it.map { item -> LoyaltyCardMapper.map(item) }
                // The first filter has favourites off and an empty query, so searchResult shows
                // the full list.
                filterFlow.send(CardsFilter(filtered, false, ""))
                cardsList.value = filtered
            }
        }

    }

    fun addToFavourites(id: Long, isFav: Boolean) {
        viewModelScope.launch {
            showLoading()
            // The outcome is set on the main thread after the request finishes or throws.
            val result = try {
                Outcome.Success(Resource(setFavouriteRequest(id, isFav)))
            } catch (ex: Exception) {
                Outcome.Failure(Resource(ex))
            }
            resultLiveData.value = result
        }
    }

    fun deleteLoyaltyCard(id:Long){
        viewModelScope.launch {
            showLoading()
            val result = try {
                Outcome.Success(Resource(deleteCardRequest(id)))
            } catch (ex: Exception) {
                Outcome.Failure(Resource(ex))
            }
            resultLiveData.value = result
        }
    }

    private suspend fun setFavouriteRequest(id: Long, isFav: Boolean): Response {
        val param = JsonParams.create()
            .putString("lang", AppPrefs.getSelectedLanguage())
            .putString("u", AppPrefs.getUser())
            .putString("p", AppPrefs.getPassword())
            .putString("reg", AppPrefs.getRegion())
            .putString("ctn", AppPrefs.getCtn())
            .putBoolean("isFav", isFav)
            .putLong("cardId", id)
            .toString()
        return api.setFavourite(AppPrefs.getAppId(), param)
    }

    private suspend fun deleteCardRequest(id: Long): Response {
        val param = JsonParams.create()
            .putString("lang", AppPrefs.getSelectedLanguage())
            .putString("u", AppPrefs.getUser())
            .putString("p", AppPrefs.getPassword())
            .putString("reg", AppPrefs.getRegion())
            .putString("ctn", AppPrefs.getCtn())
            .putLong("cardId", id)
            .toString()
        return api.deleteLoyaltyCard(AppPrefs.getAppId(), param)
    }

    private suspend fun loadCardsRequest(): LoyaltyCardsResponse {
        val param = JsonParams.create()
            .putString("u", AppPrefs.getUser())
            .putString("p", AppPrefs.getPassword())
            .putString("reg", AppPrefs.getRegion())
            .putString("ctn", AppPrefs.getCtn())
            .toString()
        // Here the language is a separate argument, while the favourite and delete requests put it
        // in the JSON under "lang".
        return api.getLoyaltyCards(AppPrefs.getAppId(), AppPrefs.getSelectedLanguage(), param)
    }

    fun filter(isFav: Boolean, query: String) {
        // Returns silently until cards have loaded.
        val list = cardsList.value ?: return
        viewModelScope.launch {
            filterFlow.send(CardsFilter(list, isFav, query))
        }

    }
}
