package com.evsario.qr_scanner;

import I6.d_2;

import bonus.BonusRepository;

public final class QrScannerActivity_MembersInjector {
    private final d_2 analyticsProvider;

    private QrScannerActivity_MembersInjector(d_2 analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Stores the BonusRepository in the activity's repository field, which therefore cannot be
     * private.
     */
    public static void injectScanHistory(QrScannerActivity qrScannerActivity, BonusRepository bonusRepository) {
        qrScannerActivity.repository = bonusRepository;
    }
}
