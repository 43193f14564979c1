/*
 * Holds one string reference read from the imported R when the class loads, in a non-final field.
 */
package com.evsario.qr_scanner;

import ge.beeline.odp.R;

public final class QrScannerStrings {
    public static int qrScannerStringRes = R.string.qr_scanner;

    private QrScannerStrings() {
    }
}
