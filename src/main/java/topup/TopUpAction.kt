/*
 * Kinds of top-up action, each giving the path prefix that TopUpRequest joins to the card's
 * payment type; offer-code actions use an empty prefix.
 */
package topup

sealed class TopUpAction {
    abstract val path: String

    class TopUpAmountAction(val amount: Float) : TopUpAction() {
        override val path: String
            get() = "rd5_TopUp"
    }

    class OfferCodeAction(val code: String) : TopUpAction() {
        override val path: String
            get() = ""
    }

    class ApiAction(private val id: String, val soc: String) : TopUpAction() {
        /**
         * For id "7" this yields "rd5_Card_7_API".
         */
        override val path: String
            get() = "rd5_Card_${id}_API"
    }

    class ChangePinAction(private val id: String, val soc: String) : TopUpAction() {
        override val path: String
            get() = "rd5_Card_${id}_ChangePP"
    }
}
