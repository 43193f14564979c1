/*
 * Gives observers LiveData for promotional SMS services, a selected Treenodes record and the
 * outcome of activating a service. activateService raises the loading flag, sends a command
 * through ODPService on the IO dispatcher, then publishes the outcome before lowering the flag.
 * getPromoSms parses the JSON string stored under "CC_AD_SMS_SERVICES" with Gson and publishes the
 * resulting list. loadTreenode fetches one Treenodes record on the IO dispatcher and publishes it.
 * Every publication happens back in viewModelScope, on the main thread, so plain value assignment
 * is used.
 */
package ge.beeline.odp.mvvm.promotionalsms

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.microsoft.clarity.af.q
import com.microsoft.clarity.li.a
import com.microsoft.clarity.vg.f
import com.evsario.data.db.tables.Treenodes
import com.evsario.data.ussdmenu.Error
import com.evsario.net.ODPService
import ge.beeline.odp.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.reflect.Type

class PromotionalSmsViewModel(
    private val odpService: ODPService
) : f() {

    val treenode = MutableLiveData<Treenodes>()
    val activationResult = MutableLiveData<com.microsoft.clarity.si.f<Error>>()


    /**
     * Kept private so only this class toggles it; observers read it through loading.
     */
    private val loadingFlag = MutableLiveData<Boolean>()
    var loading: LiveData<Boolean> = loadingFlag
        private set
    val promoSmsList = MutableLiveData<List<a>>()


    init {
        App.appComponent().inject(this)
    }

    fun activateService(soc: String) {
        loadingFlag.value = true
        viewModelScope.launch {
            // Both paths yield a value, so activationResult always receives one per call: the
            // returned Error wrapped one way, or the caught exception wrapped another.
            val resutl = try {
                com.microsoft.clarity.si.f.b(activateServiceRequest(soc))
            } catch (ex: Exception) {
                ex.printStackTrace()
                com.microsoft.clarity.si.f.a(com.microsoft.clarity.si.c(ex))
            }
            activationResult.value = resutl
            // Cleared only after the result is posted, so observers see the outcome before loading
            // turns false.
            loadingFlag.value = false
        }
    }

    private suspend fun activateServiceRequest(soc: String): Error {
        return withContext(Dispatchers.IO) {
            val token = com.microsoft.clarity.al.c.c()
            val msisdn = com.microsoft.clarity.al.c.v()
            // The command body is the string form of an object built from another call, plus "soc"
            // and "ctn" entries.
            val data = com.microsoft.clarity.tg.d.d(com.microsoft.clarity.`if`.b.a.d())
                .c("soc", soc)
                .c("ctn", com.microsoft.clarity.al.c.f()).toString()

            odpService.sendCommand(
                token,
                msisdn,
                data
            )
        }
    }

    private suspend fun getTreenode(
        treenodeId: Long
    ): Treenodes {
        return withContext(Dispatchers.IO) {
            q.a.h(
                treenodeId
            )
        }
    }

    fun getPromoSms() {
        viewModelScope.launch {
            // Starts empty, so a missing, blank or unparsable JSON string publishes an empty list.
            var list: MutableList<a> = ArrayList()
            withContext(Dispatchers.IO) {
                val json = com.microsoft.clarity.af.a.a.c("CC_AD_SMS_SERVICES")
                val gson = Gson()
                val token: Type = object : com.microsoft.clarity.fc.a<ArrayList<a?>?>() {}.e()
                if (!json.isNullOrEmpty())
                    try {
                        list = gson.fromJson(json, token)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
            }
            promoSmsList.value = list
        }
    }

    /**
     * Doesn't touch the loading flag, unlike activateService.
     */
    fun loadTreenode(treenodeId: Long) {
        viewModelScope.launch {
            val fTreenode = getTreenode(
                treenodeId
            )
            treenode.value = fTreenode
        }
    }

}
