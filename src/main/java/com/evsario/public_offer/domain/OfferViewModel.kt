/*
 * Supplies the public offer text and fetch errors to observers, running every repository call on
 * the IO dispatcher inside viewModelScope. loadOffer puts the repository's current offer into
 * offerLiveData. refreshOffer fetches with the loading indicator shown and posts only a non-null
 * returned Error, wrapped in OnceValue, to errorLiveData.
 */
package com.evsario.public_offer.domain

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evsario.components.BaseViewModel
import com.evsario.components.OnceValue
import com.evsario.data.ussdmenu.Error
import publicofferdata.PublicOfferRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OfferViewModel(
    private val repository: PublicOfferRepository
) : BaseViewModel() {
    val offerLiveData = MutableLiveData<String?>()
    val errorLiveData = MutableLiveData<OnceValue<Error?>>()

    /**
     * Returns the repository's fetch error, or null when the fetch reports none.
     */
    private suspend fun fetchOffer(): Error? {
        return withContext(Dispatchers.IO) {
            repository.fetchOffer()
        }
    }

    fun loadOffer() {
        viewModelScope.launch {
            // The assignment runs back on viewModelScope's main dispatcher after the IO call
            // returns, where LiveData.value may be set.
            offerLiveData.value = withContext(Dispatchers.IO) {
                repository.getOffer()
            }
        }
    }

    fun refreshOffer() {
        viewModelScope.launch {
            showLoading()
            // An exception from the fetch is printed and treated like a null result, so nothing
            // reaches errorLiveData in that case.
            val error = try {
                fetchOffer()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            } finally {
                // Runs whether the fetch returned or threw, so the loader is always hidden.
                hideLoading()
            }
            error ?: return@launch
            errorLiveData.value = OnceValue(error)
        }
    }
}
