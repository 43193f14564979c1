/*
 * Adds a loyalty card through CardApi, either by company id or by a free-text company name. The
 * call runs on the IO dispatcher. The outcome is posted to result as a success or failure wrapped
 * in OnceValue. A loading indicator is shown before each request and hidden afterwards.
 */
package com.evsario.loyalty_program.cards.builder

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.api2.CardApi
import com.evsario.components.BaseViewModel
import com.evsario.components.EventResult
import com.evsario.components.OnceValue
import com.evsario.data.model.Response
import com.evsario.loyalty_program.companies.CompanyItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BuildLoyaltyCardViewModel(
    private val repository: CardApi
) : BaseViewModel() {
    /**
     * Both add methods post to this one LiveData, so an observer cannot tell which call produced a
     * value.
     */
    val result = MutableLiveData<EventResult<OnceValue<Response>>>()

    /**
     * withContext moves the repository call off the main thread and resumes on the launching
     * dispatcher with its return value.
     */
    private suspend fun lookupCard(barcode: String, companyId: Long) = withContext(Dispatchers.IO) {
        repository.addCard(barcode, companyId)
    }

    private suspend fun lookupCardByName(barcode: String, companyName: String) = withContext(Dispatchers.IO) {
        repository.addNamedCard(barcode, companyName)
    }

    fun addCard(company: CompanyItem, barCode: String) {
        viewModelScope.launch {
            showLoading()
            // The value is assigned from viewModelScope, which runs on the main thread, so
            // setValue is allowed here.
            result.value = try {
                val lookup = lookupCard(barCode, company.id)
                EventResult.Success(OnceValue(lookup))
            }
            catch (e: Exception) {
                EventResult.Failure(OnceValue(e))
            }
            finally {
                hideLoading()
            }
        }
    }

    fun addCustomCard(name: String, barCode: String) {
        viewModelScope.launch {
            showLoading()
            result.value = try {
                // The helper takes the barcode first, so the arguments are swapped relative to
                // addCustomCard's own parameters.
                val lookup = lookupCardByName(barCode, name)
                EventResult.Success(OnceValue(lookup))
            }
            catch (e: Exception) {
                EventResult.Failure(OnceValue(e))
            }
            finally {
                hideLoading()
            }
        }
    }

    /**
     * The tag's type picks the rule. A String needs a non-blank name and barcode, so ("  ", "123")
     * gives false. A CompanyItem needs only a barcode, so (company, null) gives false. Any other
     * tag, including null, gives false.
     */
    fun isValidInput(tag: Any?, barCode: String?): Boolean {
        return if (tag is String) {
            tag.isNotBlank() && barCode.isNullOrBlank().not()
        }
        else if (tag is CompanyItem) {
            barCode.isNullOrBlank().not()
        }
        else false
    }

}
