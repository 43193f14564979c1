/*
 * Describes an eSIM with expiry, QR data, download limits, platform-specific activation fields, an
 * expired flag and optional message.
 */
package com.evsario.data.model

data class EsimModel(
    val expirationDate: String?,
    val downloadCounter: Long,
    val qrCodeData: String?,
    val maxDownloadRetries: Long,
    val iosSmDpAddress: String?,
    val iosActivationCode: String?,
    val androidAddNetworkProvider: String?,
    val isExpired: Boolean,
    val message: EsimMessage?
)
