/*
 * Runs card top-ups and fetches payment receipts, publishing each result as an Outcome on
 * transactionResult. topup logs the request to analytics, calls the service on the IO dispatcher
 * and then logs the result. getReceiptFor calls the receipt URL with app, language and parameter
 * query values, decodes the body to XML and builds a Transaction from it. Both paths run
 * showLoading first and hideLoading before the outcome is set on the LiveData. The outcome of
 * getReceiptFor is logged only when cardRequest has been set beforehand.
 */
package ge.beeline.odp.mvvm.topup

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.evsario.data.model.Transaction
import com.evsario.net.ODPService
import cards.CardRequest
import ge.beeline.odp.App
import logging.Logger
import params.ParamBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import prefs.AppPrefs
import encoding.Base64
import results.Outcome
import results.Resource
import v2.RequestHeaders
import utils.ViewUtils
import analytics.FirebaseLogger
import base.BaseViewModel
import java.io.ByteArrayInputStream
import javax.xml.parsers.DocumentBuilderFactory

class TopupViewModel(
	private val odpService: ODPService,
	private val okHttpClient: OkHttpClient,
	private val firebaseLogger: FirebaseLogger
) : BaseViewModel() {
	init {
		App.component().inject(this)
	}

	/**
	 * Read by getReceiptFor after the receipt resolves; while null, the receipt outcome is not
	 * sent to analytics.
	 */
	var cardRequest: CardRequest? = null

	val transactionResult = MutableLiveData<Outcome<Transaction>>()
	val errors = MutableLiveData<Resource<String>>()

	fun getReceiptFor(url: String) {
		showLoading()
		viewModelScope.launch {
			val outcome =
				try {
					val response = getAmexReceiptRequest(url)
					// A null body leaves transaction null, which becomes an Error wrapping a
					// NullPointerException.
					val transaction = response.body?.let { requestToTransaction(it) }
					if(transaction == null) {
						Outcome.Error(Resource(NullPointerException("Transaction is null")))
					} else {
						// The cast gives both branches the common type Outcome<Transaction>.
						Outcome.Success(transaction) as Outcome<Transaction>
					}
				} catch (e: Exception) {
					e.printStackTrace()
					Outcome.Error(Resource(e))
				} finally {
					// Runs on success and on failure, so the loading indicator is hidden before
					// the outcome is published.
					hideLoading()
				}
			transactionResult.value = outcome
			cardRequest?.let { logCardRequest(it, outcome) }
		}
	}

	/**
	 * With no result, logs the analytics name with the amount as its value. With a Success,
	 * appends _OK or _ERR according to hasError, so a name "topup" with no error gives "topup_OK".
	 * Any other outcome logs nothing.
	 */
	fun logCardRequest(cardRequest: CardRequest, result: Outcome<Transaction>? = null) {
		if(result == null) {
			firebaseLogger.logEventWithValue(cardRequest.analyticsName, cardRequest.amount.toString())
		} else {
			when {
				result is Outcome.Success -> {
					if (result.value.hasError()) {
						firebaseLogger.logEvent(cardRequest.analyticsName + "_ERR")
					} else {
						firebaseLogger.logEvent(cardRequest.analyticsName + "_OK")
					}
				}
			}
		}
	}

	fun topup(cardRequest: CardRequest) {

		logCardRequest(cardRequest)
		viewModelScope.launch {
			showLoading()
			val result = try {
				Outcome.Success(runTopup(cardRequest.cardId, cardRequest.amount, cardRequest.recipient))
			} catch (e: Exception) {
				e.printStackTrace()
				Outcome.Error(Resource(e))
			} finally {
				hideLoading()
			}

			transactionResult.value = result
			logCardRequest(cardRequest, result)
		}
	}

	private suspend fun getAmexReceiptRequest(receiptUrl: String): Response {
		return withContext(Dispatchers.IO) {
			// The default parameters plus ctn are sent as their string form in the edata query
			// parameter.
			val params = ViewUtils.withDefaults(ParamBuilder.create()).putString("ctn", AppPrefs.ctn())
			val app = AppPrefs.appId()
			val lang = AppPrefs.lang()

			val requestUrl = receiptUrl.toHttpUrl().newBuilder()
				.addQueryParameter("app", app)
				.addQueryParameter("pl", "A")
				.addQueryParameter("lang", lang)
				.addQueryParameter("edata", params.toString())
				.build()
				.toString()
			val builder = Request.Builder().url(requestUrl)
			RequestHeaders.add(builder)
			val request  = builder.build()
			// The blocking execute runs on the IO dispatcher; the response is returned unread so
			// the caller can consume its body.
			okHttpClient.newCall(request).execute()
		}
	}

	private suspend fun requestToTransaction(requestBody: ResponseBody): Transaction {
		return withContext(Dispatchers.IO) {
			val factory = DocumentBuilderFactory.newInstance()
			try {
				// These flags turn off external general and parameter entities; if the factory
				// rejects them, the exception is printed and parsing continues.
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false)
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
			} catch (e: Exception) {
				e.printStackTrace()
			}
			val builder = factory.newDocumentBuilder()
			// Only text/plain bodies carry raw XML; everything else is Base64-encoded
			val content = when {
				requestBody.contentType()?.type == "text" -> {
					if(requestBody.contentType()?.subtype == "plain") {
						requestBody.bytes()
					} else {
						Base64.getEncoder().decodeAsBytes(requestBody.bytes())
					}
				}
				else -> Base64.getEncoder().decodeAsBytes(requestBody.bytes())
			}
			Logger.log(String(content))
			val doc = builder.parse(ByteArrayInputStream(content))
			// Normalizing the tree before Transaction.fromXml reads the root element.
			doc.normalizeDocument()
			Transaction.fromXml(doc.documentElement).build()
		}
	}

	/**
	 * Returns whatever odpService.topup returns; topup wraps it in Success or turns any thrown
	 * exception into Error.
	 */
	private suspend fun runTopup(cardId: Long, amount: Float, recipient: String?) = withContext(Dispatchers.IO) {
		odpService.topup(
			AppPrefs.appId(),
				AppPrefs.lang(),
				ParamBuilder.create()
				.putString("u", AppPrefs.username())
				.putString("p", AppPrefs.password())
				.putString("reg", AppPrefs.registration())
				.put("cardId", cardId)
				.put("amount", amount)
				.putString("ctn", AppPrefs.ctn())
				.run { if(recipient != null && recipient.isNotBlank()) putString("recipient", recipient) else this }
				.toString()
		)
	}
}
