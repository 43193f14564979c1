/*
 * Suspending data calls for the promotional SMS screens: read the stored consent, look up a tree
 * node by id, send the yes/no answer.
 */
package com.evsario.promotionsms.data.repository

import com.evsario.data.db.tables.Treenodes
import com.evsario.promotionsms.data.model.PromoSmsConsent
import com.evsario.promotionsms.data.model.PromoSmsResponse

interface SmsRepository {
    suspend fun loadPromotions(): PromoSmsConsent?
    suspend fun updatePromotion(treenodeId: Long): Treenodes?
    suspend fun setSmsEnabled(isOn: Boolean): PromoSmsResponse
}
