/*
 * Static helpers write an EventBroker and Preferences straight into a
 * TransactionDetailDialogFragment's fields. An instance only stores two providers.
 */
package com.evsario.ui_kit.dialog;

import app.eventbus.EventBroker;
import app.prefs.Preferences;

public final class DialogMembersInjector {

    /**
     * Raw-typed providers, set only through the private constructor.
     */
    private final javax.inject.Provider analyticsProvider;
    private final javax.inject.Provider navigatorProvider;

    private DialogMembersInjector(javax.inject.Provider analyticsProvider,
                                  javax.inject.Provider navigatorProvider) {

        this.analyticsProvider = analyticsProvider;
        this.navigatorProvider = navigatorProvider;
    }

    /**
     * Stores the argument in the dialog's eventBroker field as given, with no null check.
     */
    public static void injectDialogCallback(TransactionDetailDialogFragment dialog,
                                            EventBroker eventBroker) {
        dialog.eventBroker = eventBroker;
    }

    /**
     * Stores the given Preferences in the dialog's prefs field, with no null check.
     */
    public static void injectDialogNavigator(TransactionDetailDialogFragment dialog,
                                             Preferences prefs) {
        dialog.prefs = prefs;
    }
}
