/*
 * Each method builds a JSON body around the current ctn from Preferences and passes it to
 * ODPService with the same four request arguments: the stored host joined with web-api/mats, the
 * second app id, the selected language, and a QueryBuilder loaded with the stored login, password,
 * region and ctn. The result of the service call is returned as Any without inspection. The four
 * methods differ only in their body fields and in which service method they call.
 */
package app.callbacks

import app.net.QueryBuilder
import app.prefs.Preferences
import com.evsario.net.ODPService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class MatsApiClient(
    private val odpService: ODPService,
    private val prefs: Preferences
) : ResultCallback {

    override suspend fun getTransferHistory(): Any {
        // The history and settings bodies hold only aCtn, inserted into a string template.
        val jsonType = "application/json; charset=utf-8".toMediaType()
        val ctn = prefs.getCurrentCtn()
        val json = "{\"aCtn\":\"$ctn\"}"
        val requestBody = json.toRequestBody(jsonType)
        // The path is appended to the stored host with no separator, so the host value must
        // already end in a slash.
        return odpService.getBalanceTransferHistory(
            prefs.getStringOrEmpty("KEY_URL_HOST") + "web-api/mats",
            prefs.getAppId2(),
            prefs.getSelectedLanguage2(),
            QueryBuilder.create()
                .withLogin(prefs.getLogin2())
                .withPassword(prefs.getPassword2())
                .withRegion(prefs.getSelectedRegionCode2())
                .withCtn(prefs.getCurrentCtn()),
            requestBody
        )
    }

    override suspend fun getTransferSettings(): Any {
        val jsonType = "application/json; charset=utf-8".toMediaType()
        val ctn = prefs.getCurrentCtn()
        val json = "{\"aCtn\":\"$ctn\"}"
        val requestBody = json.toRequestBody(jsonType)
        // Same request as getTransferHistory, but it asks for the transfer settings instead of the history.
        return odpService.getBalanceTransferSettings(
            prefs.getStringOrEmpty("KEY_URL_HOST") + "web-api/mats",
            prefs.getAppId2(),
            prefs.getSelectedLanguage2(),
            QueryBuilder.create()
                .withLogin(prefs.getLogin2())
                .withPassword(prefs.getPassword2())
                .withRegion(prefs.getSelectedRegionCode2())
                .withCtn(prefs.getCurrentCtn()),
            requestBody
        )
    }

    override suspend fun makeTransfer(bCtn: String, amount: Double): Any {
        val jsonType = "application/json; charset=utf-8".toMediaType()
        val ctn = prefs.getCurrentCtn()
        // Unlike the history and settings bodies, this one is built with JSONObject and adds the
        // recipient bCtn and the amount; org.json rejects a NaN or infinite amount with a
        // JSONException before any request is made.
        val json = JSONObject()
            .put("aCtn", ctn)
            .put("bCtn", bCtn)
            .put("amount", amount)
            .toString()
        val requestBody = json.toRequestBody(jsonType)
        return odpService.makeTransfer(
            prefs.getStringOrEmpty("KEY_URL_HOST") + "web-api/mats",
            prefs.getAppId2(),
            prefs.getSelectedLanguage2(),
            QueryBuilder.create()
                .withLogin(prefs.getLogin2())
                .withPassword(prefs.getPassword2())
                .withRegion(prefs.getSelectedRegionCode2())
                .withCtn(prefs.getCurrentCtn()),
            requestBody
        )
    }

    override suspend fun cancelTransfer(id: Long): Any {
        val jsonType = "application/json; charset=utf-8".toMediaType()
        val ctn = prefs.getCurrentCtn()
        // The body names the transfer to cancel by its numeric id next to aCtn, with no bCtn or
        // amount.
        val json = JSONObject()
            .put("aCtn", ctn)
            .put("id", id)
            .toString()
        val requestBody = json.toRequestBody(jsonType)
        return odpService.cancelTransfer(
            prefs.getStringOrEmpty("KEY_URL_HOST") + "web-api/mats",
            prefs.getAppId2(),
            prefs.getSelectedLanguage2(),
            QueryBuilder.create()
                .withLogin(prefs.getLogin2())
                .withPassword(prefs.getPassword2())
                .withRegion(prefs.getSelectedRegionCode2())
                .withCtn(prefs.getCurrentCtn()),
            requestBody
        )
    }
}
