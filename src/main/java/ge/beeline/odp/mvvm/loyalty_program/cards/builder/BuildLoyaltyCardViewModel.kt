/*
 * Adds a loyalty card on the server, linked either to a known company id or to a typed name, and
 * checks the form input before that. Each add method runs its request in viewModelScope between
 * showLoading and hideLoading. It then writes one Outcome to result: Success wrapping the
 * Response, or Failure wrapping the caught exception. Both request helpers build the same
 * credential query from AppPrefs and differ only in their last parameter.
 */
package ge.beeline.odp.mvvm.loyalty_program.cards.builder

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evsario.data.model.Response
import com.evsario.net.ODPService
import ef.CompanyItem
import kc.QueryParams
import kotlinx.coroutines.launch
import ph.AppPrefs
import sf.Outcome
import sf.Resource
import xd.BaseViewModel

class BuildLoyaltyCardViewModel(private val api: ODPService) : BaseViewModel() {

    private suspend fun requestAddCardWithCompany(barCode: String, companyId: Long): Response {
        // The Long companyId is added with addValue, where the name variant below adds a String
        // with add.
        return api.request(
            AppPrefs.getAppId(),
            QueryParams.create()
                .add("lang", AppPrefs.getLanguage())
                .add("u", AppPrefs.getUsername())
                .add("p", AppPrefs.getPassword())
                .add("reg", AppPrefs.getRegistration())
                .add("ctn", AppPrefs.getCtn())
                .add("barCode", barCode)
                .addValue("companyId", companyId)
                .toString()
        )
    }

    private suspend fun requestAddCardByName(barCode: String, name: String): Response {
        return api.request(
            AppPrefs.getAppId(),
            QueryParams.create()
                .add("lang", AppPrefs.getLanguage())
                .add("u", AppPrefs.getUsername())
                .add("p", AppPrefs.getPassword())
                .add("reg", AppPrefs.getRegistration())
                .add("ctn", AppPrefs.getCtn())
                .add("barCode", barCode)
                .add("name", name)
                .toString()
        )
    }

    val result = MutableLiveData<Outcome<Resource<Response>>>()

    fun addLoyaltyCardToCompany(company: CompanyItem, barCode: String) {
        viewModelScope.launch {
            showLoading()
            // The whole try expression is the assigned value, so each call sets result exactly
            // once, and finally hides the loading state whether the request returned or threw.
            result.value = try {
                val response = requestAddCardWithCompany(barCode, company.id)
                Outcome.Success(Resource(response))
            } catch (e: Exception) {
                Outcome.Failure(Resource(e))
            } finally {
                hideLoading()
            }
        }
    }

    fun addLoyaltyCardByName(name: String, barCode: String) {
        viewModelScope.launch {
            showLoading()
            result.value = try {
                val response = requestAddCardByName(barCode, name)
                Outcome.Success(Resource(response))
            } catch (e: Exception) {
                Outcome.Failure(Resource(e))
            } finally {
                hideLoading()
            }
        }
    }

    /**
     * A CompanyItem needs only a non-blank barcode, while a String name must itself be non-blank
     * too; for example, ("  ", "123") gives false, and null or any other type always gives false.
     */
    fun isValidCardInput(companyDescriptor: Any?, barCode: String?): Boolean {
        return when (companyDescriptor) {
            is CompanyItem -> {
                barCode != null && !barCode.isBlank()
            }
            is String -> {
                companyDescriptor.isNotBlank() && barCode != null && !barCode.isBlank()
            }
            else -> false
        }
    }
}
