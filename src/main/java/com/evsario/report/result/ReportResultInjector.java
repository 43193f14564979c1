package com.evsario.report.result;

/**
 * generatedComponent() must return an implementation of this, or inject() throws on the cast.
 */
public interface ReportResultInjector {
    void injectReportResultFragment(ReportResultFragment reportResultFragment);
}
