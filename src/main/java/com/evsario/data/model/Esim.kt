/*
 * Holds an eSIM's expiry, QR code data, download count and retry limit.
 */
package com.evsario.data.model

data class Esim(
    private val expirationDate: String?,
    private val downloadCounter: Long,
    private val qrCodeData: String?,
    private val maxDownloadRetries: Long
)
