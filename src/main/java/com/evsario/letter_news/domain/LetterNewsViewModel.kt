/*
 * Builds the list of news cards for display by pairing each letter from the repository with its
 * viewed flag, and separately loads the latest letters into items. Repository calls run on the IO
 * dispatcher, while LiveData values are set back in viewModelScope. loadCards uses fetchLetters,
 * and reloadCards uses refreshLetters behind a loading indicator. When the fetch throws or yields
 * null, the current cards are left unchanged.
 */
package com.evsario.letter_news.domain

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evsario.components.BaseViewModel
import com.evsario.data.db.tables.Items
import com.evsario.data.model.LetterNews
import com.evsario.letter_news.NewsItem
import com.evsario.letter_news.data.LetterNewsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LetterNewsViewModel(
    private val repository: LetterNewsRepository
) : BaseViewModel() {

    val cards = MutableLiveData<List<NewsItem>>()

    val items = MutableLiveData<Items>()

    fun loadItems() {
        viewModelScope.launch {
            // The IO work is awaited here, so items is assigned from within viewModelScope rather
            // than from the IO thread.
            items.value = async(Dispatchers.IO) { repository.fetchLatestLetters() }.await()
        }
    }

    fun loadCards() {
        viewModelScope.launch {
            val letters: LetterNews = try {
                refreshAll()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            } ?: return@launch

            val result = ArrayList<NewsItem>()

            for (item in letters) {
                // Each letter costs one more repository call, and these run one after another.
                val isViewed = fetchViewedFlag(item.id)
                result.add(NewsItem(item, isViewed))
            }

            // The whole list is replaced, so an empty LetterNews results in empty cards.
            cards.value = result
        }
    }

    fun reloadCards() {
        viewModelScope.launch {
            showLoading()

            val letters: LetterNews? = try {
                fetchLetterNews()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            } finally {
                // Placed in finally so the indicator is hidden on both success and failure, before
                // any cards are built.
                hideLoading()
            }

            if (letters == null) return@launch

            val result = ArrayList<NewsItem>()

            for (item in letters) {
                val isViewed = fetchViewedFlag(item.id)
                result.add(NewsItem(item, isViewed))
            }

            cards.value = result
        }
    }

    private suspend fun fetchLetterNews(): LetterNews? {
        return withContext(Dispatchers.IO) { repository.refreshLetters() }
    }

    private suspend fun refreshAll(): LetterNews {
        return withContext(Dispatchers.IO) { repository.fetchLetters() }
    }

    private suspend fun fetchViewedFlag(id: Int): Boolean =
        withContext(Dispatchers.IO) { repository.isLetterViewed(id) }
}
