/*
 * Activates special offers and loads a payment receipt, publishing each result through LiveData.
 * The public methods launch in viewModelScope, show a loader, and move the blocking work onto the
 * IO dispatcher. Any Exception becomes Outcome.Failure instead of crashing. Plain activation
 * writes to errorResult, while bank-card activation and receipt loading both write to
 * transactionResult, so an observer of that field cannot tell which call produced a value.
 * Receipts are fetched with OkHttp directly and parsed from XML into a Transaction.
 */
package com.evsario.special_offers.domain

import analytics.FirebaseLogger
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evsario.components.BaseViewModel
import com.evsario.data.model.Transaction
import com.evsario.data.ussdmenu.Error
import com.evsario.net.ODPService
import com.evsario.data.db.dao.ItemsDao
import encoding.Base64
import extensions.paramsBuilder
import ge.beeline.odp.App
import javax.inject.Inject
import javax.xml.parsers.DocumentBuilderFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import params.RequestParams
import app.prefs.AppPrefs
import result.Outcome
import result.Resource
import v2.applyDefaults

class SpecialOfferViewModel(
    private val odpService: ODPService,
    private val okHttpClient: OkHttpClient
) : BaseViewModel() {

    val errorResult = MutableLiveData<Outcome<Resource<Error>>>()
    val transactionResult = MutableLiveData<Outcome<Resource<Transaction>>>()

    /**
     * Set by the injection in init, so it is ready before acceptOffer logs with it; reading it
     * earlier would throw UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var firebaseLogger: FirebaseLogger

    init {
        App.component().inject(this)
    }

    fun acceptOffer(code: String, id: String) {
        viewModelScope.launch {
            showLoading()
            firebaseLogger.logEvent("rd5_SpecOfferBLS_${id}_Activate")
            // hideLoading in finally runs before the try expression's value is assigned, so
            // observers see the loader hidden first.
            errorResult.value = try {
                Outcome.Success(Resource(accept(code, id)))
            } catch (e: Exception) {
                e.printStackTrace()
                Outcome.Failure(Resource(e))
            } finally {
                hideLoading()
            }
        }
    }

    /**
     * Same flow as acceptOffer, but with no analytics event and no stack trace printed on failure.
     */
    fun acceptOfferWithBankCard(code: String, id: Long) {
        viewModelScope.launch {
            showLoading()
            transactionResult.value = try {
                Outcome.Success(Resource(acceptWithBankCard(code, id)))
            } catch (e: Exception) {
                Outcome.Failure(Resource(e))
            } finally {
                hideLoading()
            }
        }
    }

    fun getReceiptFor(url: String) {
        ki.a.c("AMEX_DEBUG").a("Load url: $url")
        // Unlike the other two public methods, the loader is shown synchronously, before the
        // coroutine starts.
        showLoading()

        viewModelScope.launch {
            transactionResult.value = try {
                val res = getAmexReceiptRequest(url)
                // The response body is the only thing checked: a null body becomes a Failure
                // wrapping NullPointerException, and any HTTP status with a body goes on to
                // parsing.
                res.body?.let {
                    Outcome.Success(Resource(requestToTransaction(it)))
                } ?: Outcome.Failure(Resource(NullPointerException()))
            } catch (err: Exception) {
                err.printStackTrace()
                Outcome.Failure(Resource(err))
            } finally {
                hideLoading()
            }
        }
    }

    private suspend fun accept(code: String, id: String): Error {
        return withContext(Dispatchers.IO) {
            // The item is used only for the PATH_TEXT title; PATH_ID always uses the number
            // itself.
            val items = ItemsDao.getById(-157L)
            val p = paramsBuilder(RequestParams.base()).apply {
                put("code", code)
                put("ctn", AppPrefs.ctn())
                put("PATH_ID", "-157/$id")
                // A missing item falls back to the number, so id "42" gives "-157/42".
                put("PATH_TEXT", "${items?.title ?: -157L}/$id")
            }.toString()

            odpService.activateOffer(AppPrefs.getAppId(), AppPrefs.getSelectedLanguage(), p)
        }
    }

    private suspend fun acceptWithBankCard(code: String, id: Long): Transaction {
        return withContext(Dispatchers.IO) {
            val p = paramsBuilder(RequestParams.base()).apply {
                put("ctn", AppPrefs.ctn())
                put("code", code)
                put("cardId", id)
            }.toString()

            odpService.activateWithBankCard(AppPrefs.getAppId(), AppPrefs.getSelectedLanguage(), p)
        }
    }

    private suspend fun getAmexReceiptRequest(url: String): Response {
        return withContext(Dispatchers.IO) {
            val p = paramsBuilder(RequestParams.base()).apply {
                put("ctn", AppPrefs.ctn())
            }
            val appId = AppPrefs.getAppId()
            val lang = AppPrefs.getSelectedLanguage()

            // toHttpUrl throws IllegalArgumentException on a malformed url, which getReceiptFor
            // turns into a Failure. The four parameters are appended after any query the url
            // already has, and edata carries the serialized params including ctn.
            val urlBuilder = url.toHttpUrl().newBuilder()
                .addQueryParameter("app", appId)
                .addQueryParameter("pl", "A")
                .addQueryParameter("lang", lang)
                .addQueryParameter("edata", p.toString())
                .build()
                .toString()

            val request = Request.Builder().apply {
                url(urlBuilder)
                applyDefaults()
            }.build()

            // execute blocks until the response arrives, which is why this runs on Dispatchers.IO.
            okHttpClient.newCall(request).execute()
        }
    }

    private suspend fun requestToTransaction(body: ResponseBody): Transaction {
        return withContext(Dispatchers.IO) {
            DocumentBuilderFactory.newInstance().let { factory ->
                // disable external entities
                try {
                    // setFeature throws if the parser does not support a feature; the catch lets
                    // parsing go on without that setting.
                    factory.setFeature("http://xml.org/sax/features/external-general-entities", false)
                    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                factory.newDocumentBuilder().let { builder ->
                    // text/plain bodies are used as they are, anything else is Base64 encoded
                    val bytes = body.contentType()?.takeIf {
                        it.type == "text"
                    }?.let {
                        if (it.subtype == "plain") body.bytes()
                        else Base64.getEncoder().decodeAsBytes(body.bytes())
                    } ?: Base64.getEncoder().decodeAsBytes(body.bytes())

                    ki.a.a(String(bytes))

                    // body.bytes() has read the whole body into memory by this point.
                    // normalizeDocument merges adjacent text nodes before Transaction.fromXml
                    // reads the root element.
                    builder.parse(bytes.inputStream()).run {
                        normalizeDocument()
                        Transaction.fromXml(this.documentElement).build()
                    }
                }
            }
        }
    }
}
