/*
 * Drives the eSIM screen by fetching eSIM details, sending the QR-code email and loading the
 * user's email, then publishing each outcome as a Result on its own read-only StateFlow. Each
 * public load method launches a coroutine on viewModelScope and runs the repository call on the IO
 * dispatcher. The loadModel and loadMessage paths treat the body as encrypted bytes: they decrypt
 * it with Crypto, read it as text and parse it with Gson. Loading indicators from BaseViewModel
 * wrap the network calls.
 */
package com.evsario.esim.domain

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.evsario.components.BaseViewModel
import com.evsario.components.Result
import com.evsario.data.model.Email
import com.evsario.data.model.EsimMessageData
import com.evsario.data.model.EsimModel
import app.crypto.Crypto
import app.esim.remote.EsimDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import app.log.AppLog
import okhttp3.ResponseBody

class EsimViewModel(
    private val repository: EsimDataSource,
    private val crypto: Crypto,
    private val gson: Gson,
) : BaseViewModel() {
    /**
     * Starts as Empty and is written only by loadModel; callers observe it through modelFlow.
     */
    private val modelState = MutableStateFlow<Result<EsimModel>>(Result.Empty)
    val modelFlow: StateFlow<Result<EsimModel>> = modelState.asStateFlow()

    private val messageState = MutableStateFlow<Result<EsimMessageData>>(Result.Empty)
    val messageFlow: StateFlow<Result<EsimMessageData>> = messageState.asStateFlow()

    private val emailState = MutableStateFlow<Result<Email>>(Result.Empty)
    val emailFlow: StateFlow<Result<Email>> = emailState.asStateFlow()


    /**
     * Running the repository call on Dispatchers.IO keeps blocking network work off the dispatcher
     * that viewModelScope launches on.
     */
    private suspend fun fetchModelData(): retrofit2.Response<ResponseBody> {
        return withContext(Dispatchers.IO) {
            repository.fetchEsim()
        }
    }

    private suspend fun fetchMessageData(email: String): retrofit2.Response<ResponseBody> {
        return withContext(Dispatchers.IO) {
            repository.sendQrCodeEmail(email)
        }
    }

    private suspend fun fetchEmailData(): Email {
        return withContext(Dispatchers.IO) {
            repository.fetchEmail()
        }
    }

    fun loadMessage(email: String) {
        viewModelScope.launch {
            showLoading()
            // Any exception turns the response into null, and finally hides the loading indicator
            // whether or not the call throws, before any decoding starts.
            val response = try {
                fetchMessageData(email)
            } catch (e: Exception) {
                null
            } finally {
                hideLoading()
            }

            // A thrown or unsuccessful request leaves messageState at its previous value; only
            // decryption or parse errors become Failure.
            if (response != null && response.isSuccessful) {
                try {
                    // The response body is encrypted JSON
                    val encryptedData = response.body()?.bytes() ?: byteArrayOf()
                    // A missing body reaches decrypt as an empty array; Kotlin's String(ByteArray)
                    // then decodes the plaintext as UTF-8.
                    val decryptedModel = crypto.decrypt(encryptedData)
                    val esimMessage = String(decryptedModel)
                    val esimMessageData =
                        gson.fromJson(esimMessage, EsimMessageData::class.java)
                    AppLog.debug(" esimMessage $esimMessage ")
                    AppLog.debug(" esimMessageData $esimMessageData ")
                    messageState.value = Result.Success(esimMessageData)
                } catch (e: Exception) {
                    messageState.value = Result.Failure(e)
                }
            }
        }
    }

    fun loadModel() {
        viewModelScope.launch {
            showLoading()
            val response = try {
                fetchModelData()
            } catch (e: Exception) {
                null
            } finally {
                hideLoading()
            }

            if (response != null && response.isSuccessful) {
                val esimModelData = try {
                    // The response body is encrypted JSON
                    val encryptedData = response.body()?.bytes() ?: byteArrayOf()
                    val decryptedModel = crypto.decrypt(encryptedData)
                    val esimModel = String(decryptedModel)
                    // Gson.fromJson can return null, which is why the fields are read with safe
                    // calls below.
                    gson.fromJson(esimModel, EsimModel::class.java)
                } catch (e: Exception) {
                    modelState.value = Result.Failure(e)
                    return@launch
                }
                // A null parse result still yields Success: the strings are null, downloadCounter
                // and maxDownloadRetries are 0L, and isExpired is false.
                modelState.value = Result.Success(
                    EsimModel(
                        esimModelData?.expirationDate,
                        esimModelData?.downloadCounter ?: 0L,
                        esimModelData?.qrCodeData,
                        esimModelData?.maxDownloadRetries ?: 0L,
                        esimModelData?.iosSmDpAddress,
                        esimModelData?.iosActivationCode,
                        esimModelData?.androidAddNetworkProvider,
                        esimModelData?.isExpired ?: false,
                        esimModelData?.message
                    )
                )
            }
        }
    }

    fun loadEmail() {
        viewModelScope.launch {
            // Unlike the other loads, the repository returns an Email directly with no decryption,
            // and any exception is stored as Failure.
            emailState.value = try {
                Result.Success(fetchEmailData())
            } catch (e: Exception) {
                e.printStackTrace()
                Result.Failure(e)
            } finally {
                hideLoading()
            }
        }
    }


}
