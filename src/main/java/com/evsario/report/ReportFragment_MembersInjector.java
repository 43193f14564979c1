/*
 * Provides a static setter that writes a ClientConfigStore into ReportFragment's clientConfig
 * field; the private constructor only keeps one provider.
 */
package com.evsario.report;


import com.evsario.data.db.dao.ClientConfigStore;

public final class ReportFragment_MembersInjector {

    private final javax.inject.Provider databaseDaoProvider;

    private ReportFragment_MembersInjector(javax.inject.Provider databaseDaoProvider) {
        this.databaseDaoProvider = databaseDaoProvider;
    }

    public static void injectConfigDao(ReportFragment reportFragment, ClientConfigStore clientConfigStore) {
        reportFragment.clientConfig = clientConfigStore;
    }

}
