package com.evsario.report.result;

import I6.d_2;

import com.evsario.data.db.dao.ClientConfigStore;

public final class ReportResultFragment_MembersInjector {
    private final d_2 factory;

    private ReportResultFragment_MembersInjector(d_2 reportResultModuleFactory) {
        this.factory = reportResultModuleFactory;
    }

    /**
     * Stores the ClientConfigStore with no null check; a repeat call overwrites clientConfig.
     */
    public static void injectResultDao(ReportResultFragment instance,
                                       ClientConfigStore resultDao) {
        instance.clientConfig = resultDao;
    }
}
