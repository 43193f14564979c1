package com.evsario.letter_news.data

import com.evsario.data.db.DaoProvider
import com.evsario.data.model.LetterNews
import com.evsario.net.ODPService
import app.eventbus.EventBroker
import app.eventbus.NavigationEvent
import app.net.QueryBuilder
import app.prefs.Preferences
import app.serialization.XmlMapper

class LetterNewsRepositoryImpl(
    private val odpService: ODPService,
    private val daoProvider: DaoProvider,
    private val prefs: Preferences,
    private val eventBroker: EventBroker,
) : LetterNewsRepository {
    private fun query() =
        QueryBuilder.create()
            .withLang(prefs.getSelectedLanguage())
            .withLogin(prefs.getLogin())
            .withPassword(prefs.getPassword())
            .withRegion(prefs.getSelectedRegionCode())
            .withCtn(prefs.getCurrentCtn())

    override suspend fun fetchLetters(): LetterNews {
        val response = odpService.getLetterNews(prefs.getAppId(), prefs.getSelectedLanguage(), query())
        eventBroker.send(NavigationEvent.LetterNewsChanged)
        return response
    }

    override suspend fun fetchLatestLetters() =
        daoProvider.itemsDao().getItem(-126L)

    /**
     * Stores entryId in viewedElementDao with the same second argument 1 that refreshLetters
     * checks, so this letter stops counting as new.
     */
    override suspend fun markLetterViewed(entryId: Long) {
        daoProvider.viewedElementDao().markViewed(entryId, 1)
    }

    override suspend fun refreshLetters(): LetterNews? {
        // If the stored XML is missing or cannot be parsed, both counters are reset to zero so no
        // stale counts remain.
        val doc = XmlMapper.parseXml(prefs.getStringOrEmpty("LETTER_NEWS"))
        if (doc == null) {
            prefs.putInt("LETTER_NEWS_COUNT", 0)
            prefs.putInt("LETTER_NEWS_TOTAL_COUNT", 0)
            return null
        }
        val letters = LetterNews(doc)
        // Letters that have not been viewed yet are marked as new
        letters.forEach { item ->
            item.isNew = !daoProvider.viewedElementDao().isViewed(item.id.toLong(), 1)
        }
        // For example, 5 letters with 2 not yet recorded as viewed give LETTER_NEWS_COUNT 2 and
        // LETTER_NEWS_TOTAL_COUNT 5.
        val lettersCount = if (letters.isEmpty()) 0 else letters.count { it.isNew }
        prefs.putInt("LETTER_NEWS_COUNT", lettersCount)
        prefs.putInt("LETTER_NEWS_TOTAL_COUNT", letters.size)
        return letters
    }

    /**
     * Uses the same viewed-element lookup as refreshLetters, with letterId widened to Long
     * as the id.
     */
    override suspend fun isLetterViewed(letterId: Int) =
        daoProvider.viewedElementDao().isViewed(letterId.toLong(), 1)
}
