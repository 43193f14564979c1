/*
 * Carries a message text with a numeric code and operation token.
 */
package com.evsario.data.model

data class EsimMessage(
    val text: String?,
    private val code: Long,
    private val operationToken: String?
)
