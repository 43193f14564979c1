/*
 * Loads service catalog data, tree nodes, credit settings and USSD deactivation results through
 * the lottery API, and publishes them to the UI. Each public method launches a coroutine in
 * viewModelScope. A private fetch helper runs the repository call on the IO dispatcher, and the
 * result comes back on the scope's main dispatcher, so LiveData values can be assigned directly.
 * Most results go to LiveData fields, and several are wrapped in OnceValue. Service selection is
 * published through the viewState StateFlow instead, which starts as Result.Empty.
 */
package com.evsario.services

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.evsario.analytics.AnalyticsTracker2
import com.evsario.components.BaseViewModel
import com.evsario.components.EventResult
import com.evsario.components.OnceValue
import com.evsario.components.Result
import com.evsario.data.db.tables.Treenodes
import com.evsario.data.model.BalanceGroup
import com.evsario.data.model.BeelineCreditSettings
import com.evsario.data.model.Service
import com.evsario.data.ussdmenu.Error

import app.analytics.events2.MyBeeEvent
import app.api.lottery.LotteryApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ServicesViewModel(
    private val repository: LotteryApi,
    private val analytics: AnalyticsTracker2
) : BaseViewModel() {

    val ussdResult = MutableLiveData<EventResult<Pair<Error, String>>>()
    val creditSettings = MutableLiveData<BeelineCreditSettings>()
    val activeService = MutableLiveData<OnceValue<Treenodes>>()
    val services = MutableLiveData<OnceValue<List<ServiceGroupList>>>()

    private val _viewState =
        MutableStateFlow<Result<Treenodes?>>(Result.Empty)
    val lottery = MutableLiveData<OnceValue<Treenodes?>>()

    /**
     * Exposes the read-only view of the mutable flow, so only this class can emit states.
     */
    val viewState: StateFlow<Result<Treenodes?>>
        get() = _viewState.asStateFlow()

    /**
     * Each fetch helper moves the blocking repository call off the main thread and casts its
     * untyped result to the type its caller expects.
     */
    private suspend fun fetchServices(items: List<Service>, label: String) = withContext(Dispatchers.IO) {
        repository.groupByCategory(items, label) as List<ServiceGroupList>
    }

    private suspend fun fetchTreenodes(code: String) = withContext(Dispatchers.IO) {
        repository.findTreenodeBySoc(code) as Treenodes?
    }

    private suspend fun fetchUssdResponse(service: String) = withContext(Dispatchers.IO) {
        repository.deactivateService(service) as Error
    }

    private suspend fun fetchCreditSettings() = withContext(Dispatchers.IO) {
        repository.loadCreditSettings() as BeelineCreditSettings
    }

    private suspend fun fetchActiveTreenodes() = withContext(Dispatchers.IO) {
        repository.getLotteryTreenode() as Treenodes?
    }

    /**
     * Looks up the node by the fixed code "LOTTERY" through findTreenodeBySoc. It does not use
     * getLotteryTreenode, and a null result is still published.
     */
    fun loadLottery() {
        viewModelScope.launch {
            val response = fetchTreenodes("LOTTERY")
            lottery.value = OnceValue(response)
        }
    }

    fun loadServices(services: List<Service>, defaultGroupName: String) {
        viewModelScope.launch {
            val response = fetchServices(services, defaultGroupName)
            // The qualified name is needed because the parameter named services shadows the
            // LiveData property.
            this@ServicesViewModel.services.value = OnceValue(response)
        }
    }

    fun selectService(soc: String) {
        viewModelScope.launch {
            val response = fetchTreenodes(soc)
            // Emits Success even when no node matches the code, so collectors receive
            // Success(null) rather than Empty.
            _viewState.emit(Result.Success(response))
        }
    }

    fun trackBalanceGroup(balanceGroup: BalanceGroup?) {
        // A null group still sends an event, with both id and title null.
        analytics.trackEvent(MyBeeEvent.BalanceClickEvent(balanceGroup?.id, balanceGroup?.title))
    }

    fun reportUssdError(response: Error, soc: String) {
        viewModelScope.launch {
            // For example, soc "ABC" gives "rd5_MyBee_ABC_DeActivate", which later gets "_ERR" or
            // "_OK" appended.
            val eventName = "rd5_MyBee_%s_DeActivate".format(soc)
            val treenodes = fetchTreenodes(soc)
            // If no node matches the code, no events are sent. Otherwise two events are sent, and
            // title comes from the node as the run receiver.
            treenodes?.run {
                analytics.trackEvent(MyBeeEvent.CustomEvent(eventName, mapOf("service_name" to title)))

                // A response that carries a code counts as a failed deactivation.
                if (response.hasCode())
                    analytics.trackEvent(
                        MyBeeEvent.CustomEvent(
                            eventName + "_ERR",
                            mapOf("service_name" to title)
                        )
                    )
                else
                    analytics.trackEvent(
                        MyBeeEvent.CustomEvent(
                            eventName + "_OK",
                            mapOf("service_name" to title)
                        )
                    )
            }
        }
    }

    fun requestUssdResponse(soc: String) {
        viewModelScope.launch {
            showLoading()
            // loading is hidden before the result is published, also on failure
            ussdResult.value = try {
                // The soc is paired with the response so the observer knows which service the
                // result belongs to.
                EventResult.Success(fetchUssdResponse(soc) to soc)
            } catch (e: Exception) {
                e.printStackTrace()
                EventResult.Failure(OnceValue(e))
            } finally {
                hideLoading()
            }
        }
    }

    fun loadCreditSettings() {
        viewModelScope.launch {
            val settings = fetchCreditSettings()
            creditSettings.value = settings
        }
    }

    fun loadActiveTreenodes() {
        viewModelScope.launch {
            showLoading()
            val treenodes = fetchActiveTreenodes()
            // A null result leaves the previous active service value in place.
            if (treenodes != null) {
                activeService.value = OnceValue(treenodes)
            }
            hideLoading()
        }
    }
}
