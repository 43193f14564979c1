/*
 * Holds one layout reference read from the imported R when the class loads, in a non-final field.
 */
package com.evsario.qr_scanner;

import ge.beeline.odp.R;

public final class QrScannerLayouts {
    public static int qrScannerLayout = R.layout.activity_qr_scanner;

    private QrScannerLayouts() {
    }
}
