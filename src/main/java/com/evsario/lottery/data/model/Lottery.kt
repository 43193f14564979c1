/*
 * Gson model of the lottery settings: a service id, a balance id, and four localized texts or
 * links, each with one string per key "en", "ru" and "ge".
 */
package com.evsario.lottery.data.model

import com.google.gson.annotations.SerializedName

/**
 * Gson builds this through its no-arg constructor, so a key missing from the JSON keeps the empty
 * default. Setters are private, so values come only from parsing.
 */
class Lottery {
    @SerializedName("serviceId")
    var serviceId: String = ""; private set

    @SerializedName("balanceId")
    private var balanceId: String = ""

    @SerializedName("button_text")
    var buttonText: Text = Text(); private set

    @SerializedName("rules_text")
    var rulesText: Text = Text(); private set

    @SerializedName("rules_link")
    var rulesLink: Link = Link(); private set

    @SerializedName("checkbox_text")
    var checkboxText: Text = Text(); private set

    class Text {
        @SerializedName("en")
        var en: String = ""; private set

        @SerializedName("ru")
        var ru: String = ""; private set

        @SerializedName("ge")
        var ge: String = ""; private set
    }

    class Link {
        @SerializedName("en")
        var en: String = ""; private set

        @SerializedName("ru")
        var ru: String = ""; private set

        @SerializedName("ge")
        var ge: String = ""; private set
    }
}
