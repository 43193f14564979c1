/*
 * Loads a Transaction for an HttpApiItem away from the main thread and publishes the outcome to
 * result as an EventResult.
 */
package com.evsario.command_group.domain

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evsario.components.BaseViewModel
import com.evsario.components.EventResult
import com.evsario.components.OnceValue
import com.evsario.data.model.Transaction
import com.evsario.data.ussdmenu.HttpApiItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.HttpApiRepository

class CommandGroupViewModel(private val repository: HttpApiRepository) : BaseViewModel() {

    val result = MutableLiveData<EventResult<Transaction>>()

    /**
     * Runs the repository call on Dispatchers.IO and suspends the caller until it returns.
     */
    private suspend fun fetchTransaction(httpApiItem: HttpApiItem) = withContext(Dispatchers.IO) {
        repository.execute(httpApiItem)
    }

    /**
     * Runs in viewModelScope, so the work is cancelled with the view model, and result is set back
     * on the main dispatcher. Any exception becomes a Failure that wraps it in OnceValue.
     */
    fun loadTransaction(httpApiItem: HttpApiItem) {
        viewModelScope.launch {
            try {
                val transaction = fetchTransaction(httpApiItem)
                result.value = EventResult.Success(transaction)
            } catch (e: Exception) {
                e.printStackTrace()
                result.value = EventResult.Failure(OnceValue(e))
            }
        }
    }
}
