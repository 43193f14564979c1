/*
 * Holds the advertising-SMS consent configuration that Gson parses from a JSON string. It covers
 * service on/off values, an interval, a close-button flag, and localized texts and links. Each
 * localized value is a nested object with en, ru and ge strings.
 */
package com.evsario.promotionsms.data.model

import com.google.gson.annotations.SerializedName

/**
 * Данные по соглашению на получение рекламы
 */
class PromoSmsConsent {
    /**
     * The property initializers act as defaults. Gson builds this class through its no-argument
     * constructor, so any key missing from the JSON keeps its initial value.
     */
    @SerializedName("service_on")
    val serviceOn: String = ""
    @SerializedName("service_off")
    val serviceOff: String = ""
    @SerializedName("neutral_subs_interval")
    val neutralSubsInterval: Int = 24
    @SerializedName("show_close_btn")
    val showCloseBtn: Int = 1
    @SerializedName("popup_text")
    val popupText: Text = Text()
    @SerializedName("details_text")
    val detailsText: Text = Text()
    @SerializedName("details_link")
    val detailsLink: Link = Link()
    @SerializedName("info_text_1")
    val infoText1: Text = Text()
    @SerializedName("info_text_2")
    val infoText2: Text = Text()
    @SerializedName("form_text")
    val formText: Text = Text()
    @SerializedName("form_details_text")
    val formDetailsText: Text = Text()
    @SerializedName("form_details_link")
    val formDetailsLink:Text = Text()

    /**
     * One string per language code, each empty when its key is absent.
     */
    class Text {
        @SerializedName("en")
        val en: String = ""
        @SerializedName("ru")
        val ru: String = ""
        @SerializedName("ge")
        val ge: String = ""
    }

    class Link {
        @SerializedName("en")
        val en: String = ""
        @SerializedName("ru")
        val ru: String = ""
        @SerializedName("ge")
        val ge: String = ""
    }
}
