/*
 * Fetches the company list from the server and offers debounced text filtering over it.
 * loadCompanies stores the mapped list in companies and seeds searchFlow with an empty query; an
 * error response is posted to message instead. filter does nothing until companies holds a list,
 * and it searches that stored list. Each search passes through the channel, debounce and mapLatest
 * before observers receive it from searchResult.
 */
package ge.beeline.odp.mvvm.loyalty_program.companies

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.evsario.net.ODPService
import ef.CompanyItem
import ef.CompanySearch
import ef.toCompanyItem
import kc.QueryParams
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import ph.AppPrefs
import sf.Resource
import xd.BaseViewModel

class CompaniesViewModel(private val odpService: ODPService) : BaseViewModel() {

    private suspend fun requestCompanies(): com.evsario.data.model.CompaniesResponse {
        val q = QueryParams.create()
            .add("lang", AppPrefs.getLanguage())
            .add("u", AppPrefs.getUsername())
            .add("p", AppPrefs.getPassword())
            .add("reg", AppPrefs.getRegistration())
            .add("ctn", AppPrefs.getCtn())
            .toString()

        return odpService.getCompanies(AppPrefs.getAppId(), q)
    }

    var selectedCompany: CompanyItem? = null
    val companies = MutableLiveData<List<CompanyItem>?>()
    val message = MutableLiveData<Resource<String>>()

    /**
     * CONFLATED keeps only the newest pending search, so rapid filter calls replace each other
     * rather than queue.
     */
    val searchFlow = Channel<CompanySearch>(Channel.CONFLATED)
    /**
     * A search sent within 500 ms of the next is dropped, and mapLatest cancels a search still
     * running when a newer one arrives.
     */
    val searchResult = searchFlow.receiveAsFlow().debounce(500).mapLatest {
        it.search()
    }.asLiveData()

    fun filter(query: String) {
        companies.value?.let { companies ->
            viewModelScope.launch {
                searchFlow.send(CompanySearch(companies, query))
            }
        }
    }

    fun loadCompanies() {
        viewModelScope.launch {
            showLoading()
            val response = try {
                requestCompanies()
            } catch (e: Exception) {
                // Rethrowing cancellation lets the coroutine end with its scope instead of
                // reporting it as an error message.
                if (e is CancellationException) throw e
                // A thrown error posts its message and becomes null, which leaves companies
                // unchanged.
                message.value = Resource(e.message ?: "")
                null
            } finally {
                hideLoading()
            }
            if (response != null) {
                if (response.isSuccess()) {
                    val list = ArrayList<CompanyItem>(10)
                    response.iterator().forEach {
                        list.add(it.toCompanyItem())
                    }
                    companies.value = list
                    // The empty-query search lets searchResult emit once the list loads, without
                    // waiting for a filter call.
                    searchFlow.send(CompanySearch(list, ""))
                } else {
                    val message = Resource(response.getError()?.getMessage() ?: "")
                    this@CompaniesViewModel.message.value = message
                }
            }
        }
    }

    // Intentionally does nothing.
    fun setEnabled(enabled: Boolean) {}
}
