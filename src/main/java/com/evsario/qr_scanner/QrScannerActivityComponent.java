package com.evsario.qr_scanner;

public interface QrScannerActivityComponent {

    /**
     * injectOnce casts the result of generatedComponent() to this type; any other type throws ClassCastException.
     */
    void injectQrScannerActivity(QrScannerActivity scannerActivity);
}
