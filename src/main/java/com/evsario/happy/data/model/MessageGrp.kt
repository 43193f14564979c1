/*
 * Gson model of the token message: a nullable text and a numeric code.
 */
package com.evsario.happy.data.model

import com.google.gson.annotations.SerializedName

data class MessageGrp(
    @SerializedName("text") val text: String?,
    @SerializedName("code") val code: Int
)
