package com.evsario.promotionsms.data.model

import json.JsonKey

/**
 * Данные по соглашению на получение рекламы
 */
class PromoSmsConsent {
    /**
     * Every field has a default, so a missing key still leaves a usable value; the strings default
     * to empty.
     */
    @JsonKey("service_on")
    val serviceOn: String = ""
    @JsonKey("service_off")
    val serviceOff: String = ""
    @JsonKey("neutral_subs_interval")
    val neutralSubsInterval: Int = 24
    @JsonKey("show_close_btn")
    val showCloseBtn: Int = 1
    @JsonKey("popup_text")
    val popupText: Text = Text()
    @JsonKey("details_text")
    val detailsText: Text = Text()
    @JsonKey("details_link")
    val detailsLink: Link = Link()
    @JsonKey("info_text_1")
    val infoText1: Text = Text()
    @JsonKey("info_text_2")
    val infoText2: Text = Text()
    @JsonKey("form_text")
    val formText: Text = Text()
    @JsonKey("form_details_text")
    val formDetailsText: Text = Text()
    @JsonKey("form_details_link")
    val formDetailsLink:Text = Text()

    /**
     * One string per language code (en, ru, ge); each is empty when absent.
     */
    class Text {
        @JsonKey("en")
        val en: String = ""
        @JsonKey("ru")
        val ru: String = ""
        @JsonKey("ge")
        val ge: String = ""
    }

    class Link {
        @JsonKey("en")
        val en: String = ""
        @JsonKey("ru")
        val ru: String = ""
        @JsonKey("ge")
        val ge: String = ""
    }
}
