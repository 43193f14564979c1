/*
 * Holds consent settings as mutable fields: two service strings, two integer settings and eight
 * en/ru/ge text groups, each field tagged with a c_2 key string.
 */
package ge.beeline.odp.mvvm.promotionalsms.data.model

import U1.c_2

class PromoSmsConsent2 {
    @c_2("service_on")
    var serviceOn: String = ""

    @c_2("service_off")
    var serviceOff: String = ""

    /**
     * Starts at 24, and showCloseBtn at 1, while every string field starts empty.
     */
    @c_2("neutral_subs_interval")
    var neutralSubsInterval: Int = 24

    @c_2("show_close_btn")
    var showCloseBtn: Int = 1

    @c_2("popup_text")
    var popupText: Text = Text()

    @c_2("details_text")
    var detailsText: Text = Text()

    @c_2("details_link")
    var detailsLink: Link = Link()

    @c_2("info_text_1")
    var infoText1: Text = Text()

    @c_2("info_text_2")
    var infoText2: Text = Text()

    @c_2("form_text")
    var formText: Text = Text()

    @c_2("form_details_text")
    var formDetailsText: Text = Text()

    /**
     * Typed Text while detailsLink uses Link; both nested classes carry the same en, ru and ge
     * fields.
     */
    @c_2("form_details_link")
    var formDetailsLink: Text = Text()

    class Text {

        @c_2("en")
        var en: String = ""

        @c_2("ru")
        var ru: String = ""

        @c_2("ge")
        var ge: String = ""
    }

    class Link {

        @c_2("en")
        var en: String = ""

        @c_2("ru")
        var ru: String = ""

        @c_2("ge")
        var ge: String = ""
    }
}
