package com.evsario.qr_scanner

/**
 * Callback interface for receiving QR scan results.
 */
interface ScanResultListener {
    /**
     * QrCodeAnalyzer calls this only with non-null text, which may be blank.
     */
    fun onScanResult(result: String)
}
