/*
 * Sends the current number's auto-payment requests to one endpoint through ODPService and returns
 * the results. Each of the three write methods hands off to a private sender. That sender builds a
 * JSON body (through buildPaymentJson, or only the id for removal) and a query from the stored
 * preferences plus prefs.currentCtn. The write method then casts the service's answer to Error and
 * pairs it with the payment it was given. The two reads send no body. Preferences are read on
 * every call, so a changed host or language applies to the next request.
 */
package com.evsario.velviren.data

import app.net.QueryBuilder
import app.prefs.Preferences
import com.evsario.data.model.MATSAutoPayment
import com.evsario.data.model.BankCards
import com.evsario.data.model.MATSData
import com.evsario.data.model.MATSVelviRen
import com.evsario.data.ussdmenu.Error
import com.evsario.net.ODPService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

/**
 * Every call goes to "web-api/mats" under the host read from preferences, with the app id and
 * selected language.
 */
class VelvirenRepository(
    private val odpService: ODPService,
    private val prefs: Preferences
) : AutopaymentDataSource {

    /**
     * The CTN is sent empty here, unlike the write requests that send prefs.currentCtn.
     */
    override suspend fun fetchVelviren(): BankCards {
        // Credentials and region are set field by field here instead of through applyPreferences.
        return odpService.getBankCards(
            prefs.getStringOrEmpty("KEY_URL_HOST") + "web-api/mats",
            prefs.appId2,
            prefs.selectedLanguage2,
            QueryBuilder.create()
                .withLogin(prefs.login2)
                .withPassword(prefs.password2)
                .withRegion(prefs.selectedRegionCode2)
                .withCtn("")
        )
    }

    override suspend fun saveAutopayment(payment: MATSAutoPayment): Pair<Error, MATSAutoPayment> {
        // The cast throws ClassCastException when the service result is not an Error. The payment
        // in the pair is the same object that was passed in.
        return Pair(putAutopayment(payment) as Error, payment)
    }

    override suspend fun updateAutopayment(payment: MATSAutoPayment): Pair<Error, MATSAutoPayment> {
        return Pair(postAutopayment(payment) as Error, payment)
    }

    override suspend fun deleteAutopayment(payment: MATSAutoPayment): Pair<Error, MATSAutoPayment> {
        // Only payment.id reaches the request; the rest of the payment comes back unchanged in the
        // pair.
        return Pair(deleteAutopaymentById(payment.id) as Error, payment)
    }

    override suspend fun fetchAutopaymentHistory(): MATSVelviRen {
        // The query comes from applyPreferences alone, with no withCtn call.
        return odpService.getVelviren(
            prefs.getStringOrEmpty("KEY_URL_HOST") + "web-api/mats",
            prefs.appId2,
            prefs.selectedLanguage2,
            QueryBuilder.create().applyPreferences(prefs)
        )
    }

    private suspend fun postAutopayment(payment: MATSAutoPayment): Any {
        // The body is the text of buildPaymentJson's object, sent as UTF-8 JSON.
        val bodyData = buildPaymentJson(payment).toString()
        val requestBody = bodyData.toRequestBody("application/json; charset=utf-8".toMediaType())
        // Stored credentials and region plus the current CTN; the list requests differ here.
        val query = QueryBuilder.create()
            .applyPreferences(prefs)
            .withCtn(prefs.currentCtn)

        return odpService.addAutopayment(
            prefs.getStringOrEmpty("KEY_URL_HOST") + "web-api/mats",
            prefs.appId2,
            prefs.selectedLanguage2,
            query,
            requestBody
        )
    }

    private suspend fun deleteAutopaymentById(id: Long): Any {
        // The body carries only the id, e.g. id 42 gives {"value":42}.
        val bodyData = "{\"value\":${id}}"
        val requestBody = bodyData.toRequestBody("application/json; charset=utf-8".toMediaType())
        val query = QueryBuilder.create()
            .applyPreferences(prefs)
            .withCtn(prefs.currentCtn)

        return odpService.removeAutopayment(
            prefs.getStringOrEmpty("KEY_URL_HOST") + "web-api/mats",
            prefs.appId2,
            prefs.selectedLanguage2,
            query,
            requestBody
        )
    }

    private suspend fun putAutopayment(payment: MATSAutoPayment): Any {
        val bodyData = buildPaymentJson(payment).toString()
        val requestBody = bodyData.toRequestBody("application/json; charset=utf-8".toMediaType())
        val query = QueryBuilder.create()
            .applyPreferences(prefs)
            .withCtn(prefs.currentCtn)

        return odpService.updateAutopayment(
            prefs.getStringOrEmpty("KEY_URL_HOST") + "web-api/mats",
            prefs.appId2,
            prefs.selectedLanguage2,
            query,
            requestBody
        )
    }

    /**
     * "value" and "data" are stored as JSON strings, not nested objects, e.g.
     * {"value":"{\"autopayType\":...}","data":"{\"phone\":\"...\"}"}. If put throws, keys added
     * before it stay and the partial object is still returned.
     */
    private fun buildPaymentJson(payment: MATSAutoPayment): JSONObject {
        val res = JSONObject()
        // buildPaymentFields runs before the try and catches its own failures, so it always
        // returns an object, possibly with fewer keys.
        val valueJson = buildPaymentFields(payment)
        val dataJson = JSONObject()
        try {
            dataJson.put("phone", payment.paymentNumber)
            res.put("value", valueJson.toString())
            res.put("data", dataJson.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return res
    }

    private fun buildPaymentFields(payment: MATSAutoPayment): JSONObject {
        val el = JSONObject()
        try {
            // Only a positive id is sent, so a payment with id 0 is sent without an "id" key.
            if (payment.id > 0) {
                el.put("id", payment.id)
            }
            // Values are put as the model holds them, and JSONObject.put drops the key when a
            // value is null, so null fields are left out of the body.
            el.put("autopayType", payment.autopayType)
            el.put("paymentSumm", payment.paymentSumm)
            el.put("paymentNumber", payment.paymentNumber)
            el.put("name", payment.name)
            el.put("autopaymentThreshold", payment.autopaymentThreshold)
            el.put("subscriberCTN", payment.subscriberCTN)
            el.put("cardId", payment.cardId)
            // merchantId is a fixed value, the same for every payment sent.
            el.put("merchantId", 2)
        } catch (e: Exception) {
            // A failing put is printed and swallowed. Keys added before it stay, so the caller can
            // get an object that lacks the later fields.
            e.printStackTrace()
        }
        return el
    }
}
