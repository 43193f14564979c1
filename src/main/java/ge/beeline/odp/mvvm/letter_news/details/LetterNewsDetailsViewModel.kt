/*
 * Marks a news card as viewed by saving status 1 for its id on the IO dispatcher, then notifies
 * news listeners; a null card does nothing.
 */
package ge.beeline.odp.mvvm.letter_news.details

import androidx.lifecycle.viewModelScope
import com.evsario.data.ussdmenu.CardItem
import core.BaseViewModel
import events.NewsUpdateNotifier
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import storage.NewsStatusStorage

class LetterNewsDetailsViewModel : BaseViewModel() {
    fun setViewed(item: CardItem?) {
        if (item == null) {
            return
        }
        viewModelScope.launch {
            withContext(Dispatchers.IO) { NewsStatusStorage.setStatus(item.id, 1) }

            // Runs only after the write completes, so listeners that re-read the status see the
            // new value.
            NewsUpdateNotifier().notifyChanged()
        }
    }
}
