/*
 * Loads the public offer text from local preferences for the selected language and publishes it
 * through publicOffer, and sends the offer acceptance to ODPService. Both jobs run their work on
 * the IO dispatcher and post to LiveData back on viewModelScope's dispatcher.
 */
package ge.beeline.odp.mvvm.authorization.public_offer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evsario.data.ussdmenu.Error
import com.evsario.net.ODPService
import kc.UserSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ph.AppPrefs
import sf.Resource
import vd.ViewUtils
import xd.BaseViewModel

class PublicOfferViewModel (val api: ODPService) : BaseViewModel() {
    val acceptResult = MutableLiveData<Resource<Error>>()
    val publicOffer = MutableLiveData<String>()

    fun getPublicOffer() {
        viewModelScope.launch {
            val content = withContext(Dispatchers.IO) {
                // The key ends in the selected language, so switching language changes which
                // stored text is read.
                AppPrefs.getLocalized("PUBLIC_OFFER_" + AppPrefs.getSelectedLanguage())
            }

            publicOffer.value = content
        }
    }

    /**
     * Exceptions from building the query or from the api call propagate to the caller.
     */
    suspend fun acceptOffer() : Error = withContext(Dispatchers.IO) {
        val query = ViewUtils.createParams(UserSession.current()).add("ctn", AppPrefs.getCtn()).toString()
        api.acceptOffer(AppPrefs.getAppId(), AppPrefs.getSelectedLanguage(), query)
    }

    fun onAcceptPublicOffer() {
        viewModelScope.launch {
            showLoading()
            val result = try {
                acceptOffer()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            } finally {
                // The finally block hides loading on both success and failure, so the indicator is
                // never left showing.
                hideLoading()
            }
            // A failed call yields null and returns here, so acceptResult only ever receives
            // successful responses.
            result ?: return@launch

            acceptResult.value = Resource(result)
        }
    }
}
