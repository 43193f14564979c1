/*
 * Holds a card list, a favorites-only flag and a search text, and computes the visible subset off
 * the main thread.
 */
package com.evsario.loyalty_program.cards

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

data class LoyaltyCardsFilter(
    val items: List <LoyaltyCardItem>,
    val onlyFav: Boolean,
    val query: String
) {
    /**
     * Runs on Dispatchers.Default, so callers on the main thread suspend instead of blocking while
     * large lists are filtered.
     */
    suspend fun filter(): List <LoyaltyCardItem> = withContext(Dispatchers.Default) {
        buildList {
            // A blank query, whether empty or whitespace only, skips text matching entirely.
            if (query.isBlank()) {
                if (onlyFav) {
                    addAll(items.filter { it.isFavorite })
                } else {
                    addAll(items )
                }
            } else {
                // Text matching ignores case and checks the name or the company name, and a null
                // field never matches, e.g. query "cof" keeps companyName "Coffee".
                if (onlyFav) {
                    items.filter { it.isFavorite }
                } else {
                    items
                }.filter { it.name?.contains(query, true) == true ||
                        it.companyName?.contains(query, true) == true
                }.let { results -> addAll(results) }
            }
        }
    }
}
