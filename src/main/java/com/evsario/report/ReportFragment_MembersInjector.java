package com.evsario.report;

import I6.d_2;

import com.evsario.data.db.dao.ClientConfigStore;

/**
 * Assigns ReportFragment fields directly, so those fields need package access or wider.
 */
public final class ReportFragment_MembersInjector {

    private final d_2 databaseDaoProvider;

    private ReportFragment_MembersInjector(d_2 databaseDaoProvider) {
        this.databaseDaoProvider = databaseDaoProvider;
    }

    /**
     * Stores the ClientConfigStore in the clientConfig field.
     */
    public static void injectDatabaseDao(ReportFragment reportFragment, ClientConfigStore clientConfigStore) {
        reportFragment.clientConfig = clientConfigStore;
    }

}
