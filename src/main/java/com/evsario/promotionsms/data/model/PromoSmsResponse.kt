/*
 * Holds the server's parsed reply: a numeric code and a text nested under the JSON key message,
 * both with initial defaults.
 */
package com.evsario.promotionsms.data.model

import com.google.gson.annotations.SerializedName

/**
 * Ответ сервера на выбор о получении рекламы
 */
class PromoSmsResponse {
    @SerializedName("message")
    val result: Message = Message()

    class Message {
        @SerializedName("code")
        val code: Int = 0
        @SerializedName("text")
        val message: String = ""
    }
}
