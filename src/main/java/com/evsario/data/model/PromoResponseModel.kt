/*
 * Data holder for one promo code's details and an Error, with a private id.
 */
package com.evsario.data.model

import com.evsario.data.ussdmenu.Error

data class PromoResponseModel(
    private val promoCodeId: Int,
    val promoCode: String,
    val description: String,
    val title: String,
    val price: Double,
    val message: Error

)
