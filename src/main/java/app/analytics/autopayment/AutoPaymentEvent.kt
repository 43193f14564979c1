/*
 * Defines the closed set of auto-payment analytics events, each handing a fixed event name to the
 * AnalyticsEvent base. The threshold variants also pass a parameter map built from amount and
 * threshold. Parameterless events are singletons, so every caller shares one instance. Each
 * threshold class defines its own value equality, so two events built from the same amount and
 * threshold compare and hash as equal.
 */
package app.analytics.autopayment

import com.evsario.analytics.model.AnalyticsEvent

/**
 * params defaults to null, so the object events send only a name and no parameter map.
 */
sealed class AutoPaymentEvent(eventName: String, params: Map<String, Any>? = null)
    : AnalyticsEvent(eventName, params) {

    object CreditEvent: AutoPaymentEvent("rd5_AutoPayment_Credit")

    object InstallmentEvent : AutoPaymentEvent("rd5_VelviRen_Installment")

    object ProlongationEvent : AutoPaymentEvent("rd5_VelviRen_Prolangation")

    class ThresholdAddedEvent(private val amount: String, private val threshold: Int)
        : AutoPaymentEvent("rd5_VelviRen_Threshold",
            mapOf("amount" to amount, "thershold" to threshold)) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ThresholdAddedEvent) return false
            if (amount != other.amount) return false
            return threshold == other.threshold
        }

        /**
         * Computed as amount's hash times 31 plus threshold: with equal amounts, thresholds 5 and
         * 6 give hashes exactly one apart, and Int arithmetic wraps on overflow.
         */
        override fun hashCode(): Int = amount.hashCode() * 31 + threshold

        override fun toString(): String = "ThresholdAdded(amount=$amount, threshold=$threshold)"
    }

    /**
     * Equality checks the exact class, so a ThresholdAddedEvent with the same amount and threshold
     * is never equal to this one.
     */
    class ThresholdUpdatedEvent(private val amount: String, private val threshold: Int)
        : AutoPaymentEvent("rd5_VelviRen_Threshold_Change",
        mapOf("amount" to amount, "thershold" to threshold)) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ThresholdUpdatedEvent) return false
            if (amount != other.amount) return false
            return threshold == other.threshold
        }

        override fun hashCode(): Int = amount.hashCode() * 31 + threshold

        override fun toString(): String = "ThresholdUpdated(amount=$amount, threshold=$threshold)"
    }


    //add event for cancel in your payments
    object ProlongationCancelEvent : AutoPaymentEvent ("rd5_VelviRen_Prolangation_Cancel")
    object InstallmentCancelEvent : AutoPaymentEvent ("rd5_VelviRen_Installment_Cancel")
    object CreditCancelEvent: AutoPaymentEvent("rd5_AutoPayment_Credit_Cancel")
    class ThresholdRemovedEvent(private val amount: String, private val threshold: Int)
        : AutoPaymentEvent("rd5_VelviRen_Threshold_Cancel",
        mapOf("amount" to amount, "thershold" to threshold)) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ThresholdRemovedEvent) return false
            if (amount != other.amount) return false
            return threshold == other.threshold
        }

        override fun hashCode(): Int = amount.hashCode() * 31 + threshold

        override fun toString(): String = "ThresholdRemoved(amount=$amount, threshold=$threshold)"
    }


}
