/*
 * Loads companies from CardApi and lets the screen filter them by a query. refresh() fetches on
 * the IO dispatcher, stores the list in companiesLiveData and emits a filter with an empty query
 * into queryFlow. search() emits later filters, but only once a list is loaded. queryFlow is
 * debounced by 500 ms, and mapLatest cancels a filter still running when a newer one arrives.
 * searchQuery exposes each CompaniesFilter.filter result. Failures reach errorsLiveData as
 * one-shot messages.
 */
package com.evsario.loyalty_program.companies

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.api2.CardApi
import com.evsario.components.BaseViewModel
import com.evsario.components.OnceValue
import com.evsario.data.model.CompaniesResponse
import com.evsario.data.model.Company
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class LoyaltyCompaniesViewModel(
    private val repository: CardApi
) : BaseViewModel() {
    val companiesLiveData = MutableLiveData<List<CompanyItem>>()

    var selectedCompany: CompanyItem? = null
    val errorsLiveData = MutableLiveData<OnceValue<String>>()
    val queryFlow = MutableSharedFlow<CompaniesFilter>()
    val searchQuery = queryFlow
        .debounce(500)
        .mapLatest { it.filter() }
        .asLiveData()
    var busy = false

    private suspend fun loadCompanies(): CompaniesResponse = withContext(Dispatchers.IO) {
        repository.getCards()
    }

    fun search(query: String) {
        // Before the first successful refresh there is no list to search, so the query is dropped.
        val companies = companiesLiveData.value ?: return
        viewModelScope.launch {
            queryFlow.emit(CompaniesFilter(companies, query))
        }
    }

    fun refresh() {
        viewModelScope.launch {
            showLoading()
            // A thrown exception posts its message as an error and becomes null, so nothing below runs.
            // Loading is hidden before the response is handled.
            val response = try {
                loadCompanies()
            } catch (e: Exception) {
                errorsLiveData.value = OnceValue(e.message ?: "")
                null
            } finally {
                hideLoading()
            }
            response?.apply {
                if (isSuccess) {
                    val companies = response.map { company: Company -> company.toCompanyItem() }
                    companiesLiveData.value = companies
                    // With an empty query, searchQuery is recomputed from the fresh list about 500
                    // ms later.
                    queryFlow.emit(CompaniesFilter(items = companies, query = ""))
                } else {
                    errorsLiveData.value = OnceValue(response.message?.text ?: "")
                }
            }
        }
    }
}
