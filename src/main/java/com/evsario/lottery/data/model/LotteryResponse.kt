package com.evsario.lottery.data.model

import com.google.gson.annotations.SerializedName

/**
 * The decrypted reply to a lottery draw; the fragment shows message.text in its result dialog.
 */
class LotteryResponse {
    @SerializedName("message")
    var message: Message = Message(); private set

    class Message {
        @SerializedName("text")
        var text: String = ""; private set
    }
}
