/*
 * Submits a promo code for the first SOC of a ';'-separated list on the IO dispatcher and
 * publishes the response through result, with the inherited loading state shown only for the
 * length of the call.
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

class PromoViewModel(private val repository: PromoSource) : BaseViewModel() {
    val result = MutableLiveData<PromoResponseModel>()

    fun applyPromo(socList: String, promo: String) {
        // Only the first SOC of the ';'-separated list is used
        val soc = socList.split(";").firstOrNull() ?: return
        viewModelScope.launch {
            showLoading()
            // The finally block ends loading on success and failure alike, and a failed or null
            // response returns before result is touched.
            val promo = try { validatePromo(soc, promo) } catch (e: Exception) { e.printStackTrace(); null } finally { hideLoading() } ?: return@launch
            result.value = promo
        }
    }

    private suspend fun validatePromo(soc: String, promo: String) = withContext(Dispatchers.IO) {
        repository.submitPromoCode(soc, promo)
    }
}
