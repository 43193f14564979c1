/*
 * Drives a card-picking screen: it loads the user's saved bank cards, loads one card's payment
 * history, and sends set-main-card and remove-card requests. Each public method launches a
 * coroutine in viewModelScope, starts a loading key named after the response class, runs a private
 * suspend call on Dispatchers.IO, and posts Success or Failure to a LiveData. Every request goes
 * to the host stored under KEY_URL_HOST plus "web-api/mats" and reads app id, language and
 * credentials from AppPrefs at call time, so the latest stored values are used.
 */
package ge.beeline.odp.mvvm.topup.pick_card

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evsario.data.model.BankCards
import com.evsario.data.model.MATSPaymentHistory
import com.evsario.data.ussdmenu.Error
import com.evsario.net.ODPService
import ge.beeline.odp.App
import javax.inject.Inject
import kc.ParamsBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import ph.AppPrefs
import sf.Resource
import sf.ResourceState
import wd.FirebaseLogger
import xd.BaseViewModel
import zg.a0_2
import zg.g0_2

class PickCardViewModel(private val odpService: ODPService) : BaseViewModel() {
    /**
     * Filled by the injection in init; logRemoveCard reads it, so using an instance not built
     * through this constructor would throw on access.
     */
    @Inject
    lateinit var firebaseLogger: FirebaseLogger

    init {
        // Runs during construction, so the logger is set before any public method can be called.
        App.appComponent().inject(this)
    }

    val bankCardsState = MutableLiveData<ResourceState<BankCards>>()
    val historyState = MutableLiveData<ResourceState<MATSPaymentHistory>>()
    /**
     * Shared by setMainCard and removeCard, which also share one loading key; an observer sees
     * only the latest result and cannot tell from the state which request produced it.
     */
    val errorState = MutableLiveData<ResourceState<Resource<Error>>>()

    fun setMainCard(id: Long) {
        viewModelScope.launch {
            // Loading is tracked per response type name
            startLoading(Error::class.java.name)
            // The try expression's value is what gets posted; finally runs first, so loading stops
            // on both success and failure, and any Exception becomes Failure instead of ending the
            // coroutine.
            errorState.o(
                try {
                    ResourceState.Success(Resource(setMainBankCard(id)))
                } catch (e: Exception) {
                    e.printStackTrace()
                    ResourceState.Failure(Resource(e))
                } finally {
                    stopLoading(Error::class.java.name)
                }
            )
        }
    }

    private suspend fun setMainBankCard(id: Long) =
        withContext(Dispatchers.IO) {
            // The body is JSON with the card id under "value", so id 42 gives {"value":42}; ctn is
            // the stored number, while getBankCards and getBankCardHistory send an empty ctn.
            odpService.setMainBankCard(
                AppPrefs.getString("KEY_URL_HOST") + "web-api/mats",
                AppPrefs.getAppId(),
                AppPrefs.getSelectedLanguage(),
                ParamsBuilder.create()
                    .add("u", AppPrefs.getUserName())
                    .add("p", AppPrefs.getPassword())
                    .add("reg", AppPrefs.getRegion())
                    .add("ctn", AppPrefs.getCtn())
                    .toString(),
                g0_2.create(
                    a0_2.d("application/json; charset=utf-8"),
                    JSONObject().put("value", id).toString()
                )
            )
        }

    fun loadCards() {
        viewModelScope.launch {
            startLoading(BankCards::class.java.name)
            bankCardsState.o(
                try {
                    // getBankCards' result is posted directly, while the set-main and remove
                    // results are first wrapped in Resource.
                    ResourceState.Success(getBankCards())
                } catch (e: Exception) {
                    e.printStackTrace()
                    ResourceState.Failure(Resource(e))
                } finally {
                    stopLoading(BankCards::class.java.name)
                }
            )
        }
    }

    private suspend fun getBankCards() =
        withContext(Dispatchers.IO) {
            odpService.getBankCards(
                AppPrefs.getString("KEY_URL_HOST") + "web-api/mats",
                AppPrefs.getAppId(),
                AppPrefs.getSelectedLanguage(),
                ParamsBuilder.create()
                    .add("u", AppPrefs.getUserName())
                    .add("p", AppPrefs.getPassword())
                    .add("reg", AppPrefs.getRegion())
                    .add("ctn", "")
                    .toString()
            )
        }

    fun loadHistory(id: Long) {
        viewModelScope.launch {
            startLoading(MATSPaymentHistory::class.java.name)
            historyState.o(
                try {
                    ResourceState.Success(getBankCardHistory(id))
                } catch (e: Exception) {
                    // Unlike the other launchers, this catch does not print the stack trace.
                    ResourceState.Failure(Resource(e))
                } finally {
                    stopLoading(MATSPaymentHistory::class.java.name)
                }
            )
        }
    }

    private suspend fun getBankCardHistory(id: Long) =
        withContext(Dispatchers.IO) {
            odpService.getBankCardHistory(
                AppPrefs.getString("KEY_URL_HOST") + "web-api/mats",
                AppPrefs.getAppId(),
                AppPrefs.getSelectedLanguage(),
                ParamsBuilder.create()
                    .add("u", AppPrefs.getUserName())
                    .add("p", AppPrefs.getPassword())
                    .add("reg", AppPrefs.getRegion())
                    .add("ctn", "")
                    .toString(),
                g0_2.create(
                    a0_2.d("application/json; charset=utf-8"),
                    JSONObject().put(
                        "value",
                        JSONObject()
                            .put("cardId", id)
                            .put("showAll", true)
                            .put("type", 1)
                            .put("selectedDay", 60)
                            .toString()
                    ).toString()
                )
            )
        }

    fun logRemoveCard() {
        // Only records an analytics event; it makes no request and changes no state.
        firebaseLogger.logEvent("rd5_Card_Remove")
    }

    fun removeCard(id: Long) {
        viewModelScope.launch {
            startLoading(Error::class.java.name)
            errorState.o(
                try {
                    ResourceState.Success(Resource(removeBankCard(id)))
                } catch (e: Exception) {
                    e.printStackTrace()
                    ResourceState.Failure(Resource(e))
                } finally {
                    stopLoading(Error::class.java.name)
                }
            )
        }
    }

    private suspend fun removeBankCard(id: Long) =
        withContext(Dispatchers.IO) {
            // Same request shape as setMainBankCard, with the id sent as {"value":id} and the
            // stored ctn; the outcome is posted to errorState by removeCard.
            odpService.removeBankCard(
                AppPrefs.getString("KEY_URL_HOST") + "web-api/mats",
                AppPrefs.getAppId(),
                AppPrefs.getSelectedLanguage(),
                ParamsBuilder.create()
                    .add("u", AppPrefs.getUserName())
                    .add("p", AppPrefs.getPassword())
                    .add("reg", AppPrefs.getRegion())
                    .add("ctn", AppPrefs.getCtn())
                    .toString(),
                g0_2.create(
                    a0_2.d("application/json; charset=utf-8"),
                    JSONObject().put("value", id).toString()
                )
            )
        }
}
