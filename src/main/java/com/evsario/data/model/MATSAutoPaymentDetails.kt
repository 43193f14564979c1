/*
 * Serializable holder for one auto-payment entry, with mutable fields that default to zero or
 * null.
 */
package com.evsario.data.model

import java.io.Serializable

class MATSAutoPaymentDetails : Serializable {
    var id: Long = 0
    var autopayID: Long = 0
    var payType: Int = 0
    var payTypeValue: String? = null
    var payDates: String? = null
    var payDate: String? = null


    /**
     * Null strings print as the text null inside the quotes, and numbers print bare.
     */
    override fun toString(): String {
        return "MATSAutoPaymentDetails{" +
                "id=" + id +
                ", autopayID=" + autopayID +
                ", payType=" + payType +
                ", payTypeValue='" + payTypeValue + '\''.toString() +
                ", payDates='" + payDates + '\''.toString() +
                ", payDate='" + payDate + '\''.toString() +
                '}'.toString()
    }
}
