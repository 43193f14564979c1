/*
 * Copies four R.id entries into public, non-final static fields at class load; the class cannot be
 * instantiated.
 */
package com.evsario.qr_scanner;

public final class QrScannerIds {
    public static int scannerFlashButtonId = R.id.scanner_button;
    public static int scannerOverlayId = R.id.scanner_overlay;
    public static int scannerPreviewId = R.id.scanner_preview;
    public static int scannerViewId = R.id.scanner_view;

    private QrScannerIds() {
    }
}
