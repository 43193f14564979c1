/*
 * Turns a service JSON object into a list of companies that also carries an optional error. parse
 * first reads a "message" field that holds an embedded JSON string and maps it to Error through
 * GsonHelper. If that error has a code, parse returns an empty response holding only the error.
 * Otherwise it reads the "companies" field, which is a JSON array encoded as a string, and adds
 * each mapped Company in array order.
 */
package com.evsario.data.model

import app.serialization.GsonHelper
import com.evsario.data.ussdmenu.Error
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Wrapper class of company list and service error response.
 *
 * Extends [ArrayList]
 */
class CompaniesResponse(val message: Error?) : ArrayList<Company>() {

    /**
     * True when there is no error or the error carries no code, so a response built with null
     * always counts as a success.
     */
    val isSuccess: Boolean
        get() = message == null || !message.hasCode()

    override fun contains(element: Company): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: Company): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: Company): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: Company): Boolean {
        return super.remove(element)
    }

    override val size: Int
        get() = super.size

    companion object {

        /**
         * Parse the response JSON to [CompaniesResponse] object.
         * @param element
         * @return [CompaniesResponse]
         */
        fun parse(element: JSONObject): CompaniesResponse {
            var error: Error? = null
            try {
                // A missing or malformed "message" field throws JSONException, which is swallowed
                // so parsing goes on to the companies.
                val messageJsonString = element.getString("message")
                val jsonMessage = JSONObject(messageJsonString)
                error = GsonHelper.fromJson(jsonMessage, Error::class.java) as Error?
            } catch (e: JSONException) {
            }

            if (error != null && error.hasCode()) {
                return CompaniesResponse(error)
            }

            try {
                val result = CompaniesResponse(null)
                val companiesString = element.getString("companies")
                val jsonArray = JSONArray(companiesString)
                val length = jsonArray.length()
                for (i in 0 until length) {
                    val jsonObject = jsonArray.getJSONObject(i)
                    val company = GsonHelper.fromJson(jsonObject, Company::class.java) as Company
                    result.add(company)
                }
                return result
            } catch (e: JSONException) {
                // Any JSON failure while reading companies drops the partly filled list and
                // returns an internal error instead.
                return CompaniesResponse(Error.createInternalError())
            }

        }
    }
}
