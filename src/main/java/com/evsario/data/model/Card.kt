package com.evsario.data.model

/**
 * The card a payment is made with: a saved bank card, a new one entered on the payment page, or
 * the school card. paymentType (the payment method's analytics label) ends the analytics path.
 */
sealed class Card(val isAmex: Boolean, val id: Long) {

    abstract val paymentType: String

    class ExistingCard(isAmex: Boolean, cardId: Long) : Card(isAmex, cardId) {
        override val paymentType: String
            get() = if (isAmex) "_amex" else "_saved_card"
    }

    class NewCard(isAmex: Boolean, addedOnTimestamp: Long, isReusable: Boolean) : Card(isAmex, addedOnTimestamp) {
        val isSave: Boolean = isReusable

        override val paymentType: String
            get() = if (isSave) "_saving_card" else "_one_time_pay"
    }

    /** Paid through the amex child top-up; it has no card of its own. */
    object SchoolCard : Card(true, -1) {
        override val paymentType: String
            get() = "_school_card"
    }
}
