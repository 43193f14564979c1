package com.evsario.report.result;

/**
 * f() must return an implementation of this, or inject() throws on the cast.
 */
public interface ReportResultInjector {
    void injectReportResultFragment(ReportResultFragment reportResultFragment);
}
