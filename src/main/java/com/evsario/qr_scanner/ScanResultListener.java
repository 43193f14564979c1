/*
 * Callback with a single method taking a String result, so a lambda can implement it.
 */
package com.evsario.qr_scanner;

public interface ScanResultListener {
    void onScanResult(String result);
}
