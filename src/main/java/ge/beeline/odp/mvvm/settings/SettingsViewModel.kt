/*
 * Runs the settings screen's network and database work and hands each outcome to a MutableLiveData
 * that the UI observes. Each public method launches a coroutine in viewModelScope and calls a
 * private suspend helper. The helpers build a JSON body from AppPrefs values or read a DAO. The
 * email and password methods wrap the helper's return value in Resource.Success, or in
 * Resource.Error(Event(e)) when it throws. The two e-SIM methods publish only when the HTTP
 * response is successful, and otherwise leave their LiveData unchanged. The showLoading and
 * hideLoading calls from BaseViewModel surround the requests that use them.
 */
package ge.beeline.odp.mvvm.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import codec.Codec
import com.google.android.gms.tasks.Tasks
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.Gson
import com.evsario.data.db.tables.Languages
import com.evsario.data.model.Email
import com.evsario.data.model.EsimMessageData
import com.evsario.data.model.EsimModel
import com.evsario.data.ussdmenu.Error
import com.evsario.net.ODPService
import dao.LanguagesDao
import dao.TextsDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import log.Logger
import okhttp3.ResponseBody
import prefs.AppPrefs
import request.JsonParams
import resource.Event
import resource.Resource
import retrofit2.Response
import utils.ViewUtils

class SettingsViewModel(
        private val odpService: ODPService
) : BaseViewModel() {

    val languages = MutableLiveData<List<Languages>>()
    /**
     * Reads the table on Dispatchers.IO, and loadLanguages assigns the returned list back on the
     * coroutine's original dispatcher.
     */
    private suspend fun fetchLanguages() = withContext(Dispatchers.IO) {
        LanguagesDao.getAll()
    }

    val title = MutableLiveData<String>()
    private suspend fun fetchTitle() = withContext(Dispatchers.IO) {
        // Reads the text stored under id -6 off the main thread, and loadTitle posts it to title.
        TextsDao.getText(-6L)
    }

    /**
     * There is no withContext here, so this depends on getEsim being a suspend call. The URL is
     * the host stored under KEY_URL_HOST, or the built-in default when none is stored, followed by
     * the e-SIM profile path.
     */
    private suspend fun fetchEsim(): Response<ResponseBody> {
        val body = JsonParams.create()
                .put("lang", AppPrefs.getSelectedLanguage())
                .put("u", AppPrefs.getUsername())
                .put("p", AppPrefs.getPassword())
                .put("reg", AppPrefs.getSelectedRegionCode())
                .put("ctn", AppPrefs.getCtn())
                .toString()
        return odpService.getEsim(AppPrefs.getString("KEY_URL_HOST", "https://service.example/") + "e-sim/v1/profile/get", AppPrefs.getAppId(), body, "A")
    }

    /**
     * Uses the same credential fields and host prefix as fetchEsim, plus the address that receives
     * the QR code, and posts to the send-email path.
     */
    private suspend fun sendQrCode(email: String) : Response<ResponseBody> {
        val body = JsonParams.create()
                .put("lang", AppPrefs.getSelectedLanguage())
                .put("u", AppPrefs.getUsername())
                .put("p", AppPrefs.getPassword())
                .put("reg", AppPrefs.getSelectedRegionCode())
                .put("ctn", AppPrefs.getCtn())
                .put("email", email)
                .toString()
        return odpService.sendQrCodeToEmail(AppPrefs.getString("KEY_URL_HOST", "https://service.example/") + "e-sim/v1/profile/send-email", AppPrefs.getAppId(), body, "A")
    }

    fun loadEsim() {
        viewModelScope.launch {
            showLoading()
            // An exception here becomes a null result, so the coroutine keeps running. The finally
            // block hides the loader before any decoding starts.
            val result = try {
                fetchEsim()
            } catch (e: Exception) {
                null
            } finally {
                hideLoading()
            }
            if (result != null && result.isSuccessful) {
                // The raw body bytes go through Codec's decodeAsBytes and are read as UTF-8 JSON.
                // This line sits outside the try, so a decode or parse exception is not caught by
                // the catch above.
                val esim = Codec.getEncoder().decodeAsBytes(result.body()?.bytes()).toString(Charsets.UTF_8)
                val esimModel = Gson().fromJson(esim, EsimModel::class.java)
                // Copies the parsed model into a new EsimModel, replacing null numbers and flags
                // with defaults. For example, if Gson returns null, the published model has null
                // strings, issuedAt and expiresAt set to 0L, and installed set to false.
                esimResult.value = Resource.Success(EsimModel(esimModel?.activationCode, esimModel?.issuedAt ?: 0L, esimModel?.profileName, esimModel?.expiresAt ?: 0L, esimModel?.smdpAddress, esimModel?.matchingId, esimModel?.confirmationCode, esimModel?.installed ?: false, esimModel?.message))
            }
        }
    }

    fun sendQrEmail(email: String) {
        viewModelScope.launch {
            showLoading()
            val result = try {
                sendQrCode(email)
            } catch (e: Exception) {
                null
            } finally {
                hideLoading()
            }
            if (result != null && result.isSuccessful) {
                val esim = Codec.getEncoder().decodeAsBytes(result.body()?.bytes()).toString(Charsets.UTF_8)
                val esimMessageData = Gson().fromJson(esim, EsimMessageData::class.java)
                // Logs both the decoded text and the parsed object before publishing.
                Logger.d(" esimMessage $esim ")
                Logger.d(" esimMessageData $esimMessageData ")
                esimMessageResult.value = Resource.Success(esimMessageData)
            }
        }
    }

    /**
     * Tasks.await blocks this IO thread until Firebase returns the instance id. execute() then
     * sends the push settings synchronously on the same thread. The push flag defaults to true
     * when KEY_PUSH_NOTIFICATIONS has never been stored.
     */
    private suspend fun updatePush() = withContext(Dispatchers.IO) {
        val token = Tasks.await(FirebaseInstanceId.getInstance().instanceId)?.token
        // Logs only whether a token exists, never the token itself.
        Logger.d("token: " + if (token == null) "null" else "***")
        if (token != null) {
            odpService.updatePushSettings(AppPrefs.getAppId(), AppPrefs.getSelectedLanguage(), AppPrefs.getSelectedRegionCode(), token, AppPrefs.getBoolean("KEY_PUSH_NOTIFICATIONS", true)).execute().body()
        } else throw Exception()
    }

    /**
     * Runs in the background without reporting a result. Exceptions are ignored, including the one
     * thrown when there is no token, and no LiveData is set.
     */
    fun updatePushStatus() {
        viewModelScope.launch {
            try {
                updatePush()
            } catch (e: Exception) {
            }
        }
    }

    val passwordChangeResult = MutableLiveData<Resource<Error?>>()

    /**
     * Sends AppPrefs.getLogin() as "u", unlike the other requests, which use getUsername(). The
     * current stored password goes out both as "p" and as "oldPassword". This method does not
     * store the new password.
     */
    private suspend fun changePassword(newPassword: String) = withContext(Dispatchers.IO) {
        val body = JsonParams.create()
                .put("u", AppPrefs.getLogin())
                .put("p", AppPrefs.getPassword())
                .put("reg", AppPrefs.getSelectedRegionCode())
                .put("ctn", AppPrefs.getCtn())
                .put("newPassword", newPassword)
                .put("oldPassword", AppPrefs.getPassword())
                .toString()
        odpService.changePassword(AppPrefs.getAppId(), AppPrefs.getSelectedLanguage(), body)
    }

    /**
     * Each of these receives one Resource per call of its load method. esimResult and
     * esimMessageResult are only ever given Success values.
     */
    val emailResult = MutableLiveData<Resource<Email?>>()
    val emailCodeResult = MutableLiveData<Resource<Email?>>()
    val emailCheckResult = MutableLiveData<Resource<Email?>>()
    val esimResult = MutableLiveData<Resource<EsimModel?>>()
    val esimMessageResult = MutableLiveData<Resource<EsimMessageData?>>()

    /**
     * Sends the confirmation code the user typed for the EMAIL notification type.
     */
    private suspend fun checkEmail(code: String) = withContext(Dispatchers.IO) {
        val body = JsonParams.create()
                .put("u", AppPrefs.getUsername())
                .put("p", AppPrefs.getPassword())
                .put("reg", AppPrefs.getSelectedRegionCode())
                .put("NPtype", "EMAIL")
                .put("code", code)
                .put("ctn", AppPrefs.getCtn())
                .toString()
        odpService.emailCheck(AppPrefs.getAppId(), AppPrefs.getSelectedLanguage(), body, "A")

    }

    /**
     * The value passed in is sent as NPvalue, and loadEmailCode passes the mailbox address here.
     * NPenabled is sent as the string "true", not as a boolean.
     */
    private suspend fun requestEmailCode(code: String) = withContext(Dispatchers.IO) {
        val body = JsonParams.create()
                .put("u", AppPrefs.getUsername())
                .put("p", AppPrefs.getPassword())
                .put("reg", AppPrefs.getSelectedRegionCode())
                .put("NPenabled", "true")
                .put("NPtype", "EMAIL")
                .put("NPvalue", code)
                .put("ctn", AppPrefs.getCtn())
                .toString()
        odpService.emailCode(AppPrefs.getAppId(), AppPrefs.getSelectedLanguage(), body, "A")
    }

    /**
     * Starts from ViewUtils.addCommonParams, then asks for the parameter named EMAIL for the
     * current ctn.
     */
    private suspend fun getEmail() = withContext(Dispatchers.IO) {
        val body = ViewUtils.addCommonParams(JsonParams.create())
                .put("pname", "EMAIL")
                .put("ctn", AppPrefs.getCtn())
                .toString()
        odpService.getEmail(AppPrefs.getAppId(), AppPrefs.getSelectedLanguage(), body, "A")
    }

    /**
     * Any exception is printed and published as Resource.Error, so observers always receive one
     * value per call.
     */
    fun loadEmail() {
        viewModelScope.launch {
            emailResult.value = try {
                Resource.Success(getEmail())
            } catch (e: Exception) {
                e.printStackTrace()
                Resource.Error(Event(e))
            } finally {
                hideLoading()
            }
        }
    }

    /**
     * Publishes the server's reply to the submitted code, or the error, to emailCheckResult.
     */
    fun getEmailCheck(code : String) {
        viewModelScope.launch {
            emailCheckResult.value = try {
                Resource.Success(checkEmail(code))
            } catch (e: Exception) {
                e.printStackTrace()
                Resource.Error(Event(e))
            } finally {
                hideLoading()
            }
        }
    }

    /**
     * Asks the server to send a code to the given mailbox and publishes the reply or the error to
     * emailCodeResult.
     */
    fun loadEmailCode(emailbox : String) {
        viewModelScope.launch {
            emailCodeResult.value = try {
                Resource.Success(requestEmailCode(emailbox))
            } catch (e: Exception) {
                e.printStackTrace()
                Resource.Error(Event(e))
            } finally {
                hideLoading()
            }
        }
    }

    /**
     * Shows the loader first, then publishes Success with the server's result or Error with the
     * exception. The finally block hides the loader in both cases.
     */
    fun loadPasswordChange(newPassword: String) {
        viewModelScope.launch {
            showLoading()
            passwordChangeResult.value = try {
                Resource.Success(changePassword(newPassword))
            } catch (e: Exception) {
                e.printStackTrace()
                Resource.Error(Event(e))
            } finally {
                hideLoading()
            }
        }
    }

    /**
     * Has no try block, so an exception from the DAO is not turned into a value for languages.
     */
    fun loadLanguages() {
        viewModelScope.launch {
            languages.value = fetchLanguages()
        }
    }

    fun loadTitle() {
        viewModelScope.launch {
            title.value = fetchTitle()
        }
    }
}
