/*
 * Provides a static setter that writes a BonusRepository into QrScannerActivity's repository
 * field; the private constructor only stores one provider.
 */
package com.evsario.qr_scanner;


import bonus.BonusRepository;

public final class QrScannerActivity_MembersInjector {
    private final javax.inject.Provider analyticsProvider;

    private QrScannerActivity_MembersInjector(javax.inject.Provider analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    public static void injectQrRepository(QrScannerActivity qrScannerActivity, BonusRepository bonusRepository) {
        qrScannerActivity.repository = bonusRepository;
    }
}
