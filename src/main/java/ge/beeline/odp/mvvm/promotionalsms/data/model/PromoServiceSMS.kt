/*
 * Holds one promotional SMS service entry: a service string, a link string, an optional second
 * link and a text, where the link and text each hold en, ru and ge strings. toJsonString and
 * fromJson move it to and from JSON through JsonConverter.
 */
package ge.beeline.odp.mvvm.promotionalsms.data.model

import U1.c_2
import json.JsonConverter
import org.json.JSONArray

class PromoServiceSMS {
    /**
     * Only link2 can be null and starts null; every other field starts empty.
     */
    @c_2("link2")
    var link2: Link2? = null

    @c_2("service")
    var service: String = ""

    @c_2("text")
    var text: Text = Text()

    @c_2("link")
    var link: String = ""


    class Link2(
        @c_2("en")
        val en: String = "",

        @c_2("ru")
        val ru: String = "",

        @c_2("ge")
        val ge: String = "",
    )


    class Text(
        @c_2("en")
        val en: String = "",

        @c_2("ru")
        val ru: String = "",

        @c_2("ge")
        val ge: String = "",
    )
    fun toJsonString(): String {
        return JsonConverter.toJson(this)
    }

    // Falls back to the shared default instance when parsing fails or yields null.
    fun fromJson(jsonObject: JSONArray?): PromoServiceSMS {
        return try {
            // Kotlin's toString on a null array gives the text null instead of throwing; the
            // receiver's own fields play no part in the result.
            JsonConverter.fromJson(jsonObject.toString(), PromoServiceSMS::class.java) ?: default
        } catch (_: Exception) {
            default
        }
    }

    companion object {
        private val default = PromoServiceSMS()
    }
}
