/*
 * Writes a ClientConfigStore into a ReportResultFragment's clientConfig field through a static
 * setter that needs no instance of this class.
 */
package com.evsario.report.result;


import com.evsario.data.db.dao.ClientConfigStore;

public final class ReportResultFragment_MembersInjector {
    private final javax.inject.Provider factory;

    private ReportResultFragment_MembersInjector(javax.inject.Provider reportResultModuleFactory) {
        this.factory = reportResultModuleFactory;
    }

    /**
     * Stores the argument as given with no null check, so passing null stores null.
     */
    public static void injectConfigDao(ReportResultFragment instance,
                                       ClientConfigStore clientConfig) {
        instance.clientConfig = clientConfig;
    }
}
