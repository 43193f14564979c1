/*
 * Gson model of the decrypted token reply: a token and a message.
 */
package com.evsario.happy.data.model

import com.google.gson.annotations.SerializedName

data class TokenResponse(
    @SerializedName("token") val token: String,
    @SerializedName("message") val message: MessageGrp
)
