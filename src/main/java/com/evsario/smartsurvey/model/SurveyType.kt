package com.evsario.smartsurvey.model

import java.io.Serializable
import s2.c_2

/**
 * Java serialization stores the constant name, so renaming a constant breaks stored values.
 */
enum class SurveyType : Serializable {
    @c_2(value = "5")
    MOBILE_APP,
    @c_2(value = "6")
    BALANCE_REFILL,
    @c_2(value = "7")
    PRODUCT_PROMOTION
}
