/*
 * Enumerates survey kinds, each mapped by Gson to a numeric string code when serialized or parsed.
 */
package com.evsario.smartsurvey.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

enum class SurveyType : Serializable {
    @SerializedName(value = "5")
    MOBILE_APP,
    @SerializedName(value = "6")
    BALANCE_REFILL,
    @SerializedName(value = "7")
    PRODUCT_PROMOTION
}
