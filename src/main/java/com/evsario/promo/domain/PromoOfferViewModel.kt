/*
 * Looks up promo details for the first SOC of a list on the IO dispatcher and publishes them
 * through result, while the loading state inherited from BaseViewModel brackets the request.
 */
package com.evsario.promo.domain

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evsario.components.BaseViewModel
import com.evsario.data.model.PromoResponseModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.promo.PromoSource

class PromoOfferViewModel(private val repository: PromoSource) : BaseViewModel() {
    val result = MutableLiveData<PromoResponseModel>()

    fun lookupPromo(socList: String) {
        // Only the first SOC of the ';'-separated list is used
        val soc = socList.split(";").firstOrNull() ?: return
        viewModelScope.launch {
            showLoading()
            // A failed fetch is logged and turned into null, so hideLoading still runs after an
            // error.
            val promo = try { fetchPromo(soc) } catch (e: Exception) { e.printStackTrace(); null }
            hideLoading()
            // A null promo leaves result untouched, so observers hear nothing from a failed
            // lookup.
            result.value = promo ?: return@launch
        }
    }

    private suspend fun fetchPromo(soc: String) = withContext(Dispatchers.IO) {
        repository.fetchPromoInfo(soc)
    }
}
