/*
 * Loads the language list and registers the given uid with the ODP service, publishing each
 * outcome into LiveData as a Success or Error result. Both public loaders launch on the main
 * thread, move the blocking work to the IO dispatcher, and bracket it with showProgress and
 * hideProgress so the indicator is cleared on success or failure.
 */
package ge.beeline.odp.mvvm.authorization.intro

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evsario.data.db.tables.Languages
import com.evsario.data.ussdmenu.ODP
import com.evsario.net.ODPService
import cache.LanguagesCache
import ge.beeline.odp.App
import prefs.AppPrefs
import result.Resource
import result.Result
import base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IntroViewModel(
    private val odpService: ODPService,
    private val uid: String
) : BaseViewModel() {
    val odp = MutableLiveData<Result<ODP>>()
    val languages = MutableLiveData<Result<List<Languages>>>()

    private suspend fun getLanguages(): List<Languages> {
        return withContext(Dispatchers.IO) {
            LanguagesCache.getLanguages()
        }
    }

    private suspend fun getODP(): ODP {
        return withContext(Dispatchers.IO) {
            // The language code and device id are read from App on each call.
            odpService.getODP(uid, App.getLanguageCode(), App.getDeviceId(), "5.1.21")
        }
    }

    fun loadLanguages() {
        viewModelScope.launch(Dispatchers.Main) {
            showProgress()
            // The try expression's value is what gets assigned; finally only hides progress.
            languages.value = try {
                Result.Success(getLanguages())
            } catch (e: Exception) {
                e.printStackTrace()
                Result.Error(Resource(e))
            } finally {
                hideProgress()
            }
        }
    }

    fun register() {
        viewModelScope.launch(Dispatchers.Main) {
            showProgress()
            odp.value = try {
                val response = getODP()
                // Reached only when getODP returns without throwing, so a failed request never
                // saves the uid.
                AppPrefs.saveUid(uid)
                Result.Success(response)
            } catch (e: Exception) {
                e.printStackTrace()
                Result.Error(Resource(e))
            } finally {
                hideProgress()
            }
        }
    }
}
