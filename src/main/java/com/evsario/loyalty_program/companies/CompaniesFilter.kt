package com.evsario.loyalty_program.companies

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

data class CompaniesFilter(
    val items: List<CompanyItem>,
    val query: String
) {
    /**
     * Возвращает отфильтрованный список.
     * Операция выполняется в пуле Dispatchers.Default (оптимизирован для CPU).
     */
    suspend fun filter(): List<CompanyItem> {
        return withContext(Dispatchers.Default) {
            // A blank or whitespace-only query returns the original list unfiltered, so every
            // company is shown.
            if (query.isBlank()) return@withContext items

            // Matching is a case-insensitive substring test on the name, so "co" matches "Acme
            // Co".
            items.filter { it.name.contains(query, ignoreCase = true) }
        }
    }
}
