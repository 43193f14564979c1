/*
 * Client for survey endpoints, each a fixed path under baseUrl. Query values go through
 * Uri.Builder, which percent-encodes them. Requests are sent through HttpClient, and JSON bodies
 * and replies are converted with Gson. fetchIcons alone returns the raw stream response. Every
 * call blocks, and HTTP failures surface as IOException from HttpClient.
 */
package app.network2

import android.net.Uri
import com.google.gson.Gson
import com.evsario.smartsurvey.model.AnswerRequest
import com.evsario.smartsurvey.model.RegisterRequest
import com.evsario.smartsurvey.model.RegisterResponse
import com.evsario.smartsurvey.model.SurveyData
import java.io.File

class SurveyApi(private val baseUrl: String) {
    private val httpClient = HttpClient()
    private val gson = Gson()

    fun fetchSurveys(clientId: String, lang: String, lastActivityDateTime: String?, platform: String = "A"): SurveyData {
        // baseUrl is joined by plain concatenation, so it must end with a slash: a base of
        // host/v1/ gives host/v1/api/clients/surveys-list.
        val url = Uri.parse(baseUrl + "api/clients/surveys-list").buildUpon().apply {
            appendQueryParameter("clientId", clientId)
            appendQueryParameter("lang", lang)
            // A null lastActivityDateTime leaves the parameter out instead of sending an empty
            // one.
            lastActivityDateTime?.let { appendQueryParameter("lastActivityDateTime", it) }
            appendQueryParameter("platform", platform)
        }.build().toString()
        val response = httpClient.get(url)
        return gson.fromJson(response, SurveyData::class.java)
    }

    fun register(registerRequest: RegisterRequest): RegisterResponse {
        val url = baseUrl + "api/clients/reqister-request"
        val json = gson.toJson(registerRequest)
        val response = httpClient.post(url, json)
        return gson.fromJson(response, RegisterResponse::class.java)
    }

    fun submitAnswers(answerRequest: AnswerRequest): RegisterResponse {
        val url = Uri.parse(baseUrl + "api/clients/reqister-answer").buildUpon().apply {
            // Every call gets a new random batch id, so a repeated submission carries a different
            // one.
            appendQueryParameter("batchId", newBatchId())
        }.build().toString()
        val json = gson.toJson(answerRequest)
        val response = httpClient.post(url, json)
        return gson.fromJson(response, RegisterResponse::class.java)
    }

    fun uploadFile(surveyId: Int, clientId: String?, file: File): RegisterResponse {
        val url = Uri.parse(baseUrl + "api/clients/upload-file").buildUpon().apply {
            appendQueryParameter("surveyId", surveyId.toString())
            clientId?.let { appendQueryParameter("clientId", it) }
            appendQueryParameter("batchId", newBatchId())
        }.build().toString()
        val response = httpClient.upload(url, file)
        return gson.fromJson(response, RegisterResponse::class.java)
    }

    fun fetchIcons(deviceCode: String, date: String?): BaseResponse {
        val urlBuilder = Uri.parse(baseUrl + "api/icons/get-icons").buildUpon().apply {
            appendQueryParameter("deviceCode", deviceCode)
            date?.let { appendQueryParameter("date", it) }
        }
        return httpClient.getStream(urlBuilder.build().toString())
    }

    /**
     * A random version-4 UUID in its standard text form.
     */
    fun newBatchId(): String = java.util.UUID.randomUUID().toString()
}
