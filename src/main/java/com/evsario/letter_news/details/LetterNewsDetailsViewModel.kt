/*
 * Marks a letter as viewed on the IO dispatcher, clears the item's new flag and then sends a
 * change event.
 */
package com.evsario.letter_news.details

import androidx.lifecycle.viewModelScope
import com.evsario.components.BaseViewModel
import com.evsario.data.ussdmenu.CardItem
import com.evsario.letter_news.data.LetterNewsRepository
import app.eventbus.EventBroker
import app.eventbus.NavigationEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LetterNewsDetailsViewModel(
    private val repository: LetterNewsRepository,
    private val eventBroker: EventBroker,
) : BaseViewModel() {

    fun markItemRead(item: CardItem?) {
        // A missing item does nothing: no repository call and no event.
        if (item == null) return
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                repository.markLetterViewed(item.id.toLong())
                // Mutates the same CardItem instance the caller holds, from the IO thread.
                item.isNew = false
            }
            // Sent only after the IO block completes; if the repository call throws, the flag
            // stays set and no event goes out.
            eventBroker.send(NavigationEvent.LetterNewsChanged)
        }
    }
}
