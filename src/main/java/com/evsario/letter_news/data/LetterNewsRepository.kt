/*
 * Suspend contract for loading and refreshing letters (refresh may yield null), the latest items,
 * and viewed state.
 */
package com.evsario.letter_news.data

import com.evsario.data.db.tables.Items
import com.evsario.data.model.LetterNews

interface LetterNewsRepository {
    suspend fun fetchLetters(): LetterNews
    suspend fun refreshLetters(): LetterNews?
    suspend fun markLetterViewed(entryId: Long)
    suspend fun fetchLatestLetters(): Items?
    suspend fun isLetterViewed(letterId: Int): Boolean
}
